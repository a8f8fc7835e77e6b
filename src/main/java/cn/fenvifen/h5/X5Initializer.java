/*
 * Starts the X5 web engine for the app. A listener that logs download progress, download end and
 * install end is registered with QbSdk first. initX5Environment then starts with the application
 * context and reports back through a callback that only logs whether the X5 core is in use.
 */
package cn.fenvifen.h5;

import android.app.Application;

import com.altevan.basekit.LogKit;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

public class X5Initializer {
    public static void initX5(Application mContext) {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            /**
             * 预初始化结束
             * @param isX5 是否使用X5内核
             */
            @Override
            public void onViewInitFinished(boolean isX5) {
                LogKit.e(" onViewInitFinished is " + isX5);
            }
        };

        // Set before initX5Environment so it is in place when that call starts.
        QbSdk.setTbsListener(new TbsListener() {

            @Override
            public void onDownloadFinish(int i) {
                LogKit.d("onDownloadFinish");
            }

            @Override
            public void onInstallFinish(int i) {
                LogKit.d("onInstallFinish");
            }

            @Override
            public void onDownloadProgress(int i) {
                LogKit.d("onDownloadProgress:" + i);
            }
        });

        QbSdk.initX5Environment(mContext.getApplicationContext(), cb);
    }
}

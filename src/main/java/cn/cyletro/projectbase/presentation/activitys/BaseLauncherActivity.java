/*
 * Base launcher screen that, on creation, may stop a repeated launch, makes the window full
 * screen, and then runs subclass setup in two stages through AsyncLoader. initIOThread runs inside
 * the supplier. Only after it returns does the listener call initMainThread and then initEnd, so
 * subclasses can rely on that order.
 */
package cn.cyletro.projectbase.presentation.activitys;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import cn.cyletro.projectbase.application.BaseApplication;

import com.fenvifen.frameworks.BaseActivity;
import com.fenvifen.frameworks.async.AsyncLoader;
import com.altevan.basekit.LogKit;
import com.umeng.analytics.MobclickAgent;

/**
 * APP首页，这个地方添加首页的东西
 */
public abstract class BaseLauncherActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.openActivityDurationTrack(false);
        // When the application-wide root flag is already set, a launcher MAIN intent just finishes
        // this instance and returns before any setup or flag change.
        if (BaseApplication.isRootTag()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        BaseApplication.setRootTag(true);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        if (isSupportSystemBar()) {
            // Color 0 is fully transparent, so the system bar tint draws nothing.
            getSystemBarTint().setTintDrawable(new ColorDrawable(0));
        }

        AsyncLoader.fromSupplier(new AsyncLoader.ResultSupplier<Boolean>() {
            @Override
            public Boolean call() {
                try {
                    initIOThread();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any exception from initIOThread is printed and swallowed, so the supplier still
                // yields true and the success path runs.
                return true;
            }
        }).subscribe(new AsyncLoader.ResultListener<Boolean>() {
            @Override
            public void onError(Throwable throwable) {
                LogKit.e("应用启动错误：", throwable);
                // An error from the loader still falls through to the success path, so
                // initMainThread and initEnd run either way.
                onSuccess(true);
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                initMainThread();
                initEnd();
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * IO线程初始化
     */
    protected void initIOThread() throws Exception {
    }


    /**
     * Main线程初始化
     */
    protected void initMainThread() {
    }

    /**
     * 结束
     */
    protected abstract void initEnd();
}

/*
 * Sets up process-wide services at startup. onCreate sets the log tag prefix and turns on debug
 * logging only when the package name ends in ".dev", then calls the base class. initAllModule runs
 * the base setup, registers WeChat credentials read from native config, starts the X5 web engine
 * and clears the current piano device.
 */
package cn.fenvifen.application;

import b.a.a.a.c;
import b.a.a.a.i;

import cn.fenvifen.h5.X5Initializer;
import cn.fenvifen.jni.JNIConfig;
import cn.fenvifen.presentation.remotecontrol.PianoDeviceManager;
import cn.cyletro.projectbase.application.BaseApplication;

import com.a.a.a_2;
import com.altevan.basekit.LogKit;
import com.umeng.socialize.PlatformConfig;

public class EPianoApplication extends BaseApplication {

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public void onCreate() {
        LogKit.customTagPrefix = "kit_";
        // Debug logging depends on the package name, not on isDebug(), so a ".dev" build logs even
        // though isDebug() returns false here.
        LogKit.setDebug(getPackageName().endsWith(".dev"));
        super.onCreate();
    }

    @Override
    protected void initAllModule() {
        super.initAllModule();
        if (!BaseApplication.getInstance().isDebug()) {
            c.a(new c.a_2(this)
                    .a(new i[]{new a_2()})
                    .a(true)
                    .a());
        }

        com.e.a.a_2.a().a(this);

        PlatformConfig.setWeixin(JNIConfig.getWXAppId(), JNIConfig.getWXAppKey());

        X5Initializer.initX5(this);

        PianoDeviceManager.setCurrentDevice(null);
    }
}

/*
 * Sets up the application once per process: it stores a static instance, computes list row counts
 * from the screen, then initializes the HTTP, storage, MIDI device, download, crash and analytics
 * modules in a fixed order. The package-name suffix ".dev" selects development HTTP constants and
 * starts the DevService overlay. Subclasses supply isDebug, which picks the analytics channel and
 * options, and may override initAllModule to choose which modules to start.
 */
package cn.cyletro.projectbase.application;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import cn.fenvifen.httpservice.Constants;
import cn.fenvifen.httpservice.HttpService;
import cn.fenvifen.httpservice.prefs.UserPrefs;
import cn.cyletro.projectbase.connection.device.EPianoDeviceManager;
import cn.cyletro.projectbase.kernel.midiplayer.EPianoScorer;
import cn.cyletro.projectbase.managers.VersionUpdateManager;
import cn.cyletro.projectbase.storage.file.FileStorageManager;
import cn.cyletro.projectbase.storage.preference.SharedPrefManager;
import cn.cyletro.projectbase.utils.ScreenUtils;

import com.fenvifen.frameworks.CrashHandler;
import com.liulishuo.filedownloader.FileDownloader;
import com.orhanobut.hawk.GsonParser;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;
import com.altevan.basekit.gson.GsonUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import us.nonda.util.FileUtils;

public abstract class BaseApplication extends Application {
    private static BaseApplication INSTANCE;
    /**
     * Row counts derived from the screen in onCreate; lineCount keeps its default of 10 unless
     * other code changes it.
     */
    public static int baseRecyclerViewRowCount;
    public static int baseViewPagerRecyclerViewRowCount;
    public static int lineCount=10;
    private static boolean isRootTag;
    @Override
    public void onCreate() {
        super.onCreate();
        // Must be assigned before initAllModule, because that path calls getContext() and
        // getInstance().isDebug(), which would fail on a null INSTANCE.
        INSTANCE = this;
        baseRecyclerViewRowCount = ScreenUtils.getBaseRecyclerViewRowCount(this);
        baseViewPagerRecyclerViewRowCount = ScreenUtils.getBaseViewPagerRecyclerViewRowCountByDevice(this);
        initAllModule();
    }

    //region 初始化全部模块

    private void initHttpService() {
        HttpService.init(this);
        // Only packages ending in ".dev" get the development constants and the floating
        // environment switcher; openDevMode repeats the same suffix check.
        if(getPackageName().endsWith(".dev")){
            Constants.loadDev();
            DevService.openDevMode(this);
        } else {
            Constants.release();
        }
        // While the encrypt flag is false, both cache directories are deleted (an empty path is
        // skipped) and the flag is then set, so this branch is not taken again while the flag
        // stays true.
        if(!UserPrefs.isEncrypt()) {
            String externalCacheDir = FileStorageManager.getInstance().getExternalDirPath();
            String internalCacheDir = FileStorageManager.getInstance().getInternalDirPath();
            if(!TextUtils.isEmpty(externalCacheDir)) {
                FileUtils.delete(externalCacheDir);
            }
            if(!TextUtils.isEmpty(internalCacheDir)) {
                FileUtils.delete(internalCacheDir);
            }
            UserPrefs.setEncrypt(true);
        }
    }

    /**
     * 初始化全部模块，请根据自己的需要选择性的初始化模块
     */
    protected void initAllModule() {
        initHttpService();
        FileStorageManager.getInstance().init(this);
        SharedPrefManager.getInstance().init(this);
        EPianoScorer.loadResource(this);
        VersionUpdateManager.getInstance().init(this);
        // Hawk stores values without encryption and serializes them with the shared Gson instance
        // from GsonUtils.
        Hawk.init(this)
                .setEncryption(new NoEncryption())
                .setParser(new GsonParser(GsonUtils.getGson()))
                .build();
        FileDownloader.init(getContext());
        CrashHandler.getInstance().init2(getApplicationContext());
        EPianoDeviceManager.getInstance().init(this);
        // The USB MIDI channel manager is started after the device manager has received its
        // context.
        EPianoDeviceManager.getInstance().getUsbMidiChannelManager().start(this);
        // Release builds register the analytics SDK under the "OFFICIAL" channel with encryption
        // on; debug builds use "DEV" with SDK logging on.
        if(!getInstance().isDebug()) {
            //APP分发平台，发布APP时修改 channel
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "OFFICIAL", UMConfigure.DEVICE_TYPE_PHONE, "");
            UMConfigure.setEncryptEnabled(true);
            MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        } else {
            //APP分发平台，发布APP时修改 channel
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "DEV", UMConfigure.DEVICE_TYPE_PHONE, "");
            UMConfigure.setLogEnabled(true);
            MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        }
    }

    //endregion

    // for multi dex support.
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so classes in secondary dex files can be loaded
        // by the module setup in onCreate.
        MultiDex.install(this);
    }

    //region 【通用】
    public static BaseApplication getInstance() {
        // Returns null until onCreate has run.
        return INSTANCE;
    }
    /**
     * Static flag that is only stored and read here; nothing in this class sets it.
     */
    public static void setRootTag(boolean rootTag) {
        isRootTag = rootTag;
    }
    public static boolean isRootTag() {
        return isRootTag;
    }

    /**
     * for Application class or Other sync init.
     */
    public static Context getContext() {
        // Valid only after onCreate has set INSTANCE.
        return getInstance().getApplicationContext();
    }

    /**
     * Decides the analytics configuration branch in initAllModule.
     */
    public abstract boolean isDebug();

    //endregion
}

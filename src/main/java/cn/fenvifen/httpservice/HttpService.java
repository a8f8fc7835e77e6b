/*
 * Static entry point that init sets up with the Application: it stores a context, starts the app
 * context, image and HTTP kits, and opens the encrypted greenDAO database. initDb keeps stored
 * Session rows across schema upgrades and a failed encrypted open by reading them out, rebuilding
 * or deleting the database, and saving them again. The service getters hand back instances from
 * the impl classes for a given context.
 */
package cn.fenvifen.httpservice;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.fenvifen.httpservice.model.DaoMaster;
import cn.fenvifen.httpservice.model.DaoSession;
import cn.fenvifen.httpservice.model.Session;
import cn.fenvifen.httpservice.service.IAccoutService;
import cn.fenvifen.httpservice.service.IActionService;
import cn.fenvifen.httpservice.service.IAppService;
import cn.fenvifen.httpservice.service.IFileService;
import cn.fenvifen.httpservice.service.IMessageService;
import cn.fenvifen.httpservice.service.IMusicScoreService;
import cn.fenvifen.httpservice.service.INetEaseService;
import cn.fenvifen.httpservice.service.IPayService;
import cn.fenvifen.httpservice.service.IStatisticsService;
import cn.fenvifen.httpservice.service.ITvService;
import cn.fenvifen.httpservice.service.impl.AccoutService_;
import cn.fenvifen.httpservice.service.impl.ActionService_;
import cn.fenvifen.httpservice.service.impl.AppService_;
import cn.fenvifen.httpservice.service.impl.FileService_;
import cn.fenvifen.httpservice.service.impl.MessageService_;
import cn.fenvifen.httpservice.service.impl.MusicScoreService_;
import cn.fenvifen.httpservice.service.impl.NetEaseService_;
import cn.fenvifen.httpservice.service.impl.PayService_;
import cn.fenvifen.httpservice.service.impl.StatisticsService_;
import cn.fenvifen.httpservice.service.impl.TvService_;

import com.fenvifen.frameworks.app.AppContext;
import com.altevan.basekit.util.ListUtils;
import com.altevan.kits.bitmap.GlideBitmapKit;
import com.altevan.kits.http.OkhttpKit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;

public class HttpService {


    private static Context context;
    private static final String DB_NAME = "find-db";
    private static DaoSession daoSession;
    private static boolean isUpgrade;

    private HttpService() {
    }

    public static void init(Application app) {
        // context is the base context, while the kits get the application context; getContext
        // returns this one.
        context = app.getBaseContext();
        AppContext.init(app.getApplicationContext());
        GlideBitmapKit.getInstance(app.getApplicationContext());
        OkhttpKit.getInstance();
        initDb(app);
    }

    private static void initDb(final Application app) {
        // Collects Session rows from the old database so they can be written back after it is
        // dropped or deleted.
        final List<Session> sessionAll = new ArrayList<>();
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(app, DB_NAME) {

            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                Log.e("onUpgrade", "==oldVersion:" + oldVersion + ", newVersion:" + newVersion);
                // Reads sessions through the schema still on disk, before any tables are dropped.
                DaoSession daoSession = new DaoMaster(db).newSession();
                sessionAll.addAll(daoSession.getSessionDao().loadAll());
                // Below schema 1003 the whole file is deleted and isUpgrade is set, which stops
                // the fallback below from reading and deleting it again.
                if (oldVersion < 1003)//旧版本直接删除数据库文件
                {
                    isUpgrade = true;
                    app.getBaseContext().deleteDatabase(DB_NAME);
                } else {
                    // From 1003 up, the tables are dropped and recreated in place.
                    DaoMaster.dropAllTables(db, true);
                    onCreate(db);
                }
                Log.e("onUpgrade", "end.");
            }
        };
        Database db = null;
        try {
            try {
                // Opens the database with the key from getPwd; an exception here leads to the
                // plain-open recovery path.
                db = helper.getEncryptedWritableDb(getPwd());
            } catch (Exception ex) {
                try {
                    // The plain open may run onUpgrade; any error from it is ignored.
                    helper.getReadableDb();
                } catch (Exception e) {
                }
                if (!isUpgrade) {
                    // Copies sessions from the plain database, deletes the file and recreates it
                    // encrypted.
                    sessionAll.addAll(new DaoMaster(helper.getReadableDb()).newSession().getSessionDao().loadAll());
                    app.getBaseContext().deleteDatabase(DB_NAME);
                    db = helper.getEncryptedWritableDb(getPwd());
                } else {
                    // After an upgrade has deleted the file, the encrypted open is left to the
                    // finally block.
                    db = null;
                }
            }
        } finally {
            if (db == null) {
                // Runs whenever no database is open yet, including after an exception above.
                db = helper.getEncryptedWritableDb(getPwd());
            }
            daoSession = new DaoMaster(db).newSession();
            if (!ListUtils.isEmpty(sessionAll)) {
                for (Session session : sessionAll) {
                    // Clearing the id lets each saved row get a fresh key in the new tables
                    // instead of its old one.
                    session.setId(null);
                    daoSession.getSessionDao().save(session);
                }
            }
        }
    }

    /**
     * Calls JNIConfig.getDbPwd() by reflection as a static method; if the class or method is
     * missing, the call fails or it returns null, the result is the empty string.
     */
    private static String getPwd() {
        String pwd = "";
        try {
            Class clazz = Class.forName("cn.fenvifen.jni.JNIConfig");
            Method method_system = clazz.getMethod("getDbPwd");
            Object retObject = method_system.invoke(null);
            if (retObject != null) {
                pwd = retObject.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pwd;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Null until init has run.
     */
    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Each getter returns the impl class's getInstance_ result for the given context; nothing is
     * cached here.
     */
    public static IAccoutService getAccoutService(Context context) {
        return AccoutService_.getInstance_(context);
    }

    public static IActionService getActionService(Context context) {
        return ActionService_.getInstance_(context);
    }

    public static IMusicScoreService getMusicScoreService(Context context) {
        return MusicScoreService_.getInstance_(context);
    }

    public static ITvService getTvService(Context context) {
        return TvService_.getInstance_(context);
    }

    public static IFileService getFileService(Context context) {
        return FileService_.getInstance_(context);
    }

    public static IMessageService getMessageService(Context context) {
        return MessageService_.getInstance_(context);
    }

    public static INetEaseService getNetEaseService(Context context) {
        return NetEaseService_.getInstance_(context);
    }

    public static IStatisticsService getStatisticsService(Context context) {
        return StatisticsService_.getInstance_(context);
    }

    public static IPayService getPayService(Context context) {
        return PayService_.getInstance_(context);
    }

    public static IAppService getAppService(Context context) {
        return AppService_.getInstance_(context);
    }
}

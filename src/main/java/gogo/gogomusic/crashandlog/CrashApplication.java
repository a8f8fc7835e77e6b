/*
 * Sets up process-wide services when the application starts. onCreate installs CustomCrashHandler
 * with the application context and opens the piano database into the static db field. It then
 * configures the Universal Image Loader singleton and makes sure the HPApiano folder exists on
 * external storage.
 */
package gogo.gogomusic.crashandlog;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Environment;

import com.fenvifen.musicpianobackstagedata.SQLiteHelper;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

public class CrashApplication extends Application {

	/**Data Fields */
	private static String DB_NAME = "pianodata.db";
	private static int DB_VERSION = 2;
	private ConnectivityManager manager;

	/** SQL DB*/
	public static SQLiteDatabase db;
	/**
	 * Static, so the helper and db live for the whole process and other classes can read db
	 * without an instance.
	 */
	private static SQLiteHelper dbHelper = null;

	/** onCreate */
	public void onCreate() {
		super.onCreate();
		CustomCrashHandler mCustomCrashHandler = CustomCrashHandler.getInstance();
		mCustomCrashHandler.setCustomCrashHanler(getApplicationContext());

		// Initialize & Create Database for App
		createDatabase();

		/** Universal Image loader */
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
			.threadPoolSize(3)
			.threadPriority(Thread.NORM_PRIORITY - 2)
			.denyCacheImageMultipleSizesInMemory()
			.memoryCacheSize(2 * 1024 * 1024)
			.discCacheSize(20 * 1024 * 1024)
			.discCacheFileCount(50)
			.discCacheFileNameGenerator(new Md5FileNameGenerator())
			.tasksProcessingOrder(QueueProcessingType.LIFO)
			.memoryCache(new WeakMemoryCache())
			.writeDebugLogs()
			.build();

		// Configures three below-normal-priority threads, a 2 MB weak memory cache, a 20 MB,
		// 50-file disc cache with MD5 file names, and LIFO task order.
		ImageLoader.getInstance().init(config);

		String strpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/HPApiano/";
		File file = new File(strpath);
		// mkdirs also creates any missing parent directories; its boolean result is not checked.
		if(!file.exists()){
			file.mkdirs();
		}

		
	} // End onCreate
	
	/** Create Database through Helper Method */
	private void createDatabase(){

		dbHelper = new SQLiteHelper(this, DB_NAME, null, DB_VERSION);
		db = dbHelper.getWritableDatabase();

	}
} // End Crash Application

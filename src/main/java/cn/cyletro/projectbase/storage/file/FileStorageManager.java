/*
 * Keeps one process-wide pair of folder paths for the app's files and offers static helpers that
 * read storage space and format byte counts. init builds an EPIANO folder under the app cache and,
 * when external storage is mounted and getExternalFilesDir gives a folder, another under the
 * external Downloads files folder; the two getters return those strings and return null before
 * init has run. The space queries multiply StatFs block counts by block size, and the external
 * ones return ERROR when storage is not mounted. formatSize turns such byte counts into short
 * text.
 */
package cn.cyletro.projectbase.storage.file;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.altevan.basekit.LogKit;

import java.io.File;

import us.nonda.util.FileUtils;

public class FileStorageManager {

    public static final String EPIANO_FOLDER_NAME = "EPIANO";
    public static final String FRIEND_FOLDER_NAME = "friends";
    public static final int ERROR = -1;

    /**
     * Both paths end with a separator, so a file name can be appended directly; EXTERNAL_DIR holds
     * the same string as INTERNAL_DIR when no external folder is usable.
     */
    private String INTERNAL_DIR;
    private String EXTERNAL_DIR;

    private FileStorageManager() {
    }

    /**
     * INSTANCE is created the first time getInstance touches LazyHolder, and class initialization
     * guarantees a single instance without explicit locking.
     */
    private static class LazyHolder {
        private static final FileStorageManager INSTANCE = new FileStorageManager();
    }

    public static FileStorageManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    public void init(Context context) {
        // Must run before either getter is used. For example, a cache dir of /x/cache gives
        // /x/cache/EPIANO/.
        INTERNAL_DIR = context.getCacheDir().getPath() + File.separatorChar + EPIANO_FOLDER_NAME + File.separatorChar;
        FileUtils.createDirectory(INTERNAL_DIR);

        // Falls back to the internal folder when external storage is unmounted or
        // getExternalFilesDir returns null.
        if (externalMemoryAvailable()) {
            File extetnal = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (extetnal != null) {
                EXTERNAL_DIR = extetnal.getPath() + File.separatorChar + EPIANO_FOLDER_NAME + File.separatorChar;
                FileUtils.createDirectory(EXTERNAL_DIR);
            } else {
                EXTERNAL_DIR = INTERNAL_DIR;
            }
        } else {
            EXTERNAL_DIR = INTERNAL_DIR;
        }

        LogKit.v("Create External dir: " + EXTERNAL_DIR);
        LogKit.v("Create Internal dir: " + INTERNAL_DIR);
    }

    public String getExternalDirPath() {
        return EXTERNAL_DIR;
    }

    public String getInternalDirPath() {
        return INTERNAL_DIR;
    }


    /**
     * 检查外部存储空间是否可用
     */
    public static boolean externalMemoryAvailable() {
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * 获得内部设备可用空间大小
     */
    public static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Both values are held as long before multiplying, so totals above 2 GiB do not overflow.
        return availableBlocks * blockSize;
    }

    /**
     * 获得内部设备总空间大小
     */
    public static long getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    /**
     * 获得外部设备可用空间大小
     */
    public static long getAvailableExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        }
        // A result of -1 marks unmounted storage, so check it before formatting; formatSize would
        // print it as "-1".
        return ERROR;
    }

    /**
     * 获得外部设备总空间大小
     */
    public static long getTotalExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return totalBlocks * blockSize;
        }
        return ERROR;
    }

    /**
     * 格式化大小
     */
    public static String formatSize(long size) {
        String suffix = null;

        // Divides by 1024 at most twice with integer truncation, so MiB is the largest unit:
        // 5,000,000 bytes gives 4882 KiB, then 4 MiB, printed as "4MiB".
        if (size >= 1024) {
            suffix = "KiB";
            size /= 1024;
            if (size >= 1024) {
                suffix = "MiB";
                size /= 1024;
            }
        }

        StringBuilder resultBuffer = new StringBuilder(Long.toString(size));

        // Inserts commas every three digits from the right: "1023" has length 4, so one comma goes
        // at index 1, giving "1,023"; numbers of three digits or fewer get none.
        int commaOffset = resultBuffer.length() - 3;
        while (commaOffset > 0) {
            resultBuffer.insert(commaOffset, ',');
            commaOffset -= 3;
        }

        if (suffix != null)
            resultBuffer.append(suffix);
        return resultBuffer.toString();
    }


}

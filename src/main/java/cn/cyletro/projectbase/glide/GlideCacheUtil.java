package cn.cyletro.projectbase.glide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.cyletro.projectbase.application.BaseApplication;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of Glide's image cache (the folder GlideConfiguration sets), and byte sizes
 * for display.
 */
public class GlideCacheUtil {

    private static class LazyHolder {
        private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();
    }

    private GlideCacheUtil() {
    }

    public static GlideCacheUtil getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Bytes of all files under path; 0 when it does not exist.
     */
    public long getFolderSize(String path) {
        return path == null ? 0 : getFolderSize(new File(path));
    }

    private long getFolderSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    public long getCacheTotalSize() {
        return getFolderSize(getCacheDir(BaseApplication.getContext()));
    }

    /**
     * Clears the disk cache on the calling thread, so call it off the main thread. The memory
     * cache is cleared on the main thread.
     */
    public void clearImageAllCache() {
        final Context context = BaseApplication.getContext();
        Glide.get(context).clearDiskCache();
        deleteFolder(getCacheDir(context));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearMemory();
            }
        });
    }

    /**
     * Bytes as B, KB, MB, GB or TB with two decimals, e.g. 1536 gives "1.50KB".
     */
    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }

    private File getCacheDir(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(base, GlideConfiguration.CACHE_NAME);
    }

    private void deleteFolder(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolder(child);
            }
        }
        file.delete();
    }
}

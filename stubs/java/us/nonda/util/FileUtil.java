/* Stand-in for us.nonda.util.FileUtil (outside utility library that no registry serves). */
package us.nonda.util;

import android.text.TextUtils;

import java.io.File;

public class FileUtil {

    private FileUtil() {
    }

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Deletes the folder with everything in it; an empty path deletes nothing.
     */
    public static boolean deleteFolder(String path) {
        return !TextUtils.isEmpty(path) && FileUtils.delete(new File(path));
    }

    public static boolean createDirectory(String path) {
        return FileUtils.createDirectory(path);
    }
}

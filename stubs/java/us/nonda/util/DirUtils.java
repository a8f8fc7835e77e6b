/* Stand-in for us.nonda.util.DirUtils (outside utility library that no registry serves). */
package us.nonda.util;

public class DirUtils {

    private DirUtils() {
    }

    /**
     * Makes the folder when it is missing; true when it exists afterwards.
     */
    public static boolean ensureDir(String path) {
        return FileUtils.createDirectory(path);
    }

    public static boolean makeDirs(String path) {
        return FileUtils.createDirectory(path);
    }
}

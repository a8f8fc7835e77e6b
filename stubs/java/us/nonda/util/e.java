/* Stand-in for us.nonda.util.e (obfuscated name kept): file checks, MD5 and APK install. */
package us.nonda.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class e {

    private e() {
    }

    /**
     * Opens the installer for the APK.
     */
    public static void a(Context context, File apk) {
        InstallUtil.install(context, apk);
    }

    /**
     * True when a file or folder exists at path.
     */
    public static boolean b(String path) {
        return FileUtils.exists(path);
    }

    /**
     * Lower-case hex MD5 of the file's content.
     */
    public static String f(String path) throws IOException, NoSuchAlgorithmException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md5.update(buffer, 0, n);
            }
        }
        return HexUtils.toHex(md5.digest());
    }
}

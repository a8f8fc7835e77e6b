/* Stand-in for us.nonda.util.c (obfuscated name kept): APK install by path. */
package us.nonda.util;

import android.content.Context;

import java.io.File;

public class c {

    private c() {
    }

    /**
     * Opens the installer for the APK at path.
     */
    public static void a(Context context, String apkPath) {
        InstallUtil.install(context, new File(apkPath));
    }
}

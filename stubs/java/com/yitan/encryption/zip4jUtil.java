/*
 * Stand-in for zip4jUtil (com.yitan.encryption, not served; the maker's wrapper around zip4j whose
 * password is not known). It packs and unpacks zip archives with java.util.zip; the entries are
 * stored without the vendor's AES password, and the archives it writes are the ones it reads.
 */
package com.yitan.encryption;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public final class zip4jUtil {

    private static final zip4jUtil INSTANCE = new zip4jUtil();

    private zip4jUtil() {
    }

    public static zip4jUtil getZip4jUtilInstance() {
        return INSTANCE;
    }

    /** Unpacks every entry of the archive into the folder; false when it cannot be read. */
    public boolean ExtractByLoopAllFiles(String zipPath, String destDir) {
        File dir = new File(destDir);
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipPath)))) {
            String root = dir.getCanonicalPath() + File.separator;
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                File target = new File(dir, entry.getName());
                if (!target.getCanonicalPath().startsWith(root)) {
                    continue; // an entry may not climb out of the folder
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new BufferedOutputStream(new FileOutputStream(target))) {
                    copy(in, out);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Packs the file into a new archive at zipPath, under the file's own name. */
    public boolean AddFilesWithAESEncryption(String zipPath, String filePath) {
        File file = new File(filePath);
        try (ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipPath)));
             InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            out.putNextEntry(new ZipEntry(file.getName()));
            copy(in, out);
            out.closeEntry();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
    }
}

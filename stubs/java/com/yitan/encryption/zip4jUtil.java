/*
 * Stand-in for zip4jUtil (com.yitan.encryption, not served; the maker's wrapper around zip4j). It
 * hands both calls on to the served zip4j: archives are packed with AES (256-bit) under a password
 * of this stand-in's own (the vendor's is not known), so it reads the archives it writes.
 */
package com.yitan.encryption;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import java.io.IOException;

public final class zip4jUtil {

    private static final zip4jUtil INSTANCE = new zip4jUtil();
    private static final String PASSWORD = "epiano-standin-zip";

    private zip4jUtil() {
    }

    public static zip4jUtil getZip4jUtilInstance() {
        return INSTANCE;
    }

    /** Unpacks every entry of the archive into the folder; false when it cannot be read. */
    public boolean ExtractByLoopAllFiles(String zipPath, String destDir) {
        try (ZipFile zip = new ZipFile(zipPath, PASSWORD.toCharArray())) {
            zip.extractAll(destDir);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Packs the file, AES-encrypted, into the archive at zipPath under the file's own name. */
    public boolean AddFilesWithAESEncryption(String zipPath, String filePath) {
        ZipParameters parameters = new ZipParameters();
        parameters.setEncryptFiles(true);
        parameters.setEncryptionMethod(EncryptionMethod.AES);
        parameters.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256);
        try (ZipFile zip = new ZipFile(zipPath, PASSWORD.toCharArray())) {
            zip.addFile(filePath, parameters);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}

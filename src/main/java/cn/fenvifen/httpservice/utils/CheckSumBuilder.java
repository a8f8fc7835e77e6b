/*
 * Holds one static helper; it needs no instance and keeps no state between calls.
 */
package cn.fenvifen.httpservice.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * CheckSum header of the NetEase server API: lower-case hex SHA-1 of appSecret + nonce + curTime.
 */
public class CheckSumBuilder {

    public static String getCheckSum(String appSecret, String nonce, String curTime) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            // The three parts are joined with no separator, so their order matters; a null part
            // becomes the text "null" by string concatenation.
            byte[] bytes = digest.digest((appSecret + nonce + curTime).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking gives 0 to 255 and %02x pads to two digits: a byte of -1 gives "ff" and
                // 10 gives "0a", so a 20-byte digest makes 40 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Checked exceptions are rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}

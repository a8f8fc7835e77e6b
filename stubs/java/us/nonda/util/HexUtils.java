/* Stand-in for us.nonda.util.HexUtils (outside utility library that no registry serves). */
package us.nonda.util;

public class HexUtils {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private HexUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Lower-case hex of all bytes, two digits each, e.g. {0x90, 0x40} gives "9040".
     */
    public static String toHex(byte[] bytes) {
        return toHexLimited(bytes, bytes.length);
    }

    /**
     * Hex of the first length bytes; a negative length (nothing read) gives "".
     */
    public static String toHexLimited(byte[] bytes, int length) {
        int n = Math.max(0, Math.min(length, bytes.length));
        StringBuilder sb = new StringBuilder(n * 2);
        for (int i = 0; i < n; i++) {
            sb.append(DIGITS[(bytes[i] >> 4) & 0x0F]).append(DIGITS[bytes[i] & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * Bytes of a hex string such as "904060"; whitespace between digits is ignored.
     */
    public static byte[] fromHex(String hex) {
        String digits = hex.replaceAll("\\s", "");
        if (digits.length() % 2 != 0) {
            throw new IllegalArgumentException("odd number of hex digits: " + hex);
        }
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(digits.charAt(2 * i), 16);
            int low = Character.digit(digits.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a hex string: " + hex);
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}

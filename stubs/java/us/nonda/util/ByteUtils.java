/* Stand-in for us.nonda.util.ByteUtils (outside utility library that no registry serves). */
package us.nonda.util;

import java.util.List;

public class ByteUtils {

    private ByteUtils() {
    }

    public static byte[] toByteArray(List<Byte> list) {
        byte[] bytes = new byte[list.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = list.get(i);
        }
        return bytes;
    }
}

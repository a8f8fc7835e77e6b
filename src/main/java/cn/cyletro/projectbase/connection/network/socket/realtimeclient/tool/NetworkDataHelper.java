package cn.cyletro.projectbase.connection.network.socket.realtimeclient.tool;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Reads and writes the realtime protocol's fields at a buffer's position, in the buffer's byte
 * order (big-endian unless changed): unsigned 1, 2 and 4 byte numbers, 8 byte longs, and UTF-8
 * strings in fixed-size fields padded with zero bytes.
 */
public class NetworkDataHelper {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static short getUByte(ByteBuffer buffer) {
        return (short) (buffer.get() & 0xff);
    }

    public static void setUByte(ByteBuffer buffer, short value) {
        buffer.put((byte) value);
    }

    public static int getUShort(ByteBuffer buffer) {
        return buffer.getShort() & 0xffff;
    }

    public static void setUShort(ByteBuffer buffer, int value) {
        buffer.putShort((short) value);
    }

    public static long getUInt(ByteBuffer buffer) {
        return buffer.getInt() & 0xffffffffL;
    }

    public static void setUInt(ByteBuffer buffer, long value) {
        buffer.putInt((int) value);
    }

    public static long getLong(ByteBuffer buffer) {
        return buffer.getLong();
    }

    public static void setLong(ByteBuffer buffer, long value) {
        buffer.putLong(value);
    }

    /**
     * Reads a field of length bytes; the text ends at the first zero byte.
     */
    public static String getString(ByteBuffer buffer, int length) {
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        int end = 0;
        while (end < length && bytes[end] != 0) {
            end++;
        }
        return new String(bytes, 0, end, UTF_8);
    }

    /**
     * Writes the text as UTF-8 followed by a zero byte, as far as the buffer has room. The rest of
     * the field keeps the zero bytes of a freshly allocated buffer. A null text writes nothing.
     */
    public static void setString(ByteBuffer buffer, String value) {
        if (value == null) {
            return;
        }
        byte[] bytes = value.getBytes(UTF_8);
        int length = Math.min(bytes.length, buffer.remaining());
        buffer.put(bytes, 0, length);
        if (buffer.hasRemaining()) {
            buffer.put((byte) 0);
        }
    }
}

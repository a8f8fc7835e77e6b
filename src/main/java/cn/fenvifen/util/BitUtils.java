/*
 * Reads one bit of an int. For example, flag 5 (binary 101) has bits 0 and 2 set and bit 1 clear.
 */
package cn.fenvifen.util;

public class BitUtils {
    public static boolean isBitSet(int flag, int bitIndex) {
        int bit = getBit(flag, bitIndex);
        return bit == 1;
    }

    public static int getBit(int flag, int bitIndex) {
        return (flag >> bitIndex) & 0x01;
    }
}

package cn.cyletro.projectbase.utils;

import java.math.BigDecimal;

public class NumberUtils {

    /**
     * new BigDecimal(float) uses the exact binary value, so a value whose decimal text ends in 5
     * can round down.
     */
    public static double roundHarfUp(float value, int precision) {
        return new BigDecimal(value).setScale(precision, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}

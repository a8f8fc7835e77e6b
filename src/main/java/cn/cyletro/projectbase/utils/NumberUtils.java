package cn.cyletro.projectbase.utils;

import java.math.BigDecimal;

public class NumberUtils {

    /**
     * The float's decimal text is used, so a value whose decimal text ends in 5
     * rounds half up.
     */
    public static double roundHarfUp(float value, int precision) {
        return new BigDecimal(Float.toString(value)).setScale(precision, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}

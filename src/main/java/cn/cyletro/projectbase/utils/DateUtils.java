/*
 * Formats epoch-millisecond times with the pattern constants or any SimpleDateFormat pattern,
 * building a new formatter on each call in the default locale and time zone.
 */
package cn.cyletro.projectbase.utils;

import java.text.SimpleDateFormat;

public class DateUtils {
    public static String FORMAT_TYPE_1 = "MM/dd";
    public static String FORMAT_TYPE_2 = "HH:mm";
    public static String FORMAT_TYPE_3 = "yyyy/MM/dd";
    public static String FORMAT_TYPE_4 = "HH/mm/ss";

    public static String formatTime(long time, String type) {
        return new SimpleDateFormat(type).format(time);
    }

    public static String formatCurrent(String type) {
        return formatTime(System.currentTimeMillis(), type);
    }
}

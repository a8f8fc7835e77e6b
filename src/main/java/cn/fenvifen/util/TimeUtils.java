/*
 * Turns a timestamp into a relative label: just now, minutes, hours, yesterday or days ago, and a
 * yyyy/MM/dd date beyond a week. The string variant first checks that both inputs are positive
 * digit strings. It then pads or cuts the time to the length of now, so stamps of different
 * precision compare in the same unit.
 */
package cn.fenvifen.util;

import android.content.Context;

import cn.fenvifen.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeUtils {
    public static String formatTimeAgo(long aDate, Context c) {
        return formatTimeAgo(System.currentTimeMillis(), aDate, c);
    }

    private static String formatTimeAgo(long oldDate, long aDate, Context c) {
        String display = c.getString(R.string.txt_time_unkonw);
        // The difference is in whole minutes, truncated; for example, 150000 ms gives 2. A time
        // more than a minute in the future gives a negative value, which lands in the first branch
        // as negative minutes.
        long diff = (oldDate - aDate) / 1000 / 60; //minute;
        if (diff < 60) //一个小时以内，按分钟显示
        {
            long ret = diff;
            if (ret == 0) {
                display = c.getString(R.string.txt_time_just);
            } else {
                display = String.format(c.getString(R.string.txt_time_before_minutes), ret);
            }
        } else if (diff >= 60 && diff < 60 * 24) //一个小时以上一天以内，按小时显示
        {
            long ret = diff / 60;
            display = String.format(c.getString(R.string.txt_time_before_hours), ret);
        } else if (diff >= 60 * 24 && diff <= 60 * 24 * 7)//一天以上一个周以内，按天显示
        {
            int ret = (int) (diff / 60 / 24);

            if (ret == 1) {
                display = c.getString(R.string.txt_time_yesterday);
            } else {
                display = String.format(c.getString(R.string.txt_time_before_days), ret);
            }

        } else  //超一周，显示日期"2015/09/08"
        {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            display = sdf.format(new Date(aDate));
        }

        return display;
    }

    public static String formatTimeAgo(String timeStr, String nowStr, Context c) {
        String display = c.getString(R.string.txt_time_unkonw);
        if (!isPositiveNumber(timeStr) || !isPositiveNumber(nowStr)) {
            return display;
        }
        // For example, time "1500000000" with now "1500000000123" becomes "1500000000000" and is
        // compared in milliseconds. A now string longer than 19 digits can exceed the long range
        // and make parseLong throw.
        String realTimeStr = padOrTruncate(timeStr, nowStr.length());
        long realTime=Long.parseLong(realTimeStr);
        long now=Long.parseLong(nowStr);
        return formatTimeAgo(now, realTime, c);
    }

    public static String padOrTruncate(String str, int length) {
        int len = str.length();
        if (len < length) {
            for (int i = 0; i < length - len; i++) {
                str += "0";
            }
        }
        if (str.length() > length) {
            str = str.substring(0, length);
        }
        return str;
    }

    /**
     * Accepts digits only, with at least one nonzero digit: "007" passes, while "000", "" and "-5"
     * fail.
     */
    public static boolean isPositiveNumber(String src) {
        String regExp = "^[0-9]*[1-9][0-9]*$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(src);
        return m.find();
    }
}

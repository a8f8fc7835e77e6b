package cn.cyletro.projectbase.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, dp conversion, and the number of items a row of the home lists holds on
 * this device.
 */
public class ScreenUtils {

    public static int ScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int ScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Items in a row of a plain list grid: one per 180 dp of screen width, at least 2.
     */
    public static int getBaseRecyclerViewRowCount(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int widthDp = (int) (metrics.widthPixels / metrics.density);
        return Math.max(2, widthDp / 180);
    }

    /**
     * Items in a row of a paged grid: 4 on a tablet (smallest width 600 dp or more), 3 on a phone.
     */
    public static int getBaseViewPagerRecyclerViewRowCountByDevice(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= 600 ? 4 : 3;
    }
}

// Stand-in for the ad SDK's screen-density helper (not in the source): converts with the display metrics.
package com.vivo.mobilead.util;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DensityUtils {
    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / metrics(context).density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    public static float getModules(Context context) {
        return metrics(context).density;
    }

    public static float getFloatViewXModules(Context context) {
        return metrics(context).density;
    }

    public static float getFloatViewYModules(Context context) {
        return metrics(context).density;
    }
}

/*
 * Converts dp to pixels with a display density and reports the screen size in pixels.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;

public class DensityUtils {
    public static int dpToPx(Context context, int dp) {
        return dp(context, dp);
    }

    /**
     * Adding 0.5 before the int cast rounds to nearest for positive values: 10 dp at density 2.75
     * gives 27.5 + 0.5 = 28.0, which becomes 28.
     */
    public static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Takes the density from Resources.getSystem(), so no Context is needed. Rounds the same way
     * as dp.
     */
    public static int dp2px(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

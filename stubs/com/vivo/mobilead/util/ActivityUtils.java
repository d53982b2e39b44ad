// Stands in for the ad SDK's activity-state helper: is the context's activity still alive, and show only then.
package com.vivo.mobilead.util;

import android.app.Activity;
import android.content.Context;

public class ActivityUtils {
    public static boolean isActivityAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    public static boolean isAvailable(Context context) {
        return isActivityAlive(context);
    }

    public static boolean isActivityValid(Context context) {
        return isActivityAlive(context);
    }

    public static boolean isValid(Context context) {
        return isActivityAlive(context);
    }

    public static boolean isUnavailable(Context context) {
        return !isActivityAlive(context);
    }

    public static boolean isActivityFinishing(Context context) {
        return !isActivityAlive(context);
    }

    public static boolean isFinishing(Context context) {
        return !isActivityAlive(context);
    }

    public static boolean isDestroyed(Context context) {
        return !isActivityAlive(context);
    }

    public static boolean isContextDestroyed(Context context) {
        return !isActivityAlive(context);
    }

    public static void runIfActive(Showable showable, Context context) {
        if (showable != null && isActivityAlive(context)) {
            showable.show();
        }
    }

    public static void runSafely(Showable showable, Context context) {
        runIfActive(showable, context);
    }

    public static void runWhenReady(Showable showable, Context context) {
        runIfActive(showable, context);
    }

    public static void runWhenVisible(Showable showable, Context context) {
        runIfActive(showable, context);
    }

    public static void safeShow(Showable showable, Context context) {
        runIfActive(showable, context);
    }
}

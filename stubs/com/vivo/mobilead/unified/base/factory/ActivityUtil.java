// Stand-in for the ad SDK's activity lookup helper (not in the source).
package com.vivo.mobilead.unified.base.factory;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ActivityUtil {
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static Activity findActivity(Context context) {
        return getActivity(context);
    }

    public static Context getActivityContext(Context context) {
        Activity activity = getActivity(context);
        return activity != null ? activity : context;
    }

    public static Context getSafeContext(Context context) {
        return getActivityContext(context);
    }

    public static void finishActivity(Context context) {
        Activity activity = getActivity(context);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public static void clearActivity(Context context) {
        finishActivity(context);
    }
}

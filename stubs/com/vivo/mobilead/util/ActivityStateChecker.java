// Stands in for the ad SDK's helper that shows something only while its activity is alive.
package com.vivo.mobilead.util;

import android.app.Activity;
import android.content.Context;

public class ActivityStateChecker {
    public static void checkAndShow(Showable showable, Activity activity) {
        if (showable == null || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        showable.show();
    }

    public static void showWhenActive(Showable showable, Context context) {
        if (context instanceof Activity) {
            checkAndShow(showable, (Activity) context);
        } else if (showable != null && context != null) {
            showable.show();
        }
    }
}

/*
 * Static helpers that test whether an Activity can still be used and find the Activity behind a
 * Context by walking its chain of wrapped base contexts.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

public class ActivityUtils {

    public static boolean isActivityAlive(Activity invokedActivity) {
        if (invokedActivity == null) return false;
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices can check
        // finishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !invokedActivity.isFinishing() && !invokedActivity.isDestroyed();
        } else {
            return !invokedActivity.isFinishing();
        }
    }

    public static Activity unwrapActivity(Context context) {
        // A Context that is not a ContextWrapper ends the walk with null, including a null
        // context.
        if (!(context instanceof ContextWrapper)) {
            return null;
        }
        return (context instanceof Activity) ? (Activity) context :
                unwrapActivity(((ContextWrapper) context).getBaseContext());
    }
}

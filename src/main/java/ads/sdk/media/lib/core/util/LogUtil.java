/*
 * Writes a debug-level message to the Android Log under the given tag.
 */
package ads.sdk.media.lib.core.util;

import android.util.Log;

public class LogUtil {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}

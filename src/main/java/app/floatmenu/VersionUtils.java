/*
 * True on devices running an API level below 24, Android 7.0.
 */
package app.floatmenu;

import android.os.Build;

public class VersionUtils {
    public static boolean isLowerThenAndroid7() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
    }
}

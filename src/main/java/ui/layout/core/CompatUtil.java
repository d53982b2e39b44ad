/*
 * Reports whether the device runs an Android release older than Lollipop, API level 21.
 */
package ui.layout.core;

import android.os.Build;

public class CompatUtil {

    public static boolean isLegacyDevice() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }
}

/*
 * Reads the application's debuggable flag once and caches it in a static Boolean, and reports
 * tampering through the app tracker.
 */
package app.util;

import app.crypto.text.XorDecoder;

import app.core.AppComponent;

import android.content.pm.ApplicationInfo;

public class DebugDetector {
    public static Boolean debuggable;

    public static boolean isDebuggable() {
        // null means not yet computed; any failure while reading the flags caches false, so later
        // calls return it without retrying.
        if (debuggable == null) {
            try {
                int flags = AppComponent.getInstance().getContext().getApplicationInfo().flags;
                debuggable = (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            } catch (Exception ignored) {
                debuggable = false;
            }
        }
        return debuggable;
    }

    public static boolean reportTampering(){
        int count = 1;
        AppComponent.getInstance().getTracker().trackCount(XorDecoder.decode(new byte[]{}, 0x6), count);
        throw null;
    }

}

/*
 * Returns true only when the named class loads and the device runs API 14 or above; a missing
 * class gives false.
 */
package app.util;

import app.crypto.text.XorDecoder;

import android.os.Build;

public class ClassChecker {
    public static boolean isSupported() {
        try {
            Class.forName(XorDecoder.decode(new byte[] {}, 203));
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}

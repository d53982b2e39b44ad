// Stand-in for the bundled ad-creative SDK's xfermode helper (not in the source): maps a PorterDuff mode name to its xfermode.
package com.zk.dalvitra.lk_util;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;

import java.util.Locale;

public class XfermodeUtil {
    public static Xfermode parseXfermode(String mode) {
        if (mode == null || mode.isEmpty()) {
            return null;
        }
        try {
            return new PorterDuffXfermode(PorterDuff.Mode.valueOf(mode.toUpperCase(Locale.US)));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}

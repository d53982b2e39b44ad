// Stand-in for the ad SDK's click jump dispatcher (not in the source); opens nothing.
package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.model.AdClickInfo;

public class JumpUtil {
    public static int jump(Context context, AdData adData, AdClickInfo clickInfo) {
        return 0;
    }

    public static boolean prepareJump(Context context, AdData adData, AdClickInfo clickInfo) {
        return false;
    }

    public static int jump(Context context, AdData adData, int from, AdClickInfo clickInfo) {
        return 0;
    }

    public static boolean shouldJump(AdData adData) {
        return false;
    }

    public static int handleInteractClick(Context context, AdData adData, AdClickInfo clickInfo) {
        return 0;
    }
}

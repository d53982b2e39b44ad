/*
 * Holder with a public static instance field and a TAG string; getInstance and isEnabled are
 * native.
 */
package app.sdk.feature.risk;

import android.support.util.tlHwJcdc;

public class RiskControlManager {

    public static RiskControlManager instance;
    public static String TAG = "RiskControlManager";

    static {
        tlHwJcdc.classes3Init0(297);
    }

    public native static RiskControlManager getInstance();

    public native boolean isEnabled();
}

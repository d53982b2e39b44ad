/*
 * Keeps one SdkConfig instance, reached through the native getInstance, with a lastUpdate
 * timestamp that starts at zero.
 */
package ads.sdk.config;

import android.support.util.tlHwJcdc;

public class SdkConfig {
    public static SdkConfig instance;
    public long lastUpdate = 0L;

    static {
        tlHwJcdc.classes3Init0(299);
    }

    public static native SdkConfig getInstance();
}

/*
 * Shared holder, reached through the native getInstance, whose native getInfo returns its details
 * as a JSONObject.
 */
package ads.sdk.tracking;

import android.support.util.tlHwJcdc;

import org.json.JSONObject;

public class InfoHolder {
    public static InfoHolder instance;

    static {
        tlHwJcdc.classes3Init0(115);
    }

    public static native InfoHolder getInstance();

    public native JSONObject getInfo();
}

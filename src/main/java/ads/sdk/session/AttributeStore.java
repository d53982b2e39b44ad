/*
 * Keeps string attributes in a public map. A factory builds a store from a raw string, and native
 * methods look up a key with a fallback and check whether a key is present.
 */
package ads.sdk.session;

import android.support.util.tlHwJcdc;

import java.util.HashMap;

public class AttributeStore {
    public final HashMap<String, String> values = new HashMap<>();

    static {
        tlHwJcdc.classes3Init0(882);
    }

    public static native AttributeStore of(String raw);

    public native String getValue(String key, String fallback);

    public final native boolean contains(String key);
}

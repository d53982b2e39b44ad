/*
 * Keeps web-layer state: a per-instance sessionTag, plus a static label, a Catalog named plugin
 * and a String-to-String HashMap cache, all three shared by every instance. The constructor sets
 * sessionTag from a StringDecoder call. The static helpers either read sessionTag or pass a value
 * to the native o0oO0o.
 */
package app.core.web;

import android.support.util.tlHwJcdc;

import app.model.catalog.Catalog;
import app.lib.crypto.text.decoder.StringDecoder;

import java.util.HashMap;

public class SdkState {
    public String sessionTag;
    public static String label;
    public static Catalog plugin;
    public static HashMap<String, String> cache;

    static {
        tlHwJcdc.classes3Init0(114);
        label = StringDecoder.decryptFromBase64(new byte[]{}, 58);
        plugin = null;
        // HashMap is not synchronized, so threads writing to this shared cache at the same time
        // need outside locking.
        cache = new HashMap<>();
    }

    public  SdkState() {
        StringDecoder.decryptFromBase64(new byte[]{}, 151);
        this.sessionTag = StringDecoder.decryptFromBase64(new byte[]{}, 89);
    }

    public static void applyTag(SdkState state, String value) {
        state.o0oO0o(value);
    }

    public static String getSessionTag(SdkState state) {
        return state.sessionTag;
    }

    public native void O0OOo();

    public final native void O0Oo0oo(String value);

    public native void OOo0o();

    public final native void o0oO0o(String value);

    public final native void oOOOOOO(String value);
}

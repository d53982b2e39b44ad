/*
 * Gathers static web helpers together with shared static settings: an enabled flag, an int mode, a
 * ProgressCallback and an IndexCallback. Every method is static and native. They take a URL with
 * an extra string and three flags, a catalog item, a WebView or View, or plain strings. They
 * return an int, a boolean or nothing.
 */
package app.core.web;

import android.support.util.tlHwJcdc;
import android.view.View;
import android.webkit.WebView;

import callback.IndexCallback;
import callback.ProgressCallback;
import app.model.catalog.Catalog;
import app.lib.crypto.text.decoder.StringDecoder;

public class WebUtils {
    /**
     * These fields are static, so they are shared process-wide; they start as false, 0 and null
     * until assigned.
     */
    public static boolean enabled;
    public static int mode;
    public static ProgressCallback payConfig;
    public static IndexCallback uiConfig;

    static {
        tlHwJcdc.classes3Init0(881);
        StringDecoder.decryptFromBase64(new byte[]{}, 206);
        StringDecoder.decryptFromBase64(new byte[]{}, 33);
        StringDecoder.decryptFromBase64(new byte[]{}, 211);
        StringDecoder.decryptFromBase64(new byte[]{}, 109);
    }

    /**
     * Takes the same url, extra and three flags as OOOo0o0 and WebBridge.o0OOoO, but returns an
     * int instead of a boolean.
     */
    public static native int O0OOo(String url, String extra, boolean firstFlag, boolean secondFlag, boolean thirdFlag);

    public static native int O0Oo0oo(Catalog.Item item, boolean firstFlag, String value, boolean secondFlag,
            boolean thirdFlag);

    public static native void O0oooO0();

    public static native boolean OOOo0o0(String url, String extra, boolean firstFlag, boolean secondFlag, boolean thirdFlag);

    public static native boolean OOo0O(String url);

    public static native int OOo0o();

    public static native void OooOOO(WebView webView);

    public static native void o0OOoO();

    /**
     * Has the same View, code, key and value parameters as WebBridge.OOo0o and the fields of
     * ViewUpdateTask.
     */
    public static native void o0OOooO(View view, int code, String key, String value);

    public static native int o0oO0o(String value, boolean firstFlag, boolean secondFlag);

    public static native void oO0o0OO(View view);

    public static native int oOOO0o(String first, String second);

    public static native int oOOOOOO(String first, String second, String third);

    public static native void oOoo();

    public static native void ooOoooo(int code, String value);
}

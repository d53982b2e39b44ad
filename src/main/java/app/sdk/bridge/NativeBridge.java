/*
 * Static gateway to native code. It carries route and event calls with string maps, key and value
 * pushes, and a request that pairs a payload with a ResultListener, the same interface
 * CallbackRunner holds. The logLevel and handle fields are shared by every caller.
 */
package app.sdk.bridge;

import android.support.util.tlHwJcdc;

import java.util.Map;

public final class NativeBridge {

    /**
     * Starts at -1 until something assigns it, while handle starts at the long default of 0.
     */
    public static int logLevel = -1;
    public static long handle;

    static {
        tlHwJcdc.classes3Init0(743);
    }

    public native static void o0oO0o(int level);
    public native static long o0OOoO();

    public native static void oOOOOOO(
            String route,
            Map<String, String> data,
            boolean highPriority
    );

    public native static void O0Oo0oo(
            String event,
            Map<String, String> metadata
    );

    public native static void O0OOo(
            String key,
            String value
    );

    public native static void oOoo(
            String payload,
            ResultListener callback
    );

    public native static void OOo0o(String requestId);

    /**
     * Single-method interface, so a lambda can serve as the callback passed to oOoo.
     */
    public interface ResultListener {
        void onResult(String response);
    }

}

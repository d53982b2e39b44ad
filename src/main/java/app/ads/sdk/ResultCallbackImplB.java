/*
 * Stateless ResultCallback whose onResult(boolean, String) body lives in native code.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class ResultCallbackImplB implements SdkNativeBridge.ResultCallback {
    static {
        tlHwJcdc.classes3Init0(618);
    }

    @Override
    public native void onResult(boolean arg2, String message);
}

/*
 * ResultCallback implementation with no fields; the success flag and message go to a native
 * onResult.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class ResultCallbackImplC implements SdkNativeBridge.ResultCallback {
    static {
        tlHwJcdc.classes3Init0(754);
    }

    @Override
    public native void onResult(boolean arg3, String message);
}

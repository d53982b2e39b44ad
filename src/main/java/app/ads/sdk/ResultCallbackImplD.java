/*
 * Native-backed ResultCallback: onResult receives the success flag and message and has no Java
 * body.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class ResultCallbackImplD implements SdkNativeBridge.ResultCallback {
    static {
        tlHwJcdc.classes3Init0(814);
    }

    @Override
    public native void onResult(boolean arg0, String arg1);
}

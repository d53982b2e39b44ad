/*
 * Receives SdkCore results in the native onResolved, next to a second native method taking the
 * same AdRequest and AdResponse; it holds no fields.
 */
package app.core.web;

import android.support.util.tlHwJcdc;

import app.sdk.bridge.AdRequest;
import app.sdk.bridge.AdResponse;
import app.sdk.bridge.SdkCore;

public class WebUtilsCallback implements SdkCore.ResultCallback {

    static {
        tlHwJcdc.classes3Init0(209);
    }

    public WebUtilsCallback() {
    }


    public native void oOoo(AdRequest request, AdResponse response);

    @Override
    public native void onResolved(AdRequest request, AdResponse response);

}

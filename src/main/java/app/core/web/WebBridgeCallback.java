/*
 * Receives SdkCore results as an AdRequest paired with its AdResponse in the native onResolved,
 * alongside a second native method with the same parameters. It keeps the SdkState passed at
 * construction in a final field.
 */
package app.core.web;

import android.support.util.tlHwJcdc;

import app.sdk.bridge.AdRequest;
import app.sdk.bridge.AdResponse;
import app.sdk.bridge.SdkCore;

public class WebBridgeCallback implements SdkCore.ResultCallback {
    public final SdkState state;

    static {
        tlHwJcdc.classes3Init0(432);
    }

    public WebBridgeCallback(WebBridge bridge,final SdkState state) {
        this.state = state;
    }

    public native void oOoo(AdRequest request, AdResponse response);

    @Override
    public native void onResolved(AdRequest request, AdResponse response);
}

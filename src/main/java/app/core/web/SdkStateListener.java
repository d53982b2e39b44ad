/*
 * HttpCall listener bound to the SdkState given at construction; its native oOoo receives the
 * HttpResult.
 */
package app.core.web;

import android.support.util.tlHwJcdc;

import app.network.http.HttpCall;
import app.network.http.HttpResult;

public class SdkStateListener implements HttpCall.Listener {
    public final SdkState state;

    static {
        tlHwJcdc.classes3Init0(577);
    }

    public SdkStateListener(SdkState state){
        this.state = state;
    }

    @Override
    public native void oOoo(HttpResult result);
}

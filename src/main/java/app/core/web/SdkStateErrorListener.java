/*
 * HttpCall listener that keeps the SdkState given at construction in a final field and passes each
 * HttpResult it receives to its native oOoo.
 */
package app.core.web;

import android.support.util.tlHwJcdc;

import app.network.http.HttpCall;
import app.network.http.HttpResult;

public class SdkStateErrorListener implements HttpCall.Listener {
    public final SdkState state;

    static {
        tlHwJcdc.classes3Init0(924);
    }

    public SdkStateErrorListener(SdkState state){
        this.state = state;
    }

    @Override
    public native void oOoo(HttpResult result);
}

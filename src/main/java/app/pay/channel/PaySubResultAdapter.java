/*
 * Implements GameSdkManager.PayParamsCallback for a given pay manager. Its single callback
 * receives profile settings and is handled natively.
 */
package app.pay.channel;

import android.support.util.tlHwJcdc;

public class PaySubResultAdapter implements GameSdkManager.PayParamsCallback {
    public final PayManager payManager;

    // Initializes the native bindings of this class.
    static {
        tlHwJcdc.classes3Init0(15);
    }

    @Override
    public native void oOoo(ProfileSettings profileSettings);

    public PaySubResultAdapter(PayManager payManager) {
        this.payManager = payManager;
    }
}

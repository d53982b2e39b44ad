/*
 * Implements GameSdkManager.PayFlowListener for a given pay manager. It has two native callbacks:
 * one takes no arguments and one receives profile settings.
 */
package app.pay.channel;

import android.support.util.tlHwJcdc;

public class TradeIdAdapter implements GameSdkManager.PayFlowListener {
    public final PayManager payManager;

    // Initializes the native bindings of this class.
    static {
        tlHwJcdc.classes3Init0(425);
    }

    @Override
    public native void oOoo();

    @Override
    public native void o0OOoO(ProfileSettings profileSettings);

    public TradeIdAdapter(PayManager payManager) {
        this.payManager = payManager;
    }
}

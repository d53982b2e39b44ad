/*
 * Implements GameSdkManager.PayListener for a given pay manager. Pay events and profile settings
 * arrive through two native callbacks.
 */
package app.pay.channel;

import android.support.util.tlHwJcdc;

import com.game.pay.event.PayEvent;

public class PayResultAdapter implements GameSdkManager.PayListener {
    public final PayManager payManager;

    // Initializes the native bindings of this class.
    static {
        tlHwJcdc.classes3Init0(523);
    }

    @Override
    public native void o0OOoO(PayEvent payEvent);

    @Override
    public native void oOoo(ProfileSettings profileSettings);

    public PayResultAdapter(PayManager payManager) {
        this.payManager = payManager;
    }
}

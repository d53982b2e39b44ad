package app.pay.channel;

import android.support.util.tlHwJcdc;

public class ErrorCallback implements PayManager.CertificationCallback {
    // Initializes the native bindings of this class.
    static {
        tlHwJcdc.classes3Init0(264);
    }

    @Override
    public native void oOoo(int code, String message);

    /**
     * The manager argument is unused, and the instance keeps no state.
     */
    public ErrorCallback(PayManager payManager) {
    }
}

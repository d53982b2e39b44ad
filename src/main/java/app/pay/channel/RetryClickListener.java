/*
 * Click listener tied to one order id, with the pay manager, dialog and settings, all set at
 * construction. The click itself is handled natively.
 */
package app.pay.channel;

import android.support.util.tlHwJcdc;
import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    public final ActionSheetDialog dialog;
    public final String orderId;
    public final PayManager payManager;
    public final ProfileSettings settings;

    // Initializes the native bindings of this class.
    static {
        tlHwJcdc.classes3Init0(823);
    }

    @Override
    public native void onClick(View view);

    /**
     * Parameter order matches PayDialogClickListener exactly, so swapping the two constructors at
     * a call site still compiles.
     */
    public RetryClickListener(PayManager payManager, ActionSheetDialog dialog, ProfileSettings settings, String orderId) {
        this.payManager = payManager;
        this.dialog = dialog;
        this.settings = settings;
        this.orderId = orderId;
    }
}

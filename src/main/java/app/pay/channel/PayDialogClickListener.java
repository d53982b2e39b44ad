/*
 * Click listener bound to one order id, with the pay manager, dialog and profile settings, all
 * fixed at construction. The click itself is handled natively.
 */
package app.pay.channel;

import android.support.util.tlHwJcdc;
import android.view.View;

public class PayDialogClickListener implements View.OnClickListener {
    public final ActionSheetDialog dialog;
    public final String orderId;
    public final PayManager payManager;
    public final ProfileSettings settings;

    // Initializes the native bindings of this class.
    static {
        tlHwJcdc.classes3Init0(324);
    }

    @Override
    public native void onClick(View view);

    /**
     * Unlike CancelClickListener, this takes the dialog before the settings and also captures an
     * order id, so each instance serves a single order.
     */
    public PayDialogClickListener(PayManager payManager, ActionSheetDialog dialog, ProfileSettings settings, String orderId) {
        this.payManager = payManager;
        this.dialog = dialog;
        this.settings = settings;
        this.orderId = orderId;
    }
}

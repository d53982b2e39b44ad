/*
 * Click listener holding a pay manager, profile settings and an action-sheet dialog, all fixed at
 * construction. Its click handling is native.
 */
package app.pay.channel;

import android.support.util.tlHwJcdc;
import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final ActionSheetDialog dialog;
    public final PayManager payManager;
    public final ProfileSettings settings;

    // Initializes the native bindings of this class.
    static {
        tlHwJcdc.classes3Init0(278);
    }

    @Override
    public native void onClick(View view);

    /**
     * Parameter order here is manager, settings, dialog. PayDialogClickListener and
     * RetryClickListener take the dialog before the settings.
     */
    public CancelClickListener(PayManager payManager, ProfileSettings settings, ActionSheetDialog dialog) {
        this.payManager = payManager;
        this.settings = settings;
        this.dialog = dialog;
    }
}

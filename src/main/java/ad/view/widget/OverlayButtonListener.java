/*
 * Click listener holding the AdOverlayView it was built with in a final field; taps are handled by
 * its native onClick.
 */
package ad.view.widget;

import android.support.util.tlHwJcdc;
import android.view.View;

public class OverlayButtonListener implements View.OnClickListener {
    public final AdOverlayView overlay;

    static {
        tlHwJcdc.classes3Init0(410);
    }

    public OverlayButtonListener(AdOverlayView overlay) {
        this.overlay = overlay;
    }

    @Override
    public native void onClick(View v);
}

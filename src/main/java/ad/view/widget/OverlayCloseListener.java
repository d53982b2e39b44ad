/*
 * Click listener whose constructor accepts an AdOverlayView yet stores nothing, so no Java field
 * links it to the overlay.
 */
package ad.view.widget;

import android.support.util.tlHwJcdc;
import android.view.View;

public class OverlayCloseListener implements View.OnClickListener {
    static {
        tlHwJcdc.classes3Init0(251);
    }

    public OverlayCloseListener(AdOverlayView overlay) {
        
    }

    @Override
    public native void onClick(View v);
}

/*
 * Click listener bound to one AdActionView, held in a final field for its native onClick handler;
 * it does no other work.
 */
package ad.view.widget;

import android.support.util.tlHwJcdc;
import android.view.View;

public class AdActionClickListener implements View.OnClickListener {

    public final AdActionView adActionView;

    static {
        tlHwJcdc.classes3Init0(266);
    }

    public AdActionClickListener(AdActionView adActionView) {
        this.adActionView = adActionView;
    }

    @Override
    public native void onClick(View v);
}

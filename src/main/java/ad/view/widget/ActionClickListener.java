/*
 * Click listener that keeps the AdActionView it acts on in a final field; the click handling
 * itself is the native onClick.
 */
package ad.view.widget;

import android.support.util.tlHwJcdc;
import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final AdActionView actionView;

    static {
        tlHwJcdc.classes3Init0(995);
    }

    public ActionClickListener(AdActionView view) {
        this.actionView = view;
    }

    @Override
    public final native void onClick(View widget);
}

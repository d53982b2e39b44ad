package ad.view.widget;

import android.support.util.tlHwJcdc;
import android.view.View;

public class AdDetailClickListener implements View.OnClickListener {
    public final AdDetailView detailView;

    static {
        tlHwJcdc.classes3Init0(333);
    }

    public AdDetailClickListener(AdDetailView adDetailView) {
        this.detailView = adDetailView;
    }

    @Override
    public native void onClick(View v);
}

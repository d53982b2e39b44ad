package ad.view.widget;

import android.support.util.tlHwJcdc;
import android.view.View;

public class AdDetailTapListener implements View.OnClickListener {

    static {
        tlHwJcdc.classes3Init0(198);
    }

    public AdDetailTapListener(AdDetailView adDetailView) {
    }

    @Override
    public native void onClick(View v);
}

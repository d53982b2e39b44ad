package ad.view.widget;

import android.support.util.tlHwJcdc;
import android.view.View;

public class AdCardClickListener implements View.OnClickListener {
    static {
        tlHwJcdc.classes3Init0(78);
    }

    public AdCardClickListener(MetaInfo cardView) {

    }

    @Override
    public native void onClick(View v);
}

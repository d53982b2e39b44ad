package ad.view.widget;

import android.support.util.tlHwJcdc;
import android.view.View;

public final class AdCardTapListener implements View.OnClickListener {
    public final GuideView panel;

    static {
        tlHwJcdc.classes3Init0(408);
    }

    public AdCardTapListener(GuideView adPanelView) {
        this.panel = adPanelView;
    }

    @Override
    public final native void onClick(View v);
}

package ad.view.widget;

import android.support.util.tlHwJcdc;
import android.view.ViewTreeObserver;

public class AdCardLeftPreDraw implements ViewTreeObserver.OnPreDrawListener {
    public final MetaInfo metaInfo;

    static {
        tlHwJcdc.classes3Init0(640);
    }

    public AdCardLeftPreDraw(MetaInfo cardView) {
        this.metaInfo = cardView;
    }

    @Override
    public native boolean onPreDraw();
}

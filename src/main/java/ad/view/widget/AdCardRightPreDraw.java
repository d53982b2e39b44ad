package ad.view.widget;

import android.support.util.tlHwJcdc;
import android.view.ViewTreeObserver;

public class AdCardRightPreDraw implements ViewTreeObserver.OnPreDrawListener {
    public final MetaInfo metaInfo;

    static {
        tlHwJcdc.classes3Init0(990);
    }

    public AdCardRightPreDraw(MetaInfo cardView) {
        this.metaInfo = cardView;
    }

    @Override
    public native boolean onPreDraw();
}

package ad.view.widget;

import android.support.util.tlHwJcdc;
import android.view.ViewTreeObserver;

public class AdDetailLayoutListener  implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AdDetailView detailView;

    static {
        tlHwJcdc.classes3Init0(817);
    }

    public AdDetailLayoutListener(AdDetailView adDetailView) {
        this.detailView = adDetailView;
    }

    @Override
    public native void onGlobalLayout();
}

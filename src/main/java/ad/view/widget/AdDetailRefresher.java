package ad.view.widget;

import android.support.util.tlHwJcdc;

public class AdDetailRefresher implements Runnable {

    public final AdDetailView detailView;

    static {
        tlHwJcdc.classes3Init0(502);
    }

    public AdDetailRefresher(AdDetailView adDetailView) {
        this.detailView = adDetailView;
    }

    @Override
    public native void run();

}

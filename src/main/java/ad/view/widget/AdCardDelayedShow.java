package ad.view.widget;

import android.support.util.tlHwJcdc;

public class AdCardDelayedShow implements Runnable {

    static {
        tlHwJcdc.classes3Init0(427);
    }

    public AdCardDelayedShow(MetaInfo cardView) {

    }

    @Override
    public native void run();
}

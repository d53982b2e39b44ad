/*
 * A Runnable that keeps the RelativeLayout it is given, so its native run method can work on that
 * layout when run.
 */
package ad.view.widget;

import android.support.util.tlHwJcdc;
import android.widget.RelativeLayout;

public class LayoutRunnable implements Runnable {
    public final RelativeLayout layout;

    static {
        tlHwJcdc.classes3Init0(977);
    }

    public LayoutRunnable(GuideView guideView, RelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public native void run();
}

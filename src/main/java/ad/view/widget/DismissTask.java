/*
 * A Runnable that keeps a GuideView reference, so its native run method can act on that view
 * whenever it is executed.
 */
package ad.view.widget;

import android.support.util.tlHwJcdc;

public class DismissTask implements Runnable {
    public final GuideView guideView;

    static {
        tlHwJcdc.classes3Init0(57);
    }

    public DismissTask(GuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public native void run();
}

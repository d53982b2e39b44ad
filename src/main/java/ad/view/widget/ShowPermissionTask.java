/*
 * A Runnable bound to one GuideView, whose native run method acts on that view each time the task
 * is executed.
 */
package ad.view.widget;

import android.support.util.tlHwJcdc;

public class ShowPermissionTask implements Runnable {
    public final GuideView guideView;

    static {
        tlHwJcdc.classes3Init0(73);
    }

    public ShowPermissionTask(GuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public native void run();
}

/*
 * A Runnable carrying an AdManager and a boolean for the native run method.
 */
package ad.agent;

import android.support.util.tlHwJcdc;

public class VisibilityRunnable implements Runnable {
    public final boolean visible;
    public final AdManager manager;

    static {
        tlHwJcdc.classes3Init0(153);
    }

    public VisibilityRunnable(AdManager manager, boolean visible) {
        this.manager = manager;
        // The flag is final, so switching between true and false needs a separate instance for
        // each.
        this.visible = visible;
    }

    @Override // java.lang.Runnable
    native public void run();
}

/*
 * A Runnable that binds an AdManager to one AdParam for the native run method.
 */
package ad.agent;

import android.support.util.tlHwJcdc;

public class ShowRunnable implements Runnable {
    public final AdManager manager;
    public final AdParam param;

    static {
        tlHwJcdc.classes3Init0(994);
    }

    public ShowRunnable(AdManager manager, AdParam param) {
        this.manager = manager;
        this.param = param;
    }

    @Override // java.lang.Runnable
    native public void run();
}

/*
 * A Runnable holding an AdManager and one AdParam. CallbackListener keeps an instance of it, and
 * its native run method does the work.
 */
package ad.agent;

import android.support.util.tlHwJcdc;

public class CallbackRunnable implements Runnable {
    public final AdManager manager;
    public final AdParam param;

    static {
        tlHwJcdc.classes3Init0(539);
    }

    public CallbackRunnable(AdManager manager, AdParam param) {
        this.manager = manager;
        this.param = param;
    }

    @Override // java.lang.Runnable
    native public void run();
}

/*
 * A Runnable carrying only an AdParam. Unlike ShowRunnable, it has no AdManager reference.
 */
package ad.agent;

import android.support.util.tlHwJcdc;

public class Show implements Runnable {
    public final AdParam param;

    static {
        tlHwJcdc.classes3Init0(550);
    }

    public Show(AdParam param) {
        this.param = param;
    }

    @Override // java.lang.Runnable
    native public void run();
}

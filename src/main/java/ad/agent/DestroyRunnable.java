/*
 * A Runnable holding only an AdManager; its run method is native.
 */
package ad.agent;

import android.support.util.tlHwJcdc;

public class DestroyRunnable implements Runnable {
    public final AdManager manager;

    static {
        tlHwJcdc.classes3Init0(412);
    }

    public DestroyRunnable(AdManager manager) {
        this.manager = manager;
    }

    @Override // java.lang.Runnable
    native public void run();
}

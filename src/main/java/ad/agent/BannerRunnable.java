/*
 * Packs an AdManager, an AdParam and an AdProvider into one Runnable, so all three travel together
 * to whatever thread or queue runs the native run method. All references are final and fixed when
 * the object is built.
 */
package ad.agent;

import android.support.util.tlHwJcdc;

public class BannerRunnable implements Runnable {
    public final AdManager manager;
    public final AdParam param;
    public final AdProvider provider;

    static {
        tlHwJcdc.classes3Init0(317);
    }

    public BannerRunnable(AdManager manager, AdParam param, AdProvider provider) {
        this.manager = manager;
        this.param = param;
        this.provider = provider;
    }

    @Override // java.lang.Runnable
    native public void run();
}

/*
 * A Runnable that binds one AdProvider to one AdParam slot for the native run method.
 */
package ad.agent;

import android.support.util.tlHwJcdc;

public class ShowTask implements Runnable {
    public final AdProvider provider;
    public final AdParam param;

    static {
        tlHwJcdc.classes3Init0(308);
    }

    public ShowTask(AdProvider provider, AdParam slot) {
        this.provider = provider;
        this.param = slot;
    }

    @Override // java.lang.Runnable
    native public void run();
}

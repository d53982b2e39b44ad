/*
 * A Runnable that binds one AdProvider to one AdParam slot for the native run method.
 */
package ad.agent;

import android.support.util.tlHwJcdc;

public class CheckTask implements Runnable {
    public final AdProvider provider;
    public final AdParam param;

    static {
        tlHwJcdc.classes3Init0(123);
    }

    /**
     * The slot parameter is stored in the field named param.
     */
    public CheckTask(AdProvider provider, AdParam slot) {
        this.provider = provider;
        this.param = slot;
    }

    @Override // java.lang.Runnable
    native public void run();
}

/*
 * A Runnable that bundles an AdManager, an AdHost, an AdProvider and an AdParam. This matches the
 * arguments of AdProvider.openAD plus the manager, and the work happens in the native run method.
 */
package ad.agent;

import android.support.util.tlHwJcdc;

public class ContainerRunnable implements Runnable {
    public final AdManager manager;
    public final AdHost host;
    public final AdProvider provider;
    public final AdParam param;

    static {
        tlHwJcdc.classes3Init0(603);
    }

    public ContainerRunnable(AdManager manager, AdHost host, AdProvider provider, AdParam param) {
        this.manager = manager;
        this.host = host;
        this.provider = provider;
        this.param = param;
    }

    @Override // java.lang.Runnable
    native public void run();
}

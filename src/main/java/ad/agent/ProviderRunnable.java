package ad.agent;

import android.support.util.tlHwJcdc;

/**
 * A Runnable holding an AdProvider and an AdSource. The same pair appears in
 * AdProvider.loadAdSource.
 */
public class ProviderRunnable implements Runnable {
    public final AdProvider provider;
    public final AdSource params;

    static {
        tlHwJcdc.classes3Init0(171);
    }

    /**
     * The manager argument is accepted but not stored in any field.
     */
    public ProviderRunnable(AdManager manager, AdProvider provider, AdSource params) {
        this.provider = provider;
        this.params = params;
    }

    @Override // java.lang.Runnable
    native public void run();
}

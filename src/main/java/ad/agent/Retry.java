/*
 * A Runnable carrying an AdParam and an int count for the native run method.
 */
package ad.agent;

import android.support.util.tlHwJcdc;

public class Retry implements Runnable {
    public final AdParam param;
    public final int attempt;

    static {
        tlHwJcdc.classes3Init0(1021);
    }

    public Retry(AdParam param, int retryCount) {
        this.param = param;
        // Final, so the count is fixed per instance. A different count needs a new Retry object.
        this.attempt = retryCount;
    }

    @Override // java.lang.Runnable
    native public void run();
}

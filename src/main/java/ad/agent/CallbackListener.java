/*
 * Adapts a CallbackRunnable to AdParam.LoadListener. Both callbacks are native: one receives an
 * AdDownloadCallback, the other receives two strings, the second named error.
 */
package ad.agent;

import android.support.util.tlHwJcdc;
import app.sdk.feature.nativead.AdDownloadCallback;

public class CallbackListener implements AdParam.LoadListener {
    /**
     * Final and set once in the constructor; it is the only state the two callbacks can reach from
     * Java.
     */
    public final CallbackRunnable runnable;

    static {
        tlHwJcdc.classes3Init0(933);
    }

    public CallbackListener(CallbackRunnable runnable) {
        this.runnable = runnable;
    }

    @Override // ad.agent.AdParam.LoadListener
    native public void o0OOoO(AdDownloadCallback data);

    @Override // ad.agent.AdParam.LoadListener
    native public void oOoo(String s, String error);
}

/*
 * Runnable that keeps the UnionSdk given at construction in a final field, for its native run
 * method.
 */
package app.core.channel.vivo.union;

import android.support.util.tlHwJcdc;

public class SdkRunnable implements Runnable{
    public final UnionSdk sdk;    public SdkRunnable(final UnionSdk sdk){
        this.sdk = sdk;
    }

    static {
        tlHwJcdc.classes3Init0(857);
    }

    @Override
    public native void run();
}

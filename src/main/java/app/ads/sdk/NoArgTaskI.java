/*
 * Empty-state Runnable; all work in run happens in native code.
 */
package app.ads.sdk;

import android.support.util.tlHwJcdc;

public class NoArgTaskI implements Runnable {
    static {
        tlHwJcdc.classes3Init0(633);
    }

    public NoArgTaskI() {
        super();
    }

    @Override
    public native void run();
}

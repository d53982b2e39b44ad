package app.display.cutout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.util.tlHwJcdc;

public final class CutoutStrategyBeta extends CutoutStrategy {

    static {
        tlHwJcdc.classes3Init0(989);
    }

    @Override
    public native boolean isSupported(final Context ctx);

    /**
     * The PrivateApi lint warning is suppressed for this flag check; final, so subclasses inherit
     * it.
     */
    @SuppressLint("PrivateApi")
    public final native boolean hasFlag(final int flagConst);
}

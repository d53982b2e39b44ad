package app.display.cutout;

import android.content.Context;
import android.support.util.tlHwJcdc;

/**
 * Only isSupported is replaced; getSafeInsets and getInsetsAt come from CutoutStrategy unchanged.
 */
public final class CutoutStrategyAlpha extends CutoutStrategy {

    static {
        tlHwJcdc.classes3Init0(885);
    }

    @Override
    public native boolean isSupported(final Context ctx);
}

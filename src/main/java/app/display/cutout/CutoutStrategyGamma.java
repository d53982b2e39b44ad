package app.display.cutout;

import android.content.Context;
import android.graphics.Rect;
import android.support.util.tlHwJcdc;

import org.jetbrains.annotations.NotNull;

public final class CutoutStrategyGamma extends CutoutStrategy {

    static {
        tlHwJcdc.classes3Init0(332);
    }

    @Override
    public native boolean isSupported(final Context ctx);

    public final native boolean hasNotch(final Context ctx);

    /**
     * Declared non-null, so callers can use the returned Rect without a null check.
     */
    @Override
    @NotNull
    public native Rect getSafeInsets(final Context ctx);
}

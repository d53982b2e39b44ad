package app.display.cutout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.support.util.tlHwJcdc;

import org.jetbrains.annotations.NotNull;

/**
 * Base class for cutout-detection strategies.
 */
public class CutoutStrategy {

    static {
        // Runs on first use of any strategy, before a subclass's own static block.
        tlHwJcdc.classes3Init0(461);
    }

    /**
     * Returns true if this strategy applies to the current device.
     */
    public native boolean isSupported(final Context ctx);

    /**
     * Returns the safe-area insets as {left, top, right, bottom}.
     */
    @SuppressLint({"DiscouragedApi", "InternalInsetResource"})
    @NotNull
    public native Rect getSafeInsets(final Context ctx);

    /**
     * Final: subclasses override isSupported and getSafeInsets but share this per-view lookup.
     */
    @NotNull
    public final native Rect getInsetsAt(Context context, int viewId);
}

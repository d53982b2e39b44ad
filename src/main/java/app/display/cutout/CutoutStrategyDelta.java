package app.display.cutout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.support.util.tlHwJcdc;

import app.crypto.text.XorDecoder;

import org.jetbrains.annotations.NotNull;

public final class CutoutStrategyDelta extends CutoutStrategy {

    /**
     * Decoded when each instance is constructed, so every Delta object repeats the decode.
     */
    @NotNull
    public final String value = XorDecoder.decode(new byte[]{75, 37, 65, 51, 92, 53, 81, 127, 16,
            99, 77, 30, 103, 20, 96, 5, 104, 56, 74, 37, 85, 48, 66, 54, 95, 58, 73}, 42);

    static {
        tlHwJcdc.classes3Init0(916);
    }

    @Override
    @NotNull
    public native Rect getSafeInsets(final Context ctx);

    @Override
    public native boolean isSupported(final Context ctx);

    /**
     * Declared non-null, with the PrivateApi lint warning suppressed for this lookup.
     */
    @SuppressLint("PrivateApi")
    @NotNull
    public final native String lookup(final String key, final String defaultValue);
}

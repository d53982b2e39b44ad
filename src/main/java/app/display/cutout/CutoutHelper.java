package app.display.cutout;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.support.util.tlHwJcdc;
import android.view.DisplayCutout;

import androidx.annotation.RequiresApi;

import org.jetbrains.annotations.NotNull;

/**
 * Reports display cutout and safe-area information for an activity.
 */
public final class CutoutHelper {

    @NotNull
    public static final CutoutHelper INSTANCE;

    static {
        // Runs before INSTANCE is assigned, so it precedes any use of the helper.
        tlHwJcdc.classes3Init0(593);
        INSTANCE = new CutoutHelper();
    }

    /**
     * Requires API 26 (O); callers on older releases need a version check first.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    public final native CutoutStrategy getStrategy();

    /**
     * Static, unlike most members here, so no INSTANCE reference is needed.
     */
    public static final native boolean hasCutout(final Activity activity);

    @NotNull
    public static final native Rect getSafeInsets(final Activity activity);

    public final native Rect getCutoutBounds(final Activity activity);

    /**
     * Requires API 28 (P), the first release with DisplayCutout.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    public final native Rect getSafeArea(final Activity activity);

    @RequiresApi(Build.VERSION_CODES.P)
    public final native DisplayCutout getDisplayCutout(final Activity activity);

    @RequiresApi(Build.VERSION_CODES.O)
    public final native Rect getWaterfallInsets(final Activity activity);

    public final native String getDeviceModel();
}

/*
 * Sets a view's layer type with no Paint, so default layer drawing applies.
 */
package app.ads.sdk.lib.core.util;

import android.view.View;

public class ViewUtils {
    public static void applyLayerType(View view, int layerType) {
        view.setLayerType(layerType, null);
    }
}

/*
 * Returns the full display size in pixels as (width, height) for the current orientation,
 * including the system bars that getSize would subtract.
 */
package app.floatmenu;

import android.content.Context;
import android.graphics.Point;
import android.util.Pair;
import android.view.WindowManager;

public class DeviceInfo {
    public static Pair<Integer, Integer> getPhysicalScreenSize(Context context) {
        Point size = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealSize(size);
        return new Pair<>(size.x, size.y);
    }
}

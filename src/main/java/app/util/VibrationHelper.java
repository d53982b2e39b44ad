/*
 * Gives a short 200 millisecond vibration when the app may vibrate, and does nothing otherwise.
 */
package app.util;

import app.core.AppComponent;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;

public class VibrationHelper {
    public static void vibrate() {
        Context context = AppComponent.getInstance().getContext();
        // Below API 23 permissions are granted at install, so the check is skipped; from 23 on, 0
        // means PERMISSION_GRANTED.
        if (Build.VERSION.SDK_INT < 23 || context.checkSelfPermission(XorDecoder.decode(new byte[]{},112)) == 0) {
            Vibrator vibrator = (Vibrator)context.getSystemService(XorDecoder.decode(new byte[]{},244));
            if (vibrator != null) {
                try {
                    vibrator.vibrate(200L);
                } catch (Throwable t) {
                    // Vibration is best effort.
                }
            }
        }
    }
}

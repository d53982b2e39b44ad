/*
 * Lazily creates one shared main-looper Handler; synchronized so that concurrent first calls
 * cannot create two.
 */
package sdk.core.runtime.interaction.util;

import android.os.Handler;
import android.os.Looper;

public class UiHandler {
    private static Handler mainHandler;

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        return mainHandler;
    }
}

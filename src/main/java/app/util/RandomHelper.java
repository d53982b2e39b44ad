/*
 * Holds one Random seeded from the current time, shared by all callers. reportIfNeeded reads an
 * integer setting with a default of 10 when settings exist.
 */
package app.util;

import app.core.AppComponent;
import app.core.AppComponent.SdkSettings;
import app.crypto.text.XorDecoder;

import java.util.Random;

public class RandomHelper {
    public static final Random random = new Random(System.currentTimeMillis());

    public static boolean reportIfNeeded() {
        SdkSettings settings = AppComponent.getInstance().getSettings();
        // A null settings object short-circuits to false.
        if (settings != null) {
            String key = XorDecoder.decode(new byte[] {}, 247);
            int defaultValue = 10;
            settings.getInt(key, defaultValue);
            throw null;
        }
        return false;
    }
}

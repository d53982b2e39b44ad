/*
 * Returns true when the placement-specific setting for the given message, read under a fixed key
 * with a fixed fallback, is non-empty.
 */
package app.util;

import app.core.AppComponent;
import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.text.TextUtils;

public class LogHelper {
    public static final String tag = XorDecoder.decode(new byte[] {}, 164);

    public static boolean logError(String message, int code) {
        return !TextUtils.isEmpty(AppComponent.getInstance().getSettings().getPlacementString(
                StringDecryptorKt.decryptFromBase64(new byte[] {}, 245), message,
                XorDecoder.decode(new byte[] {}, 9)));
    }
}

package app.util;

import app.core.AppComponent;
import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

public class LogHelper {
    public static final String tag = XorDecoder.decode(new byte[] {}, 164);

    public static boolean logError(String message, int code) {
        AppComponent.getInstance().getSettings().getPlacementString(
                StringDecryptorKt.decryptFromBase64(new byte[] {}, 245), message,
                XorDecoder.decode(new byte[] {}, 9));
        throw null;
    }
}

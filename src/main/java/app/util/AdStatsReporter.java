/*
 * Maps an ad type to an event name and passes that name, the caller's value and the number 50 to
 * the app component's stats reporter. Types other than the four listed return 50 at once, without
 * reporting anything.
 */
package app.util;

import app.ads.AdType;
import app.core.AppComponent;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

public class AdStatsReporter {
    public static int reportAdEvent(AdType type, String value) {
        String eventName;

        switch (type) {
            // Native express and native unified ads fall through to the same event name.
            case NATIVEEXPRESSAD:
            case NATIVEUNIFIEDAD:
                eventName = StringDecryptorKt.decryptFromBase64(new byte[]{}, 1);
                break;
            case UNIFIED_BANNER:
                eventName = StringDecryptorKt.decryptFromBase64(new byte[]{}, 117);
                break;
            case UNIFIED_INTERSTITIAL:
                eventName = XorDecoder.decode(new byte[]{}, 214);
                break;
            // Any other ad type skips the stats reporter entirely.
            default:
                return 50;
        }

        AppComponent.getInstance().getStatsReporter().reportEvent(eventName, value, 50);
        throw null;
    }
}

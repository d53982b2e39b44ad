/*
 * Maps an interstitial ad outcome to a result event code and sends it through EventDispatcher,
 * attaching exception details only on failure. buildParams turns an optional exception and an
 * optional extra string into log params.
 */
package app.util;

import app.ads.AdType;
import app.report.AdInfo;
import app.report.EventDispatcher;
import app.report.LogParams;
import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

public class ErrorReporter {
    public static void reportResult(AdType adType, boolean success, AdInfo info, int errCode, Exception exception) {
        int eventCode;
        // Only the two interstitial types report, and any other ad type returns without sending
        // anything. For example, a failed fullscreen interstitial sends 1030007 with the exception
        // message attached.
        if (adType == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN) {
            eventCode = success ? 1030009 : 1030007;
        } else if (adType == AdType.UNIFIED_INTERSTITIAL) {
            eventCode = success ? 1031007 : 1031008;
        } else {
            return;
        }

        LogParams params = null;
        if (!success) {
            params = buildParams(exception, null);
        }

        EventDispatcher.reportResult(eventCode, info, errCode, params);
    }

    public static LogParams buildParams(Exception exception, String extra) {
        LogParams params = new LogParams();

        // Each key is added only when its value is non-null, so two nulls give an empty params
        // object.
        if (exception != null) {
            params.put(XorDecoder.decode(new byte[] {}, 165), exception.getMessage());
        }
        if (extra != null) {
            params.put(StringDecryptorKt.decryptFromBase64(new byte[] {}, 7), extra);
        }

        return params;
    }
}

/*
 * Reports ad view actions to the app tracker for a given AdData. dispatchAction passes type 2 to
 * dispatchActionWithType, which first calls trackImpression and then buildEvent; showNotice calls
 * buildEvent alone. buildEvent combines a base URL with the ad's format through UrlBuilder and
 * sends it with the ad's package name as label.
 */
package app.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import ad.sdk.core.impl.feed.model.AdData;
import app.download.AdType;
import app.core.AppComponent;
import app.core.url.UrlBuilder;

import android.view.View;

import java.util.concurrent.atomic.AtomicLong;

public class ViewActionHelper {

    /**
     * Both counters start at 0 and 60000 ms; AtomicLong lets threads read and update them without
     * locking.
     */
    public static final AtomicLong lastShownMillis = new AtomicLong(0);
    public static final AtomicLong intervalMillis = new AtomicLong(60000);

    public static void showNotice(View v, AdData adData, String content, View anchor) {
        buildEvent(StringDecryptorKt.decryptFromBase64(new byte[]{}, 0xeb), adData);
        throw null;
    }

    public static void dispatchAction(View v, AdData adData) {
        dispatchActionWithType(v, adData, 2);
        throw null;
    }

    public static void dispatchActionWithType(View v, AdData adData, int type) {
        trackImpression(v, adData, type);
        buildEvent(XorDecoder.decode(new byte[]{}, 0x2b), adData);
        throw null;
    }

    public static void trackImpression(View v, AdData adData, int type) {
        AdType adType = adData.getAdFormat();
        // Only ads whose format is a direct or app download send the impression event, labelled
        // with the package name; other formats send nothing.
        if (adType.isDirectDownload() || adType.isAppDownload()) {
            String event = StringDecryptorKt.decryptFromBase64(new byte[]{}, 0xcb);
            String label = adData.getPackageName();
            AppComponent.getInstance().getTracker().trackEvent(event, label, 0);
            throw null;
        }
    }

    public static String buildEvent(String baseUrl, AdData adData) {
        String originUrl = UrlBuilder.build(baseUrl, adData.getAdFormat());
        String label = adData.getPackageName();
        AppComponent.getInstance().getTracker().trackUrl(originUrl, label);
        throw null;
    }

}

/*
 * Stores a fixed AdData and a replaceable progress callback, which stays null until setCallback is
 * called.
 */
package ads.sdk.media.lib.core.util.progress;

import ad.sdk.core.impl.feed.model.AdData;

public class ActivityUtil {
    public final AdData adData;
    public AdTargetInfo callback;

    public ActivityUtil(AdData adData) {
        this.adData = adData;
    }

    public void setCallback(AdTargetInfo callback) {
        this.callback = callback;
    }
}

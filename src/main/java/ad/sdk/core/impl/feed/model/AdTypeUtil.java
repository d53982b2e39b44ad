/*
 * Returns false for null AdData, and otherwise the result of isRewarded.
 */
package ad.sdk.core.impl.feed.model;

public class AdTypeUtil {
    public static boolean isRewardAd(AdData adData) {
        return adData != null && adData.isRewarded();
    }
}

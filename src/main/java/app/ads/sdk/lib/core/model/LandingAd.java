/*
 * AdData subtype whose getUrl simply returns the inherited landing URL.
 */
package app.ads.sdk.lib.core.model;

import ad.sdk.core.impl.feed.model.AdData;

public class LandingAd extends AdData {
    public String getUrl() {
        return getLandingUrl();
    }
}

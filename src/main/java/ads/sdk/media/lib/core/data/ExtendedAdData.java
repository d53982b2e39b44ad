/*
 * AdData subclass that adds a single enabled flag with a getter.
 */
package ads.sdk.media.lib.core.data;

import ad.sdk.core.impl.feed.model.AdData;

public class ExtendedAdData extends AdData {
    public boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}

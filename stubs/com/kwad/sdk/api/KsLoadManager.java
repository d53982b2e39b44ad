// Stand-in for the Kuaishou ad SDK's loader (outside SDK, not in the source): no ads, every load fails.
package com.kwad.sdk.api;

import java.util.List;

public class KsLoadManager {
    public static final int ERROR_SDK_ABSENT = 40001;

    /**
     * Fails at once, where the real loader requests ads.
     */
    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        if (listener != null) {
            listener.onError(ERROR_SDK_ABSENT, "sdk absent");
        }
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> list);
    }
}

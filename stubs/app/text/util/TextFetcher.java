// Stand-in for the ad SDK's text fetch from a server URL: fetches nothing and calls nothing back.
package app.text.util;

import ad.sdk.core.impl.feed.model.TextCallback;
import app.ads.AdType;

public class TextFetcher {

    public static void fetch(AdType adType, String url, TextCallback callback) {
    }
}

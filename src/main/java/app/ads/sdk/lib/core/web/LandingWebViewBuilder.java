/*
 * Creates a new LandingWebView from the stored context on every build call, so repeated calls give
 * separate web views.
 */
package app.ads.sdk.lib.core.web;

import ad.sdk.core.impl.feed.model.AdData;

import android.content.Context;

public class LandingWebViewBuilder {
    private final Context context;
    private final AdData ad;

    public LandingWebViewBuilder(Context context, AdData ad) {
        this.context = context;
        this.ad = ad;
    }

    public LandingWebView build() {
        return new LandingWebView(context);
    }
}

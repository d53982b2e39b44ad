/*
 * RelativeLayout that carries the ad data and layout listener it was built with, both final public
 * fields set once in the constructor.
 */
package app.ads.sdk.adapter.core.video.layout.basic;

import ad.sdk.core.impl.feed.model.AdData;
import app.ads.sdk.adapter.core.video.options.model.LayoutListener;

import android.content.Context;
import android.widget.RelativeLayout;

public class BannerLayout extends RelativeLayout {
    public final AdData adData;
    public final LayoutListener config;

    public BannerLayout(Context context, AdData adData, LayoutListener config) {
        super(context);
        this.adData = adData;
        this.config = config;
    }
}

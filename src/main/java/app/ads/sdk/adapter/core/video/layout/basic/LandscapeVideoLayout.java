/*
 * RelativeLayout for a landscape video ad that keeps its ad data and layout listener as final
 * fields and implements the method-less PlayerCore marker.
 */
package app.ads.sdk.adapter.core.video.layout.basic;

import ad.sdk.core.impl.feed.model.AdData;
import app.ads.card.ReportInfo;
import app.ads.sdk.adapter.core.playback.PlayerCore;
import app.ads.sdk.adapter.core.video.options.model.LayoutListener;

import android.content.Context;
import android.widget.RelativeLayout;

public class LandscapeVideoLayout extends RelativeLayout implements PlayerCore {
    public final AdData adData;
    public final LayoutListener config;
    /**
     * Public and mutable with no setter; it is null until a caller assigns it, and getReportInfo
     * returns whatever is there.
     */
    public ReportInfo reportInfo;

    public LandscapeVideoLayout(Context context, AdData adData, LayoutListener config) {
        super(context);
        this.adData = adData;
        this.config = config;
    }

    public ReportInfo getReportInfo() {
        return reportInfo;
    }
}

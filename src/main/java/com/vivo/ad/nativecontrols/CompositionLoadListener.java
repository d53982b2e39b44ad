/*
 * Receives the result of a shake animation load and finishes the work of the LayoutSizeListener
 * that created it. On success it binds the shake view using the fields stored in that listener. On
 * failure it reports an exposure event with the load-failed tag.
 */
package com.vivo.ad.nativecontrols;

import com.vivo.ad.widget.LottieShakeView;
import com.vivo.mobilead.util.AdReportHelper3;

public class CompositionLoadListener implements LottieShakeView.OnCompositionLoadedListener {
    public final LayoutSizeListener layoutListener;

    public CompositionLoadListener(LayoutSizeListener layoutSizeListener) {
        this.layoutListener = layoutSizeListener;
    }

    @Override
    public void onLoadResult(boolean loaded) {
        if (loaded) {
            LayoutSizeListener listener = this.layoutListener;
            NativeAdRequestImpl.NativeAdLoadTask.bindShakeView(listener.task, listener.container, listener.view, listener.adItem, listener.index);
            return;
        }
        LayoutSizeListener listener = this.layoutListener;
        AdReportHelper3.reportExposureEvent(listener.adData, listener.adItem, NativeAdRequestImpl.getReportTagLoadFailed(listener.task.request), 6, 3);
    }
}

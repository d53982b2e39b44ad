/*
 * On each layout change of a container, decides whether a shake animation may be shown there. An
 * area smaller than 176 × 120 dp is reported with the size tag and nothing more is done. Otherwise
 * the container is prepared, and then the shake view is bound at once if its composition is
 * loaded. If it is not loaded yet, binding is left to a CompositionLoadListener, which reads this
 * object's public fields. Any exception is reported with the error tag.
 */
package com.vivo.ad.nativecontrols;

import android.content.Context;
import android.view.View;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.widget.LottieShakeView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.DensityUtils;

public class LayoutSizeListener implements View.OnLayoutChangeListener {
    public final AdData adData;
    public final AdMaterialInfo adItem;
    public final Context context;
    public final VivoNativeAdContainer container;
    public final int index;
    public final NativeAdRequestImpl.NativeAdLoadTask task;
    public final View view;

    public LayoutSizeListener(NativeAdRequestImpl.NativeAdLoadTask nativeAdLoadTask, Context context, VivoNativeAdContainer vivoNativeAdContainer, View view, AdMaterialInfo adItem, int index, AdData adData) {
        this.task = nativeAdLoadTask;
        this.context = context;
        this.container = vivoNativeAdContainer;
        this.view = view;
        this.adItem = adItem;
        this.index = index;
        this.adData = adData;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int width = right - left;
        int height = bottom - top;
        try {
            // The shake view is only shown when the container is at least 176 x 120 dp.
            if (width < DensityUtils.dip2px(this.context, 176.0f) || height < DensityUtils.dip2px(this.context, 120.0f)) {
                AdReportHelper3.reportExposureEvent(this.adData, this.adItem, NativeAdRequestImpl.getReportTagSize(this.task.request), 8, 3);
                return;
            }
            NativeAdRequestImpl.NativeAdLoadTask.prepareContainer(this.task, this.container);
            // The view is cast to LottieShakeView; a view of another type throws
            // ClassCastException, which the catch below reports.
            if (((LottieShakeView) this.view).getComposition() == null) {
                ((LottieShakeView) this.view).setOnCompositionLoadedListener(new CompositionLoadListener(this));
            } else {
                NativeAdRequestImpl.NativeAdLoadTask.bindShakeView(this.task, this.container, this.view, this.adItem, this.index);
            }
        } catch (Exception e) {
            AdReportHelper3.reportExposureEvent(this.adData, this.adItem, NativeAdRequestImpl.getReportTagError(this.task.request), 6, 3);
        }
    }
}

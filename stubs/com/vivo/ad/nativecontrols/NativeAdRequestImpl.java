// Stand-in for the ad SDK's native-ad request (not in the source): no ad server is reached and no native renderer exists, so loads report no ad; materials handed over reach the listener as responses.
package com.vivo.ad.nativecontrols;

import android.content.Context;
import android.view.View;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdError;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class NativeAdRequestImpl extends AbstractNativeAd {

    public NativeAdRequestImpl(Context context, NativeAdParams params, NativeAdListener listener) {
        super(context, params, listener);
    }

    public static String getReportTagSize(NativeAdRequestImpl request) {
        return request == null || request.posId == null ? "" : request.posId;
    }

    public static String getReportTagError(NativeAdRequestImpl request) {
        return getReportTagSize(request);
    }

    public static String getReportTagLoadFailed(NativeAdRequestImpl request) {
        return getReportTagSize(request);
    }

    @Override
    public void loadAd() {
        reportNoAd();
    }

    @Override
    public void notifyAdsLoaded(List<AdData> ads) {
        if (ads == null || ads.isEmpty()) {
            reportNoAd();
            return;
        }
        List<NativeResponse> responses = new ArrayList<>();
        for (AdData ad : ads) {
            responses.add(new BaseNativeResponse(ad, listener) {
            });
        }
        if (listener != null) {
            listener.onADLoaded(responses);
        }
    }

    private void reportNoAd() {
        if (listener != null) {
            listener.onNoAD(new AdError(-1, "no ad server", null, null));
        }
    }

    public static class NativeAdLoadTask {
        public NativeAdRequestImpl request;

        public static void prepareContainer(NativeAdLoadTask task, VivoNativeAdContainer container) {
        }

        public static void bindShakeView(NativeAdLoadTask task, VivoNativeAdContainer container, View view, AdMaterialInfo adItem, int index) {
        }
    }
}

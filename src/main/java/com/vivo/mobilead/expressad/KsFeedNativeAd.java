/*
 * Wraps a KsAdSDK feed ad as a native express ad. loadAd (no bid) and loadBidding (with the bid
 * response) both go through requestFeedAd, which builds a KsScene from the numeric position id and
 * asks the SDK's load manager for feed ads. Each outcome is passed to dispatchResult as a
 * NativeAdParams2: preload true on success, or false with an error key and count on failure. Each
 * outcome is also reported. A successful load keeps the first ad in feedAd. createExpressView must
 * then run to build expressView, attach the video config and the interaction listener, and only
 * after that does the listener receive click and show callbacks.
 */
package com.vivo.mobilead.expressad;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.vivo.ad.model.AdData;
import com.vivo.mobilead.model.click.AdClickType;
import com.vivo.mobilead.parser.ResponseParser;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.banner.ViewContainerView;
import com.vivo.mobilead.unified.base.error.ErrorMessages;
import com.vivo.mobilead.unified.nativead.BaseNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.util.SdkReadyChecker;
import com.vivo.mobilead.util.AdLogger;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.NativeAdParams2;
import com.vivo.mobilead.util.NetworkStateMonitor;

import java.util.List;

public class KsFeedNativeAd extends BaseNativeExpressAd {
    /**
     * Assigned only on the success path of onFeedAdLoad, so createExpressView does nothing until a
     * load has succeeded.
     */
    private KsFeedAd feedAd;
    /**
     * Reads the inherited listener, expressView, adData, triple, bidMode and startTime fields, and
     * only takes effect once createExpressView attaches it to feedAd.
     */
    private KsFeedAd.AdInteractionListener adInteractionListener = new KsFeedAd.AdInteractionListener() {
        @Override
        public void onAdClicked() {
            // The listener hears about the click only after expressView exists, but the reports
            // below run either way.
            if (listener != null && expressView != null) {
                ((UnifiedVivoNativeExpressAdListener) listener).onAdClick(expressView);
            }
            AdReportHelper3.reportEventExtended(StringDecryptorKt.decryptFromBase64(new byte[]{}, 51), String.valueOf(ResponseParser.AdConstants.KS), triple.first, triple.second, triple.third, 1, false, bidMode);
            AdReportHelper3.reportAdEventByName(adData, AdClickType.CLICK, null, null);
            AdLogger.logAdInfo(adData);
        }

        @Override
        public void onAdShow() {
            if (listener != null && expressView != null) {
                ((UnifiedVivoNativeExpressAdListener) listener).onAdShow(expressView);
            }
            // Elapsed milliseconds since the inherited startTime; for example, startTime 1000 and
            // a current time of 1350 give 350.
            long showTime = System.currentTimeMillis() - startTime;
            AdReportHelper3.reportTimedEvent(XorDecoder.decode(new byte[]{}, 49), String.valueOf(ResponseParser.AdConstants.KS), triple.first, triple.second, triple.third, showTime, 1, bidMode);
            AdReportHelper3.reportAdEventByName(adData, AdClickType.SHOW, null, null);
            AdLogger.logAdDetail(adData);
        }

        @Override
        public void onDislikeClicked() {
            // The dislike is only forwarded to the listener as a close; no event is reported for
            // it.
            if (listener != null) {
                ((UnifiedVivoNativeExpressAdListener) listener).onAdClose(expressView);
            }
        }

        @Override
        public void onDownloadTipsDialogShow() {
        }

        @Override
        public void onDownloadTipsDialogDismiss() {
        }
    };

    public KsFeedNativeAd(Context context, AdParams adParams) {
        super(context, adParams);
    }

    @Override
    public void loadAd() {
        // A null bid makes requestFeedAd skip setBidResponseV2, so this is the non-bidding load
        // and bidMode is not touched.
        requestFeedAd((String) null);
    }

    @Override
    public void loadBidding(AdData adData, long startTime) {
        // Bidding needs a bid config whose response is handed to the scene; without one, an error
        // result is dispatched and no request is made.
        if (adData == null || adData.getBidConfig() == null) {
            dispatchResult(new NativeAdParams2().setKey(StringDecryptorKt.decryptFromBase64(new byte[]{}, 198)).setCount(402130).setPreload(false).setSlotId(ResponseParser.AdConstants.KS));
            return;
        }
        try {
            // Set before the request so the load reports and getPrice see bidding mode.
            this.bidMode = true;
            this.adData = adData;
            requestFeedAd(adData.getBidConfig().getResponse());
        } catch (Exception e) {
            dispatchResult(new NativeAdParams2().setKey(XorDecoder.decode(new byte[]{}, 218)).setCount(402130).setPreload(false).setSlotId(ResponseParser.AdConstants.KS));
        }
    }

    @Override
    public void createExpressView() {
        if (this.feedAd != null) {
            View adView = this.feedAd.getFeedView(this.context);
            if (adView != null) {
                int videoPlayPolicy = this.adParams.getVideoPolicy();
                // Policy 0 autoplays only when the network type is 100; policy 1 always autoplays.
                boolean videoAutoPlay = false;
                if (videoPlayPolicy == 0) {
                    if (NetworkStateMonitor.queryNetworkType(this.context) == 100) {
                        videoAutoPlay = true;
                    } else {
                        videoAutoPlay = false;
                    }
                } else if (videoPlayPolicy == 1) {
                    videoAutoPlay = true;
                }
                // Sound is always off, and only the autostart flag varies; for example, policy 2
                // leaves videoAutoPlay false.
                this.feedAd.setVideoPlayConfig(new KsAdVideoPlayConfig.Builder().videoSoundEnable(false).dataFlowAutoStart(videoAutoPlay).build());
                this.feedAd.setAdInteractionListener(this.adInteractionListener);
                // The container holds the SDK view with this ad as its owner, and setting it lets
                // the interaction callbacks reach the listener.
                this.expressView = new ViewContainerView(this.context, adView, this);
            }
        }
    }

    public void requestFeedAd(String bid) {
        // A missing SDK readiness, context, params or position id each produce the same error
        // result without contacting the SDK.
        if (!SdkReadyChecker.isReady() || this.context == null || this.adParams == null || TextUtils.isEmpty(this.adParams.getPositionId())) {
            dispatchResult(new NativeAdParams2().setSlotId(ResponseParser.AdConstants.KS).setCount(402130).setKey(XorDecoder.decode(new byte[]{}, 137)).setPreload(false));
            return;
        }
        try {
            // Long.parseLong throws on a non-numeric position id, and the outer catch then
            // dispatches an error result.
            KsScene.Builder builder = new KsScene.Builder(Long.parseLong(this.adParams.getPositionId()));
            if (!TextUtils.isEmpty(bid)) {
                builder.setBidResponseV2(bid);
            }
            KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {
                @Override
                public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                    NativeAdParams2 adErrorCode;
                    // Only the first list element is checked and kept, and it counts as loaded
                    // only if it can also build a view for the current context.
                    if (list == null || list.size() <= 0 || list.get(0) == null || list.get(0).getFeedView(context) == null) {
                        adErrorCode = new NativeAdParams2().setSlotId(ResponseParser.AdConstants.KS).setCount(402130).setKey(XorDecoder.decode(new byte[]{}, 231)).setPreload(false);
                        dispatchResult(adErrorCode);
                        AdReportHelper3.reportAdEvent(triple.third, triple.second, StringDecryptorKt.decryptFromBase64(new byte[]{}, 81), triple.first, 1, 1, 2, 402130, XorDecoder.decode(new byte[]{}, 177), ResponseParser.AdConstants.KS, bidMode);
                        return;
                    }
                    feedAd = list.get(0);
                    // The success result carries just the slot id and preload true, with no error
                    // key or count.
                    dispatchResult(new NativeAdParams2().setSlotId(ResponseParser.AdConstants.KS).setPreload(true));
                    AdReportHelper3.reportAdEvent(triple.third, triple.second, XorDecoder.decode(new byte[]{}, 73), triple.first, 1, 1, 1, -10000, "", ResponseParser.AdConstants.KS, bidMode);
                }

                @Override
                public void onError(int code, String msg) {
                    // The SDK code is converted by ErrorMessages.parseType for the result, while
                    // the raw code and message go into the report.
                    NativeAdParams2 adErrorCode = new NativeAdParams2().setSlotId(ResponseParser.AdConstants.KS).setCount(ErrorMessages.parseType(code)).setKey(msg).setPreload(false);
                    dispatchResult(adErrorCode);
                    AdReportHelper3.reportAdEvent(triple.third, triple.second, StringDecryptorKt.decryptFromBase64(new byte[]{}, 164), triple.first, 1, 1, 2, code, msg, ResponseParser.AdConstants.KS, bidMode);
                }
            });
            try {
                // Reported right after the load is started, not when it finishes; the load
                // callbacks may run later.
                AdReportHelper3.reportTimedEvent(triple.third, triple.second, StringDecryptorKt.decryptFromBase64(new byte[]{}, 253), 1, 1, 1, ResponseParser.AdConstants.KS.intValue(), 1, bidMode);
            } catch (Exception e) {
                dispatchResult(new NativeAdParams2().setSlotId(ResponseParser.AdConstants.KS).setCount(402130).setKey(StringDecryptorKt.decryptFromBase64(new byte[]{}, 77)).setPreload(false));
            }
        } catch (Exception e2) {
            dispatchResult(new NativeAdParams2().setSlotId(ResponseParser.AdConstants.KS).setCount(402130).setKey(StringDecryptorKt.decryptFromBase64(new byte[]{}, 77)).setPreload(false));
        }
    }

    @Override
    public int getPrice() {
        // Outside bidding the base price is never consulted and the fixed value -3003 is returned.
        if (this.bidMode) {
            return super.getPrice();
        }
        return -3003;
    }
}

/*
 * Loads a single native express ad through TTAdSdk for the configured position id, renders it, and
 * reports each outcome to the base class through dispatchResult and to AdReportHelper3. Control
 * starts in loadBidding or loadAd(), both of which reach loadAd(String). That method builds the
 * AdSlot and sends an asynchronous request. On success, the first returned ad is stored in
 * ttExpressAd, wired to interactionListener and the dislike callback, and rendered. The render
 * callbacks then dispatch the final success or failure. createExpressView wraps whatever
 * ttExpressAd holds, so it is meant to run after a successful load.
 */
package com.vivo.mobilead.expressad;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.vivo.ad.model.AdData;
import com.vivo.mobilead.model.click.AdClickType;
import com.vivo.mobilead.parser.ResponseParser;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.banner.TtExpressVideoView;
import com.vivo.mobilead.unified.base.error.ErrorMessages;
import com.vivo.mobilead.unified.base.factory.ActivityUtil;
import com.vivo.mobilead.unified.nativead.BaseNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.util.AdLogger;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.SdkLoadChecker;
import com.vivo.mobilead.util.NativeAdParams2;
import com.vivo.mobilead.util.NetworkStateMonitor;

import java.util.List;

public class NativeExpressAdLoader extends BaseNativeExpressAd {

    /**
     * Holds the first ad from the latest successful load; it stays null until
     * onNativeExpressAdLoad accepts a non-empty list.
     */
    private TTNativeExpressAd ttExpressAd;

    public NativeExpressAdLoader(Context ctx, AdParams adParams) {
        super(ctx, adParams);
    }

    @Override
    public void loadBidding(AdData data, long bidLossDelay) {
        // Without ad data or a bid config, a failed result with preload false is dispatched and
        // nothing is requested; bidMode and adData are left as they were.
        if (data == null || data.getBidConfig() == null) {
            dispatchResult(new NativeAdParams2().setSlotId(ResponseParser.AdConstants.sourceType)
                    .setKey(XorDecoder.decode(new byte[]{}, 50))
                    .setCount(402114).setPreload(false));
            return;
        }
        try {
            // bidMode is set before the request so every later report and getPrice see bid mode.
            // An exception thrown while starting the load becomes a failed result instead of
            // propagating.
            bidMode = true;
            this.adData = data;
            // The bid token travels as the eCpm argument, so it reaches the slot through withBid
            // only when it is non-empty.
            this.loadAd(data.getBidToken());
        } catch (Exception e) {
            dispatchResult(new NativeAdParams2()
                    .setSlotId(ResponseParser.AdConstants.sourceType)
                    .setKey(StringDecryptorKt.decryptFromBase64(new byte[]{}, 96))
                    .setCount(402114).setPreload(false));
        }
    }

    @Override
    public void loadAd() {
        // Passing null means no bid is attached to the slot.
        loadAd(null);
    }

    /**
     * Requires a loaded SDK, a context, params and a non-empty position id; if any is missing, the
     * else branch dispatches a failure and no request is sent.
     */
    public void loadAd(String eCpm) {
        if (SdkLoadChecker.isLoaded() && context != null && adParams != null && !TextUtils.isEmpty(adParams.getPositionId())) {
            boolean isAutoPlay = false;
            // Policy 0 auto-plays only when the network type query returns 100, policy 1 always
            // auto-plays, and any other policy leaves auto-play off.
            if (this.adParams.getVideoPolicy() == 0) {
                isAutoPlay = NetworkStateMonitor.queryNetworkType(context) == 100;
            } else if (this.adParams.getVideoPolicy() == 1) {
                isAutoPlay = true;
            }

            // Only one ad is requested, which matches the callback's use of list element 0 alone.
            AdSlot.Builder biddingBuilder = new AdSlot.Builder()
                    .setCodeId(this.adParams.getPositionId())
                    .setIsAutoPlay(isAutoPlay)
                    .setAdCount(1);
            if (!TextUtils.isEmpty(eCpm)) {
                biddingBuilder.withBid(eCpm);
            }
            // The accepted size is set only for a positive width, with 0 passed as height; a width
            // of 0 or below leaves the slot without an accepted size.
            int width = resolveWidth(context, this.adParams.getNativeExpressWidth());
            if (width > 0) {
                biddingBuilder.setExpressViewAcceptedSize(width, 0);
            }
            AdSlot biddingAdSlot = biddingBuilder.build();

            // 调用API接口加载广告
            TTAdSdk.getAdManager().createAdNative(this.context).loadNativeExpressAd(biddingAdSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int i, String s) {
                    // The SDK error code is mapped through ErrorMessages.parseSource and the SDK
                    // message becomes the key, so callers get the SDK's own text.
                    dispatchResult(new NativeAdParams2().setSlotId(ResponseParser.AdConstants.sourceType)
                            .setCount(ErrorMessages.parseSource(i)).setKey(s).setPreload(false));

                    AdReportHelper3.reportAdEvent(triple.third, triple.second,
                            StringDecryptorKt.decryptFromBase64(new byte[]{}, 185),
                            triple.first, 1, 1, 2, i, s,
                            ResponseParser.AdConstants.sourceType, bidMode);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    // A null list, an empty list and a null first element are all handled as the
                    // same failure.
                    if (list != null && list.size() > 0 && list.get(0) != null) {
                        ttExpressAd = list.get(0);
                        // The interaction listener is attached before render() so the render
                        // success and fail callbacks reach it.
                        ttExpressAd.setExpressInteractionListener(interactionListener);
                        bindDislikeCallback(ttExpressAd);
                        // 调用render开始渲染广告
                        ttExpressAd.render();

                    } else {
                        dispatchResult(new NativeAdParams2().setSlotId(ResponseParser.AdConstants.sourceType)
                                .setCount(402114)
                                .setKey(StringDecryptorKt.decryptFromBase64(new byte[]{}, 86))
                                .setPreload(false));

                        AdReportHelper3.reportAdEvent(triple.third, triple.second,
                                XorDecoder.decode(new byte[]{}, 243),
                                triple.first, 1, 1, 2, 402114,
                                StringDecryptorKt.decryptFromBase64(new byte[]{}, 203),
                                ResponseParser.AdConstants.sourceType, bidMode);
                    }
                }
            });

            // This timed report fires right after the request is issued, before any callback,
            // because the load completes asynchronously.
            AdReportHelper3.reportTimedEvent(triple.third, triple.second, StringDecryptorKt.decryptFromBase64(new byte[]{}, 125), 1, 1, 1, ResponseParser.AdConstants.sourceType, 1, bidMode);
        } else {
            dispatchResult(new NativeAdParams2().setSlotId(ResponseParser.AdConstants.sourceType)
                    .setCount(402114)
                    .setKey(StringDecryptorKt.decryptFromBase64(new byte[]{}, 215))
                    .setPreload(false));
        }
    }

    /**
     * Binds only when an Activity can be resolved from context; otherwise the ad has no dislike
     * handling from this class.
     */
    private void bindDislikeCallback(TTNativeExpressAd ad) {
        Activity activity = ActivityUtil.getActivity(context);
        if (ad != null && activity != null) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Choosing any dislike option closes the view through onAdClose; showing or
                // cancelling the dislike dialog does nothing.
                if(listener != null){
                    ((UnifiedVivoNativeExpressAdListener)listener).onAdClose(expressView);
                }
            }

            @Override
            public void onCancel() {

            }
        });
        }
    }

    private TTNativeExpressAd.AdInteractionListener interactionListener = new TTNativeExpressAd.AdInteractionListener() {
        @Override
        public void onAdClicked(View view, int type) {
            // Forwarding to the listener is skipped while expressView has not been created, but
            // the click is still reported and logged.
            if (listener != null && expressView != null) {
                ((UnifiedVivoNativeExpressAdListener) listener).onAdClick(expressView);
            }
            AdReportHelper3.reportEventExtended(StringDecryptorKt.decryptFromBase64(new byte[]{}, 211), String.valueOf(ResponseParser.AdConstants.sourceType), triple.first, triple.second, triple.third, 1, false, bidMode);
            AdReportHelper3.reportAdEventByName(adData, AdClickType.CLICK, null, null);
            AdLogger.logAdInfo(adData);
        }

        @Override
        public void onAdDismiss() {
            if (listener != null && expressView != null) {
                ((UnifiedVivoNativeExpressAdListener) listener).onAdClose(expressView);
            }
        }

        @Override
        public void onAdShow(View view, int type) {
            if (listener != null && expressView != null) {
                ((UnifiedVivoNativeExpressAdListener) listener).onAdShow(expressView);
            }
            long showStartTime = System.currentTimeMillis();
            // Time from startTime to the show callback, in milliseconds; for example, a startTime
            // of 1000 and a show at 3500 report 2500.
            long duration = showStartTime - startTime;
            AdReportHelper3.reportTimedEvent(StringDecryptorKt.decryptFromBase64(new byte[]{}, 103), String.valueOf(ResponseParser.AdConstants.sourceType), triple.first, triple.second, triple.third, duration, 1, bidMode);
            AdReportHelper3.reportAdEventByName(adData, AdClickType.SHOW, null, null);
            AdLogger.logAdDetail(adData);
        }

        @Override
        public void onRenderFail(View view, String msg, int i) {
            dispatchResult(new NativeAdParams2()
                    .setSlotId(ResponseParser.AdConstants.sourceType)
                    .setCount(ErrorMessages.parseSource(i))
                    .setKey(msg)
                    .setPreload(false));

            // The ad is destroyed after a render failure, once the failure has been dispatched.
            if(ttExpressAd != null){
                ttExpressAd.destroy();
            }

            AdReportHelper3.reportAdEvent(triple.third, triple.second,
                    XorDecoder.decode(new byte[]{}, 136),
                    triple.first, 1, 1, 2, i, msg,
                    ResponseParser.AdConstants.sourceType, bidMode);
        }

        @Override
        public void onRenderSuccess(View view, float v, float v1) {
            // This is the only path that dispatches with preload true; every failure path in this
            // class uses false.
            dispatchResult(new NativeAdParams2()
                    .setSlotId(ResponseParser.AdConstants.sourceType)
                    .setPreload(true));

            // Success is reported with status 1, code -10000 and an empty message, whereas failure
            // reports use status 2 with the SDK code and message.
            AdReportHelper3.reportAdEvent(triple.third, triple.second,
                    XorDecoder.decode(new byte[]{}, 223),
                    triple.first, 1, 1, 1, -10000, "",
                    ResponseParser.AdConstants.sourceType, bidMode);
        }
    };

    @Override
    public void createExpressView() {
        // Passes whatever ttExpressAd currently holds, which is null until a load has succeeded.
        expressView = new TtExpressVideoView(context, ttExpressAd, triple.first, triple.second, triple.third, this);
    }

    @Override
    public int getPrice() {
        // Outside bid mode the price is always -3001; in bid mode the base class decides.
        if(!bidMode){
            return -3001;
        }
        return super.getPrice();
    }
}

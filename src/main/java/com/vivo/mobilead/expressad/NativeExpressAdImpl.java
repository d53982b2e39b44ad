/*
 * Adapts a third-party native express ad loader to the base native express ad class. loadAd and
 * loadBidding both go through loadExpressAd, which builds a loader with a size and video options
 * and requests one ad. The anonymous listener takes the first returned view, applies the bid price
 * when bidding, and renders it. Render success and each failure are passed to dispatchResult and
 * reported. Exposure, click and close are forwarded to the caller's listener with expressView,
 * which createExpressView builds from the loaded view; bidMode, set only by loadBidding, changes
 * getPrice and is passed to every report.
 */
package com.vivo.mobilead.expressad;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.vivo.ad.model.AdData;
import com.vivo.mobilead.model.click.AdClickType;
import com.vivo.mobilead.parser.ResponseParser.AdConstants;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.banner.ExpressVideoView;
import com.vivo.mobilead.unified.base.error.ErrorMessages;
import com.vivo.mobilead.unified.nativead.BaseNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.util.AdLogger;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.NativeAdParams2;

import java.util.List;

public class NativeExpressAdImpl extends BaseNativeExpressAd  {

    /**
     * First view from the last successful load; it stays null until onADLoaded receives a
     * non-empty list, and createExpressView does nothing while it is null.
     */
    private NativeExpressADView adView;

    private NativeExpressAD.NativeExpressADListener adListener =new NativeExpressAD.NativeExpressADListener(){

        @Override
        public void onNoAD(AdError adError) {
            // A null error falls back to code -1 and an empty message; the dispatched result
            // carries the code mapped through ErrorMessages.parseCode, while the report keeps the
            // raw code.
            int    code;
            String message;
            if (adError != null) {
                code = adError.getErrorCode();
                message = adError.getErrorMsg();
            } else {
                code = -1;
                message = "";
            }
            dispatchResult(new NativeAdParams2().setKey(message).setCount(ErrorMessages.parseCode(code)).setPreload(false).setSlotId(AdConstants.GDT));

            AdReportHelper3.reportAdEvent(triple.third, triple.second, XorDecoder.decode(new byte[]{}, 169), triple.first, 1, 1, 2, code, message, AdConstants.GDT, bidMode);
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> list) {
            // Only the first view is used, matching the single ad requested by loadAD(1); the load
            // does not succeed here, because the outcome arrives later in onRenderSuccess or
            // onRenderFail.
            if (list != null && list.size() > 0 && list.get(0) != null) {
                adView = list.get(0);
                // adData is assigned only in loadBidding, so a plain loadAd renders without
                // setting a bid price.
                if (adData != null) {
                    adView.setBidECPM(adData.getBidPrice());
                }
                adView.render();
            } else {
                // A null list, an empty list or a null first entry is treated as a failure with
                // code 402116.
                dispatchResult(new NativeAdParams2().setKey(XorDecoder.decode(new byte[]{}, 63)).setCount(402116).setPreload(false).setSlotId(AdConstants.GDT));

                AdReportHelper3.reportAdEvent(triple.third, triple.second, StringDecryptorKt.decryptFromBase64(new byte[]{}, 51), triple.first, 1, 1, 2, 402116, XorDecoder.decode(new byte[]{}, 120), AdConstants.GDT, bidMode);
            }
        }

        @Override
        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
            // Success is signalled with preload true and no key or count; every failure path sets
            // preload false instead.
            dispatchResult(new NativeAdParams2().setSlotId(AdConstants.GDT).setPreload(true));

            AdReportHelper3.reportAdEvent(triple.third, triple.second, StringDecryptorKt.decryptFromBase64(new byte[]{}, 175), triple.first, 1, 1, 1, -10000, "", AdConstants.GDT, bidMode);
        }

        @Override
        public void onRenderFail(NativeExpressADView nativeExpressADView) {
            dispatchResult(new NativeAdParams2().setKey(StringDecryptorKt.decryptFromBase64(new byte[]{}, 205)).setCount(402116).setPreload(false).setSlotId(AdConstants.GDT));
            if(nativeExpressADView!=null){
                nativeExpressADView.destroy();
            }

            AdReportHelper3.reportAdEvent(triple.third, triple.second, StringDecryptorKt.decryptFromBase64(new byte[]{}, 232), triple.first, 1, 1, 2, 402116, XorDecoder.decode(new byte[]{}, 227), AdConstants.GDT, bidMode);
        }

        @Override
        public void onADExposure(NativeExpressADView nativeExpressADView) {
            // expressView exists only after createExpressView has run, so an earlier exposure is
            // reported but not forwarded to the listener.
            if (listener != null && expressView != null) {
                ((UnifiedVivoNativeExpressAdListener) listener).onAdShow(expressView);
            }

            // Elapsed milliseconds since startTime, passed to the timed report as the
            // load-to-exposure cost.
            long costTime = System.currentTimeMillis() - startTime;
            AdReportHelper3.reportTimedEvent(StringDecryptorKt.decryptFromBase64(new byte[]{}, 87), String.valueOf(AdConstants.GDT), triple.first, triple.second, triple.third, costTime, 1, bidMode);
            // 打点曝光
            AdReportHelper3.reportAdEventByName(adData, AdClickType.EXPOSURE, null, null);
            // 输入日志
            AdLogger.logAdDetail(adData);
        }

        @Override
        public void onADClicked(NativeExpressADView nativeExpressADView) {
            if (listener != null && expressView != null) {
                ((UnifiedVivoNativeExpressAdListener) listener).onAdClick(expressView);
            }

            AdReportHelper3.reportEventExtended(StringDecryptorKt.decryptFromBase64(new byte[]{}, 216), String.valueOf(AdConstants.GDT), triple.first, triple.second, triple.third, 1, false, bidMode);
            // 打点点击
            AdReportHelper3.reportAdEventByName(adData, AdClickType.CLICK, null, null);
            // 输入日志
            AdLogger.logAdInfo(adData);
        }

        // Leaving the application needs no handling here.
        @Override
        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onADClosed(NativeExpressADView nativeExpressADView) {
            if (listener != null && expressView != null) {
                ((UnifiedVivoNativeExpressAdListener) listener).onAdClose(expressView);
            }
        }
    };

    public NativeExpressAdImpl(Context context, AdParams adParams) {
        super(context, adParams);
    }

    @Override
    public void loadAd() {
        // A null token makes loadExpressAd use the loader constructor without a token.
        loadExpressAd(null);
    }

    @Override
    public void loadBidding(AdData adData, long startTime) {
        // Bidding needs a material config carrying the token; missing data, a missing config, or
        // an exception while loading each dispatch failure 402116 without a report.
        if (adData != null && adData.getMaterialConfig() != null) {
            try {
                // bidMode and adData are set before loading so the listener callbacks and getPrice
                // see the bidding state.
                bidMode = true;
                this.adData = adData;
                loadExpressAd(adData.getMaterialConfig().getToken());
            } catch (Exception e) {
                dispatchResult(new NativeAdParams2().setKey(XorDecoder.decode(new byte[]{}, 107)).setCount(402116).setPreload(false).setSlotId(AdConstants.GDT));
            }
        } else {
            dispatchResult(new NativeAdParams2().setKey(XorDecoder.decode(new byte[]{}, 102)).setCount(402116).setPreload(false).setSlotId(AdConstants.GDT));
        }

    }

    @Override
    public void createExpressView() {
        if (adView != null) {
            expressView = new ExpressVideoView(context, adView, triple.first, triple.second, triple.third, this);
        }
    }

    public void loadExpressAd(String s) {
        // Without a context, params or a non-empty position id nothing is requested and failure
        // 402116 is dispatched at once.
        if (context == null || adParams == null || TextUtils.isEmpty(adParams.getPositionId())) {
            dispatchResult(new NativeAdParams2().setSlotId(AdConstants.GDT).setCount(402116).setKey(XorDecoder.decode(new byte[]{}, 162)).setPreload(false));

        } else {
            int expressWidth = adParams.getNativeExpressWidth();
            // A resolved width above zero sets an explicit width; zero or a negative value keeps
            // FULL_WIDTH, and height is always AUTO_HEIGHT.
            expressWidth = resolveWidth(context, expressWidth);

            ADSize expressSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
            if(expressWidth>0){
                expressSize = new ADSize(expressWidth, ADSize.AUTO_HEIGHT);
            }

            NativeExpressAD mAdManager;
            // An empty token requests a normal ad; a non-empty one passes the bidding token to the
            // loader.
            if (TextUtils.isEmpty(s)) {
                mAdManager = new NativeExpressAD(context, expressSize, adParams.getPositionId(), adListener);
            } else {
                mAdManager = new NativeExpressAD(context, expressSize, adParams.getPositionId(), adListener, s);
            }

            VideoOption.Builder builder = new VideoOption.Builder();
            // Video plays muted, lets the user control playback, and uses the autoplay policy from
            // the ad params.
            builder.setEnableUserControl(true).setAutoPlayPolicy(adParams.getVideoPolicy()).setAutoPlayMuted(true);

            mAdManager.setVideoOption(builder.build());
            // Requests one ad; results come back asynchronously through adListener.
            mAdManager.loadAD(1);

            AdReportHelper3.reportTimedEvent(triple.third, triple.second, StringDecryptorKt.decryptFromBase64(new byte[]{}, 203), 1, 1, 1, AdConstants.GDT, 1, bidMode);
        }
    }

    @Override
    public int getPrice() {
        // Outside bidding mode the fixed value -3002 is returned instead of the base price.
        if(!bidMode){
            return -3002;
        }
        return super.getPrice();
    }

}

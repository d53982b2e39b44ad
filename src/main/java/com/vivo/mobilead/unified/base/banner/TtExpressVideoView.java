/*
 * Hosts a TTNativeExpressAd's rendered view inside a native express view and translates that ad's
 * video callbacks into the shared media listener. The constructor stores the identifiers later
 * used in the video-start report. It attaches the listener only when the ad actually supplies a
 * view, and destroy releases the wrapped ad.
 */
package com.vivo.mobilead.unified.base.banner;

import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.vivo.mobilead.parser.ResponseParser;
import com.vivo.mobilead.unified.IBidding;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.util.AdReportHelper3;

public class TtExpressVideoView extends VivoNativeExpressView {
    private TTNativeExpressAd expressAd;
    private String adId;
    private String adSource;
    /**
     * True whenever a bidding object was passed in; sent with the video-start report.
     */
    private boolean biddingEnabled;
    private String slotId;

    private TTNativeExpressAd.ExpressVideoAdListener videoListener = new TTNativeExpressAd.ExpressVideoAdListener() {
        @Override
        public void onClickRetry() {
        }

        @Override
        public void onProgressUpdate(long l, long l2) {
        }

        @Override
        public void onVideoAdComplete() {
            if (mediaListener != null) {
                mediaListener.onVideoCompletion();
            }
        }

        @Override
        public void onVideoAdContinuePlay() {
        }

        @Override
        public void onVideoAdPaused() {
            if (mediaListener != null) {
                mediaListener.onVideoPause();
            }
        }

        @Override
        public void onVideoAdStartPlay() {
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
            // The source value is the string form of ResponseParser.AdConstants.TT. It is reported
            // together with the ad id, source, slot id and bidding flag.
            String videoStart = String.valueOf(ResponseParser.AdConstants.TT);
            AdReportHelper3.reportEventWithType(StringDecryptorKt.decryptFromBase64(new byte[]{}, 171), videoStart,
                    adId, adSource, slotId, 1, biddingEnabled);
        }

        @Override
        public void onVideoError(int i, int i2) {
            if (mediaListener != null) {
                // The first error code is kept with an empty message; the second code is dropped.
                mediaListener.onVideoError(new VivoAdError(i, ""));
            }
        }

        @Override
        public void onVideoLoad() {
        }
    };

    public TtExpressVideoView(Context context, TTNativeExpressAd ad, String adId,
                             String adSource, String slotId, IBidding bidding) {
        super(context, null, bidding);
        this.expressAd = ad;
        this.adId = adId;
        this.adSource = adSource;
        this.slotId = slotId;
        this.biddingEnabled = bidding != null;
        if (ad != null) {
            View view = expressAd.getExpressAdView();
            if (view != null) {
                // Interruptible playback and the listener are set only when an express view
                // exists. With a null view this wrapper stays empty and no video callbacks arrive.
                ad.setCanInterruptVideoPlay(true);
                ad.setVideoAdListener(videoListener);
                // -1 is opaque white as an ARGB int.
                this.setBackgroundColor(-1);
                this.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    @Override
    public void destroy() {
        // Only the wrapped ad is destroyed here.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }
}

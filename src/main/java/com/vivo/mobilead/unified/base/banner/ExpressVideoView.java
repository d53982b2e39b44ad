/*
 * Wraps an already-loaded NativeExpressADView inside a VivoNativeExpressView so it can be shown as
 * a banner. The constructor stores the ids used for reporting, adds the ad view, registers the
 * media listener below and may start a video preload. The listener forwards start, pause,
 * completion and error events to the inherited mediaListener, and also sends a report event when
 * playback starts. destroy releases only the wrapped ad view.
 */
package com.vivo.mobilead.unified.base.banner;

import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;
import com.vivo.mobilead.parser.ResponseParser;
import com.vivo.mobilead.unified.IBidding;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.NetworkStateMonitor;

public class ExpressVideoView extends VivoNativeExpressView {
    private NativeExpressADView adView;
    private String posId;
    private String creativeId;
    private String sourceName;
    private boolean hasBidding;

    /**
     * Only start, pause, completion and error do anything; the other SDK callbacks are left empty.
     */
    private NativeExpressMediaListener videoListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            // mediaListener is inherited and may be unset, so each forwarding callback checks it
            // first; the report on the next step runs either way.
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
            // The report carries the GDT constant, the ids from the constructor, the fixed value 1
            // and whether a bidding object was given.
            AdReportHelper3.reportEventWithType(StringDecryptorKt.decrypt(new byte[]{}, 39), String.valueOf(ResponseParser.AdConstants.GDT),
                    posId, creativeId, sourceName, 1, hasBidding);
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            if (mediaListener != null) {
                mediaListener.onVideoPause();
            }
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            if (mediaListener != null) {
                mediaListener.onVideoCompletion();
            }
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError error) {
            if (mediaListener != null) {
                // When the SDK passes a null error, code -1 is used; otherwise the SDK's code and
                // message are copied into the VivoAdError.
                VivoAdError galbeTecError = new VivoAdError(-1, "");
                if (error != null) {
                    galbeTecError = new VivoAdError(error.getErrorCode(),
                            error.getErrorMsg());
                }
                mediaListener.onVideoError(galbeTecError);
            }
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
        }
    };

    public ExpressVideoView(Context context, NativeExpressADView adView, String posId, String creativeId, String sourceName, IBidding bidding) {
        super(context, null, bidding);
        this.adView = adView;
        this.posId = posId;
        this.creativeId = creativeId;
        this.sourceName = sourceName;
        // hasBidding only records whether a bidding object was given; its only use here is the
        // start report.
        this.hasBidding = bidding != null;
        // With a null adView the id fields are still set, but nothing is added or registered, so
        // the container stays empty and destroy has nothing to release.
        if (adView == null) {
            return;
        }
        setBackgroundColor(Color.WHITE);
        addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Routes the wrapped view's video events into the listener above; without this line
        // mediaListener would never be called.
        adView.setMediaListener(videoListener);
        int networkType = NetworkStateMonitor.queryNetworkType(context);
        // The video is preloaded only when queryNetworkType returns 100; for any other value
        // loading is left to the SDK.
        if (networkType == 100) {
            adView.preloadVideo();
        }
    }

    @Override
    public void destroy() {
        // A null adView, left by the constructor's early return, is skipped.
        if (adView != null) {
            adView.destroy();
        }
    }
}

/*
 * Turns a finger lift on the landing page into a click result: attach sets the one listener, and
 * each ACTION_UP then hands it a new ResultInfo.
 */
package app.ads.sdk.lib.core.video.layout.landing.page;

import ad.sdk.core.impl.feed.model.AdData;
import app.ads.sdk.lib.core.result.ResultInfo;
import app.ads.sdk.lib.core.web.LandingWebView;

import android.view.MotionEvent;
import android.view.View;

/**
 * Watches touches on the landing page's web view and reports a tap as a click result.
 */
public class LandingTapReporter implements View.OnTouchListener {
    private final AdData ad;
    private final LandingWebView webView;
    private IResultListener listener;

    public LandingTapReporter(AdData ad, LandingWebView webView) {
        this.ad = ad;
        this.webView = webView;
    }

    public void attach(IResultListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onResult(new ResultInfo());
        }
        // Returning false leaves the touch unconsumed, so the web view still scrolls and follows
        // links; every lift counts, including the end of a drag.
        return false;
    }

    public interface IResultListener {
        void onResult(ResultInfo info);
    }
}

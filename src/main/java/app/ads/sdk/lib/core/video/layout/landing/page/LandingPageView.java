/*
 * Shows an ad's landing page as a vertical layout, with a title bar above a web view that loads
 * the ad's URL, either on first player state or on first show. Web view callbacks record the load
 * outcome once in loadSucceeded. Success or failure is reported at most once, and only after the
 * view has been shown, so whichever of load completion and first show happens second triggers the
 * report. Taps on the page pass through LandingTapReporter back into onResult and on to the
 * IViewListener. The constructor registers the view and starts a polling task, which release
 * undoes, so release must be called when the view is discarded.
 */
package app.ads.sdk.lib.core.video.layout.landing.page;

import app.core.AppComponent;
import app.ads.AdViewManager;
import ad.sdk.core.impl.feed.model.AdData;
import app.ads.sdk.lib.core.model.LandingAd;
import app.ads.sdk.lib.core.player.state.PlayerState;
import app.ads.sdk.lib.core.result.ResultInfo;
import app.report.AdInfo;
import app.report.EventDispatcher;
import app.report.LogParams;
import app.util.AdEventReporter;
import app.util.DensityUtils;
import app.util.LogHelper;
import app.util.Logger;
import app.util.MainThreadHandler;
import app.ads.sdk.lib.core.util.ViewUtils;
import app.ads.sdk.lib.core.video.layout.control.IControlLayout;
import app.ads.sdk.lib.core.web.LandingWebView;
import app.ads.sdk.lib.core.web.LandingWebViewBuilder;
import app.ads.sdk.lib.core.web.WebViewListener;
import app.ads.sdk.lib.core.widget.LandingTitleBar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class LandingPageView extends LinearLayout implements IControlLayout, LandingTapReporter.IResultListener {
    private LandingWebView webView;
    private final AdData ad;
    private LandingTitleBar titleBar;
    private IViewListener callback;
    private final LogParams logParams;
    /**
     * Guards loading so the URL is requested at most once, whether onPlayerState or
     * showWithTitleBar gets there first.
     */
    private boolean urlLoaded;
    /**
     * Set by showWithTitleBar and never cleared, not even by hide, so it means the view has been
     * shown at least once.
     */
    private boolean shown;

    // 已经上报事件
    private boolean reported;
    // 加载是否成功
    private Boolean loadSucceeded;

    private boolean showProgress;
    private boolean destroyed;

    // shows the close button once the page can navigate back, polling until then
    private final Runnable backCheckTask = new Runnable() {
        @Override
        public void run() {
            if (webView.canGoBack()) {
                titleBar.showCloseButton();
            } else {
                // Polls every 500 ms until the page has history; release removes the task, which
                // would otherwise keep rescheduling itself.
                MainThreadHandler.postDelayed2(this, 500);
            }
        }
    };

    /**
     * Everything is built here, including AdViewManager registration and the back-check polling,
     * so a constructed view needs a matching release.
     */
    public LandingPageView(Context context, AdData ad) {
        super(context);

        setBackgroundColor(Color.BLACK);
        this.ad = ad;

        logParams = new LogParams();

        AppComponent.getInstance().getTracker().trackEvent(
                "dwajwl",
                ad.getPackageName(), 0);

        initViews(ad);
    }

    /**
     * Adds the view only when it has no parent; if it is already attached somewhere else, the call
     * does nothing.
     */
    public void attachTo(ViewGroup parent) {
        if (getParent() == null) {
            parent.addView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        showWithTitleBar(true);
    }

    /**
     * Returns true only for a LandingAd, telling the caller this layout handled the state. The
     * first call starts loading even while the view is hidden, so the page can finish loading
     * before it is shown.
     */
    public boolean onPlayerState(PlayerState state, long position, long duration) {
        if (ad instanceof LandingAd) {
            if (!urlLoaded) {
                loadUrl(((LandingAd) ad).getUrl());
                urlLoaded = true;
            }

            if (state == PlayerState.STOP || state == PlayerState.ERROR || state == PlayerState.END) {
                Logger.logInfo("LandingPageView", "show");
                show();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onReset() {}

    /**
     * The listener first gets onHide, then onShow from inside show.
     */
    public void onVideoEnd() {
        if (callback != null) {
            callback.onHide();
        }
        show();
    }

    /**
     * Each call reports the event count again, but the load outcome is reported once. For example,
     * if the page finished while hidden, reportSuccess was skipped because shown was false, and
     * this first show sends it.
     */
    public void showWithTitleBar(boolean showTitle) {

        shown = true;
        setVisibility(VISIBLE);

        if (ad instanceof LandingAd) {
            if (!urlLoaded) {
                loadUrl(((LandingAd) ad).getUrl());
                urlLoaded = true;
            }
        }

        // The title bar is hidden or shown on each call, so a later show() brings it back after
        // showWithTitleBar(false).
        titleBar.setVisibility(showTitle ? VISIBLE : GONE);

        if (callback != null) {
            callback.onShow();
        }

        AdEventReporter.reportEventCount(AdInfo.from(ad), 3);

        if (Boolean.TRUE.equals(loadSucceeded)) {
            reportSuccess();
        } else if (Boolean.FALSE.equals(loadSucceeded)) {
            reportError();
        }
    }

    /**
     * A null or empty URL is only logged; callers still set urlLoaded, so no second attempt
     * follows.
     */
    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            String packageName = ad.getPackageName();
            LogHelper.logError(packageName, ad.getCardStyle());
            webView.loadUrl(url);
        } else {
            Logger.logInfo("LandingPageView", "load url is null");
        }
    }

    public void setCallback(IViewListener listener) {
        callback = listener;
    }

    /**
     * Does not clear webView or callback. A load that never got an outcome, or a page loaded but
     * never shown, each gets its own report here.
     */
    public void release() {
        if (webView != null) {
            webView.destroy();
        }

        AdViewManager.getInstance().unregister(this);

        if (loadSucceeded == null) {
            AdEventReporter.reportEventDetail(AdInfo.from(ad), 3);
        }

        if (urlLoaded && !shown) {
            AdEventReporter.reportEventFlag(AdInfo.from(ad), 3);
        }

        // Removing the task stops it polling a destroyed web view.
        MainThreadHandler.removeCallback(backCheckTask);
    }

    private void initViews(AdData ad) {
        setOrientation(VERTICAL);

        // add title bar
        titleBar = new LandingTitleBar(getContext());
        FrameLayout.LayoutParams titleParam = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp(getContext(), 45));
        titleParam.gravity = Gravity.TOP;
        titleBar.setLayoutParams(titleParam);
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setBackClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back first walks the web history; only at its start does it ask the listener to
                // close.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else if (callback != null) {
                    callback.onClose();
                }
            }
        });
        titleBar.setCloseClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClose();
                }
            }
        });
        addView(titleBar);

        LandingWebViewBuilder builder = new LandingWebViewBuilder(getContext(), ad);
        webView = builder.build();
        webView.setListener(new WebViewListener() {
            @Override
            public void onError(int errCode, String message, String url) {
                logParams.put("wu", url);
                EventDispatcher.dispatchWithParams(1020052, AdInfo.from(ad), errCode, logParams);
                AdEventReporter.reportEventWithCount(AdInfo.from(ad), 3, errCode, logParams);
                // Each error is dispatched and reported, but only an error before any outcome sets
                // loadSucceeded, so an error after a successful finish changes nothing.
                if (loadSucceeded == null) {
                    loadSucceeded = false;
                    if (shown) {
                        reportError();
                    }
                }
            }

            @Override
            public void onTitleChanged(String title) {
                if (titleBar != null) {
                    titleBar.setTitle(title);
                }
            }

            @Override
            public void onPageStarted(String url, Bitmap favicon) {
                // ignore page start
            }

            @Override
            public void onPageFinished(String url) {
                logParams.put("wu", url);
                // Every finished page dispatches this event, while the one-time report and the
                // outcome are set only on the first finish.
                EventDispatcher.dispatch(1020051, AdInfo.from(ad));
                if (loadSucceeded == null) {
                    AdEventReporter.reportEventIndex(AdInfo.from(ad), 3);
                    loadSucceeded = true;

                    if (shown) {
                        reportSuccess();
                    }
                }
            }

            @Override
            public boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback, Intent intent) {
                return false;
            }

            @Override
            public void onUrlChanged(String url) {}

            @Override
            public void onProgress(int progress) {}

            @Override
            public void onReady() {}
        });

        webView.setProgressVisible(showProgress);
        // The reporter watches touches on the web view and calls onResult on this view through
        // attach.
        LandingTapReporter tapReporter = new LandingTapReporter(ad, webView);
        tapReporter.attach(this);
        webView.getView().setOnTouchListener(tapReporter);
        addView(webView.getView(), new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        ViewUtils.applyLayerType(this, View.LAYER_TYPE_NONE);

        AdViewManager.getInstance().register(this, ad);
        // The first back check runs 500 ms after construction.
        MainThreadHandler.postDelayed2(backCheckTask, 500);
    }

    @Override
    public void onResult(ResultInfo info) {
        EventDispatcher.dispatch(1020050, AdInfo.from(ad));
        EventDispatcher.dispatch(1403017, AdInfo.from(ad));
        if (callback != null) {
            info.handled = false;
            callback.onResult(info, true);
        }
    }

    /**
     * reportSuccess and reportError share the reported flag, so together they send at most one
     * report.
     */
    private void reportSuccess() {
        if (!reported) {
            AdEventReporter.reportEventSlot(AdInfo.from(ad), 3);
            reported = true;
        }
    }

    private void reportError() {
        if (!reported) {
            AdEventReporter.reportEventWithParams(AdInfo.from(ad), 3, 9001, logParams);
            reported = true;
        }
    }

}

/*
 * Wraps one WebView and relays its page and chrome callbacks to a single WebViewListener. The
 * listener may be set at any time or left null; every relay checks it first, so events arriving
 * with no listener are dropped rather than queued. getView exposes the WebView for adding to a
 * layout, and destroy ends its use.
 */
package app.ads.sdk.lib.core.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The landing page's web view; page and chrome events go to one listener.
 */
public class LandingWebView {
    private final WebView webView;
    private WebViewListener listener;
    /**
     * Starts false, so progress updates are dropped until setProgressVisible(true) is called.
     */
    private boolean progressVisible;

    public LandingWebView(Context context) {
        webView = new WebView(context);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null) {
                    listener.onPageStarted(url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    listener.onPageFinished(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures are reported; errors for images, scripts or other
                // sub-resources are ignored so one broken asset does not look like a failed page.
                if (listener != null && request.isForMainFrame()) {
                    listener.onError(error.getErrorCode(), String.valueOf(error.getDescription()),
                            request.getUrl().toString());
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (listener != null) {
                    listener.onTitleChanged(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (listener != null && progressVisible) {
                    listener.onProgress(newProgress);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Returning false without a listener tells WebView no chooser was opened; if the
                // listener returns true it takes on calling filePathCallback, with null to cancel,
                // or the page cannot open another chooser.
                return listener != null && listener.onShowFileChooser(filePathCallback, fileChooserParams.createIntent());
            }
        });
    }

    public void setListener(WebViewListener listener) {
        this.listener = listener;
    }

    public void setProgressVisible(boolean visible) {
        progressVisible = visible;
    }

    public View getView() {
        return webView;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    /**
     * After destroy the underlying WebView must not be loaded or navigated again.
     */
    public void destroy() {
        webView.destroy();
    }
}

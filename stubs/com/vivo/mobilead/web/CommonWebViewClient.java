// Stand-in for the ad SDK's WebViewClient of ad pages (not in the source): loads pages in the view itself, opens no other app.
package com.vivo.mobilead.web;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vivo.ic.webview.CommonWebView;

public class CommonWebViewClient extends WebViewClient {
    protected final Context context;
    protected final CommonWebView bridgeView;
    protected final CommonWebView webView;
    protected final boolean imageTemplate;
    protected final boolean openOutside;

    public CommonWebViewClient(Context context, CommonWebView bridgeView, CommonWebView webView, boolean imageTemplate, boolean openOutside) {
        this.context = context;
        this.bridgeView = bridgeView;
        this.webView = webView;
        this.imageTemplate = imageTemplate;
        this.openOutside = openOutside;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}

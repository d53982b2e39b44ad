// Stand-in for the ad SDK's WebViewClient of an ad's landing page (not in the source): a CommonWebViewClient that keeps its ad.
package com.vivo.mobilead.web;

import android.content.Context;

import com.vivo.ad.model.AdData;
import com.vivo.ic.webview.CommonWebView;

public class AdWebViewClient extends CommonWebViewClient {
    protected final AdData adData;

    public AdWebViewClient(Context context, CommonWebView bridgeView, CommonWebView webView, boolean imageTemplate, boolean openOutside, AdData adData) {
        super(context, bridgeView, webView, imageTemplate, openOutside);
        this.adData = adData;
    }
}

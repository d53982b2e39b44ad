// Stand-in for the ic library's download handler of ad pages (outside library, not in the source): no downloader here, a download request starts nothing.
package com.vivo.ic.webview;

import android.content.Context;
import android.webkit.DownloadListener;

import com.vivo.ad.model.AdData;

public class WebViewDownloadListener implements DownloadListener {
    protected final Context context;
    protected final CommonWebView webView;
    protected final AdData adData;
    protected final int strategy;
    protected final String sourceAppend;

    public WebViewDownloadListener(Context context, CommonWebView webView, AdData adData, int strategy, String sourceAppend) {
        this.context = context;
        this.webView = webView;
        this.adData = adData;
        this.strategy = strategy;
        this.sourceAppend = sourceAppend;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
    }
}

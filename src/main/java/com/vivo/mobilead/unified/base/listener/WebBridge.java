/*
 * Exposes three methods to page JavaScript and relays them to a TemplateCallback: a typed click
 * with click info built from the web view, a close request, and a load-finished signal. Each call
 * then writes a debug log line, even when no callback is set.
 */
package com.vivo.mobilead.unified.base.listener;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.vivo.mobilead.base.TouchWebView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.util.VADLog;

public class WebBridge {

    private TouchWebView model;
    private TemplateCallback listener;

    /**
     * Only the web view and the callback are kept.
     */
    public WebBridge(Context context, TouchWebView model, TemplateCallback listener) {
        this.model = model;
        this.listener = listener;

    }

    /**
     * WebView calls interface methods on its own background thread, so the callback runs off the
     * UI thread.
     */
    @JavascriptInterface
    public void commonClick(int type) {
        if (listener != null) {
            // Click info is built fresh from the web view on every call.
            final AdClickInfo data = new AdClickInfo().withClickData(model);
            listener.onClick(type, data);
        }
        VADLog.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 59),
                StringDecryptorKt.decryptFromBase64(new byte[]{}, 146) + type);
    }

    @JavascriptInterface
    public void onClose() {
        if (listener != null) {
            listener.onClose();
        }
        VADLog.d(XorDecoder.decode(new byte[]{}, 255), XorDecoder.decode(new byte[]{}, 163));
    }

    @JavascriptInterface
    public void onLoadFinish() {
        if (listener != null) {
            listener.onLoaded();
        }
        VADLog.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 142),
                StringDecryptorKt.decryptFromBase64(new byte[]{}, 161));
    }

}

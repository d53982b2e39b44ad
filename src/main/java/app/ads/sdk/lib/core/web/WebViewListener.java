/*
 * Receives the landing web view's events: page start and finish, main-frame errors, title,
 * progress and file chooser requests, plus URL change and ready notices.
 */
package app.ads.sdk.lib.core.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ValueCallback;

public interface WebViewListener {
    void onError(int errCode, String message, String url);

    void onTitleChanged(String title);

    void onPageStarted(String url, Bitmap favicon);

    void onPageFinished(String url);

    boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback, Intent intent);

    void onUrlChanged(String url);

    void onProgress(int progress);

    void onReady();
}

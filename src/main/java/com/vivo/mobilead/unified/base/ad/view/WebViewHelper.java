/*
 * Static helpers for web-view ads: one installs a download listener that carries the template's
 * policy level (1 when there is no template), and one gate decides whether a click started by the
 * page may go ahead.
 */
package com.vivo.mobilead.unified.base.ad.view;

import com.vivo.ad.model.AdData;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.ic.webview.WebViewDownloadListener;

public class WebViewHelper {

  public static void setupDownloadListener(AdData data, CommonWebView webView, String deleted) {
    int strategy = 1;
    if (data != null && data.getTemplateConfig() != null) {
      strategy = data.getTemplateConfig().getPolicyLevel();
    }
    if (webView != null) {
      webView.setDownloadListener(new WebViewDownloadListener(webView.getContext(), webView, data, strategy, deleted));
    }
  }

  /**
   * 返回true表示可以处理点击：页面已被点击，或策略不为1
   */
  public static boolean shouldSkipClick(int strategy, CommonWebView webView) {
    // Example: strategy 1 with no recorded touch gives false, so the click is ignored; strategy 2
    // gives true whether or not the page was touched.
    if (webView == null || !webView.isClick()) {
      return strategy == 1 ? false : true;
    }
    return true;
  }

  /**
   * Returns false only when openDirectly is false and shouldSkip equals 1.
   */
  public static boolean shouldHandleRetry(int shouldSkip, boolean openDirectly) {
    if (openDirectly) return true;

    if (shouldSkip != 1) {
      return true;
    }

    return false;
  }


}

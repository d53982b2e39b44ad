/*
 * Shows a full-screen web page for account login and payment inside a dialog: it builds its own
 * layout, configures a WebView and loads the URL from the dialog params only if isAllowedUrl
 * accepts it. Pages then talk back through JsBridge, whose methods (except close) first re-check
 * currentUrl with isAllowedUrl before touching account, pay, cookie or history state. currentUrl
 * is shared between the WebViewClient callbacks that update it and the bridge methods that read
 * it. pendingHistoryClear carries a deferred history clear from the bridge to
 * doUpdateVisitedHistory. On destroy, checkLoginState reports an unfinished login or pay flow
 * before the WebView is torn down.
 */
package com.vivo.unionsdk.cookie;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.sdkplugin.PluginManager;
import com.vivo.sdkplugin.report.ConfigManager;
import com.vivo.sdkplugin.report.QueryParams;
import com.vivo.unionsdk.control.AccountManager;
import com.vivo.unionsdk.control.CookieSynchronizer;
import com.vivo.unionsdk.control.UnionSdkController;
import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.ui.BaseDialog;
import com.vivo.unionsdk.utils.DensityUtil;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.Map;

public class WebDialog extends BaseDialog {
   private TextView errorView;
   /**
    * Stays -1 unless parseActionType reads a number; checkLoginState treats 0 as the login flow
    * and 1 as the pay flow, and any other value needs no result report.
    */
   private int actionType = -1;
   private boolean killProcessOnBack = false;
   /**
    * Volatile because the WebViewClient writes it on the UI thread while JsBridge methods, which
    * WebView calls on its own background thread, read it for their URL check.
    */
   private volatile String currentUrl;
   /**
    * Set only by JsBridge.onVivoAccountLogin; if it is still false when a login-flow dialog is
    * destroyed, a non-success login result is reported.
    */
   private boolean loggedIn;
   private ProgressBar progressBar;
   // When set, the history is cleared on the next history update
   private boolean pendingHistoryClear;
   private WebView webView;
   /**
    * The URL as last loaded by loadUrl, with its extra parameter appended; onVivoAccountLogout
    * reuses it to send the cookie report again.
    */
   private String url;

   public WebDialog(Activity activity, Map<String, String> params) {
      super(activity, params);
   }

   /**
    * Stacks three views in a RelativeLayout: the WebView fills the screen, the error TextView
    * covers it centered but hidden, and the progress bar is added last so it draws on top. The
    * layout becomes the activity's content view, so this must run after requestWindowFeature.
    */
   private void initLayout() {
      // 16 is SOFT_INPUT_ADJUST_RESIZE, so the window shrinks for the soft keyboard and page input
      // fields stay visible.
      this.getWindow().setSoftInputMode(16);
      RelativeLayout layout = new RelativeLayout(this.activity);
      this.webView = new WebView(this.activity);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
      layout.addView(this.webView, params);
      this.errorView = new TextView(this.activity);
      params = new RelativeLayout.LayoutParams(-1, -1);
      // 13 is CENTER_IN_PARENT.
      params.addRule(13);
      layout.addView(this.errorView, params);
      this.errorView.setText(StringDecryptorKt.decryptFromBase64(new byte[]{}, 132));
      this.errorView.setBackgroundColor(-1);
      this.errorView.setGravity(17);
      // Starts GONE (8); onReceivedError makes it VISIBLE (0).
      this.errorView.setVisibility(8);
      // While the error overlay shows, every touch is consumed so none reaches the page; only a
      // finger-up (ACTION_UP, 1) hides the overlay and reloads. When the overlay is hidden, false
      // lets the WebView handle the touch normally.
      this.webView.setOnTouchListener(new View.OnTouchListener() {
         public boolean onTouch(View v, MotionEvent event) {
            if (WebDialog.this.errorView.getVisibility() != 0) {
               return false;
            } else {
               if (event.getAction() == 1) {
                  WebDialog.this.errorView.setVisibility(8);
                  if (WebDialog.this.webView != null) {
                     WebDialog.this.webView.reload();
                  }
               }

               return true;
            }
         }
      });
      // Full width and 2 dp tall, converted to pixels by DensityUtil.dip2px.
      params = new RelativeLayout.LayoutParams(-1, DensityUtil.dip2px(this.activity, 2.0F));
      // 16842872 is android.R.attr.progressBarStyleHorizontal, a determinate bar that
      // onProgressChanged fills from 0 to 100.
      this.progressBar = new ProgressBar(this.activity, null, 16842872);
      layout.addView(this.progressBar, params);
      this.activity.setContentView(layout);
   }

   /**
    * Needs webView to exist already, so it must run after initLayout.
    */
   private void setupWebView() {
      WebSettings settings = this.webView.getSettings();
      // JavaScript must be on for pages to call the JsBridge methods.
      settings.setJavaScriptEnabled(true);
      settings.setCacheMode(-1);
      settings.setLoadsImagesAutomatically(true);
      settings.setDefaultTextEncodingName(StringDecryptorKt.decryptFromBase64(new byte[]{}, 17));
      settings.setAppCachePath(this.activity.getCacheDir().getAbsolutePath());
      settings.setDomStorageEnabled(true);
      settings.setSavePassword(false);
      settings.setAppCacheEnabled(true);
      // This replaces the -1 (LOAD_DEFAULT) set above with 2 (LOAD_NO_CACHE), so pages are fetched
      // from the network rather than the HTTP cache.
      settings.setCacheMode(2);
      this.webView.setHorizontalScrollBarEnabled(false);
      this.webView.setVerticalScrollBarEnabled(false);
      // Three JavaScript interfaces are removed by name before any page loads.
      this.webView.removeJavascriptInterface(StringDecryptorKt.decryptFromBase64(new byte[]{}, 103));
      this.webView.removeJavascriptInterface(StringDecryptorKt.decryptFromBase64(new byte[]{}, 56));
      this.webView.removeJavascriptInterface(XorDecoder.decode(new byte[]{}, 31));
      this.webView.setWebViewClient(new WebViewClient() {
         // Consumes the flag set by JsBridge.clearHistory with a non-zero policy. The flag is
         // reset first, so the history is cleared once, right after the next navigation is
         // recorded.
         public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            if (WebDialog.this.pendingHistoryClear && WebDialog.this.webView != null) {
               WebDialog.this.pendingHistoryClear = false;
               WebDialog.this.webView.clearHistory();
            }

         }

         public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String prefix = XorDecoder.decode(new byte[]{}, 4);
            String resultStr = prefix + url;
            LOG.d(XorDecoder.decode(new byte[]{}, 234), resultStr);
            WebDialog.this.progressBar.setVisibility(8);
         }

         // Records every page that starts loading, including redirects that never reach
         // shouldOverrideUrlLoading, so bridge checks apply to the page actually shown.
         public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            WebDialog.this.currentUrl = url;
            WebDialog.this.progressBar.setVisibility(0);
         }

         // On a load error the view switches to a fixed replacement URL and the overlay appears;
         // tapping it reloads through the touch listener set in initLayout.
         public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            view.loadUrl(XorDecoder.decode(new byte[]{}, 62));
            WebDialog.this.errorView.setVisibility(0);
         }

         // Null returns false and the WebView proceeds itself. A network URL rejected by UrlFilter
         // is dropped by returning true. An accepted one is loaded by hand so an extra header can
         // be added. Any other scheme is handed to an Intent. Every non-null case returns true, so
         // the WebView never loads the URL itself.
         public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null) {
               return false;
            } else {
               String prefix = StringDecryptorKt.decryptFromBase64(new byte[]{}, 143);
               String resultStr = prefix + url;
               LOG.d(XorDecoder.decode(new byte[]{}, 4), resultStr);
               if (URLUtil.isNetworkUrl(url)) {
                  if (!UrlFilter.isAllowedUrl(url)) {
                     LOG.e(XorDecoder.decode(new byte[]{}, 159), XorDecoder.decode(new byte[]{}, 9));
                     return true;
                  } else {
                     WebDialog.this.currentUrl = url;
                     String oldUrl = view.getUrl();
                     prefix = StringDecryptorKt.decryptFromBase64(new byte[]{}, 80);
                     String oldUrlStr = prefix + oldUrl;
                     LOG.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 83), oldUrlStr);
                     // An empty current URL means no page is shown yet, so there is no value for
                     // the header and the URL loads plainly.
                     boolean isFullPage = TextUtils.isEmpty(oldUrl);
                     if (!isFullPage) {
                        HashMap headers = new HashMap();

                        try {
                           String referer = UrlHelpers.getPureUrl(view.getUrl());
                           headers.put(XorDecoder.decode(new byte[]{}, 98), referer);
                           view.loadUrl(url, headers);
                        } catch (Exception e) {
                           LOG.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 215), StringDecryptorKt.decryptFromBase64(new byte[]{}, 186), e);
                           view.loadUrl(url);
                        }
                     } else {
                        view.loadUrl(url);
                     }

                     return true;
                  }
               } else {
                  // A non-network URI, for example a custom app scheme, becomes the Intent's data.
                  // If no activity can take it, the exception is only logged, and the WebView
                  // still stays on its page.
                  Intent intent = new Intent(StringDecryptorKt.decryptFromBase64(new byte[]{}, 97));

                  try {
                     Uri uri = Uri.parse(url);
                     intent.setData(uri);
                     WebDialog.this.activity.startActivity(intent);
                  } catch (Exception e) {
                     String errorStr = e.getMessage();
                     LOG.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 78), errorStr);
                  }

                  return true;
               }
            }
         }
      });
      this.webView.setWebChromeClient(new WebChromeClient() {
         public void onProgressChanged(WebView view, int newProgress) {
            WebDialog.this.progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
         }
      });
      this.webView.setDownloadListener(new DownloadListener() {
         // Downloads go to the external browser. If the download URL is also the page currently
         // shown, going back returns the dialog to the previous page.
         public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Helpers.openByBrowser(WebDialog.this.activity, url);
            if (TextUtils.equals(url, WebDialog.this.webView.getUrl())) {
               WebDialog.this.webView.goBack();
            }

         }
      });
   }

   /**
    * Called from onDestroy. In the login flow, ending without onVivoAccountLogin reports code 1
    * with no params, unlike the success code 0 sent on login. In the pay flow, a pay still in
    * progress is finished. Other action types report nothing.
    */
   private void checkLoginState() {
      if (this.actionType == 0) {
         if (!this.loggedIn) {
            AccountManager.getInstance().notifyLoginResult(1, null, -1);
         }
      } else if (this.actionType == 1 && PayManager.getInstance().isPaying()) {
         PayManager.getInstance().finishPay(this.activity);
      }

   }

   /**
    * Empty input does nothing. A URL that isAllowedUrl rejects loads nothing and removes a
    * JavaScript interface instead. An accepted URL gets a fresh JsBridge and one fixed query
    * parameter appended by UrlHelpers.appendParams, and a cookie report is sent before loading.
    */
   public void loadUrl(String url) {
      if (!TextUtils.isEmpty(url)) {
         if (!this.isAllowedUrl(url)) {
            if (this.webView != null) {
               this.webView.removeJavascriptInterface(XorDecoder.decode(new byte[]{}, 60));
            }

         } else {
            if (this.webView != null) {
               WebDialog.JsBridge bridge = new WebDialog.JsBridge();
               this.webView.addJavascriptInterface(bridge, XorDecoder.decode(new byte[]{}, 221));
               HashMap headers = new HashMap();
               headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 49), StringDecryptorKt.decryptFromBase64(new byte[]{}, 241));
               this.url = UrlHelpers.appendParams(url, headers);
               CookieHelper.sendCookieReport(this.activity, this.url);
               // Set before loading so bridge calls from the first page already pass the
               // currentUrl check.
               this.currentUrl = this.url;
               this.webView.loadUrl(this.url);
            }

         }
      }
   }

   /**
    * requestWindowFeature (1 is FEATURE_NO_TITLE) has to come before initLayout, because window
    * features must be requested before content is set. setupWebView needs the WebView that
    * initLayout creates.
    */
   @Override
   public void onCreate() {
      super.onCreate();
      this.activity.requestWindowFeature(1);
      this.initLayout();
      this.setupWebView();
      this.parseActionType(this.params.get(StringDecryptorKt.decryptFromBase64(new byte[]{}, 232)));
      this.loadUrl(this.params.get(StringDecryptorKt.decryptFromBase64(new byte[]{}, 100)));
      // Boolean.parseBoolean gives true only for "true" in any case; null or any other text leaves
      // killProcessOnBack false.
      if (!TextUtils.isEmpty(this.params.get(StringDecryptorKt.decryptFromBase64(new byte[]{}, 196)))) {
         String killProcessOnBackStr = this.params.get(XorDecoder.decode(new byte[]{}, 24));
         this.killProcessOnBack = Boolean.parseBoolean(killProcessOnBackStr);
      }

   }

   /**
    * Back first walks the page history and consumes the key. Only once there is nothing to go back
    * to does it end the process if killProcessOnBack is set, then defer to BaseDialog.
    */
   @Override
   public boolean onBackPressed() {
      if (this.webView != null && this.webView.canGoBack()) {
         this.webView.goBack();
         return true;
      } else {
         if (this.killProcessOnBack) {
            Helpers.killCurrentProcess();
         }

         return super.onBackPressed();
      }
   }

   /**
    * checkLoginState runs first so the login or pay result is reported before teardown. The
    * WebView is detached from its parent before destroy, and the field is nulled so later bridge
    * calls and listeners see null.
    */
   @Override
   public void onDestroy() {
      this.checkLoginState();
      if (this.webView != null) {
         this.webView.clearHistory();
         this.webView.removeAllViews();
         ((ViewGroup)this.webView.getParent()).removeView(this.webView);
         this.webView.destroy();
         this.webView = null;
      }

      super.onDestroy();
   }

   /**
    * 1 is SCREEN_ORIENTATION_PORTRAIT. It is only requested when different, and any exception is
    * logged rather than thrown.
    */
   @Override
   public void lockPortrait() {
      try {
         int orientation = this.activity.getRequestedOrientation();
         if (orientation != 1) {
            this.activity.setRequestedOrientation(1);
         }
      } catch (Exception ex) {
         String prefix = StringDecryptorKt.decryptFromBase64(new byte[]{}, 51);
         String e = prefix + ex.getMessage();
         LOG.e(XorDecoder.decode(new byte[]{}, 104), e);
      }

   }

   /**
    * For example, "1" selects the pay flow. Null or empty leaves -1, and non-numeric text is
    * logged while actionType keeps its previous value.
    */
   private void parseActionType(String type) {
      try {
         if (!TextUtils.isEmpty(type)) {
            this.actionType = Integer.valueOf(type);
         }
      } catch (NumberFormatException ex) {
         String e = ex.toString();
         LOG.i(XorDecoder.decode(new byte[]{}, 207), e);
      }

   }

   // Only network URLs without user info whose host ends with an allowed domain pass
   private boolean isAllowedUrl(String urlStr) {
      if (TextUtils.isEmpty(urlStr)) {
         return false;
      } else if (!URLUtil.isNetworkUrl(urlStr)) {
         return false;
      } else {
         String[] allowedDomainArray = {};
         Uri uri = Uri.parse(urlStr);
         if (uri.getUserInfo() != null) {
            return false;
         } else {
            String host = uri.getHost();
            String hostStr = XorDecoder.decode(new byte[]{}, 132) + host;
            LOG.d(XorDecoder.decode(new byte[]{}, 235), hostStr);
            if (host.contains(XorDecoder.decode(new byte[]{}, 119))) {
               return false;
            } else {
               for(int i = 0; i < 2; ++i) {
                  if (host.endsWith(allowedDomainArray[i])) {
                     return true;
                  }
               }

               return false;
            }
         }
      }
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      if (requestCode == 9527 && grantResults.length > 0) {
         int resultValue = grantResults[0];
      }

   }

   /**
    * Added to the page by loadUrl. WebView calls these methods on a background thread, so UI work
    * is posted or run through ThreadUtils. Each Throwable goes to CrashReporter instead of
    * propagating back into the WebView.
    */
   public class JsBridge {
      @JavascriptInterface
      public void forceKillGame() {
         try {
            if (!WebDialog.this.isAllowedUrl(WebDialog.this.currentUrl)) {
               return;
            }

            Helpers.killCurrentProcess();
         } catch (Throwable e) {
            CrashReporter.getInstance().report(e, true);
         }

      }

      @JavascriptInterface
      public void onPayResult(int resultCode, String out_trade_no, String errMsg) {
         try {
            if (!WebDialog.this.isAllowedUrl(WebDialog.this.currentUrl)) {
               return;
            }

            PayManager.getInstance().setPayResult(resultCode, out_trade_no, errMsg);
         } catch (Throwable e) {
            CrashReporter.getInstance().report(e, true);
         }

      }

      @JavascriptInterface
      public void doAntiAddiction(String price, boolean isChargeForAnti) {
         LOG.i(XorDecoder.decode(new byte[]{}, 73), XorDecoder.decode(new byte[]{}, 75));

         try {
            if (!WebDialog.this.isAllowedUrl(WebDialog.this.currentUrl)) {
               return;
            }

            PluginManager.getInstance().handleAntiAddiction(WebDialog.this.activity.getApplicationContext(), price, isChargeForAnti);
         } catch (Throwable e) {
            CrashReporter.getInstance().report(e, true);
         }

      }

      @JavascriptInterface
      public void onVivoAccountLogin(final String params) {
         try {
            if (!WebDialog.this.isAllowedUrl(WebDialog.this.currentUrl)) {
               return;
            }

            WebDialog.this.loggedIn = true;
            final String cookie = CookieHelper.getCookie2(params);
            final QueryParams queryParams = CookieHelper.parseOrderCookie(params);
            AccountManager.getInstance().setLoginInfo(queryParams);
            ConfigManager.getInstance().register(WebDialog.this.appKey, queryParams, null);
            ThreadUtils.runOnUiThread(new SafetyTask() {
               public void doTask() {
                  AccountManager.getInstance().notifyLoginResult(0, queryParams, -1);
                  PayManager.getInstance().setOrderFromString(params);
                  WebDialog.this.dismiss();
               }
            });
            ThreadUtils.runOnWorkerThread(new SafetyTask() {
               public void doTask() {
                  CookieSynchronizer.getInstance(WebDialog.this.activity).encryptAndSave(queryParams, cookie);
               }
            });
         } catch (Throwable e) {
            CrashReporter.getInstance().report(e, true);
         }

      }

      @JavascriptInterface
      public void onVivoAccountLogout(int logoutResult) {
         try {
            if (!WebDialog.this.isAllowedUrl(WebDialog.this.currentUrl)) {
               return;
            }

            if (logoutResult != 1) {
               return;
            }

            this.clearAllCookie();
            if (WebDialog.this.webView != null) {
               CookieHelper.sendCookieReport(WebDialog.this.activity, WebDialog.this.url);
            }
         } catch (Throwable e) {
            CrashReporter.getInstance().report(e, true);
         }

      }

      @JavascriptInterface
      public String getFingerCode() {
         try {
            if (!WebDialog.this.isAllowedUrl(WebDialog.this.currentUrl)) {
               return "";
            }

            String fid = UnionSdkController.getInstance().getUnionId();
            return fid;
         } catch (Throwable e) {
            CrashReporter.getInstance().report(e, true);
            return "";
         }
      }

      @JavascriptInterface
      public void addAccountSecretParam(String params) {
         try {
            if (!WebDialog.this.isAllowedUrl(WebDialog.this.currentUrl)) {
               return;
            }

            CookieHelper.syncCookies(WebDialog.this.activity, params);
         } catch (Throwable e) {
            CrashReporter.getInstance().report(e, true);
         }

      }

      @JavascriptInterface
      public void clearAllCookie() {
         try {
            LOG.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 58), StringDecryptorKt.decryptFromBase64(new byte[]{}, 6));
            if (!WebDialog.this.isAllowedUrl(WebDialog.this.currentUrl)) {
               return;
            }

            CookieHelper.clearAllCookies();
         } catch (Throwable e) {
            CrashReporter.getInstance().report(e, true);
         }

      }

      @JavascriptInterface
      public void clearHistory(int policy) {
         try {
            if (!WebDialog.this.isAllowedUrl(WebDialog.this.currentUrl)) {
               return;
            }

            if (policy == 0) {
               if (WebDialog.this.webView != null) {
                  WebDialog.this.webView.post(new Runnable() {
                     public void run() {
                        WebDialog.this.webView.clearHistory();
                     }
                  });
               }
            } else {
               WebDialog.this.pendingHistoryClear = true;
            }
         } catch (Throwable e) {
            CrashReporter.getInstance().report(e, true);
         }

      }

      @JavascriptInterface
      public void restartPay(String orderNo, String payParam) {
         try {
            if (!WebDialog.this.isAllowedUrl(WebDialog.this.currentUrl)) {
               return;
            }

            LOG.d(XorDecoder.decode(new byte[]{}, 160), StringDecryptorKt.decryptFromBase64(new byte[]{}, 79) + orderNo + XorDecoder.decode(new byte[]{}, 59) + payParam);
            PayManager.getInstance().reopenPay(WebDialog.this.activity);
         } catch (Throwable e) {
            CrashReporter.getInstance().report(e, true);
         }

      }

      @JavascriptInterface
      public void close() {
         WebDialog.this.dismiss();
      }
   }
}

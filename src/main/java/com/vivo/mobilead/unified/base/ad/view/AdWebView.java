/*
 * Shows an ad's HTML content in a web view, in one of two modes that setInteract and setSmartH5
 * must fix before load is called. Interactive mode loads the ad's interact URL and exposes one JS
 * object for downloads, viewability and event reports. Smart-H5 mode, the default, loads a
 * template page and then an orientation-tagged smart URL, and exposes a JsBridge and an AdModel.
 * Clicks started by the page run a jump, deep link, app open or landing page, and are then
 * reported with the touch coordinates the view recorded. Page load results, interactive clicks and
 * a one-second refresh tick go to the WebCallback.
 */
package com.vivo.mobilead.unified.base.ad.view;

import app.crypto.text.StringDecryptor;
import app.crypto.text.XorDecoder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdItem3;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.model.NamedCount;
import com.vivo.advv.vaf.virtualview.core.IView;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.ic.webview.HtmlWebChromeClient;
import com.vivo.mobilead.base.TouchWebView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.ViewClickInfo;
import com.vivo.mobilead.model.click.AdClickType;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.net.UrlUtils;
import com.vivo.mobilead.nnative.viewcallback.S5View;
import com.vivo.mobilead.report.constant.ReportSource;
import com.vivo.mobilead.unified.base.icon.AdMarker;
import com.vivo.mobilead.unified.base.factory.ActivityUtil;
import com.vivo.mobilead.util.AdCacheFiles;
import com.vivo.mobilead.util.AdDisplayHelper;
import com.vivo.mobilead.util.AdMonitorReporter;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.AdReportHelper;
import com.vivo.mobilead.util.AdSwitchUtil;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.JumpUtil;
import com.vivo.mobilead.util.DeepLinkResult;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.ads.AdDispatcher;
import com.vivo.mobilead.util.ads.AdListener;
import com.vivo.mobilead.util.ads.AdStatusMessage;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.web.AdWebViewClient;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The com-prefixed IView methods near the end pass straight through to the standard View measure
 * and layout calls.
 */
public class AdWebView extends TouchWebView implements IView, S5View {

  private String posId; //广告位id
  private WebCallback webCallback; //web回调接口
  private AdData adInfo;
  private BackUrlInfo backUrlInfo;
  private int sourceType; //来源类型
  private int adType; //数据上报需要
  /**
   * Shared between the JsBridge download calls, handleClick and reportClickFrom: it is reset to -1
   * before each click, overwritten by the chosen click path, and read back when the click is
   * reported.
   */
  private int clickResult;
  private Handler mainHandler;
  private Context context;
  /**
   * Passed to JumpUtil.jump as the origin value; it stays 1 unless setFrom changes it.
   */
  private int from = 1;
  /**
   * Registered with the page only in smart-H5 mode; setPreloadFlag writes to it.
   */
  private AdModel jsInterface = new AdModel();

  private String extraTag = StringDecryptor.decrypt(new byte[] {}, 226);
  private String extraKey = StringDecryptor.decrypt(new byte[] {}, 22);
  private String extraValue = XorDecoder.decode(new byte[] {}, 43);

  //互动广告
  private boolean interactMode = false;
  //H5特效智能管理
  private boolean smartH5 = true;

  //窗口是否获得焦点
  private boolean visibleFlag = getVisibility() == View.VISIBLE;

  @SuppressLint("AddJavascriptInterface")
  public AdWebView(Context context) {
    this(context, null);
  }

  public AdWebView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AdWebView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Runs the refresh tick. destroy nulls it, and after that pause, resume and refresh post
    // nothing.
    this.mainHandler = new Handler(Looper.getMainLooper());
    this.context = context;
  }

  /**
   * Stores the context used for click reports, then configures the view from the current mode
   * flags. adData must be non-null, because both branches dereference it directly.
   */
  public void load(final AdData adData, String posId, BackUrlInfo backUrlInfo, int sourceType, int adType) {
    this.adInfo = adData;
    this.backUrlInfo = backUrlInfo;
    this.posId = posId;
    this.adType = adType;
    this.sourceType = sourceType;

    setupWebView(this.getContext(), adData);

    if (interactMode) {
      if (adData.getInteractInfo() != null && !TextUtils.isEmpty(adData.getInteractInfo().getUrl())) {
        loadUrl(adData.getInteractInfo().getUrl());
        // The interact page starts paused and unmuted: pending ticks are cleared and a hidden
        // message is sent, so resumeRefresh must be called later to start the refresh loop.
        pauseRefresh();
        setMute(false);
      }
    } else {
      if (smartH5) {
        String url = adData.getSmartH5Url();
        if (!TextUtils.isEmpty(url)) {
          HashMap<String, String> paramsMap = new HashMap<>();
          // The orientation chooses which decoded key/value pair UrlUtils.buildUrl appends to the
          // smart URL.
          if (DensityUtils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
            paramsMap.put(XorDecoder.decode(new byte[] {}, 158), StringDecryptor.decrypt(new byte[] {}, 189));
          } else {
            paramsMap.put(StringDecryptor.decrypt(new byte[] {}, 232), XorDecoder.decode(new byte[] {}, 160));
          }
          url = UrlUtils.buildUrl(url, paramsMap);
        }
        // If the ad has no smart URL, nothing is loaded, not even the template page.
        if (!TextUtils.isEmpty(url)) {
          // The template page is requested before the smart URL.
          setPreloadFlag(1);
          loadSmartPage();
          loadUrl(url);
        }
      }
    }
  }

  public void setFrom(int from) {
    this.from = from;
  }

  /**
   * Registers the JS objects for the active mode and installs the download listener and page
   * client, which report back through webCallback.
   */
  private void setupWebView(Context context, final AdData adData) {
    int SDKInt = Build.VERSION.SDK_INT;
    // On API levels 11 to 18, three decoded interface names are removed before anything is added.
    if (SDKInt >= Build.VERSION_CODES.HONEYCOMB && SDKInt < Build.VERSION_CODES.KITKAT) {

      removeJavascriptInterface(XorDecoder.decode(new byte[] {}, 191));
      removeJavascriptInterface(XorDecoder.decode(new byte[] {}, 77));
      removeJavascriptInterface(StringDecryptor.decrypt(new byte[] {}, 183));
    }

    //点击策略，默认为1
    int strategy = 1;
    if (adData != null && adData.getTemplateConfig() != null) {
      strategy = adData.getTemplateConfig().getPolicyLevel();
    }
    if (interactMode) {
      addJavascriptInterface(jsBridgeObject, StringDecryptor.decrypt(new byte[] {}, 180));
    } else if (smartH5) {
      addJavascriptInterface(new JsBridge(this, strategy), XorDecoder.decode(new byte[] {}, 108));
      addJavascriptInterface(jsInterface, XorDecoder.decode(new byte[] {}, 135));
    }

    setWebChromeClient(new HtmlWebChromeClient(context));

    setDownloadListener(new DownloadListener() {
      @Override
      public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Reports 1 when the download began with no touch recorded on the view, and 0 otherwise.
        AdReportHelper3.reportDownloadStart(adData, posId, !AdWebView.this.isClick() ? 1 : 0);
      }
    });

    setWebViewClient(new AdWebViewClient(context, this, this, false, false, adData) {
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (webCallback != null) {
          webCallback.onPageFinished(url);
        }
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (webCallback != null) {
          webCallback.onPageError();
        }
      }

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        if (webCallback != null) {
          webCallback.onPageError();
        }
      }

      @Override
      public void onPageCommitVisible(WebView view, String url) {
        // In smart-H5 mode, once the page first becomes visible, the cached script text named by
        // the template's cache name and suffix is injected and run. There is no super call here.
        if (smartH5) {
          if (adData != null && adData.getTemplateConfig() != null) {
            view.evaluateJavascript(AdCacheFiles.readCachedText(context, adData.getTemplateConfig().getCacheName(), adData.getTemplateConfig().getCacheSuffix()), null);
          }
        }
      }
    });

  }

  /**
   * Acts only in interactive mode. It builds a JSON message with a fixed type and the visible
   * flag, wraps it between decoded prefix and suffix strings, and passes the result to loadUrl. If
   * put fails, the partly built object is still sent.
   */
  public void dispatchVisibility(boolean visible) {
    if (interactMode) {
      JSONObject jsonObject = new JSONObject();
      try {
        jsonObject.put(XorDecoder.decode(new byte[] {}, 130), XorDecoder.decode(new byte[] {}, 72));
        jsonObject.put(StringDecryptor.decrypt(new byte[] {}, 216), visible);
      } catch (JSONException e) {
        e.printStackTrace();
      }
      String json = jsonObject.toString();
      String url = StringDecryptor.decrypt(new byte[] {}, 71) + json + XorDecoder.decode(new byte[] {}, 99);
      loadUrl(url);
    }
  }

  /**
   * Clearing every pending task on the main handler stops the refresh loop; the page is then told
   * it is hidden.
   */
  public void pauseRefresh() {
    if (interactMode) {
      if (mainHandler != null) {
        mainHandler.removeCallbacksAndMessages(null);
      }
      dispatchVisibility(false);
    }
  }

  /**
   * Removing callbacks first keeps just one refresh loop even when resume is called repeatedly.
   * The first tick arrives one second later.
   */
  public void resumeRefresh() {
    if (interactMode) {
      if (mainHandler != null) {
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(refreshTask, 1000);
      }
      dispatchVisibility(true);
    }
  }

  public void setInteract(boolean interactMode) {
    this.interactMode = interactMode;
  }

  public void setSmartH5(boolean smartH5) {
    this.smartH5 = smartH5;
  }

  /**
   * Has an effect only in smart-H5 mode; load passes 1 just before it loads the template page.
   */
  public void setPreloadFlag(int flag) {
    if(smartH5){
      jsInterface.setPreloadType(flag);
    }
  }

  /**
   * Same message shape as dispatchVisibility, carrying the mute flag under its own type.
   */
  public void setMute(boolean flag) {
    if (interactMode) {
      JSONObject jsonObject = new JSONObject();
      try {
        jsonObject.put(StringDecryptor.decrypt(new byte[] {}, 150), StringDecryptor.decrypt(new byte[] {}, 156));
        jsonObject.put(StringDecryptor.decrypt(new byte[] {}, 56), flag);
      } catch (JSONException e) {
        e.printStackTrace();
      }
      String json = jsonObject.toString();
      String url = StringDecryptor.decrypt(new byte[] {}, 86) + json + StringDecryptor.decrypt(new byte[] {}, 43);
      loadUrl(url);
    }
  }

  public void setWebCallback(WebCallback webCallback) {
    this.webCallback = webCallback;
  }

  // 互动广告每秒回调一次刷新
  private SafeRunnable refreshTask = new SafeRunnable() {
    @Override
    public void safelyRun() {
      if (webCallback != null) {
        webCallback.onRefresh();
      }
      if (mainHandler != null) {
        mainHandler.postDelayed(refreshTask, 1000);
      }
    }
  };

  /**
   * Exposed to the page only in interactive mode; adInfo must already be loaded, because
   * downloadApp dereferences it.
   */
  private AdMarker jsBridgeObject = new AdMarker() {
    @JavascriptInterface
    public void downloadApp() {
      boolean autoInstall = AdSwitchUtil.isAutoInstall(adInfo);

      // The click is marked as not real, and the ad is marked clicked, before JumpUtil handles it.
      // The result and the auto-install switch then go to webCallback.
      AdClickInfo adClickInfo = new AdClickInfo().setRealClick(false)
              .setPosId(posId).setAdId(adInfo.getAdId())
              .setBackUrlInfo(backUrlInfo)
              .setSourceType(sourceType).setAdType(adType).setView(AdWebView.this);
      adInfo.markClicked();
      int clickResult = JumpUtil.handleInteractClick(AdWebView.this.getContext(), adInfo, adClickInfo);
      if (webCallback != null) {
        webCallback.onInteractClick(clickResult, autoInstall, ClickConfig.WEB);
      }
    }

    @JavascriptInterface
    public Boolean isViewable() {
      // The page counts as viewable only while the view is VISIBLE and its window last reported
      // focus.
      return AdWebView.this.getVisibility() == View.VISIBLE && AdWebView.this.visibleFlag;
    }

    @JavascriptInterface
    public void reportAdEvent(final String partnerAction, final String partnerResultId) {
      AdReportHelper3.reportAdCustomEvent(adInfo, partnerAction, partnerResultId);
    }

  };

  /**
   * Smart-H5 bridge. Each download call checks whether it may go ahead, registers downloadCallback
   * for status messages, picks the jump path or handleClick, then reports the click.
   */
  public final class JsBridge {

    private CommonWebView webView;
    private int actionType;

    public JsBridge(CommonWebView webView, int type) {
      this.webView = webView;
      this.actionType = type;
    }

    @JavascriptInterface
    public String getDownloadBtnStr() {

      try {
        // Any failure gives the page an empty string instead of an exception.
        return AdDisplayHelper.getActionText(context, adInfo);
      } catch (Exception e) {
        VOpenLog.w(StringDecryptor.decrypt(new byte[] {}, 184), StringDecryptor.decrypt(new byte[] {}, 250) + e.getMessage());
      }
      return "";
    }

    @JavascriptInterface
    public void streamDownloadApp() {
      // Returns early when shouldSkipClick returns false, which happens only with action type 1
      // and no recorded touch on the web view.
      if (!WebViewHelper.shouldSkipClick(actionType, webView)) return;

      AdDispatcher.requestAdWithListener(adInfo, downloadCallback);
      // Reset so that a path which does not set it reports -1.
      clickResult = -1;
      boolean autoInstall = AdSwitchUtil.isAutoInstall(adInfo);

      AdClickInfo adClickInfo = new AdClickInfo().setPosId(posId).setAdType(adType).setSourceType(sourceType).setView(AdWebView.this);

      // When JumpUtil.shouldJump accepts the ad, the jump result is used and the auto-install
      // switch is not passed on.
      if (JumpUtil.shouldJump(adInfo)) {
        clickResult = JumpUtil.jump(context, adInfo, from, adClickInfo);
      } else {
        adClickInfo.setAutoInstall(autoInstall);
        clickResult = handleClick(adClickInfo);
      }

      // This version uses click area -1 and click type 2; the overload below takes the click type
      // from the page.
      adClickInfo.setClickResult(clickResult).setClickArea(-1).setClickType(2).setClickConfig(ClickConfig.WEB);
      reportClickFrom(adClickInfo, StringDecryptor.decrypt(new byte[] {}, 105));
    }


    /**
     * Same flow as the no-argument version, except the page supplies the click type and the
     * auto-install flag instead of AdSwitchUtil.
     */
    @JavascriptInterface
    public void streamDownloadApp(int clickType, boolean autoInstall) {
      if (!WebViewHelper.shouldSkipClick(actionType, webView)) return;

      AdDispatcher.requestAdWithListener(adInfo, downloadCallback);
      clickResult = -1;
      AdClickInfo adClickInfo = new AdClickInfo().setPosId(posId).setAdType(adType).setSourceType(sourceType).setView(AdWebView.this);


      if (JumpUtil.shouldJump(adInfo)) {
        clickResult = JumpUtil.jump(context, adInfo, from, adClickInfo);
      } else {
        adClickInfo.setAutoInstall(autoInstall);
        clickResult = handleClick(adClickInfo);
      }

      adClickInfo.setClickResult(clickResult).setClickConfig(ClickConfig.WEB).setClickArea(-1).setClickType(clickType);
      reportClickFrom(adClickInfo, StringDecryptor.decrypt(new byte[] {}, 138));

    }


  }


  /**
   * Status messages are forwarded only when the view's context resolves to an Activity; otherwise
   * they are dropped.
   */
  private AdListener downloadCallback = new AdListener() {
    @Override
    public void onMessage(AdStatusMessage message) {
      Activity activity = ActivityUtil.getActivity(getContext());
      if (activity != null) {
        AdDispatcher.onStatusChanged(message, adInfo, activity);
      }
    }
  };

  /**
   * Loads the fixed template page, only in smart-H5 mode.
   */
  public void loadSmartPage() {
    if (smartH5) {
      String url = StringDecryptor.decrypt(new byte[] {}, 200);
      loadUrl(url);
    }
  }

  /**
   * Returns 1 when the target was opened directly and 2 when the landing page opened instead.
   * Example: feed count 1 and the deep link fails, so the landing page opens, a status of 1 is
   * reported with the result holder's fields, and 2 is returned.
   */
  private int handleClick(AdClickInfo clickInfo) {
    NamedCount namedCount = adInfo.getFeedConfig();
    AppAdInfo adItem3 = adInfo.getAppConfig();

    String otherInfo = adInfo.getAdId();
    clickInfo.setPosId(posId).setSourceType(sourceType);

    // A feed config count of 1 selects the deep-link path; any other count, or no feed config,
    // uses the installed-app check.
    if (namedCount != null && 1 == namedCount.getCount()) {
      DeepLinkResult resultHolder = CommonHelper.tryDeepLink(context, adInfo, backUrlInfo, sourceType);

      if (resultHolder.opened) {
        AdReportHelper3.reportAdStatusEvent(adInfo, 0, 0, "", posId, -1, -1, otherInfo);
        return 1;
      } else {
        CommonHelper.openLandingPage(getContext(), adInfo, clickInfo);
        AdReportHelper3.reportAdStatusEvent(adInfo, 1, resultHolder.c, resultHolder.a, posId, -1, -1, otherInfo);
        return 2;
      }

    } else {
      // Without an app config neither branch runs, and the method returns clickResult unchanged,
      // which both callers set to -1.
      if (adItem3 != null) {
        if (CommonHelper.isAppInstalled(getContext(), adItem3.getPackageName())) {
          AdReportHelper.report(adInfo, StringDecryptor.decrypt(new byte[] {}, 224), String.valueOf(sourceType));
          CommonHelper.openApp(getContext(), adItem3.getPackageName(), adInfo, posId, String.valueOf(adType), String.valueOf(sourceType));
          clickResult = 1;
        } else {
          CommonHelper.openLandingPage(getContext(), adInfo, clickInfo);
          clickResult = 2;
        }

      }
    }

    return clickResult;
  }

  /**
   * Copies the view's recorded touch coordinates into clickInfo when they exist, truncated to int.
   * It then sends the monitor report with -999 for the other four coordinates, and finally the
   * click event with the shared clickResult and the source type forced to 1. Nothing is reported
   * if no ad is loaded.
   */
  private void reportClickFrom(AdClickInfo clickInfo, String scene) {
    AdData adData = this.adInfo;
    if (adData == null) {
      return;
    }
    ViewClickInfo viewClickInfo = getClickInfo();
    if (viewClickInfo != null) {
      clickInfo.setDownX((int) viewClickInfo.getDownX()).setDownY((int) viewClickInfo.getDownY())
              .setUpX((int) viewClickInfo.getUpX()).setUpY((int) viewClickInfo.getUpY());
    }
    AdMonitorReporter.report(adData, AdClickType.WEB_CLICK, clickInfo.downX, clickInfo.downY, clickInfo.upX, clickInfo.upY,
            -999, -999, -999, -999, posId, clickInfo.clickConfig, null);
    clickInfo.setClickResult(clickResult).setPosId(posId).setAdId(adData.getAdId()).setSourceType(1);
    AdReportHelper3.reportAdEvent(adData, AdDisplayHelper.getInstallState(context, adData), clickInfo, String.valueOf(ReportSource.WEB), false, scene);
  }

  /**
   * The focus listener is added on attach and removed on detach, so visibleFlag changes only while
   * the view is in a window.
   */
  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    registerFocusListener();
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    unregisterFocusListener();
  }

  private void registerFocusListener() {
    ViewTreeObserver observer = getViewTreeObserver();
    if (observer != null) {
      observer.addOnWindowFocusChangeListener(windowFocusListener);
    }
  }

  private void unregisterFocusListener() {
    ViewTreeObserver observer = getViewTreeObserver();
    if (observer != null) {
      observer.removeOnWindowFocusChangeListener(windowFocusListener);
    }
  }

  /**
   * Removes three decoded interface names, detaches the view from its parent and stops the focus
   * listener. It then clears and nulls the handler so no refresh tick can run after the base
   * destroy.
   */
  @Override
  public void destroy() {
    removeJavascriptInterface(StringDecryptor.decrypt(new byte[] {}, 107));
    removeJavascriptInterface(XorDecoder.decode(new byte[] {}, 34));
    removeJavascriptInterface(StringDecryptor.decrypt(new byte[] {}, 52));

    if (getParent() instanceof ViewGroup) {
      ((ViewGroup) getParent()).removeView(this);
    }
    removeAllViews();
    unregisterFocusListener();
    if (mainHandler != null) {
      mainHandler.removeCallbacksAndMessages(null);
      mainHandler = null;
    }
    super.destroy();
  }

  private ViewTreeObserver.OnWindowFocusChangeListener windowFocusListener = new ViewTreeObserver.OnWindowFocusChangeListener() {
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
      // Losing window focus makes isViewable return false even while the view stays VISIBLE.
      AdWebView.this.visibleFlag = hasFocus;
    }
  };

  @Override
  public int getComMeasuredHeight() {
    return this.getMeasuredHeight();
  }

  @Override
  public int getComMeasuredWidth() {
    return this.getMeasuredWidth();
  }

  @Override
  public void measureComponent(int width, int height) {
    measure(width, height);
  }

  @Override
  public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public void onComLayout(boolean changed, int left, int top, int right, int bottom) {
    onLayout(changed, left, top, right, bottom);
  }

  @Override
  public void comLayout(int left, int top, int right, int bottom) {
    layout(left, top, right, bottom);
  }

  /**
   * Every page load and page message in this class goes through this override.
   */
  @Override
  public void loadUrl(String url) {
    super.loadUrl(url);
  }
}

/*
 * Contract through which AdWebView tells its owner about the refresh tick, page load outcome and
 * interactive-ad clicks.
 */
package com.vivo.mobilead.unified.base.ad.view;

import com.vivo.mobilead.model.config.ClickConfig;

public interface WebCallback {
  //定时刷新
  void onRefresh();
  //页面加载完成
  void onPageFinished(String key);
  //页面加载失败
  void onPageError();
  //互动广告点击回调
  void onInteractClick(int clickResult, boolean autoDown, ClickConfig config);
}

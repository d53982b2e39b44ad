/*
 * Static entry points that connect a shown ad to status broadcasts and hand it to AdCacheManager
 * when it is released. requestAdWithListener adds a caller's listener only for ads with a non-zero
 * mode whose package is not installed. onStatusChanged acts on status 3 for the matching ad while
 * its activity is on top. releaseAd stops listening for the ad and caches it when its target type
 * is non-zero.
 */
package com.vivo.mobilead.util.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.mobilead.lifecycle.ActivityTracker;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.unified.base.widget.ConfirmDialog;
import com.vivo.mobilead.unified.base.widget.CountdownPopup;
import com.vivo.mobilead.util.ActivityUtils;
import com.vivo.mobilead.util.AdDisplayHelper;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.CommonHelper;

public class AdDispatcher {

    /**
     * A listener already registered for this id is not added again. An ad whose mode is 0 is
     * reported with true and 0 instead. This method adds the listener but does not call
     * startListening.
     */
    public static void requestAdWithListener(AdData ad, AdListener l) {
        if (ad != null && l != null && getAdMode(ad) != 0
                && !TextUtils.isEmpty(AdDisplayHelper.getAppCode(ad))
                && !CommonHelper.isInstalled(GalbeTecHelper.from().getContext(), AdDisplayHelper.getAppCode(ad))
                && !AdBroadcastManager.getInstance().hasListener(ad.getDataTag(), l)) {
            AdBroadcastManager.getInstance().addListener(ad.getDataTag(), l);
            return;
        }
        if (ad != null && getAdMode(ad) == 0) {
            AdReportHelper3.reportAdStatus(ad, true, 0);
        }
    }

    public static void removeListener(AdListener l) {
        AdBroadcastManager.getInstance().removeListener(l);
    }

    public static void onStatusChanged(AdStatusMessage msg, AdData ad, Activity activity) {
        // A message whose id names another ad is ignored; a null message or one with an empty id
        // passes this check, though only status 3 leads to an action below.
        String msgId = msg == null ? null : msg.adId;
        String adId = ad == null ? null : ad.getDataTag();
        if (!TextUtils.isEmpty(msgId) && !msgId.equals(adId)) {
            return;
        }
        String pkg = AdDisplayHelper.getAppCode(ad);
        if (ActivityUtils.isUnavailable(activity) || TextUtils.isEmpty(pkg)) {
            return;
        }
        if (!ActivityTracker.getInstance().isTopActivity(activity)) {
            return;
        }
        // The mode picks the action: 1 opens the package, 2 shows a countdown popup with cnt, and
        // 3 shows a confirmation dialog; cnt stays 5 when there is no config.
        int mode = getAdMode(ad);
        String deep = AdDisplayHelper.getLandingPage(ad);
        String url = AdDisplayHelper.getAppId(ad);
        int cnt = 5;
        if (ad != null && ad.getAdInfo() != null) {
            cnt = ad.getAdInfo().getRepeatCount();
        }
        if (msg != null && msg.getStatus() == 3) {
            switch (mode) {
                case 1:
                    CommonHelper.openApp(pkg, ad, true);
                    break;
                case 2:
                    new CountdownPopup(activity, deep, url, pkg, cnt, ad, true).showPopup();
                    break;
                case 3:
                    new ConfirmDialog(activity, url, pkg, ad, true).show();
                    break;
            }
        }
    }

    /**
     * Uses the config's click-times value as the mode, or 0 when there is no config; adData must
     * not be null.
     */
    public static int getAdMode(AdData adData) {
        AdConfig adInfo = adData.getAdInfo();
        return adInfo != null ? adInfo.getClickTimes() : 0;
    }

    /**
     * An ad with no data tag is ignored. Otherwise live listeners for it are stopped first, then
     * it is either cached or, only when its target type is 0, reported with false and 0.
     */
    public static void releaseAd(AdData ad) {
        if (ad == null || TextUtils.isEmpty(ad.getDataTag())) {
            return;
        }
        AdBroadcastManager.getInstance().stopListening(ad.getDataTag());
        AdCacheManager.getInstance();
        // These checks match the ones inside cacheAd, so cacheAd is called only when it will store
        // a record.
        if (AdCacheManager.getTargetType(ad) != 0 && !TextUtils.isEmpty(AdDisplayHelper.getAppCode(ad))
                && !CommonHelper.isInstalled(GalbeTecHelper.from().getContext(), AdDisplayHelper.getAppCode(ad))) {
            AdCacheManager.getInstance().cacheAd(ad);
            return;
        }
        AdCacheManager.getInstance();
        if (AdCacheManager.getTargetType(ad) == 0) {
            AdReportHelper3.reportAdStatus(ad, false, 0);
        }
    }
}

/*
 * Keeps records of ads that have a non-zero close-timeout type and whose package is not installed,
 * and acts on them when a status 3 broadcast arrives for their id. cacheAd stores an AdRecord
 * under the ad's data tag, adds a listener with AdBroadcastManager and starts listening. On status
 * 3 the listener stops listening, removes the record and, depending on its action type, opens the
 * package, shows a countdown popup or shows a confirmation dialog on the current activity.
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
import com.vivo.mobilead.util.CommonHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdCacheManager {
    private static AdCacheManager instance;
    /**
     * Static map assigned by the constructor, which the static initializer runs once; getCachedAds
     * exposes it to all callers.
     */
    private static Map<String, AdRecord> cachedAds;

    private AdCacheManager() {
        cachedAds = new ConcurrentHashMap<>();
    }

    /**
     * Uses the config's close-timeout value as the action type, or 0 when there is no config; a
     * null adData throws.
     */
    public static int getTargetType(AdData adData) {
        AdConfig adInfo = adData.getAdInfo();
        return adInfo != null ? adInfo.getCloseTimeout() : 0;
    }

    /**
     * Returns the live map, not a copy, so callers see and can change the cache directly.
     */
    public static Map getCachedAds() {
        return cachedAds;
    }

    public static AdCacheManager getInstance() {
        return instance;
    }

    static {
        instance = new AdCacheManager();
    }

    // 移除缓存广告
    public void remove(String adId) {
        // Listening stops before the record is removed, so a later status 3 cannot act on it; an
        // empty id makes both steps no-ops.
        AdBroadcastManager.getInstance().stopListening(adId);
        if (!TextUtils.isEmpty(adId)) {
            cachedAds.remove(adId);
        }
    }

    // 缓存广告
    public void cacheAd(AdData ad) {
        String appClass = AdDisplayHelper.getAppCode(ad);
        getInstance();
        // Called before any null check on ad, so a null ad throws here.
        int targetType = getTargetType(ad);
        if (TextUtils.isEmpty(appClass)) return;
        if (CommonHelper.isInstalled(GalbeTecHelper.from().getContext(), appClass)) {
            return;
        }
        // Nothing is cached when the package name is empty, the package is installed, or the
        // action type is 0.
        if (targetType == 0) {
            return;
        }
        String adId = ad.getDataTag();
        AdRecord record = new AdRecord();
        // 设置属性
        record.packageName = appClass;
        record.actionType = targetType;
        record.adInfo = AdDisplayHelper.copyAd(ad);
        record.deeplinkUrl = AdDisplayHelper.getLandingPage(ad);
        record.landingUrl = AdDisplayHelper.getAppId(ad);
        if (ad != null && ad.getAdInfo() != null) {
            record.sourceType = ad.getAdInfo().getRepeatCount();
        }

        // The record is stored before the listener is added, so the status handler can find it by
        // id; ConcurrentHashMap rejects a null data tag by throwing.
        cachedAds.put(adId, record);
        AdBroadcastManager.getInstance().addListener(adId, new AdListener() {
            @Override
            public void onMessage(AdStatusMessage message) {
                if (message == null) return;
                // Only status 3 triggers an action. The record is read by the same call that
                // removes it, so the action runs at most once per cache entry.
                if (message.getStatus() == 3) {

                    String adId = message.getAdId();
                    AdBroadcastManager.getInstance().stopListening(adId);
                    // 执行跳转的操作

                    AdRecord record = cachedAds.remove(adId);
                    if (record != null) {
                        // Type 1 opens the package; types 2 and 3 need a usable current activity
                        // and are skipped without one; other values do nothing.
                        switch (record.actionType) {
                            case 1:
                                CommonHelper.openApp(record.packageName, record.adInfo, false);
                                break;
                            case 2:
                                Activity currentActivity = ActivityTracker.getInstance().getCurrentActivity();
                                if (ActivityUtils.isAvailable(currentActivity)) {
                                    new CountdownPopup(currentActivity, record.deeplinkUrl, record.landingUrl, record.packageName, record.sourceType, record.adInfo, false).showPopup();
                                }
                                break;
                            case 3:
                                Activity currentActivity2 = ActivityTracker.getInstance().getCurrentActivity();
                                if (ActivityUtils.isAvailable(currentActivity2)) {
                                    new ConfirmDialog(currentActivity2, record.landingUrl, record.packageName, record.adInfo, false).show();
                                }
                                break;
                        }
                    }
                }
            }
        });
        // Registers the shared receiver now that this id has a listener.
        AdBroadcastManager.getInstance().startListening(adId);
    }
}

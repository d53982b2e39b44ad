/*
 * Sends monitoring reports for ad events such as clicks and shows. The many report overloads fill
 * omitted arguments with -999 coordinates and sizes, a null state or empty strings, and all end in
 * the full report method. That method checks the ad, drops repeated events through
 * shouldSkipReport and picks a report type with ensureReportType. It then builds one report URL
 * for each data entry matching the event, stores each ReportInfo in the cache database and queues
 * it with the ReportManager.
 */
package com.vivo.mobilead.util;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdItem3;
import com.vivo.ad.model.ReportExtraFiller;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.model.NamedCount;
import com.vivo.ad.model.RankedItem;
import com.vivo.mobilead.cache.CacheDatabase;
import com.vivo.mobilead.cache.ReportInfo;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.click.AdBidInfo;
import com.vivo.mobilead.model.click.AdClickType;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.net.Decoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdMonitorReporter {
    /**
     * Chooses the report type only for click events; every other event type gets 0. Among clicks,
     * the video-template check comes before the splash-template check. An ad in video mode that
     * matches neither template also stays at 0.
     */
    private static int ensureReportType(AdData adItem, AdClickType adClickType) {
        int landingUrlType = 0;
        if (AdClickType.CLICK == adClickType) {
            // For a video template the type is 0 without an app config and 1 when the app is not
            // installed. When the app is installed, it is 3 if the feed config count is exactly 1,
            // otherwise 2.
            if (adItem.isVideoTemplate()) {
                AdItem3 appItem = adItem.getAppConfig();
                if (appItem == null) {
                    landingUrlType = 0;
                } else if (CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), appItem.getUrl())) {
                    NamedCount feedConfig = adItem.getFeedConfig();
                    if (feedConfig != null && 1 == feedConfig.getCount()) {
                        landingUrlType = 3;
                    } else {
                        landingUrlType = 2;
                    }
                } else {
                    landingUrlType = 1;
                }
            } else if (adItem.isSplashTemplate()) {
                AppAdInfo appInfo = adItem.getAppConfig();
                if (appInfo == null) {
                    landingUrlType = 0;
                } else if (CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), appInfo.getDescription())) {
                    landingUrlType = 2;
                } else {
                    landingUrlType = 4;
                }
            } else if (!adItem.isVideoMode()) {
                landingUrlType = 3;
            }
            return landingUrlType;
        }
        return 0;
    }

    /**
     * Fills action type 1 and empty strings for the ad, video and action text fields before
     * delegating.
     */
    public static void report(AdData adItem, AdClickType adClickType, int downX, int downY, int upX, int upY, int viewWidth, int viewHeight, int screenWidth, int screenHeight, ReportExtraFiller adState, String channel, ClickConfig clickConfig, String errorInfo) {
        report(adItem, adClickType, downX, downY, upX, upY, adState, viewWidth, viewHeight, screenWidth, screenHeight, channel, 1, "", "", "", "", "", "", clickConfig, errorInfo);
    }

    public static void report(AdData adItem, AdClickType adClickType, int downX, int downY, int upX, int upY, int viewWidth, int viewHeight, int screenWidth, int screenHeight, ReportExtraFiller adState, String channel, ClickConfig clickConfig, String errorInfo, AdBidInfo bidInfo) {
        report(adItem, adClickType, downX, downY, upX, upY, adState, viewWidth, viewHeight, screenWidth, screenHeight, channel, 1, "", "", "", "", "", "", clickConfig, errorInfo, bidInfo);
    }

    /**
     * Same as the overload above, with a null ad state.
     */
    public static void report(AdData adItem, AdClickType adClickType, int downX, int downY, int upX, int upY, int viewWidth, int viewHeight, int screenWidth, int screenHeight, String channel, ClickConfig clickConfig, String errorInfo) {
        report(adItem, adClickType, downX, downY, upX, upY, viewWidth, viewHeight, screenWidth, screenHeight, null, channel, clickConfig, errorInfo);
    }

    public static void report(AdData adItem, AdClickType adClickType, int downX, int downY, int upX, int upY, ReportExtraFiller adState, int viewWidth, int viewHeight, int screenWidth, int screenHeight, String channel, int actionType, String adInfo, String videoStart, String videoPlayProgress, String playTime, String actionInfo, String errorInfo, ClickConfig clickConfig, String duration) {
        report(adItem, adClickType, downX, downY, upX, upY, adState, viewWidth, viewHeight, screenWidth, screenHeight, channel, actionType, adInfo, videoStart, videoPlayProgress, playTime, actionInfo, errorInfo, clickConfig, duration, null);
    }

    public static void report(AdData adItem, AdClickType adClickType, int downX, int downY, int upX, int upY, ReportExtraFiller adState, int viewWidth, int viewHeight, int screenWidth, int screenHeight, String channel, int actionType, String adInfo, String videoStart, String videoPlayProgress, String playTime, String actionInfo, String errorInfo, ClickConfig clickConfig, String duration, AdBidInfo bidInfo) {
        // A null ad produces no report.
        if (adItem == null) {
            return;
        }
        // Ads whose ad info is of type two and whose source is 9 are never reported, and neither
        // are ads without data entries. shouldSkipReport is checked last because it also sets the
        // clicked or shown flag. Because of the short-circuit, those flags change only for ads
        // that pass the other checks.
        if ((adItem.getAdInfo() == null || !adItem.getAdInfo().isAdTypeTwo() || adItem.getSource() != 9) && adItem.getDataList() != null && adItem.getDataList().size() > 0 && !shouldSkipReport(adItem, adClickType, actionType)) {
            // Computed once, so every report of this event carries the same type.
            int reportType = ensureReportType(adItem, adClickType);
            List<RankedItem> clickUrls = new ArrayList<>();
            // Only entries whose code matches the event's code are reported. Each match yields its
            // own report, and no match yields none.
            for (RankedItem item : adItem.getDataList()) {
                if (item.getCode() == adClickType.getCode()) {
                    clickUrls.add(item);
                }
            }
            String reportExt = AdDisplayHelper.getExtraValue(adItem, adClickType, clickConfig);
            // Stays empty without bid info; otherwise it holds one entry with the bid value.
            Map<String, Object> bidMap = new HashMap<>();
            if (bidInfo != null) {
                bidMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 80), bidInfo.getValue());
            }
            for (RankedItem clickInfo : clickUrls) {
                // The timestamp is read for each entry, so reports from one call can carry
                // different times.
                ReportInfo reportInfo = new ReportInfo(Decoder.buildReportUrl(clickInfo.getLabel(), System.currentTimeMillis(), reportType, downX, downY, upX, upY, viewWidth, viewHeight, screenWidth, screenHeight, adState, actionType, adInfo, videoStart, videoPlayProgress, playTime, actionInfo, errorInfo, reportExt, duration, bidMap), XorDecoder.decode(new byte[]{}, 96));
                // The entry's weight is carried as the report position, and the channel as its
                // message.
                reportInfo.setPosition(clickInfo.getWeight());
                reportInfo.setRetryCount(1);
                reportInfo.setAdModel(adClickType);
                reportInfo.setMessage(channel);
                reportInfo.setLoadState(adItem.getReportType());
                // Each report is written to the cache database before it is queued with the
                // ReportManager.
                CacheDatabase.getInstance().insertPage(reportInfo);
                ReportManager.getInstance().enqueueReport(reportInfo);
            }
        }
    }

    /**
     * Every touch coordinate is filled with -999, and no click config is passed.
     */
    public static void report(AdData adItem, AdClickType adClickType, int viewWidth, int viewHeight, int screenWidth, int screenHeight, String channel, String errorInfo) {
        report(adItem, adClickType, -999, -999, -999, -999, viewWidth, viewHeight, screenWidth, screenHeight, channel, null, errorInfo);
    }

    public static void report(AdData adItem, AdClickType adClickType, String channel, int actionType, String adInfo, String videoStart, String videoPlayProgress, String playTime, ClickConfig clickConfig, String errorInfo) {
        report(adItem, adClickType, -999, -999, -999, -999, null, -999, -999, -999, -999, channel, actionType, adInfo, videoStart, videoPlayProgress, playTime, "", "", clickConfig, errorInfo);
    }

    /**
     * All four touch coordinates and all four view and screen sizes are -999.
     */
    public static void report(AdData adItem, AdClickType adClickType, String channel, String errorInfo) {
        report(adItem, adClickType, -999, -999, -999, -999, -999, -999, -999, -999, channel, null, errorInfo);
    }

    public static void report(AdData adItem, AdClickType adClickType, String channel, String videoStart, String videoPlayProgress, ClickConfig clickConfig, String errorInfo) {
        report(adItem, adClickType, -999, -999, -999, -999, null, -999, -999, -999, -999, channel, 1, "", "", "", "", videoStart, videoPlayProgress, clickConfig, errorInfo);
    }

    /**
     * Deduplicates click and show reports through the ad state's flags; other event types are
     * never skipped. The value from getWaitSeconds selects the rule: for clicks, 0 or 1 blocks a
     * second click report, and for shows, 0 or 2 blocks a second show report. With a value of 1,
     * the first click is reported and a repeat is skipped, while repeated shows are all reported.
     */
    private static boolean shouldSkipReport(AdData adItem, AdClickType adClickType, int actionType) {
        if (adClickType == AdClickType.CLICK) {
            AdConfig adConfig = adItem.getAdInfo();
            int waysDeep = 0;
            if (adConfig != null) {
                waysDeep = adConfig.getWaitSeconds();
            }
            if ((waysDeep == 0 || waysDeep == 1) && adItem.getAdState().isClicked()) {
                return true;
            }
            // An action type of 2 is reported without marking the ad clicked, so it never blocks a
            // later click report.
            if (actionType != 2) {
                adItem.getAdState().setClicked(true);
            }
        } else if (adClickType == AdClickType.SHOW) {
            AdConfig adConfig2 = adItem.getAdInfo();
            int waysDeep2 = 0;
            if (adConfig2 != null) {
                waysDeep2 = adConfig2.getWaitSeconds();
            }
            if ((waysDeep2 == 0 || waysDeep2 == 2) && adItem.getAdState().isShown()) {
                return true;
            }
            // The shown flag is set on every show that passes, whatever the wait-seconds value.
            adItem.getAdState().setShown(true);
        }
        return false;
    }
}

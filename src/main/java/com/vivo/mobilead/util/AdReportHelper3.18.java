package com.vivo.mobilead.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.text.TextUtils;
import android.util.Base64;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdItem3;
import com.vivo.ad.model.AdMeta;
import com.vivo.ad.model.AppInfo;
import com.vivo.ad.model.SizeLimits;
import com.vivo.mobilead.cache.JsonPayload;
import com.vivo.mobilead.cache.ReportInfo;
import com.vivo.mobilead.manager.AdIdManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.smallcard.SmallCardAd;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.WorkerExecutor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdReportHelper3 {

    // 取列表中第一个广告组装上报参数并发送
    public static void reportAdEvent(List<AdData> list, String eventType, String from, int sceneType, int isHaotu, int positionName, int reqTimeOut,int bindCount, boolean isCacheAd) {
        if(list == null || list.isEmpty()){
            return;
        }
        AdData adData = list.get(0);
        if (adData == null) {
            return;
        }
        String adKey = StringDecryptorKt.decryptFromBase64(new byte[]{}, 171) + adData.getUrl();
        VADLog.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 225), adKey);
        String sourcetype = "";
        String advAppName = "";
        String title = "";
        String pr = "";
        int clickCount = 0;

        if (adData != null) {
            pr = adData.getUrl();
            AdMeta templateConfig = adData.getTemplateConfig();
            AppInfo exposureConfig = adData.getExposureConfig();
            if (templateConfig != null) {
                advAppName = templateConfig.getAppName();
            } else {
                advAppName = pr;
            }
            if (exposureConfig != null) {
                advAppName = exposureConfig.getPackageName();
            }
            clickCount = adData.getClickCount();
            sourcetype = adData.getSourceId();
            title = adData.getDisplayTitle();
        }
        Map<String, String> map = new HashMap<>();

        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 214), XorDecoder.decode(new byte[]{}, 189));
        map.putAll(ReportValueUtil.getCommonParams());
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 109), String.valueOf(positionName));
        map.put(XorDecoder.decode(new byte[]{}, 223), eventType);

        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 176), String.valueOf(1));
        map.put(XorDecoder.decode(new byte[]{}, 178), pr);
        map.put(XorDecoder.decode(new byte[]{}, 143), advAppName);
        map.put(XorDecoder.decode(new byte[]{}, 97), title);
        map.put(XorDecoder.decode(new byte[]{}, 146), String.valueOf(isHaotu));
        String AdUid = String.valueOf(adData.getSubType());
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 202), AdUid);
        if (adData.getAdInfo() != null && adData.getAdInfo().getErrorCode() != null) {
            map.put(XorDecoder.decode(new byte[]{}, 48), StringDecryptorKt.decryptFromBase64(new byte[]{}, 45));
            String errorCode = String.valueOf(adData.getAdInfo().getErrorCode());
            map.put(XorDecoder.decode(new byte[]{}, 32), errorCode);
        } else {
            map.put(XorDecoder.decode(new byte[]{}, 122), StringDecryptorKt.decryptFromBase64(new byte[]{}, 86));
        }
        int source = -1;
        if (adData.getSourceConfig() != null) {
            source = adData.getSourceConfig().getId();
        }

        map.put(XorDecoder.decode(new byte[]{}, 234), String.valueOf(source));
        if (source == 41) {
            String permissionUrl = null;
            permissionUrl = AdInfoUtil.getPermissionUrl(adData);
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 173), permissionUrl != null ? StringDecryptorKt.decryptFromBase64(new byte[]{}, 14) : StringDecryptorKt.decryptFromBase64(new byte[]{}, 181));
            if (adData.getAdInfo() != null && adData.getAdInfo().isEnabled()) {
                map.put((XorDecoder.decode(new byte[]{}, 34)), StringDecryptorKt.decryptFromBase64(new byte[]{}, 132));
            } else {
                map.put(XorDecoder.decode(new byte[]{}, 28), XorDecoder.decode(new byte[]{}, 126));
            }
        }

        if (isCacheAd) {
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 250), String.valueOf(reqTimeOut));
        } else {
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 185), String.valueOf(reqTimeOut));
        }
        map.put(XorDecoder.decode(new byte[]{}, 122), String.valueOf(bindCount));

        if (adData.getSource() == 4) {
            map.put(XorDecoder.decode(new byte[]{}, 211), String.valueOf(adData.getExposureConfig() != null ? 2 : 1));
        }

        if (adData.getSource() == 9) {
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 198), String.valueOf(adData.getPolicyLevel()));
        }

        if (XorDecoder.decode(new byte[]{}, 128).equals(eventType) || XorDecoder.decode(new byte[]{}, 143).equals(eventType)) {
            map.put(XorDecoder.decode(new byte[]{}, 133), String.valueOf(getDisplayMode(adData)));
        }

        if (adData != null) {
            map.put(XorDecoder.decode(new byte[]{}, 146), String.valueOf(clickCount));
        }

        if (9 == adData.getSource()) {
            map.put(XorDecoder.decode(new byte[]{}, 27), String.valueOf(adData.getSceneType()));
        }

        // 将两个有效广告项的标题合并后上报
        String titleStr = "";
        AdItem2 splashItem = adData.getSplashItem();
        if (splashItem != null && splashItem.isValidAd()) {
            titleStr = splashItem.getTitle();
        }

        AdItem2 feedItem = adData.getFeedItem();
        if (feedItem != null && feedItem.isValidAd()) {
            if (TextUtils.isEmpty(titleStr)) {
                titleStr = feedItem.getTitle();
            } else {
                titleStr = titleStr + XorDecoder.decode(new byte[]{}, 19) + feedItem.getTitle();
            }
        }
        if (!TextUtils.isEmpty(titleStr)) {
            titleStr = Base64.encodeToString(titleStr.getBytes(), Base64.NO_WRAP);
            map.put(XorDecoder.decode(new byte[]{}, 237), titleStr);
        }

        AdItem2 drawItem = adData.getDrawItem();
        if (drawItem != null && drawItem.isValidAd()) {
            String secondTitle = drawItem.getTitle();
            secondTitle = Base64.encodeToString(secondTitle.getBytes(), Base64.NO_WRAP);
            map.put(XorDecoder.decode(new byte[]{}, 204), secondTitle);
        }

        if (adData.getSource() == 9 || adData.getSource() == 4) {
            titleStr = "";
            AdItem2 splashItem2 = adData.getSplashItem();
            if (splashItem2 != null && splashItem2.isValidAd()) {
                titleStr = StringDecryptorKt.decryptFromBase64(new byte[]{}, 103);
            }
            AdItem2 feedItem2 = adData.getFeedItem();
            if (feedItem2 != null && feedItem2.isValidAd()) {
                if (TextUtils.isEmpty(titleStr)) {
                    titleStr = XorDecoder.decode(new byte[]{}, 16);
                } else {
                    titleStr = titleStr + XorDecoder.decode(new byte[]{}, 220);
                }
            }
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 102), titleStr);
        }

        int bindSize = 1;
        if (adData.getAdInfo() != null && adData.getAdInfo().getRewardConfig() != null) {
            bindSize = adData.getAdInfo().getRewardConfig().getType();
            if (bindSize == 1 || bindSize == 2) {
                bindSize += 1;
            } else {
                bindSize = 1;
            }
        }
        map.put(XorDecoder.decode(new byte[]{}, 202), String.valueOf(bindSize));
        map.put(XorDecoder.decode(new byte[]{}, 145), String.valueOf(System.currentTimeMillis() - parseLeadingLong(sourcetype)));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 125), String.valueOf(getTimeoutMillis(eventType)));
        int countMode = 0;
        if (adData.getAdInfo() != null) {
            countMode = adData.getAdInfo().getCountMode();
        }
        map.put(XorDecoder.decode(new byte[]{}, 234), String.valueOf(countMode));

        ReportExtras.fillAdInfoMap(adData, map);

        AdConfig adInfo = adData.getAdInfo();
        if (adInfo != null) {
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 201), String.valueOf(adInfo.getRankSize()));
            map.put(XorDecoder.decode(new byte[]{}, 53), String.valueOf(adInfo.getRoundCount()));
            SizeLimits styleConfig = adInfo.getStyleConfig();
            if (styleConfig != null) {
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 50), String.valueOf(styleConfig.getMaxWidth()));
                map.put(XorDecoder.decode(new byte[]{}, 43), String.valueOf(styleConfig.getMaxHeight()));
                map.put(XorDecoder.decode(new byte[]{}, 76), String.valueOf(styleConfig.getMinHeight()));
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 151), String.valueOf(styleConfig.getMinWidth()));

                AdItem3 appConfig = adData.getAppConfig();
                if (appConfig != null) {
                    map.put(XorDecoder.decode(new byte[]{}, 183), String.valueOf(AdIdManager.getInstance().getState(appConfig.getUrl())));
                }
            }
        }

        AdItem3 item3 = adData.getAppConfig();
        if (item3 != null && adData.isVideoTemplate()) {
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 172), CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), item3.getUrl()) ? StringDecryptorKt.decryptFromBase64(new byte[]{}, 21) : StringDecryptorKt.decryptFromBase64(new byte[]{}, 95));
        }

        SmallCardAd.putVideoDetail(adData, map);
        ReportSignatureUtil.fillReportData(StringDecryptorKt.decryptFromBase64(new byte[]{}, 172), map, adData);

        String type = XorDecoder.decode(new byte[]{}, 137);
        String summary = String.valueOf(-99);
        String content = String.valueOf(1);
        String footer = "";

        JsonPayload jsonPayload = new JsonPayload();
        jsonPayload.setTitle(type);
        jsonPayload.setSummary(summary);
        jsonPayload.setContent(content);
        jsonPayload.setFooter(footer);
        String json = jsonPayload.toJson();

        sendJsonReport(sourcetype, adData.getName(), from, json, map);
    }

    /**
     * 在后台线程提交上报数据
     */
    public static void sendReport(final Map<String, String> params) {
        WorkerExecutor.getInstance().execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                String url = XorDecoder.decode(new byte[]{}, 107);
                String eventid = StringDecryptorKt.decryptFromBase64(new byte[]{}, 240);
                String reportUrl = ReportInfo.applyParams(url, params);
                ReportInfo reportInfo = new ReportInfo(reportUrl, eventid);
                sendRequest(reportInfo);
            }
        });
    }

    public static void reportWithExtras(Map params, AdData adData, int type) {
        fillAdParams(params, adData, type);
    }

    public static void reportStartup() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 112), XorDecoder.decode(new byte[]{}, 94));
        String v = String.valueOf(Library.PackageInfoHolder.getVersionName());
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 30), v);
        GalbeTecHelper.from().getContext();
        sendJsonReport(null, null, null, null, params);
    }

    public static void reportAsync(final AdData adData, final int type) {
        if (adData == null) {
            return;
        }
        WorkerExecutor.getInstance().execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                Map<String, String> params = new HashMap<>();
                params.put(XorDecoder.decode(new byte[]{}, 164), XorDecoder.decode(new byte[]{}, 130));
                reportWithExtras(params, adData, type);
            }
        });
    }

    public static void reportAdDetail(AdData adData, int loc, int type, int scene, String message, String extra) {
        if (adData == null) {
            return;
        }
        Map<String, String> data = new HashMap();

        data.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 15), XorDecoder.decode(new byte[]{}, 219));
        data.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 5), extra);
        String url = adData.getUrl();
        data.put(XorDecoder.decode(new byte[]{}, 145), url);
        String title = adData.getDisplayTitle();
        data.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 44), title);
        String subtitle = AdDisplayHelper.getAdSubtitle(adData);
        data.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 245), subtitle);
        data.put(XorDecoder.decode(new byte[]{}, 90), String.valueOf(adData.getClickCount()));
        data.put(XorDecoder.decode(new byte[]{}, 105), String.valueOf(loc));
        if (type > 0) {
            data.put(XorDecoder.decode(new byte[]{}, 80), String.valueOf(type));
        }
        String source = "-1";
        if (adData.getSourceConfig() != null) {
            source = String.valueOf(adData.getSourceConfig().getId());
        }
        data.put((XorDecoder.decode(new byte[]{}, 177)), source);
        data.put(XorDecoder.decode(new byte[]{}, 249), String.valueOf(scene));

        ReportInfo reportInfo=new ReportInfo(ReportInfo.applyParams(StringDecryptorKt.decryptFromBase64(new byte[]{}, 73), data), StringDecryptorKt.decryptFromBase64(new byte[]{}, 208));
        reportInfo.setPackageName(adData.getName());
        reportInfo.setAppName(adData.getSourceId());
        reportInfo.setMessage(message);
        reportInfo.setExtra(extra);
        submitReport(reportInfo);
    }

    public static void reportAdState(AdData adData, int type, int code, String extra) {
        if (adData == null) {
            return;
        }
        Map<String, String> data = new HashMap();
        data.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 183), StringDecryptorKt.decryptFromBase64(new byte[]{}, 124));
        String cacheKey = adData.getCacheKey();

        data.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 45), cacheKey);
        String title = adData.getDisplayTitle();
        data.put(XorDecoder.decode(new byte[]{}, 182), title);
        String url = adData.getUrl();
        data.put(XorDecoder.decode(new byte[]{}, 82), url);


        String clickUrl = String.valueOf(adData.getClickCount());
        data.put(XorDecoder.decode(new byte[]{}, 139), clickUrl);

        AdMeta adMeta = adData.getTemplateConfig();
        AppInfo appInfo = adData.getExposureConfig();

        String advAppName = "";
        if (appInfo != null) {
            advAppName = appInfo.getPackageName();
        } else if (adMeta != null) {
            advAppName = adMeta.getAppName();
        }
        data.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 39), advAppName);

        AdItem3 amsItem = adData.getAppConfig();
        if (amsItem != null) {
            if (!TextUtils.isEmpty(amsItem.getUrl())) {
                data.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 87), amsItem.getUrl());
            }
            data.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 129), String.valueOf(amsItem.getTimestamp()));
        }
        data.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 42), String.valueOf(type));
        data.put(XorDecoder.decode(new byte[]{}, 112), String.valueOf(code));
        data.put(XorDecoder.decode(new byte[]{}, 230), extra);

        sendJsonReport(adData.getSourceId(), adData.getName(), null, null, data);
    }

}

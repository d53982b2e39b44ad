package com.vivo.mobilead.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.text.TextUtils;
import android.util.Base64;

import com.ae.init.watcher.AdWatchers;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdItem3;
import com.vivo.mobilead.cache.ReportInfo;
import com.vivo.mobilead.manager.AdPolicyManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.parser.ResponseParser;
import com.vivo.mobilead.smallcard.SmallCardAd;
import com.vivo.mobilead.unified.base.AdParams;

import java.util.HashMap;
import java.util.Map;

public class AdReportHelper3 {
    //广告详情埋点上报
    public static void reportAdDetail(
            AdClickInfo adClickInfo, AdData adData, int connectTime, int connectcode, String upLoadTag, String covertFlag, int animLength, long HttpStartTime, String match, int video_length) {
        if (adData == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(StringDecryptorKt.decode(new byte[]{}, 9), XorDecoder.decode(new byte[]{}, 217));
        map.putAll(AdUtils.getPluginInfoMap());

        if (adData.getSourceLimit() == 1) {
            map.put(StringDecryptorKt.decode(new byte[]{}, 75), XorDecoder.decode(new byte[]{}, 232));
        }
        map.put(StringDecryptorKt.decode(new byte[]{}, 12), covertFlag);
        String url = adData.getUrl();
        map.put(XorDecoder.decode(new byte[]{}, 74), url);
        String name = adData.getDisplayTitle();
        map.put(StringDecryptorKt.decode(new byte[]{}, 3), name);
        String force_download = String.valueOf(HttpStartTime);
        map.put(StringDecryptorKt.decode(new byte[]{}, 64), force_download);
        String result = String.valueOf(video_length);
        map.put(XorDecoder.decode(new byte[]{}, 112), result);
        String container_on = adData.isInteractive() ? String.valueOf(match) : String.valueOf(match);
        map.put(adData.isInteractive() ? StringDecryptorKt.decode(new byte[]{}, 86) : StringDecryptorKt.decode(new byte[]{}, 81), container_on);
        String AD_FEEDBACK_BTN = String.valueOf(adData.getSourceConfig().getType());
        map.put(XorDecoder.decode(new byte[]{}, 199), AD_FEEDBACK_BTN);
        if (adData.getExposureConfig() != null) {
            String RESUME_ORDER_WITH_HEADSET = String.valueOf(1);
            map.put(StringDecryptorKt.decode(new byte[]{}, 157), RESUME_ORDER_WITH_HEADSET);
            String slide_widget = adData.getExposureConfig().getId();
            map.put(StringDecryptorKt.decode(new byte[]{}, 208), slide_widget);
        } else if (adData.getTemplateConfig() != null) {
            String slide_widget = adData.getTemplateConfig().getId();
            map.put(XorDecoder.decode(new byte[]{}, 86), slide_widget);
        }
        if (adData.getSource() == 2) {
            String rectS = String.valueOf(connectTime);
            map.put(XorDecoder.decode(new byte[]{}, 169), rectS);
            if (connectTime == 2) {
                String EXTRA_DRAWABLE = String.valueOf(connectcode);
                map.put(XorDecoder.decode(new byte[]{}, 14), EXTRA_DRAWABLE);
            }
            String ad_source = adClickInfo != null && adClickInfo.getItem() != null ? String.valueOf(2) : String.valueOf(1);
            map.put(XorDecoder.decode(new byte[]{}, 119), ad_source);
        }

        if (adClickInfo != null) {
            AdItem2 adItem = adClickInfo.getItem();
            if (adItem != null && adItem.hasContent()) {
                String packageName = Base64.encodeToString(adItem.getContent().getBytes(), Base64.NO_WRAP);
                map.put(XorDecoder.decode(new byte[]{}, 92), packageName);
            }
        }
        AdConfig adConfig = adData.getAdConfig();
        AdItem3 appConfig = adData.getAppConfig();
        if (adConfig != null && appConfig != null) {
            String rectE = String.valueOf(adConfig.getStyle());
            map.put(XorDecoder.decode(new byte[]{}, 139), rectE);
            String rectT = String.valueOf(adConfig.getLayout());
            map.put(XorDecoder.decode(new byte[]{}, 36), rectT);
            String two_level = String.valueOf(AdPolicyManager.getInstance().getStatus(appConfig.getPackageName()));
            map.put(StringDecryptorKt.decode(new byte[]{}, 226), two_level);
        }
        if (appConfig != null && adData.isVideoTemplate()) {
            String autoplay_video = CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), appConfig.getPackageName()) ? XorDecoder.decode(new byte[]{}, 62)
                    : StringDecryptorKt.decode(new byte[]{}, 17);
            map.put(StringDecryptorKt.decode(new byte[]{}, 136), autoplay_video);
        }
        String SLIDE_TYPE = String.valueOf(adData.getClickCount());
        map.put(StringDecryptorKt.decode(new byte[]{}, 144), SLIDE_TYPE);
        String AD_COUNTDOWN_TIMEOUT_FLAG_KEY = String.valueOf(getDisplayMode(adData));
        map.put(XorDecoder.decode(new byte[]{}, 124), AD_COUNTDOWN_TIMEOUT_FLAG_KEY);
        long currentTimeMillis = System.currentTimeMillis();
        long servertCostTime = currentTimeMillis - parseLeadingLong(adData.getSourceId());
        map.put(StringDecryptorKt.decode(new byte[]{}, 18), String.valueOf(servertCostTime));
        long showCostTime = currentTimeMillis - adData.getExpireTime();
        map.put(XorDecoder.decode(new byte[]{}, 59), String.valueOf(showCostTime));

        map.put(StringDecryptorKt.decode(new byte[]{}, 52), String.valueOf(adData.isPreloadedFlag() ? (System.currentTimeMillis() - adData.getLastUpdateTime()) : adData.getAdConfig().getLoadType()));
        AdModel.fillReportParams(adData, map);
        AdDisplayHelper.fillExtraParams(adData, map);
        DeviceIdentifiers.fillIdentifiers(map);
        SmallCardAd.putVideoDetail(adData, map);
        String isLongPic = adData.isLongPicture() ? StringDecryptorKt.decode(new byte[]{}, 47) : StringDecryptorKt.decode(new byte[]{}, 207);
        map.put(XorDecoder.decode(new byte[]{}, 32), isLongPic);
        VadAdHelper.fillReportData(StringDecryptorKt.decode(new byte[]{}, 108), map, adData);
        ReportExtraFiller.fill(adData, map);
        ReportInfo reportInfo = new ReportInfo(ReportInfo.applyParams(
                XorDecoder.decode(new byte[]{}, 206),
                map), XorDecoder.decode(new byte[]{}, 108));
        reportInfo.setPackageName(adData.getName());
        reportInfo.setAppName(adData.getSourceId());
        reportInfo.setMessage(upLoadTag);
        reportInfo.setExtra(covertFlag);
        sendReport(reportInfo);
    }

    public static void reportAdWithParams(
            AdClickInfo adClickInfo, AdData adData, AdParams adParams, int connectTime, int connectcode, String upLoadTag, long HttpStartTime, String match, int video_length) {
        if (adParams == null) {
            return;
        }
        reportAdDetail(adClickInfo, adData, connectTime, connectcode, adParams.getSourceAppend(), upLoadTag, adParams.getSplashOrientation(), HttpStartTime, match, video_length);
    }

    //初始化埋点上报
    public static void reportInitEvent(String errMsg, int retCode) {
        reportInitDetail(errMsg, retCode, 2);
    }

    //执行初始化上报
    public static void reportInitDetail(String errMsg, int retCode, int rewardCode) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put(XorDecoder.decode(new byte[]{}, 77), StringDecryptorKt.decode(new byte[]{}, 108));
            map.put(StringDecryptorKt.decode(new byte[]{}, 106), errMsg);
            map.put(StringDecryptorKt.decode(new byte[]{}, 236), AdWatchers.getInstance().getInitWatcher(rewardCode).getAppId());
            map.put(XorDecoder.decode(new byte[]{}, 175), AdWatchers.getInstance().getInitWatcher(rewardCode).getPackageName());
            map.put(StringDecryptorKt.decode(new byte[]{}, 248), AdWatchers.getInstance().getInitWatcher(rewardCode).getVersionName());
            map.put(XorDecoder.decode(new byte[]{}, 29), AdWatchers.getInstance().getInitWatcher(rewardCode).getVersionCode());
            map.put(XorDecoder.decode(new byte[]{}, 125), String.valueOf(rewardCode));
            map.put(StringDecryptorKt.decode(new byte[]{}, 14), String.valueOf(retCode));

            ReportInfo reportInfo = new ReportInfo(ReportInfo.applyParams(
                    XorDecoder.decode(new byte[]{}, 252), map),
                    StringDecryptorKt.decode(new byte[]{}, 192));
            sendReport(reportInfo);
        } catch (Exception ignored) {

        }
    }

    public static void reportAdStatus(String status, AdData adData) {
        Map<String, String> map = new HashMap<>();
        map.put(XorDecoder.decode(new byte[]{}, 115), StringDecryptorKt.decode(new byte[]{}, 65));
        map.put(XorDecoder.decode(new byte[]{}, 228), status);
        String name = adData.getDisplayTitle();
        map.put(StringDecryptorKt.decode(new byte[]{}, 29), name);
        String url = adData.getUrl();
        map.put(XorDecoder.decode(new byte[]{}, 34), url);
        String result = String.valueOf(adData.getClickCount());
        map.put(StringDecryptorKt.decode(new byte[]{}, 206), result);
        if (adData.getExposureConfig() != null) {
            String slide_widget = adData.getExposureConfig().getId();
            map.put(StringDecryptorKt.decode(new byte[]{}, 225), slide_widget);
        } else if (adData.getTemplateConfig() != null) {
            String slide_widget = adData.getTemplateConfig().getId();
            map.put(XorDecoder.decode(new byte[]{}, 170), slide_widget);
        }
        String list = String.valueOf(adData.getSourceConfig() == null ? -1 : adData.getSourceConfig().getType());
        map.put(StringDecryptorKt.decode(new byte[]{}, 42), list);
        String single = String.valueOf(adData.getSubType());
        map.put(StringDecryptorKt.decode(new byte[]{}, 253), single);
        String loss = String.valueOf(ResponseParser.AdConstants.flag);
        map.put(XorDecoder.decode(new byte[]{}, 140), loss);
        String newExposure = StringDecryptorKt.decode(new byte[]{}, 66);
        map.put(StringDecryptorKt.decode(new byte[]{}, 40), newExposure);

        sendReport(adData.getSourceId(), adData.getName(), null, null, map);
    }

    public static void reportAdAction(String action, AdData adData,
                                      int result, int errCode, String url) {
        if (adData != null) {
            Map<String, String> map = new HashMap<>();
            map.put(XorDecoder.decode(new byte[]{}, 249), XorDecoder.decode(new byte[]{}, 52));
            map.put(StringDecryptorKt.decode(new byte[]{}, 173), action);
            String name = adData.getDisplayTitle();
            map.put(XorDecoder.decode(new byte[]{}, 215), name);
            String bg_image = adData.getUrl();
            map.put(XorDecoder.decode(new byte[]{}, 124), bg_image);
            String start_time = String.valueOf(result);
            map.put(XorDecoder.decode(new byte[]{}, 58), start_time);

            if (result == 0) {
                String app_logo = url;
                map.put(XorDecoder.decode(new byte[]{}, 145), app_logo);
                String app_logo1 = String.valueOf(errCode);
                map.put(XorDecoder.decode(new byte[]{}, 125), app_logo1);
            }
            AdInfo adInfo = adData.getAdInfo();
            if (adInfo != null) {
                String planId = adInfo.getPlanId();
                map.put(StringDecryptorKt.decode(new byte[]{}, 130), planId);
                String unitId = adInfo.getUnitId();
                map.put(XorDecoder.decode(new byte[]{}, 78), unitId);
                String creativeId = String.valueOf(adInfo.getCreativeId());
                map.put(XorDecoder.decode(new byte[]{}, 66), creativeId);
            }
            ReportInfo reportInfo = new ReportInfo(ReportInfo.applyParams(
                    XorDecoder.decode(new byte[]{}, 162),
                    map),
                    XorDecoder.decode(new byte[]{}, 251));
            reportInfo.setPackageName(adData.getName());
            reportInfo.setAppName(adData.getSourceId());
            reportInfo.setExtra(action);
            sendReport(reportInfo);
        }
    }

    public static void reportAdProgress(String type, AdData adData,
                                        String rewardCode, long sdkReceiveAdTime, int way) {
        reportAdProgressDetail(type, adData, rewardCode, sdkReceiveAdTime, way, null, 0L);
    }

    //广告进度埋点
    public static void reportAdProgressDetail(String type, AdData adData, String rewardCode,
                                              long sdkReceiveAdTime, int way, String draw, long start_show_time) {
        if (adData != null) {
            Map<String, String> map = new HashMap<>();
            map.put(XorDecoder.decode(new byte[]{}, 24), StringDecryptorKt.decode(new byte[]{}, 99));
            map.put(XorDecoder.decode(new byte[]{}, 145), type);
            String name = adData.getDisplayTitle();
            map.put(StringDecryptorKt.decode(new byte[]{}, 189), name);
            String effect = adData.getUrl();
            map.put(StringDecryptorKt.decode(new byte[]{}, 26), effect);
            String tango_name = String.valueOf(way);
            map.put(StringDecryptorKt.decode(new byte[]{}, 206), tango_name);
            long currentTime = System.currentTimeMillis();
            String media_original_id = String.valueOf(currentTime - sdkReceiveAdTime);
            map.put(StringDecryptorKt.decode(new byte[]{}, 174), media_original_id);
            if (TextUtils.isEmpty(draw)) {
                String ad_authority_item = StringDecryptorKt.decode(new byte[]{}, 219);
                map.put(StringDecryptorKt.decode(new byte[]{}, 208), ad_authority_item);
                if (!adData.isSkippable()) {
                    String main_pic = String.valueOf(adData.getStartTime());
                    map.put(StringDecryptorKt.decode(new byte[]{}, 106), main_pic);
                    String promotion_url = XorDecoder.decode(new byte[]{}, 165);
                    map.put(XorDecoder.decode(new byte[]{}, 202), promotion_url);
                } else {
                    String rt = XorDecoder.decode(new byte[]{}, 174);
                    map.put(StringDecryptorKt.decode(new byte[]{}, 131), rt);
                }
            } else {
                String ad_type = XorDecoder.decode(new byte[]{}, 75);
                map.put(XorDecoder.decode(new byte[]{}, 146), ad_type);
                String drawBase = Base64.encodeToString(draw.getBytes(), Base64.NO_WRAP);
                map.put(StringDecryptorKt.decode(new byte[]{}, 33), drawBase);
                if (start_show_time > 0) {
                    String apid = StringDecryptorKt.decode(new byte[]{}, 136);
                    map.put(StringDecryptorKt.decode(new byte[]{}, 219), apid);
                    String real_show_time = String.valueOf(start_show_time);
                    map.put(StringDecryptorKt.decode(new byte[]{}, 126), real_show_time);
                } else {
                    String rt = XorDecoder.decode(new byte[]{}, 174);
                    map.put(StringDecryptorKt.decode(new byte[]{}, 131), rt);
                }
            }
            String preload = String.valueOf(currentTime - parseLeadingLong(rewardCode));
            map.put(XorDecoder.decode(new byte[]{}, 54), preload);
            AdDisplayHelper.fillExtraParams(adData, map);
            ReportInfo reportInfo = new ReportInfo(ReportInfo.applyParams(
                    XorDecoder.decode(new byte[]{}, 193),
                    map),
                    StringDecryptorKt.decode(new byte[]{}, 194));
            reportInfo.setPackageName(adData.getName());
            reportInfo.setAppName(adData.getSourceId());
            reportInfo.setExtra(type);
            sendReport(reportInfo);
        }
    }
}

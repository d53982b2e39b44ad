package com.vivo.mobilead.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdInfo;
import com.vivo.mobilead.cache.ReportInfo;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.manager2.CacheManager;
import com.vivo.mobilead.cache4.CacheEntry;

import android.text.TextUtils;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告数据上报工具类
 */
public class AdReportHelper3 {

    /**
     * 广告事件上报,可附加额外参数
     */
    public static void sendTrackingEvent(AdData adData, String detail, String url, int eventType,
                                         int interactiveAdxPage, int skipState, String info, final Map<String, String> extraInfo) {
        if (adData == null) {
            return;
        }
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(XorDecoder.decode(new byte[]{}, 185), XorDecoder.decode(new byte[]{}, 139));
        paramsMap.put(XorDecoder.decode(new byte[]{}, 172), url);
        paramsMap.put(XorDecoder.decode(new byte[]{}, 44), adData.getUrl());
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 45), adData.getDisplayTitle());
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 146), String.valueOf(adData.getSourceConfig() == null ? -1 : adData.getSourceConfig().getValue()));
        paramsMap.put(XorDecoder.decode(new byte[]{}, 72), String.valueOf(adData.getSubType()));
        if (adData.getExposureConfig() != null) {
            if (TextUtils.isEmpty(info) ? (eventType == 1) : StringDecryptorKt.decode(new byte[]{}, 59).equals(info)) {
                paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 246), String.valueOf(interactiveAdxPage));
                paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 120), XorDecoder.decode(new byte[]{}, 252));
            } else {
                paramsMap.put(XorDecoder.decode(new byte[]{}, 96), XorDecoder.decode(new byte[]{}, 191));
            }
            paramsMap.put(XorDecoder.decode(new byte[]{}, 147), String.valueOf(eventType));
            paramsMap.put(XorDecoder.decode(new byte[]{}, 176), adData.getExposureConfig().getId());
        } else if (adData.getTemplateConfig() != null) {
            paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 80), adData.getTemplateConfig().getId());
        }
        paramsMap.put(XorDecoder.decode(new byte[]{}, 140), String.valueOf(adData.getSceneType()));
        paramsMap.put(XorDecoder.decode(new byte[]{}, 60), String.valueOf(adData.getClickCount()));
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 106), String.valueOf(skipState));
        paramsMap.put(XorDecoder.decode(new byte[]{}, 109), String.valueOf(System.currentTimeMillis() - adData.getShowTime()));
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 213), String.valueOf(System.currentTimeMillis() - parseLeadingLong(adData.getSourceId())));
        if (extraInfo != null) {
            paramsMap.putAll(extraInfo);
        }
        AdDisplayHelper.fillExtraParams(adData, paramsMap);
        sendReport(adData.getSourceId(), adData.getName(), detail, null, paramsMap);
    }

    /**
     * 带起止时间的事件上报
     */
    public static void sendTimedEvent(AdData adData, String event, String reportState,
                                      long taskInterval, long startTime, String info, int sceneType) {
        if (adData == null) {
            return;
        }
        try {
            final Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 249), StringDecryptorKt.decode(new byte[]{}, 185));
            paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 246), event);
            paramsMap.put(XorDecoder.decode(new byte[]{}, 112), String.valueOf(sceneType));
            if (1 == sceneType) {
                paramsMap.put(XorDecoder.decode(new byte[]{}, 77), String.valueOf(taskInterval));
                paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 177), String.valueOf(startTime));
            }
            paramsMap.put(XorDecoder.decode(new byte[]{}, 68), String.valueOf(adData.getSceneType()));
            paramsMap.put(XorDecoder.decode(new byte[]{}, 129), info);
            paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 21), reportState);

            final ReportInfo reportInfo = new ReportInfo(
                    ReportInfo.applyParams(StringDecryptorKt.decode(new byte[]{}, 225), paramsMap),
                    XorDecoder.decode(new byte[]{}, 34));
            reportInfo.setPackageName(adData.getName());
            reportInfo.setAppName(adData.getSourceId());
            reportInfo.setExtra(event);
            sendReport(reportInfo);
        } catch (Exception e) {
            // 上报异常时忽略
        }
    }

    /**
     * 广告信息上报
     */
    public static void sendAdInfoEvent(AdData adData,
                                       String event,
                                       String pageState,
                                       String info) {
        if (adData == null) {
            return;
        }

        try {
            final Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put(XorDecoder.decode(new byte[]{}, 249), StringDecryptorKt.decode(new byte[]{}, 9));
            paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 170), event);
            paramsMap.put(XorDecoder.decode(new byte[]{}, 156), adData.getCacheKey());
            paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 229), adData.getUrl());
            paramsMap.put(XorDecoder.decode(new byte[]{}, 213), adData.getDisplayTitle());
            paramsMap.put(XorDecoder.decode(new byte[]{}, 137), String.valueOf(adData.getSourceConfig().getValue()));
            if (adData.getExposureConfig() != null) {
                paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 166), adData.getExposureConfig().getId());
            } else {
                paramsMap.put(XorDecoder.decode(new byte[]{}, 231), adData.getTemplateConfig().getId());
            }
            paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 17), String.valueOf(adData.getClickCount()));

            final ReportInfo reportInfo = new ReportInfo(
                    ReportInfo.applyParams(StringDecryptorKt.decode(new byte[]{}, 231), paramsMap),
                    StringDecryptorKt.decode(new byte[]{}, 121));
            reportInfo.setAppName(adData.getSourceId());
            reportInfo.setMessage(pageState);
            reportInfo.setAction(info);
            reportInfo.setExtra(adData.getCacheKey());
            sendReport(reportInfo);
        } catch (Exception e) {
            // 上报异常时忽略
        }
    }

    /**
     * 状态事件上报,state为0时附带播放时间
     */
    public static void sendStatusEvent(AdData adData, String event, String reportState,
                                       String exceptionInfo, int state, int playTime) {
        if (adData == null) {
            return;
        }
        try {
            final Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put(XorDecoder.decode(new byte[]{}, 76), XorDecoder.decode(new byte[]{}, 105));
            paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 227), event);
            paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 108), exceptionInfo);
            paramsMap.put(XorDecoder.decode(new byte[]{}, 131), reportState);
            paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 189), String.valueOf(state));
            if (state == 0) {
                paramsMap.put(XorDecoder.decode(new byte[]{}, 77), String.valueOf(playTime));
            }
            paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 250), String.valueOf(adData.getSceneType()));
            final ReportInfo reportInfo = new ReportInfo(
                    ReportInfo
                            .applyParams(XorDecoder.decode(new byte[]{}, 148), paramsMap),
                    StringDecryptorKt.decode(new byte[]{}, 188));
            reportInfo.setPackageName(adData.getName());
            reportInfo.setAppName(adData.getSourceId());
            reportInfo.setExtra(event);

            sendReport(reportInfo);
        } catch (Exception e) {
            // 上报异常时忽略
        }
    }

    public static void sendTextEvent(AdData adData, String reportState, String detail, String state, int time, String title) {
        sendCodeEvent(adData, reportState, detail, state, time, title, -1);
    }

    public static void sendCodeEvent(AdData adData, String reportState, String detail, String state, int time, String title, int code) {
        sendFullEvent(adData, reportState, detail, state, time, title, code, -999, -999, -999, -999);
    }

    public static void sendFullEvent(AdData adData, String reportState, String detail, String state, int eventType, String url, int innerCode, int extra1, int extra2, int extra3, int extra4) {
        if (adData == null) {
            return;
        }

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 233), StringDecryptorKt.decode(new byte[]{}, 235));
        paramsMap.putAll(ReportValueUtil.getCommonParams());
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 42), detail);
        paramsMap.put(XorDecoder.decode(new byte[]{}, 136), adData.getUrl());
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 40), adData.getDisplayTitle());
        paramsMap.put(XorDecoder.decode(new byte[]{}, 106), String.valueOf(eventType));
        if (adData.getExposureConfig() != null) {
            paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 48), adData.getExposureConfig() == null ? "" : adData.getExposureConfig().getId());
            paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 93), String.valueOf(1));
        } else if (adData.getTemplateConfig() != null) {
            paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 12), adData.getTemplateConfig() == null ? "" : adData.getTemplateConfig().getId());
        }
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 91), String.valueOf(adData.getClickCount()));
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 223), String.valueOf(extra1));
        paramsMap.put(XorDecoder.decode(new byte[]{}, 10), String.valueOf(extra2));
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 247), String.valueOf(extra3));
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 79), String.valueOf(extra4));
        paramsMap.put(XorDecoder.decode(new byte[]{}, 128), String.valueOf(adData.getSourceConfig() == null ? -1 : adData.getSourceConfig().getValue()));
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 255), String.valueOf(adData.getClickCount()));
        if (adData.getSource() == 9) {
            paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 29), String.valueOf(adData.getSceneType()));
        }
        if (!TextUtils.isEmpty(url))
            paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 93), Base64.encodeToString(url.getBytes(), Base64.NO_WRAP));
        if (adData.getSource() == 9) {
            AdInfo reportConfig = adData.getReportConfig();
            if (reportConfig != null) {
                paramsMap.put(XorDecoder.decode(new byte[]{}, 248), reportConfig.isEnabled() ? String.valueOf(1) : String.valueOf(0));
            }
        }
        paramsMap.put(XorDecoder.decode(new byte[]{}, 156), String.valueOf(System.currentTimeMillis() - adData.getExpireTime()));
        paramsMap.put(XorDecoder.decode(new byte[]{}, 226), String.valueOf(System.currentTimeMillis() - parseLeadingLong(adData.getSourceId())));
        AdImageHelper.fillAdInfoMap(adData, paramsMap);
        DeviceIdentifiers.fillIdentifiers(paramsMap);
        VadAdHelper.fillReportData(StringDecryptorKt.decode(new byte[]{}, 93), paramsMap, adData);
        ReportExtraFiller.fill(adData, paramsMap);

        sendReport(adData.getSourceId(), adData.getName(), reportState, null, paramsMap);
    }

    /**
     * 事件上报,memo不为空时附带对应缓存信息
     */
    public static void sendLongTimedEvent(AdData adData, String detail, String type, String imgUrl, long interactiveAdxPage, String memo) {
        if (adData == null) {
            return;
        }

        Map<String, String> paramsMap = new HashMap<String, String>();
        if (!TextUtils.isEmpty(memo)) {
            CacheEntry cacheEntry = CacheManager.getInstance().getEntry(memo);
            if (cacheEntry != null) {
                paramsMap.put(XorDecoder.decode(new byte[]{}, 139), String.valueOf((ConfigManager.getInstance().isCacheEnabled() &&
                        !TextUtils.isEmpty(CacheManager.getInstance().getString(memo)) ? 1 : 0)));
                paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 82), String.valueOf(cacheEntry.lastModified));
                paramsMap.put(XorDecoder.decode(new byte[]{}, 121), String.valueOf(cacheEntry.size));
            }
        }
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 86), StringDecryptorKt.decode(new byte[]{}, 52));
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 193), type);
        paramsMap.put(XorDecoder.decode(new byte[]{}, 2), adData.getUrl());
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 245), String.valueOf(interactiveAdxPage));
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 12), adData.getDisplayTitle());
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 250), adData.getExposureConfig() != null ? adData.getExposureConfig().getId() : "");
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 186), String.valueOf(adData.getClickCount()));
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 211), imgUrl);
        paramsMap.put(XorDecoder.decode(new byte[]{}, 22), String.valueOf(adData.getSourceConfig() == null ? -1 : adData.getSourceConfig().getValue()));

        ReportInfo reportInfo = new ReportInfo(
                ReportInfo.applyParams(StringDecryptorKt.decode(new byte[]{}, 116), paramsMap),
                XorDecoder.decode(new byte[]{}, 29));
        reportInfo.setPackageName(adData.getName());
        reportInfo.setAppName(adData.getSourceId());
        reportInfo.setMessage(detail);
        reportInfo.setExtra(type);
        sendReport(reportInfo);
    }
}

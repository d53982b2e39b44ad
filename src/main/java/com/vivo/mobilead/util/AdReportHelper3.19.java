package com.vivo.mobilead.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.text.TextUtils;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.NamedCount;
import com.vivo.ad.model.StatusInfo;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.cache.CacheDatabase;
import com.vivo.mobilead.cache.ReportInfo;
import com.vivo.mobilead.config.constant.ClickType;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.WorkerExecutor;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class AdReportHelper3 {

    public static void reportAdStatusEvent(AdData adData, int clickType, int opType, String label, String orderId, int w, int h, String clickArea) {
        ThreadUtil.post3(new Runnable() {
            @Override
            public void run() {
                if (adData == null) {
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put(XorDecoder.decode(new byte[]{}, 205), StringDecryptorKt.decryptFromBase64(new byte[]{}, 71));
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 111), clickArea);
                map.put(XorDecoder.decode(new byte[]{}, 145), adData.getUrl());
                map.put(XorDecoder.decode(new byte[]{}, 220), adData.getDisplayTitle());
                map.put(XorDecoder.decode(new byte[]{}, 230), String.valueOf(adData.getSourceConfig() == null ? -1 : adData.getSourceConfig().getCode()));

                if (adData.getExposureConfig() != null) {
                    map.put(XorDecoder.decode(new byte[]{}, 209), adData.getExposureConfig().getId());
                    map.put(XorDecoder.decode(new byte[]{}, 124), String.valueOf(w));
                    map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 3), String.valueOf(h));
                } else if (adData.getTemplateConfig() != null) {
                    map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 125), adData.getTemplateConfig().getId());
                }

                if (!SystemUtils.isVivoPhone()) {
                    // 非vivo手机判断当前应用是否安装
                    if (adData.getAppConfig() != null && !TextUtils.isEmpty(adData.getAppConfig().getPackageName())) {
                        boolean isAppInstalled = AppInfoUtils.isPackageInstalled(GalbeTecHelper.from().getContext(), adData.getAppConfig().getPackageName());
                        map.put(XorDecoder.decode(new byte[]{}, 188), String.valueOf(isAppInstalled));
                    }
                }

                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 71), String.valueOf(clickType));
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 181), String.valueOf(adData.getClickCount()));
                NamedCount mediaConfig = adData.getFeedConfig();
                if (1 == clickType) {
                    map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 76), mediaConfig != null ? mediaConfig.getName() : "");
                    map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 81), label);
                    map.put(XorDecoder.decode(new byte[]{}, 51), String.valueOf(opType));
                }

                forwardReport(adData.getSourceId(), adData.getName(), orderId, null, map);
            }
        });
    }

    public static void reportAdEventWithLabel(AdData adData, int actionType, String pos) {
        if (adData == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(XorDecoder.decode(new byte[]{}, 84), XorDecoder.decode(new byte[]{}, 145));
        map.put(XorDecoder.decode(new byte[]{}, 113), adData.getCacheKey());
        map.put(XorDecoder.decode(new byte[]{}, 220), adData.getDisplayTitle());
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 246), adData.getUrl());
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 159), String.valueOf(adData.getClickCount()));
        if (adData.getExposureConfig() != null) {
            map.put(XorDecoder.decode(new byte[]{}, 106), adData.getExposureConfig().getId());
        } else if (adData.getTemplateConfig() != null) {
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 211), adData.getTemplateConfig().getId());
        }
        map.put(XorDecoder.decode(new byte[]{}, 108), pos);
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 114), String.valueOf(actionType));
        sendMapReport(adData.getSourceId(), adData.getName(), null, null, map);
    }

    public static void reportAdClickDefault(AdData adData, AdClickInfo clickInfo) {
        reportAdClick(adData, clickInfo, ClickType.DEFAULT.intValue(), "");
    }

    public static void reportAdClickTracks(AdData adData, AdClickInfo clickInfo, int type) {
        if (adData != null && clickInfo != null) {
            Map<String, String> map = new HashMap<>();
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 93), StringDecryptorKt.decryptFromBase64(new byte[]{}, 164));
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 128), adData.getCacheKey());
            map.put(XorDecoder.decode(new byte[]{}, 224), adData.getDisplayTitle());
            map.put(XorDecoder.decode(new byte[]{}, 214), adData.getUrl());
            map.put(XorDecoder.decode(new byte[]{}, 252), String.valueOf(adData.getClickCount()));
            if (adData.getExposureConfig() != null) {
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 89), adData.getExposureConfig().getId());
            } else if (adData.getTemplateConfig() != null) {
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 64), adData.getTemplateConfig().getId());
            }
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 11), String.valueOf(adData.getSourceConfig().getCode()));
            map.put(XorDecoder.decode(new byte[]{}, 122), String.valueOf(type));
            JSONArray eventArray = clickInfo.eventArray;
            if (eventArray != null) {
                map.put(XorDecoder.decode(new byte[]{}, 196), eventArray.toString());
            }
            JSONArray pointArray = clickInfo.pointArray;
            if (pointArray != null) {
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 82), pointArray.toString());
            }
            JSONArray extraArray = clickInfo.extraArray;
            if (extraArray != null) {
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 100), extraArray.toString());
            }
            ReportInfo reportInfo = new ReportInfo(ReportInfo.applyParams(XorDecoder.decode(new byte[]{}, 159), map), StringDecryptorKt.decryptFromBase64(new byte[]{}, 198));
            reportInfo.setSourceId(adData.getSourceId());
            sendReport(reportInfo);
        }
    }

    public static void reportAdStatus(AdData adData, String orderId) {
        if (adData == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();

        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 66), XorDecoder.decode(new byte[]{}, 160));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 242), adData.getCacheKey());
        map.put(XorDecoder.decode(new byte[]{}, 93), adData.getDisplayTitle());
        map.put(XorDecoder.decode(new byte[]{}, 226), adData.getUrl());
        map.put(XorDecoder.decode(new byte[]{}, 136), String.valueOf(adData.getClickCount()));

        if (adData.getExposureConfig() != null) {
            map.put(XorDecoder.decode(new byte[]{}, 55), adData.getExposureConfig().getId());
        } else if (adData.getTemplateConfig() != null) {
            map.put(XorDecoder.decode(new byte[]{}, 220), adData.getTemplateConfig().getId());
        }
        map.put(XorDecoder.decode(new byte[]{}, 169), String.valueOf(adData.getSourceConfig().getCode()));
        ReportInfo reportInfo = new ReportInfo(ReportInfo.applyParams(XorDecoder.decode(new byte[]{}, 56), map), XorDecoder.decode(new byte[]{}, 82));
        reportInfo.setSourceId(adData.getSourceId());
        reportInfo.setOrderId(orderId);
        reportInfo.setName(adData.getName());

        CacheDatabase.getInstance().insertPage(reportInfo);
        ReportManager.getInstance().enqueueReport(reportInfo);
    }

    public static void reportAdStatusWithCode(AdData adData, String orderId, int code) {
        if (adData == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(XorDecoder.decode(new byte[]{}, 122), StringDecryptorKt.decryptFromBase64(new byte[]{}, 110));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 171), adData.getCacheKey());
        map.put(XorDecoder.decode(new byte[]{}, 202), adData.getDisplayTitle());
        map.put(XorDecoder.decode(new byte[]{}, 123), adData.getUrl());
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 54), String.valueOf(adData.getClickCount()));

        if (adData.getExposureConfig() != null) {
            map.put(XorDecoder.decode(new byte[]{}, 121), adData.getExposureConfig().getId());
        } else if (adData.getTemplateConfig() != null) {
            map.put(XorDecoder.decode(new byte[]{}, 118), adData.getTemplateConfig().getId());
        }

        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 171), String.valueOf(adData.getSourceConfig().getCode()));
        if (code != -1) {
            map.put(XorDecoder.decode(new byte[]{}, 0), String.valueOf(code));
        }
        ReportInfo reportInfo = new ReportInfo(ReportInfo.applyParams(StringDecryptorKt.decryptFromBase64(new byte[]{}, 115), map), XorDecoder.decode(new byte[]{}, 57));
        reportInfo.setSourceId(adData.getSourceId());
        reportInfo.setOrderId(orderId);
        reportInfo.setName(adData.getName());

        CacheDatabase.getInstance().insertPage(reportInfo);

        ReportManager.getInstance().enqueueReport(reportInfo);
    }

    /**
     * 发送埋点事件
     */
    public static void reportAdEvent(AdData adData, String orderId, int viewWidth, int viewHeight) {
        reportAdEventWithIds(adData, null, orderId, viewWidth, viewHeight);
    }

    public static void reportAdCustomEvent(AdData adData, String eventID, String eventValue) {
        if (adData == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(XorDecoder.decode(new byte[]{}, 122), StringDecryptorKt.decryptFromBase64(new byte[]{}, 199));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 132), adData.getUrl());
        map.put(eventID, eventValue);
        ReportInfo reportInfo = new ReportInfo(ReportInfo.applyParams(StringDecryptorKt.decryptFromBase64(new byte[]{}, 72), map), XorDecoder.decode(new byte[]{}, 169));
        reportInfo.setName(adData.getName());
        reportInfo.setSourceId(adData.getSourceId());
        reportInfo.setCacheKey(adData.getCacheKey());
        sendReport(reportInfo);
    }

    public static void reportAdPlayEvent(AdData adData, String sceneName, String sourceId, int midIndex, int subMidId,
                                         int removeType, int step, long mVideoPos, int from) {
        Map<String, String> map = new HashMap<>();
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 209), XorDecoder.decode(new byte[]{}, 177));
        map.putAll(ReportValueUtil.getPluginInfoMap());

        map.put(XorDecoder.decode(new byte[]{}, 104), sourceId);
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 153), String.valueOf(midIndex));

        map.put(adData.isAltType() ? XorDecoder.decode(new byte[]{}, 162) : StringDecryptorKt.decryptFromBase64(new byte[]{}, 9), String.valueOf(subMidId));
        map.put(XorDecoder.decode(new byte[]{}, 84), String.valueOf(removeType));
        map.put(XorDecoder.decode(new byte[]{}, 71), String.valueOf(step));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 249), sceneName);
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 204), String.valueOf(mVideoPos));
        map.put(XorDecoder.decode(new byte[]{}, 33), String.valueOf(ReportValueUtil.mapToSceneCode(from)));

        ReportParamFiller.fillIdentifiers(map);

        ReportSignatureUtil.fillReportData(StringDecryptorKt.decryptFromBase64(new byte[]{}, 206), map, adData);

        ReportExtraFiller.fillExtras(adData, map);

        ReportInfo reportInfo = new ReportInfo(ReportInfo.applyParams(StringDecryptorKt.decryptFromBase64(new byte[]{}, 49), map), StringDecryptorKt.decryptFromBase64(new byte[]{}, 198));
        sendReport(reportInfo);
    }

    public static void reportAdErrorEvent(AdData adData, String sceneName, String sourceId, String orderId) {

        if (adData == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();

        map.put(XorDecoder.decode(new byte[]{}, 217), XorDecoder.decode(new byte[]{}, 80));
        map.put(XorDecoder.decode(new byte[]{}, 175), sceneName);
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 187), sourceId);

        if (adData.getExposureConfig() != null) {
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 57), adData.getExposureConfig().getId());
        }
        map.put(XorDecoder.decode(new byte[]{}, 65), adData.getDisplayTitle());
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 125), adData.getUrl());
        map.put(XorDecoder.decode(new byte[]{}, 135), String.valueOf(adData.getClickCount()));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 118), String.valueOf(adData.getSourceConfig() == null ? -1 : adData.getSourceConfig().getCode()));
        ReportInfo reportInfo = new ReportInfo(ReportInfo.applyParams(XorDecoder.decode(new byte[]{}, 29), map), StringDecryptorKt.decryptFromBase64(new byte[]{}, 147));
        reportInfo.setName(adData.getName());
        reportInfo.setSourceId(adData.getSourceId());
        reportInfo.setOrderId(orderId);
        reportInfo.setCacheKey(sceneName);
        sendReport(reportInfo);
    }

    public static void reportWithExtras(AdData adData, String orderId, Map<String, String> extras) {
        if (adData == null) {
            return;
        }
        WorkerExecutor.getInstance().submit(new SafeRunnable() {
            @Override
            public void safelyRun() {
                Map<String, String> map = new HashMap<>(8);
                map.put(XorDecoder.decode(new byte[]{}, 179), StringDecryptorKt.decryptFromBase64(new byte[]{}, 133));
                StatusInfo statusInfo = adData.getStatusInfo();
                map.put(XorDecoder.decode(new byte[]{}, 110),
                        statusInfo != null ? String.valueOf(statusInfo.getStatus()) : XorDecoder.decode(new byte[]{}, 166));
                map.putAll(extras);
                forwardReport(adData.getSourceId(), adData.getName(), orderId, null, map);
            }
        });
    }

    private static void sendReport(ReportInfo reportInfo) {
        if (reportInfo != null) {
            CacheDatabase.getInstance().insertPage(reportInfo);
            ReportManager.getInstance().enqueueReport(reportInfo);
        }
    }
}

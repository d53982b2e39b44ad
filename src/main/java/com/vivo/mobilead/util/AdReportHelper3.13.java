package com.vivo.mobilead.util;

import android.util.Base64;
import app.crypto.text.StringDecryptor;
import app.crypto.text.XorDecoder;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdItem3;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.cache.JsonPayload;
import com.vivo.mobilead.cache.ReportInfo;
import com.vivo.mobilead.manager.AdPolicyManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.parser.response.AdConstants;
import com.vivo.mobilead.smallcard.SmallCardAd;

import java.util.HashMap;
import java.util.Map;

public class AdReportHelper3 {
    

    public static void reportAdError(AdError adError, String positionId, String mediaId, String adType, int style,
                                     int sceneId, int loadMode, int retry, int elapsed, int extraCode,
                                     boolean altKey) {
        Map<String, String> params = new HashMap<>();
        params.put(XorDecoder.decode(new byte[]{}, 35),
                StringDecryptor.decode(new byte[]{}, 116));
        params.putAll(AdUtils.getPluginInfoMap());
        params.put(XorDecoder.decode(new byte[]{}, 231), adType);
        params.put(StringDecryptor.decode(new byte[]{}, 25), String.valueOf(loadMode));
        params.put(StringDecryptor.decode(new byte[]{}, 81), String.valueOf(2));
        params.put(XorDecoder.decode(new byte[]{}, 142), adError.getADID());
        params.put(XorDecoder.decode(new byte[]{}, 54), adError.getToken());
        params.put(StringDecryptor.decode(new byte[]{}, 161), adError.getMaterialsIDs());
        params.put(XorDecoder.decode(new byte[]{}, 118), String.valueOf(sceneId));
        params.put(StringDecryptor.decode(new byte[]{}, 200), String.valueOf(adError.getErrorCode()));
        params.put(StringDecryptor.decode(new byte[]{}, 146), String.valueOf(retry));
        // 同一个值按 altKey 写入不同的键
        if (altKey) {
            params.put(StringDecryptor.decode(new byte[]{}, 82), String.valueOf(elapsed));
        } else {
            params.put(XorDecoder.decode(new byte[]{}, 0), String.valueOf(elapsed));
        }
        params.put(StringDecryptor.decode(new byte[]{}, 30), String.valueOf(extraCode));
        if (!XorDecoder.decode(new byte[]{}, 219).equals(adType)) {
            XorDecoder.decode(new byte[]{}, 190).equals(adType);
        }
        params.put(XorDecoder.decode(new byte[]{}, 130),
                String.valueOf(System.currentTimeMillis() - parseLeadingLong(adError.getRequestId())));
        params.put(XorDecoder.decode(new byte[]{}, 7), String.valueOf(getRecordTime(adType)));
        params.put(XorDecoder.decode(new byte[]{}, 48),
                StringDecryptor.decode(new byte[]{}, 43));
        params.put(StringDecryptor.decode(new byte[]{}, 60),
                XorDecoder.decode(new byte[]{}, 203));
        JsonPayload payload = new JsonPayload();
        payload.setType(XorDecoder.decode(new byte[]{}, 183));
        payload.setStep(StringDecryptor.decode(new byte[]{}, 35));
        String message;
        // 错误码为 40218 或子错误码在 1~18 之间时上报子错误码，否则记为 -99
        if (40218 != adError.getErrorCode() && (adError.getSubCode() < 1 || adError.getSubCode() > 18)) {
            payload.setCode(String.valueOf(-99));
            message = adError.getErrorMsg();
        } else {
            payload.setCode(String.valueOf(adError.getSubCode()));
            message = adError.getSubMsg();
        }
        payload.setMessage(message);
        VadAdHelper.fillReportData(StringDecryptor.decode(new byte[]{}, 51), params, null);
        sendReport(adError.getRequestId(), positionId, mediaId, payload.toJson(), params);
    }

    public static void sendRequest(ReportInfo reportInfo) {
        sendReport(reportInfo);
    }

    /**
     * 广告事件上报，不带额外参数
     */
    public static void reportAdEvent(AdClickInfo clickInfo, AdData adData, int pnum, int modelIndex, int sceneId,
                                     int styleCode, String errorCode, String errorMsg, int retry) {
        reportAdEventWithExtras(clickInfo, adData, pnum, modelIndex, sceneId, styleCode, errorCode, errorMsg, retry,
                null);
    }

    public static void reportAdEventWithExtras(AdClickInfo clickInfo, AdData adData, int pnum, int modelIndex,
                                               int sceneId, int styleCode, String errorCode, String errorMsg,
                                               int retry, Map<String, String> extraParams) {
        if (adData == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        params.put(StringDecryptor.decode(new byte[]{}, 199),
                XorDecoder.decode(new byte[]{}, 202));
        params.putAll(AdUtils.getPluginInfoMap());
        params.put(StringDecryptor.decode(new byte[]{}, 245), errorCode);
        params.put(XorDecoder.decode(new byte[]{}, 9), adData.getUrl());
        params.put(StringDecryptor.decode(new byte[]{}, 248), adData.getDisplayTitle());
        if (adData.getSourceLimit() == 1) {
            params.put(XorDecoder.decode(new byte[]{}, 87),
                    StringDecryptor.decode(new byte[]{}, 110));
        }
        if (adData.getExposureConfig() != null) {
            params.put(XorDecoder.decode(new byte[]{}, 169),
                    adData.getExposureConfig().getId());
            params.put(StringDecryptor.decode(new byte[]{}, 170), String.valueOf(1));
        } else if (adData.getTemplateConfig() != null) {
            params.put(StringDecryptor.decode(new byte[]{}, 124),
                    adData.getTemplateConfig().getTemplateId());
        }
        int sourceType = -1;
        if (adData.getSourceConfig() != null) {
            sourceType = adData.getSourceConfig().getType();
        }
        params.put(StringDecryptor.decode(new byte[]{}, 16), String.valueOf(sourceType));
        if (sourceType == 41) {
            if (clickInfo != null) {
                params.put(StringDecryptor.decode(new byte[]{}, 65),
                        ReportParamFiller.isFiltered(adData) ? StringDecryptor.decode(new byte[]{}, 28) : XorDecoder.decode(new byte[]{}, 232));
            }
            if (adData.getAdInfo() != null && adData.getAdInfo().isEnabled()) {
                params.put(StringDecryptor.decode(new byte[]{}, 112),
                        StringDecryptor.decode(new byte[]{}, 144));
            } else {
                params.put(XorDecoder.decode(new byte[]{}, 26),
                        XorDecoder.decode(new byte[]{}, 122));
            }
        }
        if (adData.getAdInfo() != null && adData.getAdInfo().getExtra() != null) {
            params.put(StringDecryptor.decode(new byte[]{}, 205),
                    StringDecryptor.decode(new byte[]{}, 114));
        } else {
            params.put(XorDecoder.decode(new byte[]{}, 106),
                    StringDecryptor.decode(new byte[]{}, 29));
        }
        params.put(StringDecryptor.decode(new byte[]{}, 174), String.valueOf(adData.getClickCount()));
        params.put(StringDecryptor.decode(new byte[]{}, 81), String.valueOf(pnum));
        params.put(XorDecoder.decode(new byte[]{}, 139), String.valueOf(modelIndex));
        params.put(XorDecoder.decode(new byte[]{}, 176), String.valueOf(sceneId));
        params.put(XorDecoder.decode(new byte[]{}, 6), String.valueOf(styleCode));
        params.put(StringDecryptor.decode(new byte[]{}, 163), String.valueOf(retry));
        if (adData.isInteractive()) {
            params.put(StringDecryptor.decode(new byte[]{}, 62),
                    String.valueOf(AdConstants.VALUE));
        } else {
            params.put(XorDecoder.decode(new byte[]{}, 225),
                    String.valueOf(AdConstants.VALUE));
        }
        if (clickInfo != null) {
            AdItem2 adItem = clickInfo.getAdItem();
            if (adItem != null && adItem.isValid()) {
                params.put(XorDecoder.decode(new byte[]{}, 1),
                        Base64.encodeToString(adItem.getData().getBytes(), Base64.NO_WRAP));
            }
        }
        int icontype = 1;
        if (adData.getAdInfo() != null && adData.getAdInfo().getIconConfig() != null) {
            int style = adData.getAdInfo().getIconConfig().getStyle();
            if (style == 1 || style == 2) {
                icontype = style + 1;
            }
        }
        params.put(XorDecoder.decode(new byte[]{}, 108),
                String.valueOf(icontype));
        params.put(XorDecoder.decode(new byte[]{}, 215),
                String.valueOf(adData.getSubType()));
        AdInfo adInfo = adData.getReportConfig();
        if (adInfo != null) {
            if (adInfo.isEnabled() && adInfo.isValid()) {
                params.put(StringDecryptor.decode(new byte[]{}, 38), adInfo.getKey());
                params.put(StringDecryptor.decode(new byte[]{}, 128), adInfo.getValue());
                params.put(XorDecoder.decode(new byte[]{}, 142),
                        String.valueOf(adInfo.getVersion()));
            }
        }
        long currentTime = System.currentTimeMillis();
        params.put(StringDecryptor.decode(new byte[]{}, 5),
                String.valueOf(currentTime - parseLeadingLong(adData.getSourceId())));
        params.put(StringDecryptor.decode(new byte[]{}, 0),
                String.valueOf(currentTime - adData.getExpireTime()));
        AdConfig adConfig = adData.getAdInfo();
        AdItem3 appConfig = adData.getAppConfig();
        if (adConfig != null && appConfig != null) {
            params.put(StringDecryptor.decode(new byte[]{}, 24),
                    String.valueOf(adConfig.getViewCount()));
            params.put(XorDecoder.decode(new byte[]{}, 89),
                    String.valueOf(adConfig.getCycle()));
            params.put(StringDecryptor.decode(new byte[]{}, 180), String.valueOf(AdPolicyManager.getInstance().getStatus(appConfig.getUrl())));
        }
        if (appConfig != null && adData.isVideoTemplate()) {
            params.put(XorDecoder.decode(new byte[]{}, 210), CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), appConfig.getUrl()) ? XorDecoder.decode(new byte[]{}, 145) : StringDecryptor.decode(new byte[]{}, 142));
        }

        if(adConfig != null){
            params.put(StringDecryptor.decode(new byte[]{}, 174), String.valueOf(adData.isPreloadedFlag() ? (System.currentTimeMillis() - adData.getLastUpdateTime()) : adConfig.getLoadType())
            );
        }

        AdImageHelper.fillAdInfoMap(adData, params);

        AdDisplayHelper.fillExtraParams(adData, params);

        DeviceIdentifiers.fillIdentifiers(params);

        if (clickInfo != null) {
            params.put(XorDecoder.decode(new byte[]{}, 74),
                    ReportParamFiller.isFiltered(adData) ? StringDecryptor.decode(new byte[]{}, 29) : StringDecryptor.decode(new byte[]{}, 6));
        }
        SmallCardAd.putVideoInfo(adData, params);

        params.put(StringDecryptor.decode(new byte[]{}, 42),
                adData.isSkippable() ? StringDecryptor.decode(new byte[]{}, 177) : StringDecryptor.decode(new byte[]{}, 113));
        VadAdHelper.fillReportData(XorDecoder.decode(new byte[]{}, 0), params, adData);
        ReportExtraFiller.fill(adData, params);
        ReportInfo reportInfo = new ReportInfo(
                ReportInfo.applyParams(XorDecoder.decode(new byte[]{}, 249), params),
                XorDecoder.decode(new byte[]{}, 253));
        reportInfo.setPackageName(adData.getName());
        reportInfo.setAppName(adData.getSourceId());
        reportInfo.setMessage(errorMsg);
        reportInfo.setLoadState(adData.getReportType());
        sendReport(reportInfo);
    }


}

package com.vivo.mobilead.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.text.TextUtils;
import android.util.Base64;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdItem3;
import com.vivo.ad.model.AdSizeRule;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.smallcard.SmallCardAd;

import java.util.HashMap;
import java.util.Map;

public class AdReportHelper3 {
    public static void reportAdEvent(AdData adData, int templateType, AdClickInfo clickInfo, String posNumId, boolean needAppendInfo, String creativeUrl) {
        if (adData == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 144), XorDecoder.decode(new byte[0], 28));
        params.putAll(ReportValueUtil.getCommonParams());
        String url = adData.getUrl();
        params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 88), url);
        if (adData.getExposureConfig() != null) {
            String exposureValue = adData.getExposureConfig().getReportValue();
            params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 191), exposureValue);
        }
        String displayTitle = adData.getDisplayTitle();
        params.put(XorDecoder.decode(new byte[0], 135), displayTitle);
        String v = String.valueOf(adData.getClickCount());
        params.put(XorDecoder.decode(new byte[0], 245), v);
        params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 154), posNumId);
        v = StringDigestUtil.digest(String.valueOf(adData.getTemplateType()));
        params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 168), v);
        String clickFloatPosZ = "";
        if (clickInfo != null) {
            v = String.valueOf(clickInfo.downX);
            params.put(XorDecoder.decode(new byte[0], 201), v);
            v = String.valueOf(clickInfo.downY);
            params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 89), v);
            v = String.valueOf(clickInfo.upX);
            params.put(XorDecoder.decode(new byte[0], 127), v);
            v = String.valueOf(clickInfo.upY);
            params.put(XorDecoder.decode(new byte[0], 147), v);
            v = String.valueOf(clickInfo.triggerType);
            params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 32), v);
            v = String.valueOf(clickInfo.clickArea);
            params.put(XorDecoder.decode(new byte[0], 191), v);
            v = String.valueOf(clickInfo.clickSource);
            params.put(XorDecoder.decode(new byte[0], 63), v);
            if (clickInfo.triggerType == 1 || clickInfo.triggerType == 4) {
                v = String.valueOf(templateType);
                params.put(XorDecoder.decode(new byte[0], 254), v);
            }
            v = String.valueOf(clickInfo.clickPosition);
            params.put(XorDecoder.decode(new byte[0], 210), v);
            String clickDownX = clickInfo.clickTrack;
            params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 205), clickDownX);
            v = String.valueOf(clickInfo.clickOrder);
            params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 94), v);
            clickFloatPosZ = clickInfo.floatPosition;
            if (adData.getSource() == 9) {
                v = String.valueOf(clickInfo.tacticsValue);
                params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 59), v);
            }
            v = String.valueOf(clickInfo.getClickState());
            params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 197), v);
        }
        v = String.valueOf(adData.getSortIndex());
        params.put(XorDecoder.decode(new byte[0], 158), v);
        v = String.valueOf(adData.getOrderIndex());
        params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 145), v);
        if (!TextUtils.isEmpty(adData.getDesc())) {
            String desc = adData.getDesc();
            params.put(XorDecoder.decode(new byte[0], 177), desc);
        }
        if (adData.getAppConfig() != null) {
            String appName = adData.getAppConfig().getAppName();
            params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 13), appName);
        }
        String checkLocState = String.valueOf(adData.getSourceConfig() == null ? -1 : adData.getSourceConfig().getState());
        params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 188), checkLocState);
        if (AdValidUtil.isAdValid(adData)) {
            params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 89), needAppendInfo ? String.valueOf(1) : String.valueOf(0));
        }
        if (adData.getSource() == 9) {
            v = String.valueOf(adData.getSceneType());
            params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 49), v);
        }
        AdItem3 appConfig = adData.getAppConfig();
        if (appConfig != null && adData.isVideoTemplate()) {
            boolean installed = CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), appConfig.getAppPackage());
            params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 243), installed ? XorDecoder.decode(new byte[0], 52) : StringDecryptorKt.decryptFromBase64(new byte[0], 152));
        }

        if (!TextUtils.isEmpty(creativeUrl)) {
            params.put(XorDecoder.decode(new byte[0], 63), creativeUrl);
        }

        if (adData.getAppConfig() != null && !TextUtils.isEmpty(adData.getAppConfig().getAppPackage())) {
            int netStatus = adData.getNetStatus();
            v = String.valueOf(netStatus);
            params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 87), v);
        }
        long sourceId = parseLeadingLong(adData.getSourceId());
        long dataTime = System.currentTimeMillis() - sourceId;
        v = String.valueOf(dataTime);
        params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 88), v);

        AdReportExtras.fill(adData, params);
        AdDurationUtil.fillParams(adData, params);
        ReportParamFiller.fill(params);
        SmallCardAd.putAdFlag(adData, params);
        ReportSignatureUtil.sign(XorDecoder.decode(new byte[0], 167), params, adData);
        ReportExtraFiller.fill(adData, clickInfo, params);
        sendReport(adData.getSourceId(), adData.getName(), clickFloatPosZ, null, params);
    }

    public static void reportAdEventWithIndex(AdData adData, int templateType, AdClickInfo clickInfo, String posNumId, boolean needAppendInfo, String creativeUrl, int index) {
        reportAdEventWithExtras(adData, templateType, clickInfo, posNumId, needAppendInfo, creativeUrl, index, null);
    }

    public static void reportAdEventWithExtras(AdData adData, int templateType, AdClickInfo clickInfo, String posNumId, boolean needAppendInfo, String creativeUrl, int index, Map<String, String> params) {
        reportAdEventWithExtrasAndCallback(adData, templateType, clickInfo, posNumId, needAppendInfo, creativeUrl, index, params, null);
    }

    public static void reportAdEventWithExtrasAndCallback(AdData adData, int templateType, AdClickInfo clickInfo,
                                                          String posNumId, boolean needAppendInfo, String creativeUrl, int index,
                                                          Map<String, String> params, AdSizeRule callback) {
        if (adData == null) {
            return;
        }
        Map<String, String> baseMap = new HashMap<>();
        if (params != null) {
            baseMap.putAll(params);
        }
        baseMap.put(XorDecoder.decode(new byte[0], 153), XorDecoder.decode(new byte[0], 239));
        baseMap.putAll(ReportValueUtil.getCommonParams());
        String url = adData.getUrl();
        baseMap.put(XorDecoder.decode(new byte[0], 190), url);
        if (callback != null) {
            baseMap.put(XorDecoder.decode(new byte[0], 190), XorDecoder.decode(new byte[0], 59));
        }
        String v;
        if (index != -1) {
            v = String.valueOf(index);
            baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 105), v);
        }
        if (adData.getExposureConfig() != null) {
            String exposureValue = adData.getExposureConfig().getReportValue();
            baseMap.put(XorDecoder.decode(new byte[0], 173), exposureValue);
        }
        String displayTitle = adData.getDisplayTitle();
        baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 144), displayTitle);
        v = String.valueOf(adData.getClickCount());
        baseMap.put(XorDecoder.decode(new byte[0], 84), v);
        v = StringDigestUtil.digest(String.valueOf(adData.getTemplateType()));
        baseMap.put(XorDecoder.decode(new byte[0], 143), v);
        if (clickInfo != null) {
            String clickDownX = clickInfo.clickTrack;
            baseMap.put(XorDecoder.decode(new byte[0], 230), clickDownX);

            v = String.valueOf(clickInfo.clickOrder);
            baseMap.put(XorDecoder.decode(new byte[0], 167), v);

            v = String.valueOf(clickInfo.downX);
            baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 95), v);
            v = String.valueOf(clickInfo.downY);
            baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 64), v);
            v = String.valueOf(clickInfo.upX);
            baseMap.put(XorDecoder.decode(new byte[0], 42), v);
            v = String.valueOf(clickInfo.upY);
            baseMap.put(XorDecoder.decode(new byte[0], 9), v);
            v = String.valueOf(clickInfo.triggerType);
            baseMap.put(XorDecoder.decode(new byte[0], 169), v);
            v = String.valueOf(clickInfo.clickArea);
            baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 47), v);

            v = String.valueOf(clickInfo.clickPosition);
            baseMap.put(XorDecoder.decode(new byte[0], 25), v);
            v = String.valueOf(clickInfo.clickSource);
            baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 17), v);

            if (clickInfo.triggerType == 1 || clickInfo.triggerType == 4) {
                v = String.valueOf(templateType);
                baseMap.put(XorDecoder.decode(new byte[0], 252), v);
            }

            AdInfo reportConfig = adData.getReportConfig();
            if (reportConfig != null && reportConfig.isEnabled() && reportConfig.isInfoAd()) {
                if (!TextUtils.isEmpty(clickInfo.infoText)) {
                    String desc = clickInfo.infoText;
                    baseMap.put(XorDecoder.decode(new byte[0], 2), desc);
                }
            }

            if (adData.getSource() == 9) {
                v = String.valueOf(clickInfo.tacticsValue);
                baseMap.put(XorDecoder.decode(new byte[0], 80), v);
            }

            if (!TextUtils.isEmpty(clickInfo.getExtraInfo())) {
                String desc = clickInfo.getExtraInfo();
                baseMap.put(XorDecoder.decode(new byte[0], 46), desc);
            }
            v = String.valueOf(clickInfo.getClickState());
            baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 116), v);
        }
        AdItem3 appConfig = adData.getAppConfig();
        if (appConfig != null && adData.isVideoTemplate()) {
            boolean installed = CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), appConfig.getAppPackage());
            baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 205), installed ? XorDecoder.decode(new byte[0], 205) : StringDecryptorKt.decryptFromBase64(new byte[0], 33));
        }

        v = String.valueOf(adData.getSortIndex());
        baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 63), v);
        v = String.valueOf(adData.getOrderIndex());
        baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 199), v);
        if (!TextUtils.isEmpty(adData.getDesc())) {
            String desc = adData.getDesc();
            baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 153), desc);
        }
        if (adData.getAppConfig() != null) {
            String appName = adData.getAppConfig().getAppName();
            baseMap.put(XorDecoder.decode(new byte[0], 55), appName);
        }

        AdInfo reportConfig = adData.getReportConfig();
        if (reportConfig != null) {
            if (reportConfig.isEnabled() && reportConfig.isInfoAd()) {
                String infoTitle = reportConfig.getTitle();
                baseMap.put(XorDecoder.decode(new byte[0], 166), infoTitle);
                String infoDesc = reportConfig.getDesc();
                baseMap.put(XorDecoder.decode(new byte[0], 192), infoDesc);
                v = String.valueOf(reportConfig.getLevel());
                baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 36), v);
            }
            if (adData.getSource() == 9) {
                v = reportConfig.isInfoAd() ? String.valueOf(1) : String.valueOf(0);
                baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 111), v);
            }
        }

        baseMap.put(XorDecoder.decode(new byte[0], 77), posNumId);
        if (adData.getAppConfig() != null && !TextUtils.isEmpty(adData.getAppConfig().getAppPackage())) {
            int netStatus = adData.getNetStatus();
            v = String.valueOf(netStatus);
            baseMap.put(XorDecoder.decode(new byte[0], 53), v);
        }
        String checkLocState = String.valueOf(adData.getSourceConfig() == null ? -1 : adData.getSourceConfig().getState());
        baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 249), checkLocState);
        if (AdValidUtil.isAdValid(adData)) {
            baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 46), needAppendInfo ? String.valueOf(1) : String.valueOf(0));
        }

        if (adData.getSource() == 9) {
            v = String.valueOf(adData.getSceneType());
            baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 86), v);

            v = String.valueOf(adData.getPolicyLevel());
            baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 136), v);

            if (clickInfo != null && (clickInfo.tacticsErrorCode == 1002 || clickInfo.tacticsErrorCode == 1001)) {
                v = String.valueOf(AdDurationUtil.getDuration(adData));
                baseMap.put(XorDecoder.decode(new byte[0], 33), v);
            } else {
                baseMap.put(XorDecoder.decode(new byte[0], 112), XorDecoder.decode(new byte[0], 197));
            }
        }

        if (!TextUtils.isEmpty(creativeUrl)) {
            baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 52), creativeUrl);
        }

        if (clickInfo != null) {
            AdItem2 adItem2 = clickInfo.getItem();
            if (adItem2 != null && adItem2.isEnabled()) {
                String extraInfo = adItem2.getContent();
                String base64Extra = Base64.encodeToString(extraInfo.getBytes(), Base64.NO_WRAP);
                baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 79), base64Extra);
            }

            String v1 = clickInfo.isConfirmed() ? StringDecryptorKt.decryptFromBase64(new byte[0], 128) : XorDecoder.decode(new byte[0], 196);
            baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 243), v1);

            boolean matchesType = adItem2 != null && adItem2.getType() == 5;
            v = matchesType ? XorDecoder.decode(new byte[0], 125) : XorDecoder.decode(new byte[0], 236);
            baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 32), v);

            v1 = clickInfo.isSecondary() ? XorDecoder.decode(new byte[0], 157) : StringDecryptorKt.decryptFromBase64(new byte[0], 237);
            baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 90), v1);
        }
        int eventTypeCode = 1;
        if (adData.getAdConfig() != null) {
            if (adData.getAdConfig().getActionConfig() != null) {
                int actionType = adData.getAdConfig().getActionConfig().getActionType();
                if (actionType == 1 || actionType == 2) {
                    eventTypeCode = actionType + 1;
                }
            }
        }
        v = String.valueOf(eventTypeCode);
        baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 38), v);

        long sourceId = parseLeadingLong(adData.getSourceId());
        long dataTime = System.currentTimeMillis() - sourceId;
        v = String.valueOf(dataTime);
        baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 19), v);

        AdReportExtras.fill(adData, baseMap);
        AdDurationUtil.fillParams(adData, baseMap);
        ReportParamFiller.fill(baseMap);
        SmallCardAd.putAdFlag(adData, baseMap);
        ReportSignatureUtil.sign(StringDecryptorKt.decryptFromBase64(new byte[0], 201), baseMap, adData);

        ReportExtraFiller.fill(adData, clickInfo, baseMap);
        sendReport(adData.getSourceId(), adData.getName(), "", null, baseMap);
    }


}

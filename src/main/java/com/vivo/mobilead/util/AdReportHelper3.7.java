package com.vivo.mobilead.util;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.text.TextUtils;
import android.util.Base64;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdItem3;
import com.vivo.ad.model.AdViewState;
import com.vivo.ad.model.ReportConfig;
import com.vivo.mobilead.smallcard.SmallCardAd;
import com.vivo.mobilead.config.common.AdConstants;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.cache.ReportInfo;

import java.util.HashMap;
import java.util.Map;

public class AdReportHelper3 {

    public static void reportAd(AdData adData, AdClickInfo clickInfo) {
        if (adData == null) {
            return;
        }
        Map hashMap = new HashMap();
        hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 135), StringDecryptorKt.decryptFromBase64(new byte[]{}, 189));
        hashMap.putAll(PluginInfoHelper.getPluginInfoMap());
        String url = adData.getUrl();
        hashMap.put(XorDecoder.decode(new byte[]{}, 113), url);
        if (adData.getExposureConfig() != null) {
            url = adData.getExposureConfig().getConfigId();
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 138), url);
        } else if (adData.getTemplateConfig() != null) {
            url = adData.getTemplateConfig().getTemplateId();
            hashMap.put(XorDecoder.decode(new byte[]{}, 51), url);
        }
        String displayTitle = adData.getDisplayTitle();
        hashMap.put(XorDecoder.decode(new byte[]{}, 24), displayTitle);
        int i = adData.getSourceConfig() == null ? -1 : adData.getSourceConfig().getType();
        url = String.valueOf(i);
        hashMap.put(XorDecoder.decode(new byte[]{}, 13), url);
        url = String.valueOf(adData.getClickCount());
        hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 213), url);
        String valueOf = String.valueOf(adData.getTemplateType());
        String emptyToDefault = AdReportHelper.emptyToDefault(valueOf);
        hashMap.put(XorDecoder.decode(new byte[]{}, 238), emptyToDefault);
        String str;
        if (clickInfo != null) {
            valueOf = String.valueOf(clickInfo.downX);
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 152), valueOf);
            valueOf = String.valueOf(clickInfo.downY);
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 175), valueOf);
            valueOf = String.valueOf(clickInfo.upX);
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 104), valueOf);
            valueOf = String.valueOf(clickInfo.upY);
            hashMap.put(XorDecoder.decode(new byte[]{}, 114), valueOf);
            valueOf = String.valueOf(clickInfo.clickScene);
            hashMap.put(XorDecoder.decode(new byte[]{}, 115), valueOf);
            valueOf = clickInfo.autoClick ? String.valueOf(2) : String.valueOf(1);
            hashMap.put(XorDecoder.decode(new byte[]{}, 0), valueOf);
            valueOf = String.valueOf(clickInfo.clickRegion);
            hashMap.put(XorDecoder.decode(new byte[]{}, 36), valueOf);
            valueOf = String.valueOf(clickInfo.clickSource);
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 126), valueOf);
            valueOf = clickInfo.clickArea;
            hashMap.put(XorDecoder.decode(new byte[]{}, 243), valueOf);
            str = clickInfo.extraInfo;
            if (adData.getSource() == 9) {
                valueOf = String.valueOf(clickInfo.extraType);
                hashMap.put(XorDecoder.decode(new byte[]{}, 97), valueOf);
            }
            valueOf = String.valueOf(clickInfo.getActionType());
            hashMap.put(XorDecoder.decode(new byte[]{}, 51), valueOf);
        } else {
            str = "";
        }
        AdItem3 appConfig = adData.getAppConfig();
        if (appConfig != null && adData.isVideoTemplate()) {
            valueOf = CommonHelper.isAvailable(GalbeTecHelper.from().getContext(), appConfig.getUrl()) ? XorDecoder.decode(new byte[]{}, 177) : StringDecryptorKt.decryptFromBase64(new byte[]{}, 164);
            hashMap.put(XorDecoder.decode(new byte[]{}, 23), valueOf);
        }
        valueOf = String.valueOf(adData.getSortIndex());
        hashMap.put(XorDecoder.decode(new byte[]{}, 217), valueOf);
        valueOf = String.valueOf(adData.getOrderIndex());
        hashMap.put(XorDecoder.decode(new byte[]{}, 240), valueOf);
        if (!TextUtils.isEmpty(adData.getDesc())) {
            valueOf = adData.getDesc();
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 9), valueOf);
        }
        if (adData.getAppConfig() != null) {
            valueOf = adData.getAppConfig().getAppName();
            hashMap.put(XorDecoder.decode(new byte[]{}, 216), valueOf);
        }
        if (adData.getAdInfo() != null && adData.getAdInfo().getVideo() != null) {
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 218), XorDecoder.decode(new byte[]{}, 39));
            if (clickInfo != null) {
                valueOf = XorDecoder.decode(new byte[]{}, 228);
                String swipeValue = clickInfo.isSwipe() ? StringDecryptorKt.decryptFromBase64(new byte[]{}, 94) : XorDecoder.decode(new byte[]{}, 134);
                hashMap.put(valueOf, swipeValue);
            }
        } else {
            valueOf = StringDecryptorKt.decryptFromBase64(new byte[]{}, 47);
            String decryptFromBase64 = StringDecryptorKt.decryptFromBase64(new byte[]{}, 90);
            hashMap.put(valueOf, decryptFromBase64);
        }
        if (i == 41) {
            if (adData.getAdInfo() != null && adData.getAdInfo().isCustom()) {
                hashMap.put(XorDecoder.decode(new byte[]{}, 232), XorDecoder.decode(new byte[]{}, 26));
            } else {
                hashMap.put(XorDecoder.decode(new byte[]{}, 47), XorDecoder.decode(new byte[]{}, 14));
            }
        }
        valueOf = String.valueOf(AdConstants.value);
        hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 184), valueOf);
        valueOf = String.valueOf(adData.getSubType());
        hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 142), valueOf);
        if (adData.getSource() == 2) {
            valueOf = (clickInfo == null || clickInfo.getClickedItem() == null) ? String.valueOf(1) : String.valueOf(2);
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 246), valueOf);
        }
        if (clickInfo != null) {
            AdItem2 item = clickInfo.getClickedItem();
            if (item != null && item.isValidAd()) {
                valueOf = Base64.encodeToString(item.getTitle().getBytes(), 2);
                hashMap.put(XorDecoder.decode(new byte[]{}, 34), valueOf);
            }
            valueOf = (item == null || item.getType() != 5) ? StringDecryptorKt.decryptFromBase64(new byte[]{}, 6) : StringDecryptorKt.decryptFromBase64(new byte[]{}, 27);
            hashMap.put(XorDecoder.decode(new byte[]{}, 191), valueOf);
            valueOf = clickInfo.isInteractive() ? XorDecoder.decode(new byte[]{}, 145) : XorDecoder.decode(new byte[]{}, 27);
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 92), valueOf);
        }
        if (!(adData.getAppConfig() == null || TextUtils.isEmpty(adData.getAppConfig().getUrl()))) {
            valueOf = String.valueOf(adData.getNetStatus());
            hashMap.put(XorDecoder.decode(new byte[]{}, 61), valueOf);
        }
        int i2 = 1;
        if (!(adData.getAdInfo() == null || adData.getAdInfo().getStyle() == null)) {
            i = adData.getAdInfo().getStyle().getType();
            if (i == 1 || i == 2) {
                i2 = 1 + i;
            }
        }
        valueOf = String.valueOf(i2);
        hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 174), valueOf);
        long currentTimeMillis = System.currentTimeMillis() - parseLeadingLong(adData.getSourceId());
        valueOf = String.valueOf(currentTimeMillis);
        hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 231), valueOf);
        AdImageHelper.fillAdInfoMap(adData, hashMap);
        AdDisplayHelper.fillExtraParams(adData, hashMap);
        DeviceIdentifiers.fillIdentifiers(hashMap);
        SmallCardAd.putAdFlag(adData, hashMap);
        VadAdHelper.fillReportData(StringDecryptorKt.decryptFromBase64(new byte[]{}, 133), hashMap, adData);
        ReportExtraFiller.fill(adData, clickInfo, hashMap);
        sendReport(adData.getSourceId(), adData.getName(), str, null, hashMap);
    }

    public static void reportAdWithType(AdData adData, AdClickInfo clickInfo, int type) {
        reportAdWithExtra(adData, clickInfo, type, "");
    }

    public static void reportAdWithExtra(AdData ad, AdClickInfo clickInfo, int type, String extra) {
        if (ad != null) {
            Map hashMap = new HashMap();
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 187), StringDecryptorKt.decryptFromBase64(new byte[]{}, 172));
            hashMap.put(XorDecoder.decode(new byte[]{}, 49), ad.getCacheKey());
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 196), ad.getDisplayTitle());
            hashMap.put(XorDecoder.decode(new byte[]{}, 124), ad.getUrl());
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 10), String.valueOf(ad.getClickCount()));
            String str;
            if (ad.getExposureConfig() != null) {
                str = ad.getExposureConfig().getConfigId();
                hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 35), str);
            } else if (ad.getTemplateConfig() != null) {
                str = ad.getTemplateConfig().getTemplateId();
                hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 59), str);
            }
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 220), String.valueOf(ad.getSourceConfig().getType()));
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 193), String.valueOf(type));
            if (clickInfo != null) {
                if (clickInfo.touchDownPoints != null) {
                    hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 37), clickInfo.touchDownPoints.toString());
                }
                if (clickInfo.touchMovePoints != null) {
                    hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 99), clickInfo.touchMovePoints.toString());
                }
                if (clickInfo.touchUpPoints != null) {
                    hashMap.put(XorDecoder.decode(new byte[]{}, 161), clickInfo.touchUpPoints.toString());
                }
            }
            AdItem2 item = clickInfo != null ? clickInfo.getClickedItem() : null;
            if (!(item == null || TextUtils.isEmpty(item.getTitle()))) {
                hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 253), Base64.encodeToString(item.getTitle().getBytes(), 2));
            }
            if (!TextUtils.isEmpty(extra)) {
                hashMap.put(XorDecoder.decode(new byte[]{}, 52), extra);
            }
            hashMap.put(XorDecoder.decode(new byte[]{}, 158), String.valueOf(clickInfo.accelX));
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 190), String.valueOf(clickInfo.accelY));
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 31), String.valueOf(clickInfo.accelZ));
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 64), String.valueOf(clickInfo.gyroX));
            hashMap.put(XorDecoder.decode(new byte[]{}, 4), String.valueOf(clickInfo.gyroY));
            hashMap.put(XorDecoder.decode(new byte[]{}, 21), String.valueOf(clickInfo.gyroZ));
            hashMap.put(XorDecoder.decode(new byte[]{}, 195), clickInfo.sensorData);
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 214), String.valueOf(clickInfo.startTime));
            hashMap.put(XorDecoder.decode(new byte[]{}, 164), String.valueOf(clickInfo.endTime));
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 161), String.valueOf(clickInfo.shakeCount));
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 139), String.valueOf(clickInfo.twistCount));
            AdItem2 splashItem = ad.getSplashItem();
            AdItem2 drawItem = ad.getDrawItem();
            AdItem2 interstitialItem = ad.getInterstitialItem();
            AdItem2 feedItem = ad.getFeedItem();
            if ((splashItem != null && splashItem.isValidAd()) || ((drawItem != null && drawItem.isValidAd()) || ((interstitialItem != null && interstitialItem.isValidAd()) || (feedItem != null && feedItem.isValidAd())))) {
                hashMap.put(XorDecoder.decode(new byte[]{}, 161), StringDecryptorKt.decryptFromBase64(new byte[]{}, 254));
            } else {
                hashMap.put(XorDecoder.decode(new byte[]{}, 240), XorDecoder.decode(new byte[]{}, 51));
            }
            ReportConfig reportConfig = ad.getReportConfig();
            if (reportConfig != null && reportConfig.isSupported() && reportConfig.isEnabled()) {
                hashMap.put(XorDecoder.decode(new byte[]{}, 217), XorDecoder.decode(new byte[]{}, 89));
            } else {
                hashMap.put(XorDecoder.decode(new byte[]{}, 241), StringDecryptorKt.decryptFromBase64(new byte[]{}, 177));
            }
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 233), String.valueOf(clickInfo.duration));
            ReportInfo report = new ReportInfo(ReportInfo.applyParams(StringDecryptorKt.decryptFromBase64(new byte[]{}, 27), hashMap), StringDecryptorKt.decryptFromBase64(new byte[]{}, 188));
            report.setSourceId(ad.getSourceId());
            sendReportInfo(report);
        }
    }

    public static void reportAdWithFlags(AdData adData, AdClickInfo clickInfo, AdViewState adViewState, boolean isExpress) {
        fillReportParams(adData, clickInfo, null, isExpress, false, "", -1, null);
    }
}

package com.vivo.mobilead.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.text.TextUtils;
import android.util.Base64;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdItem3;
import com.vivo.ad.model.AdViewState;
import com.vivo.mobilead.config.constant.AdConstants;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.smallcard.SmallCardAd;

import java.util.HashMap;
import java.util.Map;

public class AdReportHelper3 {

    /**
     * 组装上报参数并发送
     */
    public static void fillReportParams(AdData adData, AdClickInfo clickInfo, AdViewState viewState,
                                        boolean hasImg, boolean closedByTouchMask,
                                        String interactivePushTime, int pushDuration,
                                        Map<String, String> params) {
        if (adData == null || clickInfo == null) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        if (params != null) {
            map.putAll(params);
        }

        map.put(StringDecryptorKt.decrypt(new byte[]{}, 97), StringDecryptorKt.decrypt(new byte[]{}, 34));

        map.putAll(AdUtils.getPluginInfoMap());

        String adUrl = adData.getUrl();
        map.put(StringDecryptorKt.decrypt(new byte[]{}, 99), adUrl);

        if (adData.getExposureConfig() != null) {
            final String landingType = adData.getExposureConfig().getLandingType();
            map.put(XorDecoder.decode(new byte[]{}, 247), landingType);
        } else if (adData.getTemplateConfig() != null) {
            final String landingType = adData.getTemplateConfig().getLandingType();
            map.put(XorDecoder.decode(new byte[]{}, 98), landingType);
        }

        String subType = String.valueOf(adData.getSubType());
        map.put(StringDecryptorKt.decrypt(new byte[]{}, 124), subType);

        String posId = clickInfo.posId;
        map.put(StringDecryptorKt.decrypt(new byte[]{}, 76), posId);

        String slotId = String.valueOf(clickInfo.requestMode);
        map.put(StringDecryptorKt.decrypt(new byte[]{}, 76), slotId);

        String slotWidth = String.valueOf(clickInfo.slotWidth);
        map.put(StringDecryptorKt.decrypt(new byte[]{}, 232), slotWidth);

        String slotHeight = String.valueOf(clickInfo.slotHeight);
        map.put(StringDecryptorKt.decrypt(new byte[]{}, 88), slotHeight);

        String adSpaceType = String.valueOf(clickInfo.adSpaceType);
        map.put(XorDecoder.decode(new byte[]{}, 1), adSpaceType);

        String count = String.valueOf(clickInfo.displayCount);
        map.put(StringDecryptorKt.decrypt(new byte[]{}, 25), count);

        String orientation = clickInfo.vertical ? String.valueOf(2) : String.valueOf(1);
        map.put(XorDecoder.decode(new byte[]{}, 146), orientation);

        String index = String.valueOf(clickInfo.index);
        map.put(StringDecryptorKt.decrypt(new byte[]{}, 25), index);

        String priority = String.valueOf(clickInfo.priority);
        map.put(XorDecoder.decode(new byte[]{}, 119), priority);

        String requestType = String.valueOf(clickInfo.getRequestType());
        map.put(StringDecryptorKt.decrypt(new byte[]{}, 80), requestType);

        String sortIndex = String.valueOf(adData.getSortIndex());
        map.put(XorDecoder.decode(new byte[]{}, 96), sortIndex);

        String orderIndex = String.valueOf(adData.getOrderIndex());
        map.put(XorDecoder.decode(new byte[]{}, 230), orderIndex);

        if (!TextUtils.isEmpty(adData.getDesc())) {
            String actContent = adData.getDesc();
            map.put(XorDecoder.decode(new byte[]{}, 97), actContent);
        }

        if (adData.getSource() == 9) {
            String templateIndex = String.valueOf(clickInfo.templateIndex);
            map.put(XorDecoder.decode(new byte[]{}, 14), templateIndex);
        }

        String adTemplateType = AdReportHelper.emptyToDefault(String.valueOf(adData.getTemplateType()));
        map.put(XorDecoder.decode(new byte[]{}, 17), adTemplateType);

        if (adData.getAppConfig() != null) {
            String appName = adData.getAppConfig().getName();
            map.put(XorDecoder.decode(new byte[]{}, 116), appName);
        }

        int sourceType = adData.getSourceConfig() == null ? -1 :
                adData.getSourceConfig().getSourceType();
        String sourceTypeValue = String.valueOf(sourceType);
        map.put(XorDecoder.decode(new byte[]{}, 83), sourceTypeValue);

        if (sourceType == 41) {
            map.put(StringDecryptorKt.decrypt(new byte[]{}, 4),
                    clickInfo.bidding ? XorDecoder.decode(new byte[]{}, 131) : StringDecryptorKt.decrypt(new byte[]{}, 27));

            if (adData.getAdInfo() != null && adData.getAdInfo().isAutoDownload()) {
                map.put(XorDecoder.decode(new byte[]{}, 21), StringDecryptorKt.decrypt(new byte[]{}, 196));
            } else {
                map.put(XorDecoder.decode(new byte[]{}, 40), StringDecryptorKt.decrypt(new byte[]{}, 228));
            }
        }

        AdItem3 adItem = adData.getAppConfig();
        if (adItem != null && adData.isVideoTemplate()) {
            map.put(XorDecoder.decode(new byte[]{}, 132),
                    CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), adItem.getPackageName())
                            ? XorDecoder.decode(new byte[]{}, 46) : XorDecoder.decode(new byte[]{}, 199));
        }

        String displayTitle = adData.getDisplayTitle();
        map.put(XorDecoder.decode(new byte[]{}, 118), displayTitle);

        String clickCount = String.valueOf(adData.getClickCount());
        map.put(XorDecoder.decode(new byte[]{}, 106), clickCount);

        if (adData.getSource() == 5) {
            final String newsTps = closedByTouchMask ? String.valueOf(2) : String.valueOf(1);
            map.put(XorDecoder.decode(new byte[]{}, 108), newsTps);
        }
        if (adData.getAppConfig() != null && !TextUtils.isEmpty(adData.getAppConfig().getPackageName())) {
            map.put(XorDecoder.decode(new byte[]{}, 78), String.valueOf(adData.getNetStatus()));
        }

        AdInfo adInfo = adData.getReportConfig();
        if (adInfo != null && adInfo.isInteractive() && adInfo.isEnabled()) {
            if (!TextUtils.isEmpty(interactivePushTime)) {
                map.put(XorDecoder.decode(new byte[]{}, 81), interactivePushTime);
            }
            if (pushDuration != -1) {
                map.put(XorDecoder.decode(new byte[]{}, 104), String.valueOf(pushDuration));
            }
            map.put(StringDecryptorKt.decrypt(new byte[]{}, 74), adInfo.getTitle());
            map.put(XorDecoder.decode(new byte[]{}, 205), adInfo.getDesc());
            map.put(XorDecoder.decode(new byte[]{}, 227), String.valueOf(adInfo.getTargetType()));
        } else {
            String orientation1 = clickInfo.vertical ? String.valueOf(2) : String.valueOf(1);
            map.put(StringDecryptorKt.decrypt(new byte[]{}, 10), orientation1);
        }

        String adConstantValue = String.valueOf(AdConstants.value);
        map.put(StringDecryptorKt.decrypt(new byte[]{}, 107), adConstantValue);

        if (clickInfo.requestMode == 0 && adData.getSource() == 2) {
            //获取样式类型
            final String displayMode = String.valueOf(getDisplayMode(adData));
            map.put(StringDecryptorKt.decrypt(new byte[]{}, 120), displayMode);
        }

        if (clickInfo.getExtraInfo() != null) {
            String extraInfo = clickInfo.getExtraInfo();
            map.put(XorDecoder.decode(new byte[]{}, 24), extraInfo);
        }

        if (AdValidUtil.isAdValid(adData)) {
            map.put(XorDecoder.decode(new byte[]{}, 23), hasImg ? String.valueOf(1) : String.valueOf(0));
        }

        if (adData.getSource() == 2) {
            map.put(StringDecryptorKt.decrypt(new byte[]{}, 50), clickInfo.getAdItem() != null ? String.valueOf(2) : String.valueOf(1));
        }

        AdItem2 mAdItem = clickInfo.getAdItem();
        if (mAdItem != null && mAdItem.isValidAd()) {
            String appIcon = Base64.encodeToString(mAdItem.getTitle().getBytes(), Base64.NO_WRAP);
            map.put(StringDecryptorKt.decrypt(new byte[]{}, 17), appIcon);
        }
        boolean video_mute = mAdItem != null && mAdItem.getTemplateVersion() == 5;
        map.put(XorDecoder.decode(new byte[]{}, 171), video_mute
                ? XorDecoder.decode(new byte[]{122, 81, 61, 61, 10}, 252)
                : XorDecoder.decode(new byte[]{53, 119, 61, 61, 10}, 215));

        // 样式 1、2 对应版本 2、3，其余为 1
        int endcardVersion = 1;

        if (adData.getAdInfo() != null && adData.getAdInfo().getEndCard() != null) {
            int style = adData.getAdInfo().getEndCard().getStyle();
            if (style == 1 || style == 2) {
                endcardVersion = style + 1;
            }
        }

        map.put(XorDecoder.decode(new byte[]{}, 117), clickInfo.isPreloaded() ? StringDecryptorKt.decrypt(new byte[]{}, 255) : StringDecryptorKt.decrypt(new byte[]{}, 171));
        map.put(StringDecryptorKt.decrypt(new byte[]{}, 139), String.valueOf(endcardVersion));
        map.put(XorDecoder.decode(new byte[]{}, 84), String.valueOf(System.currentTimeMillis() - parseLeadingLong(adData.getSourceId())));
        AdImageHelper.fillAdInfoMap(adData, map);
        if (clickInfo.clickMode == 1005) {
            map.put(XorDecoder.decode(new byte[]{}, 127), StringDecryptorKt.decrypt(new byte[]{}, 205));
        }
        AdDisplayHelper.fillExtraParams(adData, map);
        DeviceIdentifiers.fillIdentifiers(map);
        SmallCardAd.putAdFlag(adData, map);

        VadAdHelper.fillReportData(StringDecryptorKt.decrypt(new byte[]{}, 217), map, adData);
        ReportExtraFiller.fill(adData, clickInfo, map);

        sendReport(adData.getSourceId(), adData.getName(), clickInfo.slotIndex, null, map);

    }

    public static void reportWithSource(AdData adData, AdClickInfo clickInfo, String adPosition) {
         reportAdWithExtra(adData, clickInfo, AdConstants.value.intValue(), adPosition);
    }
}

package com.vivo.mobilead.util;

import guard.core.cipher.core.core.SecondaryStringDecoder;
import guard.core.cipher.core.core.StringDecoder;
import android.util.Base64;

import com.ae.sdk.watcher.AdWatchers;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdItem3;
import com.vivo.mobilead.config.constants.AdConstants;
import com.vivo.mobilead.manager.AdPolicyManager;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.cache.ReportInfo;
import com.vivo.mobilead.unified.base.AdParams;

import java.util.HashMap;
import java.util.Map;

public class AdReportHelper3 {

    public static void reportAdEventWithExtras2(AdClickInfo clickInfo, AdData adData, int ex, int clickArea, int width, int height, String soruceId, String title, int imgType, Map<String, String> extras) {
        if (adData == null) return;
        adData.setShowTime(System.currentTimeMillis());
        HashMap<String, String> params = new HashMap<>();
        if (extras != null) {
            params.putAll(extras);
        }
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 2), SecondaryStringDecoder.decode(new byte[]{}, 66));
        params.put(StringDecoder.decode(new byte[]{}, 189), soruceId);
        params.putAll(ReportValueUtil.getCommonParams());
        String url = adData.getUrl();
        params.put(StringDecoder.decode(new byte[]{}, 142), url);
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 118), adData.getDisplayTitle());
        if (adData.getExposureConfig() != null) {
            String brandName = adData.getExposureConfig().getBrandName();
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 214), brandName);
            params.put(StringDecoder.decode(new byte[]{}, 162), String.valueOf(1));
        } else if (adData.getTemplateConfig() != null) {
            String clientBrandName = adData.getTemplateConfig().getClientBrandName();
            params.put(StringDecoder.decode(new byte[]{}, 217), clientBrandName);
        }
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 223), String.valueOf(adData.getClickCount()));
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 71), String.valueOf(ex));
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 125), String.valueOf(clickArea));
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 66), String.valueOf(width));
        params.put(StringDecoder.decode(new byte[]{}, 72), String.valueOf(height));
        params.put(StringDecoder.decode(new byte[]{}, 213), String.valueOf(imgType));
        // Same value, reported under a different key depending on the interactive flag
        if (adData.isInteractive()) {
            params.put(StringDecoder.decode(new byte[]{}, 175), String.valueOf(AdConstants.VALUE));
        } else {
            params.put(StringDecoder.decode(new byte[]{}, 23), String.valueOf(AdConstants.VALUE));
        }
        if (clickInfo != null) {
            AdItem2 adItem2 = clickInfo.getAdItem();
            if (adItem2 != null && adItem2.hasPayload()) {
                String encoded = Base64.encodeToString(adItem2.getPayload().getBytes(), Base64.NO_WRAP);
                params.put(StringDecoder.decode(new byte[]{}, 92), encoded);
            }
        }
        AdConfig adConfig = adData.getAdInfo();
        AdItem3 adItem3 = adData.getAppConfig();
        if (adConfig != null && adItem3 != null) {
            params.put(StringDecoder.decode(new byte[]{}, 121), String.valueOf(adConfig.getViewCount()));
            params.put(StringDecoder.decode(new byte[]{}, 240), String.valueOf(adConfig.getCycle()));
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 114), String.valueOf(AdPolicyManager.getInstance().lookup(adItem3.getId())));
        }
        if (adData.getAdInfo() != null && adData.getAdInfo().getRewardConfig() != null) {
            int rewardType = adData.getAdInfo().getRewardConfig().getRewardType();
            if (rewardType == 1 || rewardType == 2) {
                rewardType = rewardType + 1;
            } else {
                rewardType = 1;
            }
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 255), String.valueOf(rewardType));
        } else {
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 255), String.valueOf(1));
        }
        params.put(StringDecoder.decode(new byte[]{}, 129), String.valueOf(adData.getSubType()));
        int displayMode = adData.getSourceConfig() == null ? -1 : adData.getSourceConfig().getMode();
        params.put(StringDecoder.decode(new byte[]{}, 23), String.valueOf(displayMode));

        AdInfo adInfo = adData.getReportConfig();
        if (adInfo != null && adInfo.isEnabled()) {
            if (adInfo.isActive()) {
                params.put(SecondaryStringDecoder.decode(new byte[]{}, 135), adInfo.getPrimaryValue());
                params.put(StringDecoder.decode(new byte[]{}, 5), adInfo.getSecondaryValue());
                params.put(StringDecoder.decode(new byte[]{}, 76), String.valueOf(adInfo.getNumericValue()));
            }
        }

        long showTime = System.currentTimeMillis();
        long sourceId = parseLeadingLong(adData.getSourceId());
        String timestamp = String.valueOf(showTime - sourceId);
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 102), timestamp);

        String click_timestamp = String.valueOf(showTime - adData.getExpireTime());
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 54), click_timestamp);

        if (displayMode == 41) {
            if (clickInfo != null) {
                if (AdInfoUtil.isFilteredAd(adData)) {
                    params.put(SecondaryStringDecoder.decode(new byte[]{}, 158), StringDecoder.decode(new byte[]{}, 221));
                } else {
                    params.put(SecondaryStringDecoder.decode(new byte[]{}, 158), StringDecoder.decode(new byte[]{}, 37));
                }
            }
            if (adData.getAdInfo() != null && adData.getAdInfo().isEnabled()) {
                params.put(SecondaryStringDecoder.decode(new byte[]{}, 239), SecondaryStringDecoder.decode(new byte[]{}, 184));
            } else {
                params.put(SecondaryStringDecoder.decode(new byte[]{}, 79), StringDecoder.decode(new byte[]{}, 25));
            }
        }
        AdModel.fillAdInfoMap(adData, params);
        ReportParamFiller.fill(params);
        ReportSignatureUtil.sign(StringDecoder.decode(new byte[]{}, 227), params, adData);

        ReportExtraFiller.fill(adData, params);
        ReportInfo info = new ReportInfo(ReportInfo.buildUrl(StringDecoder.decode(new byte[]{}, 133), params), SecondaryStringDecoder.decode(new byte[]{}, 142));
        info.setName(adData.getName());
        info.setSourceId(adData.getSourceId());
        info.setExtra(title);
        info.setReportType(adData.getReportType());

        info.setSource(soruceId);
        sendReport(info);
    }

    public static void reportAdStatus(AdClickInfo clickInfo, AdData adData, int ex, int convertFrom, String appendableTag, String title, int orientation, long timeMills, String uniqueId, int blockInfo) {
        if (adData == null) return;
        adData.setShowTime(System.currentTimeMillis());
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, 74), SecondaryStringDecoder.decode(new byte[]{}, 210));
        params.putAll(ReportValueUtil.getCommonParams());
        params.put(StringDecoder.decode(new byte[]{}, 235), title);
        String url = adData.getUrl();
        params.put(StringDecoder.decode(new byte[]{}, 141), url);
        params.put(StringDecoder.decode(new byte[]{}, 246), adData.getDisplayTitle());
        params.put(StringDecoder.decode(new byte[]{}, 146), String.valueOf(timeMills));
        params.put(StringDecoder.decode(new byte[]{}, 221), String.valueOf(blockInfo));
        if (adData.isInteractive()) {
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 143), String.valueOf(uniqueId));
        } else {
            params.put(StringDecoder.decode(new byte[]{}, 214), String.valueOf(uniqueId));
        }
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 217), String.valueOf(adData.getSourceConfig().getMode()));
        if (adData.getExposureConfig() != null) {
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 40), String.valueOf(1));
            String brandName = adData.getExposureConfig().getBrandName();
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 59), brandName);
        } else if (adData.getTemplateConfig() != null) {
            String clientBrandName = adData.getTemplateConfig().getClientBrandName();
            params.put(StringDecoder.decode(new byte[]{}, 97), clientBrandName);
        }
        if (adData.getSource() == 2) {
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 126), String.valueOf(ex));
            if (ex == 2) {
                params.put(StringDecoder.decode(new byte[]{}, 122), String.valueOf(convertFrom));
            }
            params.put(StringDecoder.decode(new byte[]{}, 81), clickInfo != null && clickInfo.getAdItem() != null ?
                    String.valueOf(2) :String.valueOf(1));
        }
        if (clickInfo != null) {
            AdItem2 adItem2 = clickInfo.getAdItem();
            if (adItem2 != null && adItem2.hasPayload()) {
                String encoded = Base64.encodeToString(adItem2.getPayload().getBytes(), Base64.NO_WRAP);
                params.put(SecondaryStringDecoder.decode(new byte[]{}, 161), encoded);
            }
        }
        AdConfig adConfig = adData.getAdInfo();
        AdItem3 adItem3 = adData.getAppConfig();
        if (adConfig != null && adItem3 != null) {
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 98), String.valueOf(adConfig.getViewCount()));
            params.put(StringDecoder.decode(new byte[]{}, 132), String.valueOf(adConfig.getCycle()));
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 71), String.valueOf(AdPolicyManager.getInstance().lookup(adItem3.getId())));
        }
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 195), String.valueOf(adData.getClickCount()));
        params.put(StringDecoder.decode(new byte[]{}, 242), String.valueOf(getDisplayMode(adData)));
        long showTime = System.currentTimeMillis();
        long sourceId = parseLeadingLong(adData.getSourceId());
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 105), String.valueOf(showTime - sourceId));
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 29), String.valueOf(showTime - adData.getExpireTime()));
        AdModel.fillAdInfoMap(adData, params);
        ReportParamFiller.fill(params);
        ReportSignatureUtil.sign(StringDecoder.decode(new byte[]{}, 11), params, adData);

        ReportExtraFiller.fill(adData, params);
        ReportInfo info = new ReportInfo(ReportInfo.buildUrl(SecondaryStringDecoder.decode(new byte[]{}, 242), params), StringDecoder.decode(new byte[]{}, 138));
        info.setName(adData.getName());
        info.setSourceId(adData.getSourceId());
        info.setExtra(appendableTag);
        sendReport(info);
    }

    public static void reportAdEvent2(AdClickInfo clickInfo, AdData adData, int ex, int clickArea, int width, int height, String soruceId, String sourceAppend, int imgType) {
        reportAdEventWithExtras2(clickInfo, adData, ex, clickArea, width, height, soruceId, sourceAppend, imgType, null);
    }

    public static void reportAdEventByParams(AdClickInfo clickInfo, AdData adData, AdParams params, int ex, int convertFrom, String uniqueId, long consumeTime, String blockInfo, int visibleArea) {
        if (params == null) {
            return;
        }
        reportAdStatus(clickInfo, adData, ex, convertFrom, params.getSourceAppend(),
                uniqueId, params.getSplashOrientation(), consumeTime, blockInfo, visibleArea);
    }

    public static void reportError(String error) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, 248), StringDecoder.decode(new byte[]{}, 88));
        params.put(StringDecoder.decode(new byte[]{}, 139), StringDecoder.decode(new byte[]{}, 158));
        ReportInfo info = new ReportInfo(ReportInfo.buildUrl(SecondaryStringDecoder.decode(new byte[]{}, 16), params), SecondaryStringDecoder.decode(new byte[]{}, 179));
        info.setExtra(error);
        info.setSource(StringDecoder.decode(new byte[]{}, 68));
        sendReport(info);
    }

    public static void reportInitStatus(String error, int status, int from) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 19), SecondaryStringDecoder.decode(new byte[]{}, 160));
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 6), error);
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 3), AdWatchers.getInstance().getInitWatcher(from).getAppId());
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 74), String.valueOf(status));
            params.put(StringDecoder.decode(new byte[]{}, 42), AdWatchers.getInstance().getInitWatcher(from).getPackageName());
            params.put(StringDecoder.decode(new byte[]{}, 167), AdWatchers.getInstance().getInitWatcher(from).getVersionName());
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 237), AdWatchers.getInstance().getInitWatcher(from).getVersionCode());
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 255), String.valueOf(from));
            ReportInfo info = new ReportInfo(ReportInfo.buildUrl(StringDecoder.decode(new byte[]{}, 223), params), StringDecoder.decode(new byte[]{}, 65));
            sendReport(info);
        } catch (Exception ignored) {

        }
    }

    public static void reportInitResult(String error, int status) {
        reportInitStatus(error, status, 2);
    }

}

package com.vivo.mobilead.util;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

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
import com.vivo.mobilead.manager.AdIdManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.smallcard.SmallCardAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

// Report builders that assemble impression and batch payloads for ad lists
// and post them through sendReport.
public class AdReportHelper3 {

    public static void reportAdImpression(List<AdData> ads, int reportTemplate, int errorCode, int loadStatus, String timestamp, String slotId, String token, String reportId, int type, int reportAction, int adShowPosition) {
        JSONArray data = new JSONArray();
        Map<String, String> headers = new HashMap<String, String>();

        int vivoTmpId = 0;
        String[] material = null;
        for (AdData adData : ads) {
            if (adData == null) {
                continue;
            }

            vivoTmpId = adData.getAdType();
            JSONObject jo = new JSONObject();
            if (!TextUtils.isEmpty(adData.getPatternId())) {
                String patternId = adData.getPatternId();
                JsonUtils.putStringSafely(jo, XorDecoder.decode(new byte[]{}, 125), patternId);
            }
            if (!TextUtils.isEmpty(adData.getMaterialId())) {
                String materialId = adData.getMaterialId();
                JsonUtils.putStringSafely(jo, StringDecryptorKt.decryptFromBase64(new byte[]{}, 150), materialId);
            }
            if (adData.getBidPrice() != 0) {
                String pkg = String.valueOf(adData.getBidPrice());
                JsonUtils.putStringSafely(jo, XorDecoder.decode(new byte[]{}, 148), pkg);
            }

            AdItem3 adItem3 = adData.getAppItem();
            if (adItem3 != null && adData.isAppAd()) {
                String key_icon_isplus = XorDecoder.decode(new byte[]{}, 161);
                boolean hasMaterial = CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), adItem3.getPackageName());
                String hasMaterialStr = hasMaterial ? XorDecoder.decode(new byte[]{75}, 122) : XorDecoder.decode(new byte[]{2}, 50);
                JsonUtils.putStringSafely(jo, key_icon_isplus, hasMaterialStr);
            }
            AdMeta adMeta = adData.getAdMeta();
            AppInfo appInfo = adData.getAppInfo();
            String pkgName = "";
            if (adMeta != null) {
                pkgName = adMeta.getPackageName();
            }
            if (appInfo != null) {
                pkgName = appInfo.getPackageName();
            }
            if (!TextUtils.isEmpty(pkgName)) {
                JsonUtils.putStringSafely(jo, XorDecoder.decode(new byte[]{}, 113), pkgName);
            }
            String tmpId = String.valueOf(adShowPosition);
            JsonUtils.putStringSafely(jo, XorDecoder.decode(new byte[]{}, 113), tmpId);

            if (jo.length() > 0) {
                data.put(jo);
            }
            material = getMaterialInfo(adData);
        }

        headers.put(XorDecoder.decode(new byte[]{}, 239), XorDecoder.decode(new byte[]{}, 188));
        headers.putAll(AdUtils.getPluginInfoMap());
        String loadAdNum = String.valueOf(errorCode);
        headers.put(XorDecoder.decode(new byte[]{}, 180), loadAdNum);
        headers.put(XorDecoder.decode(new byte[]{}, 207), reportId);
        String reportTemplateStr = String.valueOf(1);
        headers.put(XorDecoder.decode(new byte[]{}, 64), reportTemplateStr);
        String typeStr = String.valueOf(reportTemplate);
        headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 93), typeStr);
        String advertiserTypeStr = String.valueOf(vivoTmpId);
        headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 174), advertiserTypeStr);
        String ldStr = String.valueOf(loadStatus);
        headers.put(XorDecoder.decode(new byte[]{}, 228), ldStr);
        String elementStr = String.valueOf(type);
        headers.put(XorDecoder.decode(new byte[]{}, 64), elementStr);
        String ctaStr = String.valueOf(reportAction);
        headers.put(XorDecoder.decode(new byte[]{}, 193), ctaStr);
        String materialStr = data.toString();
        headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 195), materialStr);
        String responseTimeStr = String.valueOf(System.currentTimeMillis() - parseLeadingLong(timestamp));
        headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 30), responseTimeStr);
        String responseTimeoutStr = String.valueOf(getTimeoutMillis(reportId));
        headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 141), responseTimeoutStr);
        if (material != null) {
            String videoType = material[0];
            headers.put(XorDecoder.decode(new byte[]{}, 86), videoType);
            String duration = material[1];
            headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 40), duration);
        }

        int templateId = 0;
        if (ads != null && !ads.isEmpty() && ads.get(0).getAdConfig() != null) {
            templateId = ads.get(0).getAdConfig().getTemplateId();
            SmallCardAd.putVideoDetail(ads.get(0), headers);
        }
        String templateRidStr = String.valueOf(templateId);
        headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 105), templateRidStr);

        AdData adData = ads.get(0);
        ReportSignatureUtil.fillReportData(StringDecryptorKt.decryptFromBase64(new byte[]{}, 84), headers, adData);

        JsonPayload result = new JsonPayload();
        result.setTitle(StringDecryptorKt.decryptFromBase64(new byte[]{}, 117));
        result.setSummary(String.valueOf(-99));
        result.setContent(String.valueOf(adShowPosition));
        result.setFooter("");
        sendReport(timestamp, slotId, token, result.toJson(), headers);
    }

    public static void reportAdImpressionFlagged(List<AdData> ads, int reportTemplate, int errorCode, int loadStatus, String timestamp, String slotId, String token, String reportId, int type, int reportAction, boolean adShowPosition) {
        JSONArray data = new JSONArray();
        Map<String, String> headers = new HashMap<String, String>();
        int adId = 0;
        String[] video = null;
        for (AdData adData : ads) {
            if (adData == null) {
                continue;
            }
            adId = adData.getAdType();
            JSONObject jo = new JSONObject();
            if (!TextUtils.isEmpty(adData.getMaterialId())) {
                String materialId = adData.getMaterialId();
                JsonUtils.putStringSafely(jo, StringDecryptorKt.decryptFromBase64(new byte[]{}, 68), materialId);
            }
            if (adData.getBidPrice() != 0) {
                String pkg = String.valueOf(adData.getBidPrice());
                JsonUtils.putStringSafely(jo, XorDecoder.decode(new byte[]{}, 209), pkg);
            }

            AdMeta adMeta = adData.getAdMeta();
            AppInfo appInfo = adData.getAppInfo();
            String pkgName = "";
            if (adMeta != null) {
                pkgName = adMeta.getPackageName();
            }
            if (appInfo != null) {
                pkgName = appInfo.getPackageName();
            }
            if (!TextUtils.isEmpty(pkgName)) {
                JsonUtils.putStringSafely(jo, StringDecryptorKt.decryptFromBase64(new byte[]{}, 10), pkgName);
            }

            if (!TextUtils.isEmpty(adData.getPatternId())) {
                String patternId = adData.getPatternId();
                JsonUtils.putStringSafely(jo, StringDecryptorKt.decryptFromBase64(new byte[]{}, 208), patternId);
            }

            String pvIdStr = String.valueOf(AdLayoutTypeResolver.getVivoPatternType(adData));
            JsonUtils.putStringSafely(jo, StringDecryptorKt.decryptFromBase64(new byte[]{}, 234), pvIdStr);

            String axeProdTypeStr = String.valueOf(((adData.getAppInfo() != null) ? 2 : 1));
            JsonUtils.putStringSafely(jo, StringDecryptorKt.decryptFromBase64(new byte[]{}, 227), axeProdTypeStr);

            AdItem2 mainVideoInfo = adData.getMainVideoInfo();
            if (mainVideoInfo != null) {
                String cover = mainVideoInfo.getCoverUrl();
                if (!TextUtils.isEmpty(cover)) {
                    String videoCover = Base64.encodeToString(cover.getBytes(), Base64.NO_WRAP);
                    JsonUtils.putStringSafely(jo, StringDecryptorKt.decryptFromBase64(new byte[]{}, 20), videoCover);
                }
            }
            AdItem2 playVideoInfo = adData.getPlayVideoInfo();
            if (playVideoInfo != null) {
                String cover = playVideoInfo.getCoverUrl();
                if (!TextUtils.isEmpty(cover)) {
                    String videoCover = Base64.encodeToString(cover.getBytes(), Base64.NO_WRAP);
                    JsonUtils.putStringSafely(jo, StringDecryptorKt.decryptFromBase64(new byte[]{}, 102), videoCover);
                }
            }
            AdItem2 originalInfo = adData.getOriginalInfo();
            if (originalInfo != null) {
                String cover = originalInfo.getCoverUrl();
                if (!TextUtils.isEmpty(cover)) {
                    String originalCover = Base64.encodeToString(cover.getBytes(), Base64.NO_WRAP);
                    JsonUtils.putStringSafely(jo, XorDecoder.decode(new byte[]{}, 183), originalCover);
                }
            }

            AdConfig adConfig = adData.getAdConfig();
            if (adConfig != null) {
                String configId = String.valueOf(adConfig.getConfigId());
                JsonUtils.putStringSafely(jo, XorDecoder.decode(new byte[]{}, 213), configId);

                String topValue = String.valueOf(adConfig.getTopValue());
                JsonUtils.putStringSafely(jo, StringDecryptorKt.decryptFromBase64(new byte[]{}, 25), topValue);

                SizeLimits sizeLimits = adConfig.getSizeLimits();
                if (sizeLimits != null) {
                    String n1 = String.valueOf(sizeLimits.getMinWidth());
                    JsonUtils.putStringSafely(jo, StringDecryptorKt.decryptFromBase64(new byte[]{}, 100), n1);
                    String n2 = String.valueOf(sizeLimits.getMinHeight());
                    JsonUtils.putStringSafely(jo, StringDecryptorKt.decryptFromBase64(new byte[]{}, 80), n2);
                    String saveValue = String.valueOf(sizeLimits.getMaxWidth());
                    JsonUtils.putStringSafely(jo, XorDecoder.decode(new byte[]{}, 166), saveValue);
                    String n3 = String.valueOf(sizeLimits.getMaxHeight());
                    JsonUtils.putStringSafely(jo, XorDecoder.decode(new byte[]{}, 30), n3);

                    AdItem3 adItem3 = adData.getAppItem();
                    if (adItem3 != null) {
                        String isMulti = String.valueOf(AdIdManager.getInstance().getStatus(adItem3.getPackageName()));
                        JsonUtils.putStringSafely(jo, XorDecoder.decode(new byte[]{}, 209), isMulti);
                    }
                }
            }

            AdItem3 adItem3 = adData.getAppItem();
            if (adItem3 != null && adData.isAppAd()) {
                String key_icon_isplus = StringDecryptorKt.decryptFromBase64(new byte[]{}, 100);
                boolean hasMaterial = CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), adItem3.getPackageName());
                String hasMaterialStr = hasMaterial ? XorDecoder.decode(new byte[]{}, 13) : StringDecryptorKt.decryptFromBase64(new byte[]{}, 135);
                JsonUtils.putStringSafely(jo, key_icon_isplus, hasMaterialStr);
            }

            if (jo.length() > 0) {
                data.put(jo);
            }
            video = getMaterialInfo(adData);
        }

        headers.put(XorDecoder.decode(new byte[]{}, 134), XorDecoder.decode(new byte[]{}, 248));
        headers.putAll(AdUtils.getPluginInfoMap());
        String loadAdNum = String.valueOf(errorCode);
        headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 156), loadAdNum);
        headers.put(XorDecoder.decode(new byte[]{}, 240), reportId);
        String reportTemplateStr = String.valueOf(1);
        headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 86), reportTemplateStr);
        String typeStr = String.valueOf(reportTemplate);
        headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 131), typeStr);
        String advertiserTypeStr = String.valueOf(adId);
        headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 101), advertiserTypeStr);
        String ldStr = String.valueOf(loadStatus);
        headers.put(adShowPosition ? StringDecryptorKt.decryptFromBase64(new byte[]{}, 224) : XorDecoder.decode(new byte[]{}, 138), ldStr);
        String elementStr = String.valueOf(type);
        headers.put(XorDecoder.decode(new byte[]{}, 60), elementStr);
        String ctaStr = String.valueOf(reportAction);
        headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 254), ctaStr);
        String materialStr = data.toString();
        headers.put(XorDecoder.decode(new byte[]{}, 90), materialStr);
        String responseTimeStr = String.valueOf(System.currentTimeMillis() - parseLeadingLong(timestamp));
        headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 255), responseTimeStr);
        String responseTimeoutStr = String.valueOf(getTimeoutMillis(reportId));
        headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 149), responseTimeoutStr);

        int templateId = 0;
        if (ads != null && !ads.isEmpty() && ads.get(0).getAdConfig() != null) {
            templateId = ads.get(0).getAdConfig().getTemplateId();
        }
        String templateRidStr = String.valueOf(templateId);
        headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 111), templateRidStr);
        if (video != null) {
            String videoType = video[0];
            headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 141), videoType);

            String duration = video[1];
            headers.put(XorDecoder.decode(new byte[]{}, 79), duration);
        }

        if (ads != null && !ads.isEmpty() && ads.get(0) != null) {
            SmallCardAd.putVideoDetail(ads.get(0), headers);
            AdData adData = ads.get(0);
            ReportSignatureUtil.fillReportData(XorDecoder.decode(new byte[]{}, 144), headers, adData);
        }

        JsonPayload result = new JsonPayload();
        result.setTitle(XorDecoder.decode(new byte[]{}, 170));
        result.setSummary(String.valueOf(-99));
        result.setContent(String.valueOf(1));
        result.setFooter("");
        sendReport(timestamp, slotId, token, result.toJson(), headers);
    }

    public static void reportAdBatch(List<AdData> ads, String reportId, int loaderAdNum, int count, int pintPage) {
        if (ads == null || ads.size() == 0) {
            return;
        }

        JSONArray data = new JSONArray();
        for (AdData adData : ads) {
            if (adData == null) {
                continue;
            }

            JSONObject jo = new JSONObject();
            if (!TextUtils.isEmpty(adData.getPatternId())) {
                String patternId = adData.getPatternId();
                JsonUtils.putStringSafely(jo, XorDecoder.decode(new byte[]{}, 1), patternId);
            }
            if (!TextUtils.isEmpty(adData.getMaterialId())) {
                String materialId = adData.getMaterialId();
                JsonUtils.putStringSafely(jo, XorDecoder.decode(new byte[]{}, 123), materialId);
            }
            if (adData.getBidPrice() != 0) {
                String pkg = String.valueOf(adData.getBidPrice());
                JsonUtils.putStringSafely(jo, XorDecoder.decode(new byte[]{}, 51), pkg);
            }

            AdMeta adMeta = adData.getAdMeta();
            String pkgName = "";
            if (adMeta != null) {
                pkgName = adMeta.getPackageName();
            }
            if (!TextUtils.isEmpty(pkgName)) {
                JsonUtils.putStringSafely(jo, XorDecoder.decode(new byte[]{}, 180), pkgName);
            }

            if (jo.length() > 0) {
                data.put(jo);
            }
        }

        Map<String, String> headers = new HashMap<String, String>();
        headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 153), XorDecoder.decode(new byte[]{}, 216));
        headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 155), reportId);
        String countStr = String.valueOf(count);
        headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 53), countStr);
        String pintPageStr = String.valueOf(pintPage);
        headers.put(XorDecoder.decode(new byte[]{}, 189), pintPageStr);
        String loadAdNum = String.valueOf(loaderAdNum);
        headers.put(XorDecoder.decode(new byte[]{}, 70), loadAdNum);
        String materialStr = data.toString();
        headers.put(XorDecoder.decode(new byte[]{}, 40), materialStr);
        sendReport("", "", "", null, headers);
    }
}

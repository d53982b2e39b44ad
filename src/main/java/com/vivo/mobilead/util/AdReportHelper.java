/*
 * Turns ad events and ad identifiers into queued report records. Each reporting method except the
 * empty report first asks CommonHelper.isReportAllowed whether a numbered report type is enabled
 * in ConfigManager's current report flags, and returns silently if it is not. It then fills a
 * HashMap of string parameters, most of them passed through emptyToDefault, and gives the map and
 * a base value to ReportInfo.applyParams. Finally it sets the app and package names on the
 * resulting ReportInfo and enqueues it on the ReportManager singleton. The AdData methods read
 * title, material type, URL, source id, source name and the policy's material id, while the
 * string-only methods copy their arguments by position; reportExitFloatList also turns a list of
 * items into one JSON array parameter.
 */
package com.vivo.mobilead.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.text.TextUtils;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.NamedCount;
import com.vivo.mobilead.cache.ReportInfo;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.unified.exitFloat.ExitFloatItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so calls share no state here beyond the ConfigManager
 * and ReportManager singletons they read.
 */
public class AdReportHelper {
    // Empty values are reported as the placeholder -10000.
    public static String emptyToDefault(String original) {
        // TextUtils.isEmpty treats both null and a zero-length string as empty, so
        // emptyToDefault(null) and emptyToDefault("") both return "-10000" while "abc" comes back
        // unchanged; this is what keeps null out of every map value that goes through it.
        return TextUtils.isEmpty(original) ? String.valueOf(-10000) : original;
    }

    /**
     * Reports one AdData under report type 5, and a null adData yields no report. After a fixed
     * first entry the map holds title, material type, slot flag, URL, adPosId, policy material id,
     * requestId and material type again. The record's app name and package name come from the ad's
     * source id and source name.
     */
    public static void reportAdInfo(AdData adData, String adPosId, String requestId) {
        // The flag check runs before the null check, so when type 5 is disabled the method returns
        // without reading adData at all.
        if (!CommonHelper.isReportAllowed(ConfigManager.getInstance().getReportFlags(), 5)) {
            return;
        }
        if (null == adData) {
            return;
        }
        // The slot flag is "1" when AdInfoUtil.hasAdSlot is true and "0" otherwise, so the later
        // emptyToDefault call never replaces it.
        String slotStatus = String.valueOf(AdInfoUtil.hasAdSlot(adData) ? 1 : 0);
        DeviceInfo.getPackageName();
        String materialId;
        // Without a policy the material id stays empty, so emptyToDefault at the map step reports
        // it as "-10000"; with a policy it is the text form of getMaterialId().
        if (adData.getPolicy() == null) {
            materialId = "";
        } else {
            materialId = String.valueOf(adData.getPolicy().getMaterialId());
        }
        // HashMap keeps no insertion order, so the order of the put calls below does not decide
        // the order in which ReportInfo.applyParams sees the entries.
        Map<String, String> extraMap = new HashMap<>();
        // The first entry pairs two fixed values from the decoder calls and takes nothing from
        // adData; every reporting method here opens its map with such a fixed pair.
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 82), XorDecoder.decode(new byte[]{}, 192));
        String adTitle = emptyToDefault(adData.getDisplayTitle());
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 54), adTitle);
        // The material type is read twice, here and further down, and each reading is stored under
        // its own key call.
        String adType = emptyToDefault(String.valueOf(adData.getMaterialType()));
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 210), adType);
        String hasSlot = emptyToDefault(slotStatus);
        extraMap.put(XorDecoder.decode(new byte[]{}, 141), hasSlot);
        String landingUrl = emptyToDefault(adData.getUrl());
        extraMap.put(XorDecoder.decode(new byte[]{}, 149), landingUrl);
        String slotId = emptyToDefault(adPosId);
        extraMap.put(XorDecoder.decode(new byte[]{}, 37), slotId);
        String materialIdParam = emptyToDefault(materialId);
        extraMap.put(XorDecoder.decode(new byte[]{}, 157), materialIdParam);
        String requestIdParam = emptyToDefault(requestId);
        extraMap.put(XorDecoder.decode(new byte[]{}, 150), requestIdParam);
        String adTypeParam = emptyToDefault(String.valueOf(adData.getMaterialType()));
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 78), adTypeParam);
        // applyParams merges the collected map into the base value from the decoder call, and the
        // second constructor argument is another fixed value; names are set on the result before
        // it is queued.
        ReportInfo reportInfo = new ReportInfo(
                ReportInfo.applyParams(XorDecoder.decode(new byte[]{}, 124), extraMap),
                StringDecryptorKt.decrypt(new byte[]{}, 245));
        // The app name slot carries the ad's source id and the package slot its source name, and
        // the other AdData methods use the same mapping.
        reportInfo.setAppName(emptyToDefault(adData.getSourceId()));
        reportInfo.setPackageName(emptyToDefault(adData.getSourceName()));
        // Enqueueing is the last step, so every field must be set before this call; nothing is
        // returned to the caller, and a rejected or failed report is not signalled here.
        ReportManager.getInstance().enqueueReport(reportInfo);
    }

    /**
     * Delegates with an empty tag. reportBasicEventWithTag does not default its tag, so this path
     * sends the tag as an empty string and not as -10000.
     */
    public static void reportBasicEvent(String appId, String appPackage, String requestId, String materialId, String adPosId, String req) {
        reportBasicEventWithTag(appId, appPackage, requestId, materialId, adPosId, req, "");
    }

    /**
     * Reports under type 1. Values go in by position and not by the local variable names:
     * requestId, materialId, adPosId and req fill the entries after the fixed one, tagStr the
     * last, and appId becomes the package name.
     */
    public static void reportBasicEventWithTag(String appId, String appPackage, String requestId, String materialId, String adPosId, String req, String tagStr) {
        // A disabled type 1 returns before any argument is read, so null arguments cause no work
        // on that path.
        if (!CommonHelper.isReportAllowed(ConfigManager.getInstance().getReportFlags(), 1)) {
            return;
        }
        Map<String, String> extraMap = new HashMap<>();
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 228), StringDecryptorKt.decrypt(new byte[]{}, 97));
        String strAppId = emptyToDefault(requestId);
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 108), strAppId);
        String strAppPackage = emptyToDefault(materialId);
        extraMap.put(XorDecoder.decode(new byte[]{}, 142), strAppPackage);
        String strRequestId = emptyToDefault(adPosId);
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 85), strRequestId);
        String strMaterialId = emptyToDefault(req);
        extraMap.put(XorDecoder.decode(new byte[]{}, 103), strMaterialId);
        // Unlike the other entries the tag skips emptyToDefault: String.valueOf gives "null" for a
        // null tag and keeps "" as "", so neither case becomes -10000.
        String strAdPosId = String.valueOf(tagStr);
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 74), strAdPosId);
        ReportInfo reportInfo = new ReportInfo(
                ReportInfo.applyParams(StringDecryptorKt.decrypt(new byte[]{}, 59), extraMap),
                XorDecoder.decode(new byte[]{}, 163));
        // Only the package name is set here, from appId; no app name is assigned by this method.
        reportInfo.setPackageName(emptyToDefault(appId));
        ReportManager.getInstance().enqueueReport(reportInfo);
    }

    /**
     * Delegates with an empty tag. The tagged variant passes the tag through emptyToDefault, so
     * this path sends "-10000" for it, unlike reportBasicEvent.
     */
    public static void reportDetailedEvent(String appId, String appPackage, String requestId, String materialId, String adPosId, String req, String hasReq, String triggerChan, String needProtect, String startImg) {
        reportDetailedEventWithTag(appId, appPackage, requestId, materialId, adPosId, req, hasReq, triggerChan, needProtect, startImg, "");
    }

    /**
     * Reports under type 2. After the fixed entry the map takes, in order, requestId, materialId,
     * req, hasReq, triggerChan, needProtect, startImg and tagStr, each defaulted. adPosId becomes
     * the app name and appId the package name.
     */
    public static void reportDetailedEventWithTag(String appId, String appPackage, String requestId, String materialId, String adPosId, String req, String hasReq, String triggerChan, String needProtect, String startImg, String tagStr) {
        if (!CommonHelper.isReportAllowed(ConfigManager.getInstance().getReportFlags(), 2)) {
            return;
        }
        Map<String, String> extraMap = new HashMap<>();
        extraMap.put(XorDecoder.decode(new byte[]{}, 239), StringDecryptorKt.decrypt(new byte[]{}, 42));
        // The local names do not match their sources, since each value is shifted one argument
        // along; when adding a field, follow the argument actually passed to emptyToDefault.
        String strReq = emptyToDefault(requestId);
        extraMap.put(XorDecoder.decode(new byte[]{}, 68), strReq);
        String strReqId = emptyToDefault(materialId);
        extraMap.put(XorDecoder.decode(new byte[]{}, 50), strReqId);
        String strHasReq = emptyToDefault(req);
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 234), strHasReq);
        String strTriggerChan = emptyToDefault(hasReq);
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 95), strTriggerChan);
        String strNeedProtect = emptyToDefault(triggerChan);
        extraMap.put(XorDecoder.decode(new byte[]{}, 217), strNeedProtect);
        String strStartImg = emptyToDefault(needProtect);
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 73), strStartImg);
        String strEnvType = emptyToDefault(startImg);
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 17), strEnvType);
        // Here the tag does go through emptyToDefault, so a null or empty tag is sent as "-10000",
        // which differs from reportBasicEventWithTag.
        String strTagStr = emptyToDefault(tagStr);
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 89), strTagStr);
        ReportInfo reportInfo = new ReportInfo(
                ReportInfo.applyParams(XorDecoder.decode(new byte[]{}, 188), extraMap),
                XorDecoder.decode(new byte[]{}, 155));
        // The app name is taken from adPosId here, not from an ad's source id as in the AdData
        // methods.
        reportInfo.setAppName(emptyToDefault(adPosId));
        reportInfo.setPackageName(emptyToDefault(appId));

        ReportManager.getInstance().enqueueReport(reportInfo);
    }

    /**
     * Reports under type 3, the same type that gates reportExitFloatList. After the fixed entry
     * the map takes, in order, appId, materialId, adPosId, hasReq, triggerChan, needProtect,
     * startImg, envType and netType, each defaulted. req becomes the app name and appPackage the
     * package name.
     */
    public static void reportFullEvent(String appId, String appPackage, String requestId, String materialId, String adPosId, String req, String hasReq, String triggerChan, String needProtect, String startImg, String envType, String netType) {
        if (!CommonHelper.isReportAllowed(ConfigManager.getInstance().getReportFlags(), 3)) {
            return;
        }
        Map<String, String> extraMap = new HashMap<>();
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 37), StringDecryptorKt.decrypt(new byte[]{}, 33));
        String strReq = emptyToDefault(appId);
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 141), strReq);
        String strHasReq = emptyToDefault(materialId);
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 240), strHasReq);
        String strReqId = emptyToDefault(adPosId);
        extraMap.put(XorDecoder.decode(new byte[]{}, 21), strReqId);
        String strTriggerChan = emptyToDefault(hasReq);
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 4), strTriggerChan);
        String strNeedProtect = emptyToDefault(triggerChan);
        extraMap.put(XorDecoder.decode(new byte[]{}, 191), strNeedProtect);
        String strStartImg = emptyToDefault(needProtect);
        extraMap.put(XorDecoder.decode(new byte[]{}, 159), strStartImg);
        String strEnvType = emptyToDefault(startImg);
        extraMap.put(XorDecoder.decode(new byte[]{}, 116), strEnvType);
        String strNetType = emptyToDefault(envType);
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 189), strNetType);
        String strLikedTime = emptyToDefault(netType);
        extraMap.put(XorDecoder.decode(new byte[]{}, 87), strLikedTime);
        ReportInfo reportInfo = new ReportInfo(
                ReportInfo.applyParams(StringDecryptorKt.decrypt(new byte[]{}, 251), extraMap),
                StringDecryptorKt.decrypt(new byte[]{}, 185));
        // Both names are defaulted, so a missing req or appPackage is recorded as "-10000" and not
        // as null.
        reportInfo.setAppName(emptyToDefault(req));
        reportInfo.setPackageName(emptyToDefault(appPackage));
        ReportManager.getInstance().enqueueReport(reportInfo);
    }

    /**
     * Reports a list of exit-float items under type 3. Each usable item becomes one JSON object in
     * an array that travels as a single map value. requestId, materialId, adPosId, req, hasReq and
     * triggerChan fill the entries after the fixed one, and appId becomes the package name.
     */
    public static void reportExitFloatList(List<ExitFloatItem> infoList, String appId, String appPackage, String requestId, String materialId, String adPosId, String req, String hasReq, String triggerChan) {
        if (!CommonHelper.isReportAllowed(ConfigManager.getInstance().getReportFlags(), 3)) {
            return;
        }
        JSONArray array = new JSONArray();
        // A null or empty list skips the loop and leaves the array empty, and the report is still
        // built and queued.
        if (infoList != null && infoList.size() > 0) {
            for (ExitFloatItem item : infoList) {
                // Null items and items without AdData are skipped and not recorded, so the array
                // can be shorter than the list; three items, one with null AdData, give at most
                // two objects.
                if (null == item) {
                    continue;
                }
                AdData adData = item.getAdData();
                if (null == adData) {
                    continue;
                }
                JSONObject dataObj = new JSONObject();
                // Title, source id and URL are added only when non-empty, so absent fields are
                // left out of the object instead of being sent as -10000 as in the map-based
                // reports.
                if (!TextUtils.isEmpty(adData.getDisplayTitle())) {
                    String adTitle = adData.getDisplayTitle();
                    JsonUtils.putStringSafely(dataObj, StringDecryptorKt.decrypt(new byte[]{}, 110), adTitle);
                }
                if (!TextUtils.isEmpty(adData.getSourceId())) {
                    String sourceId = adData.getSourceId();
                    JsonUtils.putStringSafely(dataObj, StringDecryptorKt.decrypt(new byte[]{}, 68), sourceId);
                }
                // The material type is written for every usable item, with no emptiness check.
                String adType = String.valueOf(adData.getMaterialType());
                JsonUtils.putStringSafely(dataObj, StringDecryptorKt.decrypt(new byte[]{}, 197), adType);
                if (!TextUtils.isEmpty(adData.getUrl())) {
                    String landingUrl = adData.getUrl();
                    JsonUtils.putStringSafely(dataObj, StringDecryptorKt.decrypt(new byte[]{}, 188), landingUrl);
                }
                NamedCount feedConfig = adData.getFeedConfig();
                // The feed flag is 1 only when a feed config exists and its count is exactly 1; a
                // count of 0 or 2, or a missing config, gives 0.
                boolean isFeed = feedConfig != null && 1 == feedConfig.getCount();
                String isFeedValue = String.valueOf(isFeed ? 1 : 0);
                JsonUtils.putStringSafely(dataObj, XorDecoder.decode(new byte[]{}, 191), isFeedValue);
                // An object is appended only if it holds at least one entry, so an object with
                // nothing written adds nothing to the array.
                if (dataObj.length() > 0) {
                    array.put(dataObj);
                }
            }
        }
        // The map is built after the loop because its last value depends on the finished array.
        Map<String, String> extraMap = new HashMap<>();
        extraMap.put(XorDecoder.decode(new byte[]{}, 180), XorDecoder.decode(new byte[]{}, 49));
        String strAppId = emptyToDefault(requestId);
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 166), strAppId);
        String strRequestId = emptyToDefault(materialId);
        extraMap.put(XorDecoder.decode(new byte[]{}, 134), strRequestId);
        String strMaterialId = emptyToDefault(adPosId);
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 167), strMaterialId);
        String strAdPosId = emptyToDefault(req);
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 95), strAdPosId);
        String strRequest = emptyToDefault(hasReq);
        extraMap.put(XorDecoder.decode(new byte[]{}, 175), strRequest);
        String strHasRequest = emptyToDefault(triggerChan);
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 103), strHasRequest);
        // JSONArray.toString of an empty array is "[]", not an empty string, so this value is
        // never replaced by -10000; with items it is the serialised list of objects.
        String strRequestListId = emptyToDefault(array.toString());
        extraMap.put(XorDecoder.decode(new byte[]{}, 117), strRequestListId);
        ReportInfo reportInfo = new ReportInfo(
                ReportInfo.applyParams(StringDecryptorKt.decrypt(new byte[]{}, 66), extraMap),
                XorDecoder.decode(new byte[]{}, 77));
        reportInfo.setPackageName(emptyToDefault(appId));

        ReportManager.getInstance().enqueueReport(reportInfo);
    }

    /**
     * Same type 5 gate, null check and fields as reportAdInfo, slot flag included; only the key,
     * base and second constructor values from the decoder calls differ.
     */
    public static void reportAdClickInfo(AdData adData, String adPosId, String requestId) {
        if (!CommonHelper.isReportAllowed(ConfigManager.getInstance().getReportFlags(), 5)) {
            return;
        }
        if (null == adData) {
            return;
        }
        String slotStatus = String.valueOf(AdInfoUtil.hasAdSlot(adData) ? 1 : 0);
        DeviceInfo.getPackageName();
        String materialId;
        // A missing policy again yields an empty material id, which the map step turns into
        // "-10000".
        if (adData.getPolicy() == null) {
            materialId = "";
        } else {
            materialId = String.valueOf(adData.getPolicy().getMaterialId());
        }
        Map<String, String> extraMap = new HashMap<>();
        extraMap.put(XorDecoder.decode(new byte[]{}, 203), XorDecoder.decode(new byte[]{}, 8));
        String adName = emptyToDefault(adData.getDisplayTitle());
        extraMap.put(XorDecoder.decode(new byte[]{}, 158), adName);
        String adType = emptyToDefault(String.valueOf(adData.getMaterialType()));
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 44), adType);
        String hasSlot = emptyToDefault(slotStatus);
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 95), hasSlot);
        String landingUrl = emptyToDefault(adData.getUrl());
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 224), landingUrl);
        String slotId = emptyToDefault(adPosId);
        extraMap.put(XorDecoder.decode(new byte[]{}, 217), slotId);
        String materialIdParam = emptyToDefault(materialId);
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 175), materialIdParam);
        String requestIdParam = emptyToDefault(requestId);
        extraMap.put(XorDecoder.decode(new byte[]{}, 174), requestIdParam);
        String adTypeParam = emptyToDefault(String.valueOf(adData.getMaterialType()));
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 193), adTypeParam);
        ReportInfo reportInfo = new ReportInfo(
                ReportInfo.applyParams(XorDecoder.decode(new byte[]{}, 82), extraMap),
                XorDecoder.decode(new byte[]{}, 241));
        reportInfo.setAppName(emptyToDefault(adData.getSourceId()));
        reportInfo.setPackageName(emptyToDefault(adData.getSourceName()));
        ReportManager.getInstance().enqueueReport(reportInfo);
    }

    /**
     * Follows reportAdInfo under type 5 but sets no slot flag, so its map has one entry fewer; a
     * null adData still yields no report.
     */
    public static void reportAdExposureInfo(AdData adData, String adPosId, String requestId) {
        if (!CommonHelper.isReportAllowed(ConfigManager.getInstance().getReportFlags(), 5)) {
            return;
        }
        if (null == adData) {
            return;
        }
        DeviceInfo.getPackageName();
        String materialId;
        if (adData.getPolicy() == null) {
            materialId = "";
        } else {
            materialId = String.valueOf(adData.getPolicy().getMaterialId());
        }
        Map<String, String> extraMap = new HashMap<>();
        extraMap.put(XorDecoder.decode(new byte[]{}, 77), XorDecoder.decode(new byte[]{}, 33));
        String adName = emptyToDefault(adData.getDisplayTitle());
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 68), adName);
        String adType = emptyToDefault(String.valueOf(adData.getMaterialType()));
        extraMap.put(XorDecoder.decode(new byte[]{}, 101), adType);
        String landingUrl = emptyToDefault(adData.getUrl());
        extraMap.put(XorDecoder.decode(new byte[]{}, 236), landingUrl);
        String slotId = emptyToDefault(adPosId);
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 104), slotId);
        String materialIdParam = emptyToDefault(materialId);
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 70), materialIdParam);
        String requestIdParam = emptyToDefault(requestId);
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 227), requestIdParam);
        String adTypeParam = emptyToDefault(String.valueOf(adData.getMaterialType()));
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 182), adTypeParam);
        // The second constructor argument comes from the same decoder call and number as in
        // reportAdClickInfo, while the base passed to applyParams differs.
        ReportInfo reportInfo = new ReportInfo(
                ReportInfo.applyParams(XorDecoder.decode(new byte[]{}, 53), extraMap),
                XorDecoder.decode(new byte[]{}, 241));
        reportInfo.setAppName(emptyToDefault(adData.getSourceId()));
        reportInfo.setPackageName(emptyToDefault(adData.getSourceName()));
        ReportManager.getInstance().enqueueReport(reportInfo);
    }

    /**
     * The only AdData method gated on report type 4; apart from that it collects the same fields
     * as reportAdInfo, slot flag included.
     */
    public static void reportAdDownloadInfo(AdData adData, String adPosId, String requestId) {
        if (!CommonHelper.isReportAllowed(ConfigManager.getInstance().getReportFlags(), 4)) {
            return;
        }
        if (null == adData) {
            return;
        }
        // The slot flag is again "1" or "0" from AdInfoUtil.hasAdSlot, so emptyToDefault leaves it
        // unchanged.
        String slotStatus = String.valueOf(AdInfoUtil.hasAdSlot(adData) ? 1 : 0);
        DeviceInfo.getPackageName();
        String materialId;
        if (adData.getPolicy() == null) {
            materialId = "";
        } else {
            materialId = String.valueOf(adData.getPolicy().getMaterialId());
        }
        Map<String, String> extraMap = new HashMap<>();
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 124), StringDecryptorKt.decrypt(new byte[]{}, 29));
        String adName = emptyToDefault(adData.getDisplayTitle());
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 181), adName);
        String adType = emptyToDefault(String.valueOf(adData.getMaterialType()));
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 104), adType);
        String hasSlot = emptyToDefault(slotStatus);
        extraMap.put(XorDecoder.decode(new byte[]{}, 150), hasSlot);
        String landingUrl = emptyToDefault(adData.getUrl());
        extraMap.put(XorDecoder.decode(new byte[]{}, 211), landingUrl);
        String slotId = emptyToDefault(adPosId);
        extraMap.put(XorDecoder.decode(new byte[]{}, 15), slotId);
        String materialIdParam = emptyToDefault(materialId);
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 48), materialIdParam);
        String requestIdParam = emptyToDefault(requestId);
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 93), requestIdParam);
        String adTypeParam = emptyToDefault(String.valueOf(adData.getMaterialType()));
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 89), adTypeParam);
        ReportInfo reportInfo = new ReportInfo(
                ReportInfo.applyParams(XorDecoder.decode(new byte[]{}, 214), extraMap),
                XorDecoder.decode(new byte[]{}, 148));
        reportInfo.setAppName(emptyToDefault(adData.getSourceId()));
        reportInfo.setPackageName(emptyToDefault(adData.getSourceName()));
        ReportManager.getInstance().enqueueReport(reportInfo);
    }

    /**
     * Type 5 variant with the slot flag, built in the same steps as reportAdInfo, with its own
     * key, base and second values.
     */
    public static void reportAdDeepLinkInfo(AdData adData, String adPosId, String requestId) {
        if (!CommonHelper.isReportAllowed(ConfigManager.getInstance().getReportFlags(), 5)) {
            return;
        }
        if (null == adData) {
            return;
        }
        String slotStatus = String.valueOf(AdInfoUtil.hasAdSlot(adData) ? 1 : 0);
        DeviceInfo.getPackageName();
        String materialId;
        if (adData.getPolicy() == null) {
            materialId = "";
        } else {
            materialId = String.valueOf(adData.getPolicy().getMaterialId());
        }
        Map<String, String> extraMap = new HashMap<>();
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 80), XorDecoder.decode(new byte[]{}, 114));
        String adName = emptyToDefault(adData.getDisplayTitle());
        extraMap.put(XorDecoder.decode(new byte[]{}, 115), adName);
        String adType = emptyToDefault(String.valueOf(adData.getMaterialType()));
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 168), adType);
        String hasSlot = emptyToDefault(slotStatus);
        extraMap.put(XorDecoder.decode(new byte[]{}, 172), hasSlot);
        String landingUrl = emptyToDefault(adData.getUrl());
        extraMap.put(XorDecoder.decode(new byte[]{}, 152), landingUrl);
        String slotId = emptyToDefault(adPosId);
        extraMap.put(XorDecoder.decode(new byte[]{}, 170), slotId);
        String materialIdParam = emptyToDefault(materialId);
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 78), materialIdParam);
        String requestIdParam = emptyToDefault(requestId);
        extraMap.put(XorDecoder.decode(new byte[]{}, 83), requestIdParam);
        String adTypeParam = emptyToDefault(String.valueOf(adData.getMaterialType()));
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 222), adTypeParam);
        // The base for applyParams comes from StringDecryptorKt while the second argument comes
        // from XorDecoder, so each value is tied to its own decoder and number.
        ReportInfo reportInfo = new ReportInfo(
                ReportInfo.applyParams(StringDecryptorKt.decrypt(new byte[]{}, 201), extraMap),
                XorDecoder.decode(new byte[]{}, 251));
        reportInfo.setAppName(emptyToDefault(adData.getSourceId()));
        reportInfo.setPackageName(emptyToDefault(adData.getSourceName()));
        ReportManager.getInstance().enqueueReport(reportInfo);
    }

    /**
     * Type 5 variant without the slot flag, built in the same steps as reportAdExposureInfo.
     */
    public static void reportAdFinishInfo(AdData adData, String adPosId, String requestId) {
        if (!CommonHelper.isReportAllowed(ConfigManager.getInstance().getReportFlags(), 5)) {
            return;
        }
        if (null == adData) {
            return;
        }
        DeviceInfo.getPackageName();
        String materialId;
        if (adData.getPolicy() == null) {
            materialId = "";
        } else {
            materialId = String.valueOf(adData.getPolicy().getMaterialId());
        }
        Map<String, String> extraMap = new HashMap<>();
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 10), XorDecoder.decode(new byte[]{}, 77));
        String adName = emptyToDefault(adData.getDisplayTitle());
        extraMap.put(XorDecoder.decode(new byte[]{}, 170), adName);
        String adType = emptyToDefault(String.valueOf(adData.getMaterialType()));
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 251), adType);
        String landingUrl = emptyToDefault(adData.getUrl());
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 182), landingUrl);
        String slotId = emptyToDefault(adPosId);
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 175), slotId);
        String materialIdParam = emptyToDefault(materialId);
        extraMap.put(XorDecoder.decode(new byte[]{}, 163), materialIdParam);
        String requestIdParam = emptyToDefault(requestId);
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 208), requestIdParam);
        String adTypeParam = emptyToDefault(String.valueOf(adData.getMaterialType()));
        extraMap.put(XorDecoder.decode(new byte[]{}, 9), adTypeParam);
        ReportInfo reportInfo = new ReportInfo(
                ReportInfo.applyParams(StringDecryptorKt.decrypt(new byte[]{}, 84), extraMap),
                StringDecryptorKt.decrypt(new byte[]{}, 60));
        reportInfo.setAppName(emptyToDefault(adData.getSourceId()));
        reportInfo.setPackageName(emptyToDefault(adData.getSourceName()));
        ReportManager.getInstance().enqueueReport(reportInfo);
    }

    /**
     * Another type 5 variant without the slot flag; its fields, defaults and names are taken as in
     * reportAdFinishInfo, with only the decoder values changed.
     */
    public static void reportAdCloseInfo(AdData adData, String adPosId, String requestId) {
        if (!CommonHelper.isReportAllowed(ConfigManager.getInstance().getReportFlags(), 5)) {
            return;
        }
        if (null == adData) {
            return;
        }
        DeviceInfo.getPackageName();
        String materialId;
        if (adData.getPolicy() == null) {
            materialId = "";
        } else {
            materialId = String.valueOf(adData.getPolicy().getMaterialId());
        }
        Map<String, String> extraMap = new HashMap<>();
        extraMap.put(XorDecoder.decode(new byte[]{}, 137), XorDecoder.decode(new byte[]{}, 114));
        String adName = emptyToDefault(adData.getDisplayTitle());
        extraMap.put(XorDecoder.decode(new byte[]{}, 211), adName);
        String adType = emptyToDefault(String.valueOf(adData.getMaterialType()));
        extraMap.put(XorDecoder.decode(new byte[]{}, 133), adType);
        String landingUrl = emptyToDefault(adData.getUrl());
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 120), landingUrl);
        String slotId = emptyToDefault(adPosId);
        extraMap.put(XorDecoder.decode(new byte[]{}, 190), slotId);
        String materialIdParam = emptyToDefault(materialId);
        extraMap.put(XorDecoder.decode(new byte[]{}, 72), materialIdParam);
        String requestIdParam = emptyToDefault(requestId);
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 205), requestIdParam);
        String adTypeParam = emptyToDefault(String.valueOf(adData.getMaterialType()));
        extraMap.put(StringDecryptorKt.decrypt(new byte[]{}, 188), adTypeParam);
        // The base for applyParams here uses the same decoder call and number as the map's last
        // key, while the second constructor argument has its own.
        ReportInfo reportInfo = new ReportInfo(
                ReportInfo.applyParams(StringDecryptorKt.decrypt(new byte[]{}, 188), extraMap),
                StringDecryptorKt.decrypt(new byte[]{}, 56));
        reportInfo.setAppName(emptyToDefault(adData.getSourceId()));
        reportInfo.setPackageName(emptyToDefault(adData.getSourceName()));
        ReportManager.getInstance().enqueueReport(reportInfo);
    }

    public static void report(AdData adData, String event, String sourceType) {
    }
}

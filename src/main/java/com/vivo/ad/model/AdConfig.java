/*
 * Parses one ad-position configuration JSON object into an AdConfig and exposes the parsed values
 * through getters and flag checks. All parsing happens in the constructor. It reads scalar
 * settings with fallback values, turns nested objects and arrays into helper types such as
 * BlankConfig, AdOverlay, AdTemplate and AdSizeRule, and picks some fallbacks from the position
 * type passed in. While parsing, it also pushes values into shared singletons: ConfigManager gets
 * a config time, DownloadCache gets concurrency, size and expiry limits, and AdCacheFiles gets the
 * parsed title and description. Apart from the constructor, applyCacheLimit is the one method with
 * side effects, forwarding a value to ConfigManager by position type.
 */
package com.vivo.ad.model;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.download.cache.DownloadCache;
import com.vivo.mobilead.util.AdCacheFiles;
import com.vivo.mobilead.util.JsonUtils;
import com.vivo.mobilead.util.VADLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances are built only through the JSON constructor and the class has no setters, so a field's
 * value is settled once construction finishes.
 */
public class AdConfig implements Serializable {
    private String placementId;
    private int cacheSize;
    private long expireTimeMillis;
    private int expireSeconds;
    private int networkExpire;
    /**
     * Null when the JSON has no nested reward object; otherwise a StatusInfo built from that
     * object.
     */
    private StatusInfo rewardConfig;
    private int templateType;
    private int layerFlag;
    private int cloudFlag;
    private int imageQuality;
    private int muteFlag;
    /**
     * Field initializers run before the constructor body, and the constructor later assigns
     * countMode, adType, remindFlag and layoutFlag from JSON. So these zeros are overwritten, and
     * countMode in particular ends up 1 when its key is absent.
     */
    private int countMode = 0;
    private int adType = 0;
    private int requestTimeout;
    private int loadCount;
    /**
     * Boxed so it can stay null when the JSON carries no value for it, which callers can tell
     * apart from any numeric code.
     */
    private Integer errorCode;
    private int ratio;
    private int layoutType;
    private int ratioFlag;
    private TimingConfig detailConfig;
    private int reportSwitch;
    private int maxCount;
    /**
     * Always non-null after construction, possibly empty, keyed by each AdTemplate's type.
     */
    private HashMap<Integer, AdTemplate> adPositionMap;
    private AdOverlay bannerConfig;
    private int jumpMode;
    private int frequencyCap;
    private int cycle;
    private int minInterval;
    private int memoryCache;
    private int diskCache;
    /**
     * Stays null when the source string is absent or empty, so getExtraMap can return null while
     * getExtraText guards against it.
     */
    private Map<String, Object> extraParams;
    private String landingUrl;
    private int loadInterval;
    private int reportInterval;
    /**
     * The constructor replaces a missing or unparsed map with an empty HashMap, so this is never
     * null after construction.
     */
    private Map<String, Object> reportParams;
    private int maxLoad;
    /**
     * Never null after construction; holds one fallback entry when the JSON array is missing or
     * empty.
     */
    private List<BlankConfig> itemList;
    private int fullScreenMode;
    private int polingFlag;
    /**
     * Created only when the source array has at least one element, so it is null for a missing or
     * empty array.
     */
    private HashMap<Integer, AdOverlay> bannerConfigMap;
    private int closeTimeout;
    private int bidTimeout;
    private PlayConfig downloadConfig;
    private int skipTime;
    private int skipCount;
    private int delayMillis;
    private int weight;
    private int lockFlag;
    private String title;
    private int loadTimeout;
    private int cacheInterval;
    private int deepLinkType;
    private int clickArea;
    private SizeLimits styleConfig;
    private String description;
    private AdButtonInfo deepLinkConfig;
    private int preferredFlag;
    private int sortIndex;
    private int clickTimes;
    private int closeDelay;
    private int loopCount;
    private AdContainer appInfo;
    /**
     * Like bannerConfigMap, allocated only for a non-empty source array and otherwise left null.
     */
    private List<ActionInfo> adItems;
    private int autoRefreshFlag;
    private int screenWidth;
    private int pollMode;
    private int maxRetry;
    private int cacheFlag;
    /**
     * Built only when the constructor's posType is 9; null for every other position type.
     */
    private MaterialContainer sdkConfig;
    private int remindFlag = 0;
    private int loadType;
    private int rankSize;
    private int roundCount;
    private int layoutFlag = 0;
    private List<IntArrayItem> expressItems;
    /**
     * Null when the source array is absent, but an empty map when the array is present with no
     * usable entries.
     */
    private HashMap<Integer, AdSizeRule> scoreMap;
    private int pullFlag;
    private int priority;
    private List<LabeledRange> rewardItems;
    private int enabledFlag;
    private int timeoutSec;
    private int preloadFlag;
    private int mainFlag;
    private int viewCount;
    private int refreshLimit;
    private int showCount;
    private int minPlayTime;
    private int maxPlayTime;
    private String pkgName;
    private int playTime;
    private int waitSeconds;
    private int timeoutMillis;
    private int minWidth;
    private PreloadInfo preloadInfo;
    private RedirectInfo redirectInfo;
    private StyleConfig style;
    private PermissionConfig permissionConfig;
    private int type;
    private ActionConfig actionConfig;
    private StyleConfig endCard;
    private StyleConfig iconConfig;
    private int templateId;
    private int id;
    private String url;
    private int downloadType;
    private VideoAd video;
    private boolean custom;
    private boolean autoDownload;
    private boolean hybridEnabled;
    private int dialogType;
    private int dialogStyle;
    private int flags;
    private int landscapeClickFlag;
    private int portraitClickFlag;
    private boolean cookieAccess;
    private String buttonText;
    private boolean forceShellPackage;
    private String backgroundColor;
    private long loadDuration;
    private int layout;
    private int configId;
    private int topValue;
    private int appInfoFlag;
    private int featureFlags;

    /**
     * posType and isTabType1 affect only the minWidth fallback and whether sdkConfig is built;
     * every other value comes from obj. The last argument of each JsonParserUtil.getInt call is
     * the fallback value passed along with the key.
     */
    public AdConfig(JSONObject obj, int posType, boolean isTabType1){
        // Fallback for minWidth when its key is missing, replaced below for some position types
        // before it is used.
        int defaultWidth = 511;
        this.reportSwitch = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 31), obj, 0);
        this.requestTimeout = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 28), obj, 0);
        this.pullFlag = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 248), obj, 0);
        this.adType = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 229), obj, 0);
        this.refreshLimit = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 247), obj, 2);
        JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 52), obj, 0);
        this.loadInterval = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 164), obj, 0);
        this.cacheSize = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 113), obj, 15);
        this.maxRetry = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 198), obj, 15);
        JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 223), obj, 0);
        JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 98), obj, 0);
        JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 237), obj, 0);
        JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 97), obj, 300000);
        JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 93), obj, 0);
        JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 217), obj, 0);
        JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 103), obj, 0);
        this.priority = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 138), obj, 1);
        this.imageQuality = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 111), obj, 80);
        this.frequencyCap = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 109), obj, 5);
        this.timeoutMillis = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 248), obj, 0);
        this.enabledFlag = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 7), obj, 1);
        this.cacheInterval = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 129), obj, 180);
        this.expireSeconds = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 161), obj, 60);
        this.maxCount = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 157), obj, 0);
        this.delayMillis = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 73), obj, 0);
        this.skipTime = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 137), obj, 0);
        this.loadTimeout = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 67), obj, 0);
        this.showCount = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 2), obj, 0);
        JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 161), obj, 0);
        this.muteFlag = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 109), obj, 0);

        // Each element is read as an object carrying a width, a height and a text, with per-item
        // fallbacks of 10, 6 and a decoded text.
        JSONArray blankObj = JsonParserUtil.getJSONArray(XorDecoder.decryptFromBase64(new byte[]{}, 197), obj);
        itemList = new ArrayList<BlankConfig>();
        if (blankObj != null && blankObj.length() > 0) {
            for (int i = 0; i < blankObj.length(); i++) {
                // An element that is not a JSON object throws JSONException here and is dropped
                // silently, so a non-empty array of bad elements leaves itemList empty rather than
                // taking the fallback.
                try {
                    JSONObject itemObj = blankObj.getJSONObject(i);
                    int minWidth = itemObj.optInt(XorDecoder.decryptFromBase64(new byte[]{}, 140), 10);
                    int minHeight = itemObj.optInt(XorDecoder.decryptFromBase64(new byte[]{}, 3), 6);
                    String btnText = itemObj.optString(XorDecoder.decryptFromBase64(new byte[]{}, 192), XorDecoder.decryptFromBase64(new byte[]{}, 154));
                    // BlankConfig takes width, text and height in that order, which differs from
                    // the order they are read in.
                    itemList.add(new BlankConfig(minWidth, btnText, minHeight));
                }catch (JSONException je){}
            }
        } else {
            // Missing or empty array: one entry with the same 10 and 6 used as per-item fallbacks,
            // so callers can always read at least this entry.
            itemList.add(new BlankConfig(10, XorDecoder.decryptFromBase64(new byte[]{}, 165), 6));
        }

        // Worked cases: posType 2 gives 383; posType 9 gives 447; posType 4 gives 447 only when
        // isTabType1 is true and 511 otherwise; any other type keeps 511.
        if (posType == 2) {
            defaultWidth = 383;
        } else if ((posType == 4 && isTabType1) || posType == 9) {
            defaultWidth = 447;
        }
        // The value read here is kept as templateType and also chooses the branch below, so it
        // must be read before ratio and interval.
        int templateWidth = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 124), obj, 0);
        this.templateType = templateWidth;
        this.minWidth = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 26), obj, defaultWidth);
        String intervalKey;
        int defaultInterval;
        // When templateType is 1, ratio falls back to 15 and interval to 10. Any other value,
        // including the 0 fallback, uses a different key for each field and fallbacks of 30 and
        // 12.
        if (templateWidth == 1) {
            this.ratio = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 53), obj, 15);
            intervalKey = XorDecoder.decryptFromBase64(new byte[]{}, 168);
            defaultInterval = 10;
        } else {
            this.ratio = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 163), obj, 30);
            intervalKey = XorDecoder.decryptFromBase64(new byte[]{}, 62);
            defaultInterval = 12;
        }
        // The key comes from the branch above, so the same field reads a different JSON entry
        // depending on templateType.
        this.interval = JsonParserUtil.getInt(intervalKey, obj, defaultInterval);
        this.weight = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 77), obj, 3);
        this.placementId = JsonParserUtil.getString(StringDecryptorKt.decrypt(new byte[]{}, 25), obj);
        // Read as a long with a fallback of 1800.
        this.expireTimeMillis = JsonParserUtil.getLong(StringDecryptorKt.decrypt(new byte[]{}, 21), obj, 1800L);
        this.clickArea = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 169), obj, 0);
        this.closeDelay = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 128), obj, 0);
        this.deepLinkType = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 234), obj, 0);
        this.sortIndex = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 181), obj, 0);
        this.layoutType = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 254), obj, 0);
        JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 93), obj, 200);
        this.reportInterval = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 58), obj, 0);
        this.autoRefreshFlag = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 216), obj, 1);
        this.jumpMode = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 212), obj, 0);
        this.playTime = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 44), obj, 0);
        this.fullScreenMode = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 130), obj, 1);
        this.clickTimes = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 183), obj, 0);
        this.closeTimeout = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 93), obj, 0);
        this.repeatCount = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 19), obj, 5);
        JSONObject rewardObj = JsonParserUtil.getObject(StringDecryptorKt.decrypt(new byte[]{}, 72), obj);
        if (rewardObj != null) {
            this.rewardConfig = new StatusInfo(rewardObj);
        }

        // The list is presized to the array length. Elements that fail to read as objects are
        // logged through VADLog and skipped, so the list can be shorter than the array.
        JSONArray itemObj = JsonParserUtil.getJSONArray(StringDecryptorKt.decrypt(new byte[]{}, 40), obj);
        if (itemObj != null && itemObj.length() > 0) {
            adItems = new ArrayList<ActionInfo>(itemObj.length());
            for (int i = 0; i < itemObj.length(); i++) {
                try {
                    JSONObject childObj = itemObj.getJSONObject(i);
                    if (childObj != null) {
                        ActionInfo adItem = new ActionInfo(childObj);
                        adItems.add(adItem);
                    }
                } catch (JSONException e) {
                    VADLog.e(XorDecoder.decryptFromBase64(new byte[]{}, 222), "", e);
                }
            }
        }
        this.minPlayTime = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 46), obj, 0);
        this.maxPlayTime = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 15), obj, 0);
        JSONObject bannerObj = JsonParserUtil.getObject(StringDecryptorKt.decrypt(new byte[]{}, 150), obj);
        if (bannerObj != null) {
            bannerConfig = new AdOverlay(bannerObj);
        }
        // Each element pairs an integer type with a nested object. optJSONObject returns null for
        // elements that are not objects, and those elements are skipped.
        JSONArray bannerArray = JsonParserUtil.getJSONArray(StringDecryptorKt.decrypt(new byte[]{}, 138), obj);
        if (bannerArray != null && bannerArray.length() > 0) {
            bannerConfigMap = new HashMap<Integer, AdOverlay>();
            for (int i = 0; i < bannerArray.length(); i++) {
                JSONObject extObj = bannerArray.optJSONObject(i);
                if (extObj != null) {
                    int type = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 185), extObj);
                    JSONObject itconfigemObj = JsonParserUtil.getObject(XorDecoder.decryptFromBase64(new byte[]{}, 91), extObj);
                    if (itconfigemObj != null) {
                        AdOverlay config = new AdOverlay(itconfigemObj);
                        // Keyed by type, so when two elements share a type the later one replaces
                        // the earlier.
                        bannerConfigMap.put(type, config);
                    }
                }
            }
        }
        this.polingFlag = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 222), obj, 0);
        String extraStr = JsonParserUtil.getString(XorDecoder.decryptFromBase64(new byte[]{}, 99), obj);
        if (!TextUtils.isEmpty(extraStr)) {
            // The string is parsed into a map by JsonUtils, with 10 passed as its second argument;
            // the same call is used for reportParams below.
            extraParams = JsonUtils.parseJsonToMap(extraStr, 10);
        }
        String reportStr = JsonParserUtil.getString(StringDecryptorKt.decrypt(new byte[]{}, 185), obj);
        if (!TextUtils.isEmpty(reportStr)) {
            reportParams = JsonUtils.parseJsonToMap(reportStr, 10);
        }
        // Guarantees getReportParams never returns null, whether the string was absent, empty or
        // failed to parse.
        if (reportParams == null) {
            reportParams = new HashMap<String, Object>();
        }
        // Side effect on the ConfigManager singleton; -1 is pushed when the key is missing.
        ConfigManager.getInstance().setConfigTime(JsonParserUtil.getLong(XorDecoder.decryptFromBase64(new byte[]{}, 38), obj, -1L));
        this.waitSeconds = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 151), obj, 0);
        this.preloadFlag = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 13), obj, 1);
        this.maxLoad = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 80), obj, 0);
        this.cycle = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 60), obj, 0);
        this.viewCount = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 25), obj, 0);
        JSONObject styleObj = JsonParserUtil.getObject(XorDecoder.decryptFromBase64(new byte[]{}, 220), obj);
        if (styleObj != null) {
            styleConfig = new SizeLimits(styleObj);
        }
        this.lockFlag = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 120), obj, 0);
        this.bidTimeout = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 237), obj, 0);
        this.preferredFlag = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 175), obj, 1);
        JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 193), obj, -1);
        this.minInterval = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 243), obj, 6);
        this.layerFlag = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 101), obj, 0);
        this.memoryCache = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 158), obj, 10);
        // Each AdConfig constructed overwrites this shared DownloadCache setting, so the most
        // recently parsed config decides it; the field must be read before it is pushed.
        DownloadCache.getInstance().setConcurrentDownloads(this.memoryCache);
        this.diskCache = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 99), obj, 3000);
        // Same pattern for the cache size limit, with a fallback of 3000.
        DownloadCache.getInstance().setMaxSize(this.diskCache);
        this.networkExpire = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 7), obj, 4320);
        // Expiry is handed over as minutes per the method name; the 4320 fallback is 72 hours.
        DownloadCache.getInstance().setExpireMinutes(this.networkExpire);
        adPositionMap = new HashMap<Integer, AdTemplate>();
        JSONArray templateObj = JsonParserUtil.getJSONArray(StringDecryptorKt.decrypt(new byte[]{}, 63), obj);
        if (templateObj != null) {
            int length = templateObj.length();
            for (int i = 0; i < length; i++) {
                try {
                    // Elements that are not objects throw JSONException and are skipped without
                    // logging.
                    JSONObject templateItemObj = templateObj.getJSONObject(i);
                    if(templateItemObj != null){
                        AdTemplate adTemplate = new AdTemplate(templateItemObj);
                        // Keyed by the type the AdTemplate reports, so a later template with the
                        // same type replaces an earlier one.
                        adPositionMap.put(adTemplate.getType(), adTemplate);
                    }
                }catch (JSONException je){}
            }
        }
        this.title = JsonParserUtil.getString(StringDecryptorKt.decrypt(new byte[]{}, 121), obj);
        this.description = JsonParserUtil.getString(StringDecryptorKt.decrypt(new byte[]{}, 80), obj);
        this.loadType = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 61), obj, 0);
        this.landingUrl = JsonParserUtil.getString(StringDecryptorKt.decrypt(new byte[]{}, 255), obj);
        JSONObject appObj = JsonParserUtil.getObject(XorDecoder.decryptFromBase64(new byte[]{}, 227), obj);
        if (appObj != null) {
            downloadConfig = new PlayConfig(appObj);
        }
        JSONObject buttonObj = JsonParserUtil.getObject(XorDecoder.decryptFromBase64(new byte[]{}, 82), obj);
        if (buttonObj != null) {
            deepLinkConfig = new AdButtonInfo(buttonObj);
        }
        this.pkgName = JsonParserUtil.getString(StringDecryptorKt.decrypt(new byte[]{}, 217), obj);
        this.countMode = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 113), obj, 1);
        // Relies on title and description having been read just above; moving this call earlier
        // would pass nulls. It takes the context from GalbeTecHelper and passes null as the last
        // argument.
        AdCacheFiles.downloadToCache(GalbeTecHelper.from().getContext(), title, description, null);
        this.remindFlag = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 242), obj, 0);
        // Each element becomes an AdSizeRule. Parse failures are printed through VADLog and
        // skipped, and the remaining rules are still kept.
        JSONArray infoCostObj = JsonParserUtil.getJSONArray(StringDecryptorKt.decrypt(new byte[]{}, 76), obj);
        if (infoCostObj != null) {
            scoreMap = new HashMap<Integer, AdSizeRule>();
            for (int i = 0; i < infoCostObj.length(); i++) {
                try {
                    JSONObject ff = infoCostObj.getJSONObject(i);
                    if(ff != null){
                        AdSizeRule infoC = new AdSizeRule(ff);
                        // Keyed by the rule's widthRatio field, which is the value findScore looks
                        // up; duplicate ratios keep the last rule.
                        scoreMap.put(infoC.widthRatio, infoC);
                    }
                } catch (JSONException e) {
                    VADLog.print(e);
                }
            }
        }
        this.cloudFlag = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 95), obj, 0);
        this.skipCount = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 129), obj, 0);
        this.loadCount = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 3), obj, 0);
        this.timeoutSec = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 38), obj, 0);
        JSONArray rewardArr = JsonParserUtil.getJSONArray(XorDecoder.decryptFromBase64(new byte[]{}, 87), obj);
        // The array may be null here when its key is missing; LabeledRange.parseList receives it
        // as is, and IntArrayItem.parseList gets the same treatment below.
        this.rewardItems = LabeledRange.parseList(rewardArr);
        JSONArray expressArr = JsonParserUtil.getJSONArray(StringDecryptorKt.decrypt(new byte[]{}, 219), obj);
        this.expressItems = IntArrayItem.parseList(expressArr);
        this.layoutFlag = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 2), obj, 0);
        // Fallback of 1552 when the key is missing.
        this.screenWidth = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 119), obj, 1552);
        this.pollMode = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 47), obj, 0);
        this.cacheFlag = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 122), obj, 1);
        JsonParserUtil.getFloat(XorDecoder.decryptFromBase64(new byte[]{}, 91), obj, 1.5f);
        this.ratioFlag = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 59), obj, 0);
        this.mainFlag = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 227), obj, 1);
        this.rankSize = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 48), obj, 0);
        this.roundCount = JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 6), obj, 0);
        this.loopCount = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 229), obj, 0);
        JSONObject sdkObj = JsonParserUtil.getObject(StringDecryptorKt.decrypt(new byte[]{}, 57), obj);
        // sdkObj is passed even when it is null, so MaterialContainer must accept a missing object
        // for position type 9.
        if (posType == 9) {
            sdkConfig = new MaterialContainer(sdkObj);
        }
        // org.json isNull is true both when the key is missing and when it holds JSON null; either
        // way errorCode stays null. Otherwise the integer read is boxed.
        if(obj.isNull(StringDecryptorKt.decrypt(new byte[]{}, 94))){
            errorCode = null;
        } else {
            errorCode = Integer.valueOf(JsonParserUtil.getInt(XorDecoder.decryptFromBase64(new byte[]{}, 86), obj));
        }
        // detailConfig and appInfo below stay null when their nested objects are absent.
        JSONObject detailObj = JsonParserUtil.getObject(StringDecryptorKt.decrypt(new byte[]{}, 124), obj);
        if (detailObj != null) {
            this.detailConfig = new TimingConfig(detailObj);
        }
        JSONObject infoObj = JsonParserUtil.getObject(StringDecryptorKt.decrypt(new byte[]{}, 201), obj);
        if (infoObj != null) {
            this.appInfo = new AdContainer(infoObj);
        }
    }

    public int getExpireSeconds(){
        return expireSeconds;
    }

    /**
     * True only when the flag equals exactly 1, so values such as 2 or -1 count as false; its key
     * falls back to 1, so a missing key reads as true.
     */
    public boolean isPreferred() {
        return preferredFlag == 1 ? true : false;
    }

    public int getMaxRetry(){
        return maxRetry;
    }

    /**
     * Exact match on 1; the flag falls back to 0, so a missing key gives false.
     */
    public boolean isLayerShown() {
        return layerFlag == 1 ? true : false;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    /**
     * Assigned in the constructor with a fallback of 5 when its key is missing.
     */
    private int repeatCount;

    /**
     * adType falls back to 0, so with no value in the JSON both this and isAdTypeOne return false.
     */
    public boolean isAdTypeTwo() {
        return adType == 2 ? true : false;
    }

    public int getClickTimes() {
        return clickTimes;
    }

    /**
     * Exact match on 1 with a fallback of 0.
     */
    public boolean isPullEnabled() {
        return pullFlag == 1 ? true : false;
    }

    /**
     * Assigned in the constructor from a key chosen by templateType, with a fallback of 10 or 12.
     */
    private int interval;

    public int getRatio() {
        return ratio;
    }

    /**
     * True only for a jump mode of exactly 1; 0 and any other value give false.
     */
    public boolean isJumpEnabled() {
        return jumpMode == 1 ? true : false;
    }

    /**
     * Returns an empty string, never null, when extraParams is null, the key is absent, or the
     * stored value is not a String, for example a number. The instanceof test alone already
     * rejects null.
     */
    public String getExtraText() {
        String text = "";
        if (extraParams != null) {
            Object obj = extraParams.get(StringDecryptorKt.decrypt(new byte[]{}, 39));
            if (obj != null && obj instanceof String) {
                text = (String) obj;
            }
        }
        return text;
    }

    /**
     * Exact match on 1 with a fallback of 0, so reporting reads as off unless the JSON turns it
     * on.
     */
    public boolean isReportEnabled() {
        return reportSwitch == 1 ? true : false;
    }

    /**
     * Falls back to 1, so a config without the key counts as enabled.
     */
    public boolean isEnabled() {
        return enabledFlag == 1 ? true : false;
    }

    /**
     * Unlike the other flags this tests for any non-zero value, so 2 or -1 also give true; the
     * fallback of 1 makes a missing key true.
     */
    public boolean hasPreload() {
        return cacheFlag != 0 ? true : false;
    }

    public int getRoundCount() {
        return roundCount;
    }

    /**
     * Falls back to 1, so auto refresh is on unless the JSON sends something other than 1.
     */
    public boolean isAutoRefresh() {
        return autoRefreshFlag == 1 ? true : false;
    }

    public int getRankSize() {
        return rankSize;
    }

    /**
     * Exact match on 1 with a fallback of 0.
     */
    public boolean isPollingEnabled() {
        return polingFlag == 1 ? true : false;
    }

    /**
     * Same rule as the other flag checks: true only for exactly 1, and the fallback is 1.
     */
    public boolean isPreloadEnabled() {
        boolean flag = false;
        if (preloadFlag == 1) {
            flag = true;
        }
        return flag;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Inverted check: true only when the mute flag is 0, which is also its fallback, so a missing
     * key means unmuted.
     */
    public boolean isUnmuted() {
        return muteFlag == 0 ? true : false;
    }

    /**
     * Can be null or empty when the key is missing, and is also what AdCacheFiles received during
     * construction.
     */
    public String getDescription() {
        return description;
    }

    public int getDeepLinkType() {
        return deepLinkType;
    }

    public int getSkipCount() {
        return skipCount;
    }

    public int getRequestTimeout() {
        return requestTimeout;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public PlayConfig getDownloadConfig() {
        return downloadConfig;
    }

    public int getPollMode() {
        return pollMode;
    }

    public int getPriority() {
        return priority;
    }

    public int getMinPlayTime() {
        return minPlayTime;
    }

    public int getCountMode() {
        return countMode;
    }

    public int getCloseTimeout() {
        return closeTimeout;
    }

    public String getPkgName() {
        return pkgName;
    }

    public List<IntArrayItem> getExpressItems(){
        return expressItems;
    }

    public List<LabeledRange> getRewardItems(){
        return rewardItems;
    }

    public int getRefreshLimit() {
        return refreshLimit;
    }

    public int getImageQuality() {
        return imageQuality;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * Returns null either when no score array was parsed or when no rule has this widthRatio. For
     * example, findScore(3) is null unless some parsed AdSizeRule had widthRatio 3. The int is
     * boxed for the map lookup.
     */
    public AdSizeRule findScore(int widthRatio) {
        AdSizeRule rule = null;
        if (scoreMap != null) {
            rule = scoreMap.get(widthRatio);
        }
        return rule;
    }

    public int getCloseDelay() {
        return closeDelay;
    }

    public long getExpireTime() {
        return expireTimeMillis;
    }

    /**
     * Pushes timeoutMillis to ConfigManager for posType 9 and cacheInterval, with its fallback of
     * 180, for posType 5. Any other posType does nothing. Calling it again with the same type
     * repeats the push.
     */
    public void applyCacheLimit(int posType) {
        if (posType == 9) {
            ConfigManager.getInstance().setTimeoutMillis(timeoutMillis);
        } else if (posType == 5) {
            ConfigManager.getInstance().setCacheInterval(cacheInterval);
        }
    }

    public int getLoadCount() {
        return loadCount;
    }

    public AdContainer getAppInfo() {
        return appInfo;
    }

    public SizeLimits getStyleConfig() {
        return styleConfig;
    }

    /**
     * May be null when the source array was missing or empty, so callers must check before
     * iterating.
     */
    public List<ActionInfo> getAdItems() {
        return adItems;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public int getPlayTime() {
        return playTime;
    }

    public int getWaitSeconds() {
        return waitSeconds;
    }

    public int getFullScreenMode() {
        return fullScreenMode;
    }

    /**
     * Null for every position type other than 9 used at construction.
     */
    public MaterialContainer getSdkConfig() {
        return sdkConfig;
    }

    public int getLoadInterval() {
        return loadInterval;
    }

    /**
     * True only when the layout flag equals 1; it falls back to 0.
     */
    public boolean isSplashEnabled() {
        return layoutFlag == 1 ? true : false;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public StatusInfo getRewardConfig() {
        return rewardConfig;
    }

    public int getRatioFlag() {
        return ratioFlag;
    }

    public int getShowCount() {
        return showCount;
    }

    public int getSkipTime() {
        return skipTime;
    }

    /**
     * When the JSON lacks the key, this is 383, 447 or 511 depending on the constructor's posType
     * and isTabType1.
     */
    public int getMinWidth() {
        return minWidth;
    }

    /**
     * Comes from a key chosen by templateType, falling back to 10 when templateType is 1 and 12
     * otherwise.
     */
    public int getInterval() {
        return interval;
    }

    public int getCloudFlag() {
        return cloudFlag;
    }

    /**
     * Also decides which keys and fallbacks were used for ratio and interval.
     */
    public int getTemplateType() {
        return templateType;
    }

    public AdOverlay getBannerConfig() {
        return bannerConfig;
    }

    public int getLoadType() {
        return loadType;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public int getBidTimeout() {
        return bidTimeout;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public int getLockFlag() {
        return lockFlag;
    }

    public int getDelayMillis() {
        return delayMillis;
    }

    public TimingConfig getDetailConfig() {
        return detailConfig;
    }

    public int getMainFlag() {
        return mainFlag;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * Returns the field itself, so changes made by a caller show up in this config; null when the
     * source array was missing or empty.
     */
    public HashMap<Integer, AdOverlay> getBannerConfigMap() {
        return bannerConfigMap;
    }

    public AdButtonInfo getDeepLinkConfig() {
        return deepLinkConfig;
    }

    /**
     * Never null; also the live field, so callers should not modify it.
     */
    public HashMap<Integer, AdTemplate> getAdPositionMap() {
        return adPositionMap;
    }

    public int getLoadTimeout() {
        return loadTimeout;
    }

    public int getTimeoutSec() {
        return timeoutSec;
    }

    public int getReportInterval() {
        return reportInterval;
    }

    public int getMaxLoad() {
        return maxLoad;
    }

    /**
     * Never null thanks to the empty-map substitution in the constructor.
     */
    public Map<String, Object> getReportParams() {
        return reportParams;
    }

    /**
     * Unlike getReportParams this can return null, so callers should check first or use
     * getExtraText.
     */
    public Map<String, Object> getExtraMap() {
        return extraParams;
    }

    /**
     * Null means no value was sent, which is distinct from a code of 0.
     */
    public Integer getErrorCode(){
        return errorCode;
    }

    public int getMaxPlayTime() {
        return maxPlayTime;
    }

    public int getClickArea() {
        return clickArea;
    }

    public int getFrequencyCap() {
        return frequencyCap;
    }

    public int getScreenWidth(){
        return screenWidth;
    }

    public int getMinInterval() {
        return minInterval;
    }

    public int getViewCount() {
        return viewCount;
    }

    /**
     * Exact match on 1 with a fallback of 0.
     */
    public boolean isRemindEnabled() {
        return remindFlag == 1 ? true : false;
    }

    public int getCycle(){
        return cycle;
    }

    /**
     * Exact match on 1 for adType; for a given config at most one of this and isAdTypeTwo is true.
     */
    public boolean isAdTypeOne() {
        return adType == 1 ? true : false;
    }

    public PreloadInfo getPreloadInfo() {
        return preloadInfo;
    }


    public RedirectInfo getRedirectInfo() {
        return redirectInfo;
    }

    public StyleConfig getStyle() {
        return style;
    }

    public PermissionConfig getPermissionConfig() {
        return permissionConfig;
    }

    public int getType() {
        return type;
    }

    public ActionConfig getActionConfig() {
        return actionConfig;
    }

    public StyleConfig getEndCard() {
        return endCard;
    }

    public StyleConfig getIconConfig() {
        return iconConfig;
    }

    public int getTemplateId() {
        return templateId;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public VideoAd getVideo() {
        return video;
    }

    public boolean isCustom() {
        return custom;
    }

    public boolean isAutoDownload() {
        return autoDownload;
    }

    public boolean isHybridEnabled() {
        return hybridEnabled;
    }

    public int getDialogType() {
        return dialogType;
    }

    public int getDialogStyle() {
        return dialogStyle;
    }

    public int getFlags() {
        return flags;
    }

    public int getLandscapeClickFlag() {
        return landscapeClickFlag;
    }

    public int getPortraitClickFlag() {
        return portraitClickFlag;
    }

    public boolean isCookieAccess() {
        return cookieAccess;
    }

    public String getButtonText() {
        return buttonText;
    }

    public boolean isForceShellPackage() {
        return forceShellPackage;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public long getLoadDuration() {
        return loadDuration;
    }

    public int getLayout() {
        return layout;
    }

    public int getConfigId() {
        return configId;
    }

    public int getTopValue() {
        return topValue;
    }

    public int getAppInfoFlag() {
        return appInfoFlag;
    }

    public int getFeatureFlags() {
        return featureFlags;
    }

    /**
     * False when no nested app-info object was present, because appInfo is then null, or when the
     * container reports no primary ad.
     */
    public boolean hasPrimaryExtra() {
        return appInfo != null && appInfo.getPrimaryAd() != null;
    }

    /**
     * Same null guard as hasPrimaryExtra, applied to the secondary ad of the container.
     */
    public boolean hasSecondaryExtra() {
        return appInfo != null && appInfo.getSecondaryAd() != null;
    }
}

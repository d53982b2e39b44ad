/*
 * Turns one server-delivered ad JSON object into a model in a single pass through the JSONObject
 * constructor, and also holds runtime bookkeeping (show, click and load times, report, cache and
 * preload flags) that callers set later through setters. Every JSON key and log text is produced
 * at runtime by XorDecoder.decode or StringDecryptorKt.decryptFromBase64. Parsing order matters:
 * source is read before the objects that take it as an argument, and the exposure config is read
 * before the AdConfig that receives its presence flag. The AdConfig is in turn read before the
 * style items, video ads and replay config that copy its main flag or receive it. Most accessors
 * return stored values directly; a few derive answers from material type, ad type or the nested
 * AdConfig, and fall back to 0, false, null or an empty string when that config is absent.
 */
package com.vivo.ad.model;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.text.TextUtils;

import com.vivo.ic.SystemUtils;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.download.DownloadTaskManager;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.util.AdDisplayHelper;
import com.vivo.mobilead.util.VADLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Serializable, so serializing an instance also serializes every non-null nested object
 * it holds; each of those types must itself be serializable or writing fails with
 * NotSerializableException.
 */
public class AdData implements Serializable {
    private long showTime;
    private long clickTime;
    private long loadTime;
    private int sortIndex;
    private String requestId;
    private String dataTag;
    private boolean reportSent;
    private long lastUpdateTime = 0L;
    /**
     * Starts as a fresh AdState so getSourceId, getPositionId and setPositionId work without a
     * prior setAdState; only setAdState(null) makes them fall back.
     */
    private AdState adState = new AdState();
    /**
     * The default of 3 applies to instances built with the no-argument constructor; the JSON
     * constructor also uses 3 when the key is absent.
     */
    private int showLimit = 3;
    private boolean preloaded = false;
    private boolean fromCache = false;
    private int reportType;
    private long requestTime = 0L;
    private boolean valid = false;
    /**
     * Starts at 1 and is changed only by refreshNetStatus, which copies the download task status
     * for the app's package.
     */
    private int netStatus = 1;
    private boolean interactive = false;
    private boolean bannerPreloaded = false;
    /**
     * Stays -1 until setOrderIndex is called.
     */
    private int orderIndex = -1;
    private int subType = -1;
    private String adId;
    private int adType;
    private String token;
    private int source;
    private int materialType;
    private int sceneType;
    private int level;
    private String title;
    private String iconUrl;
    private String coverFile;
    private int pageSize;
    private int clickCount;
    private String bidToken;
    private int bitrate;
    private String url;
    private int videoDuration;
    private long videoSize;
    private int showPolicy;
    private String desc;
    private String channel;
    private String extra;
    private String landingPage;
    /**
     * Filled from JSON and forced to 10800 when the delivered value is zero or negative, so it is
     * always positive after the JSON constructor.
     */
    private long ttl;
    private int priority;
    private int adMode;
    private ResponseStatus materialsConfig;
    private NamedCount feedConfig;
    private TemplateConfig templateConfig;
    private AdMeta coverConfig;
    private AppAdInfo appConfig;
    private ExtendedConfig endCardConfig;
    /**
     * Always non-null after the JSON constructor (empty when the array is missing), but null after
     * the no-argument constructor.
     */
    private List<RankedItem> feedDataList;
    /**
     * Unlike feedDataList, created only when the JSON carries the array, so it can stay null.
     */
    private ArrayList<AdItem> resultList;
    private AppInfo exposureConfig;
    private AdConfig adInfo;
    private long startTime;
    /**
     * Stays null when the array is missing or empty; the constructor never stores a zero-length
     * array.
     */
    private int[] typeArray;
    private AdOverlay adOverlay;
    private AdMaterialInfo clickStyle;
    private AdMaterialInfo closeStyle;
    private AdMaterialInfo rewardStyle;
    private AdMaterialInfo endStyle;
    private AdMaterialInfo mainStyle;
    private AdLabel bidConfig;
    private MaterialResponse interactConfig;
    private AdInfo replayConfig;
    private BannerConfig bannerConfig;
    /**
     * Maps a group key to its video ads in the order keys first appear; created only when the
     * group array is non-empty.
     */
    private LinkedHashMap<Integer, LinkedList<VideoAd>> videoGroups;
    /**
     * URLs gathered from video ads whose isFrameFitting() is true; created in the same block as
     * videoGroups, so after construction both are null or both are non-null.
     */
    private ArrayList<String> preloadUrls;
    /**
     * Set from source at the end of the JSON constructor for sources 2, 3, 4, 5 and 9 only; any
     * other source leaves it null unless setSourceName is called.
     */
    private String sourceName;
    private String cacheKey;
    private VideoAd video;
    private boolean splashTemplate;
    private boolean radarAd;
    private boolean webAd;
    private boolean directOpenAd;
    private boolean videoAd;
    private boolean jumpAd;
    private boolean miniProgram;
    private boolean quickApp;
    private boolean appDetailAd;
    private String tracking;
    private String materialId;
    private RankedItem weightInfo;
    private String resourceUrl;
    private String patternId;
    private int bidPrice;
    private String requestToken;
    private int clickStrategy;
    private int adStyle;
    private int dspId;
    private int styleType;
    private int creativeType;
    private int rewardTime;
    private int clickType;
    private String playableUrl;
    private String smartH5Url;
    private String adTag;
    private com.vivo.mobilead.model.click.AdBidInfo adSource;
    private AdItem3 interactInfo;
    private AppAdInfo miniProgramCard;
    private SimpleAdItem shakeConfig;
    private StatusInfo statusInfo;
    private AdMaterialInfo mainVideoInfo;
    private AdMaterialInfo playVideoInfo;
    private AdMaterialInfo originalInfo;
    private boolean videoConfigEnabled;
    private boolean rewardMode;
    private boolean fullScreen;
    private boolean longPicture;
    private boolean altType;
    private boolean hostEnabled;
    private boolean clicked;
    /**
     * Explicit override that getTemplateId consults before templateConfig.
     */
    private String templateId;
    private DialogConfig dialogConfig;
    private RequestInfo requestInfo;

    /**
     * Leaves every field at its declared default: feedDataList, sourceName and the nested configs
     * stay null, and startTime stays 0.
     */
    public AdData() {}

    /**
     * Integer and long reads that pass a third argument use it as the fallback when the key is
     * missing: 0 for clickCount, bitrate, videoDuration, videoSize and showPolicy, 3 for showLimit
     * and 1 for priority. Nested objects and arrays are parsed only when present, so their fields
     * stay null otherwise.
     */
    public AdData(JSONObject jsonObject) {
        adId = JsonParserUtil.getString(XorDecoder.decode(new byte[]{},
                159), jsonObject);
        adType = JsonParserUtil.getInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 98),
                jsonObject);
        token = JsonParserUtil.getString(StringDecryptorKt.decryptFromBase64(new byte[]{}, 158), jsonObject);
        source = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 84), jsonObject);
        materialType = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 66), jsonObject);
        sceneType = JsonParserUtil.getInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 246), jsonObject);
        level = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 206), jsonObject);
        title = JsonParserUtil.getString(StringDecryptorKt.decryptFromBase64(new byte[]{}, 96), jsonObject);
        iconUrl = JsonParserUtil.getString(StringDecryptorKt.decryptFromBase64(new byte[]{}, 245),
                jsonObject);
        this.coverFile = JsonParserUtil.getString(StringDecryptorKt.decryptFromBase64(new byte[]{}, 137), jsonObject);
        pageSize = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 5), jsonObject);
        clickCount = JsonParserUtil.getInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 27), jsonObject, 0);
        bidToken = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 37),
                jsonObject);
        bitrate = JsonParserUtil.getInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 168), jsonObject, 0);
        url = JsonParserUtil.getString(StringDecryptorKt.decryptFromBase64(new byte[]{}, 131), jsonObject);
        videoDuration = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 232), jsonObject, 0);
        videoSize = JsonParserUtil.getLong(XorDecoder.decode(new byte[]{}, 189), jsonObject, 0L);
        showPolicy = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 231), jsonObject, 0);
        desc = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 111), jsonObject);
        // An empty or missing channel is replaced by a decoded fallback value, the same decoder
        // call and argument used for the adType key above.
        if (TextUtils.isEmpty(channel = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 219), jsonObject))) {
            channel = StringDecryptorKt.decryptFromBase64(new byte[]{}, 98);
        }
        extra = JsonParserUtil.getString(StringDecryptorKt.decryptFromBase64(new byte[]{}, 216), jsonObject);
        landingPage = JsonParserUtil.getString(StringDecryptorKt.decryptFromBase64(new byte[]{}, 190), jsonObject);
        showLimit = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 39), jsonObject, 3);
        ttl = JsonParserUtil.getLong(XorDecoder.decode(new byte[]{}, 198),
                jsonObject);
        // Logs the parsed show limit at error level every time an ad is parsed.
        String showLimitMessage = XorDecoder.decode(new byte[]{}, 49) + showLimit;
        VADLog.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 175),
                showLimitMessage);
        priority = JsonParserUtil.getInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 231), jsonObject, 1);
        adMode = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 53), jsonObject);
        // Each nested object below is built only when its key yields a non-null JSONObject; absent
        // keys leave the field null, and the matching getter then returns null.
        JSONObject materialsJson = JsonParserUtil.getObject(StringDecryptorKt.decryptFromBase64(new byte[]{}, 11),
                jsonObject);
        if (materialsJson != null) {
            materialsConfig = new ResponseStatus(materialsJson);
        }
        JSONObject feedJson = JsonParserUtil.getObject(StringDecryptorKt.decryptFromBase64(new byte[]{}, 110), jsonObject);
        if (feedJson != null) {
            feedConfig = new NamedCount(feedJson);
        }
        JSONObject templateJson = JsonParserUtil.getObject(XorDecoder.decode(new byte[]{}, 197), jsonObject);
        if (templateJson != null) {
            templateConfig = new TemplateConfig(templateJson);
        }
        JSONObject coverJson = JsonParserUtil.getObject(StringDecryptorKt.decryptFromBase64(new byte[]{}, 31), jsonObject);
        if (coverJson != null) {
            coverConfig = new AdMeta(coverJson);
        }
        JSONObject appJson = JsonParserUtil.getObject(StringDecryptorKt.decryptFromBase64(new byte[]{}, 183), jsonObject);
        if (appJson != null) {
            // Receives source, which must already be parsed; moving this above the source read
            // would hand the constructor the field's default instead.
            appConfig = new AppAdInfo(appJson, source);
        }
        JSONObject endCardJson = JsonParserUtil.getObject(XorDecoder.decode(new byte[]{}, 80), jsonObject);
        if (endCardJson != null) {
            endCardConfig = new ExtendedConfig(endCardJson);
        }
        // Created before the array is read, so callers get an empty list instead of null when the
        // array is absent.
        feedDataList = new ArrayList<>();
        JSONArray feedDataArray = JsonParserUtil.getJSONArray(XorDecoder.decode(new byte[]{}, 190), jsonObject);
        if (feedDataArray != null) {
            for (int index = 0; index < feedDataArray.length(); index++) {
                // Each element is parsed on its own; an element that throws is printed and
                // skipped, so an array of 5 with one bad entry yields 4 items.
                try {
                    feedDataList.add(new RankedItem(feedDataArray.getJSONObject(index)));
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        JSONArray resultArray = JsonParserUtil.getJSONArray(XorDecoder.decode(new byte[]{}, 179), jsonObject);
        if (resultArray != null) {
            resultList = new ArrayList<>();
            for (int index = 0; index < resultArray.length(); index++) {
                // optJSONObject yields null for elements that are not objects, and those are
                // skipped silently.
                JSONObject resultJson = resultArray.optJSONObject(index);
                if (resultJson != null) {
                    resultList.add(new AdItem(resultJson));
                }
            }
        }
        JSONObject exposureJson = JsonParserUtil.getObject(StringDecryptorKt.decryptFromBase64(new byte[]{}, 119),
                jsonObject);
        if (exposureJson != null) {
            exposureConfig = new AppInfo(exposureJson);
        }
        // Parsed after exposureConfig so the third argument reflects whether that object was
        // present; applyCacheLimit then receives the same source value.
        JSONObject adInfoJson = JsonParserUtil.getObject(XorDecoder.decode(new byte[]{}, 252),
                jsonObject);
        if (adInfoJson != null) {
            this.adInfo = new AdConfig(adInfoJson, source, exposureConfig != null);
            this.adInfo.applyCacheLimit(source);
        }
        // Records parse time, not request or show time; setStartTime can replace it later.
        startTime = System.currentTimeMillis();
        // fall back to three hours when no positive ttl was delivered
        if (ttl <= 0L) {
            ttl = 10800L;
        }
        JSONArray typeJsonArray = JsonParserUtil.getJSONArray(StringDecryptorKt.decryptFromBase64(new byte[]{}, 41), jsonObject);
        // Copies each element with optInt, which yields 0 for elements that are not numbers, so
        // ["x", 7] becomes {0, 7}.
        if (typeJsonArray != null && typeJsonArray.length() > 0) {
            typeArray = new int[typeJsonArray.length()];
            for (int index = 0; index < typeJsonArray.length(); index++) {
                typeArray[index] = typeJsonArray.optInt(index);
            }
        }
        JSONObject overlayJson = JsonParserUtil.getObject(StringDecryptorKt.decryptFromBase64(new byte[]{}, 95), jsonObject);
        if (overlayJson != null) {
            adOverlay = new AdOverlay(overlayJson);
        }
        // Style items are routed by template version into one slot each. A later item with the
        // same version overwrites the earlier one, and versions outside 0 to 5 are parsed but kept
        // in no slot. For versions [1, 3, 0], mainStyle ends as the third item and closeStyle as
        // the second.
        JSONArray styleArray = JsonParserUtil.getJSONArray(XorDecoder.decode(new byte[]{}, 61), jsonObject);
        if (styleArray != null && styleArray.length() > 0) {
            for (int index = 0; index < styleArray.length(); index++) {
                JSONObject styleJson = styleArray.optJSONObject(index);
                if (styleJson != null) {
                    AdMaterialInfo styleItem = new AdMaterialInfo(styleJson);
                    // types 0 and 1 share the main slot, 2..5 each have their own
                    if (styleItem.getTemplateVersion() != 0 && styleItem.getTemplateVersion() != 1) {
                        if (styleItem.getTemplateVersion() == 2) {
                            clickStyle = styleItem;
                        } else if (styleItem.getTemplateVersion() == 3) {
                            closeStyle = styleItem;
                        } else if (styleItem.getTemplateVersion() == 4) {
                            rewardStyle = styleItem;
                        } else if (styleItem.getTemplateVersion() == 5) {
                            endStyle = styleItem;
                        }
                    } else {
                        mainStyle = styleItem;
                    }
                    // Every parsed style item, slotted or not, copies AdConfig's main flag; this
                    // relies on adInfo being parsed above and is skipped when it is null.
                    AdConfig info = this.adInfo;
                    if (info != null) {
                        styleItem.setInteractStatus(info.getMainFlag());
                    }
                }
            }
        }
        JSONObject bidJson = JsonParserUtil.getObject(XorDecoder.decode(new byte[]{}, 240), jsonObject);
        if (bidJson != null) {
            bidConfig = new AdLabel(bidJson);
        }
        JSONObject interactJson = JsonParserUtil.getObject(XorDecoder.decode(new byte[]{}, 178), jsonObject);
        if (interactJson != null) {
            interactConfig = new MaterialResponse(interactJson);
        }
        JSONObject replayJson = JsonParserUtil.getObject(StringDecryptorKt.decryptFromBase64(new byte[]{}, 209), jsonObject);
        if (replayJson != null) {
            // Gets the already parsed AdConfig, which is null when that object was absent from the
            // JSON.
            replayConfig = new AdInfo(replayJson, this.adInfo);
        }
        JSONObject bannerJson = JsonParserUtil.getObject(StringDecryptorKt.decryptFromBase64(new byte[]{}, 105), jsonObject);
        if (bannerJson != null) {
            bannerConfig = new BannerConfig(bannerJson);
        }
        JSONArray groupArray = JsonParserUtil.getJSONArray(StringDecryptorKt.decryptFromBase64(new byte[]{}, 171), jsonObject);
        // The group map and preloadUrls are created together here, only when at least one group
        // exists.
        if (groupArray != null && groupArray.length() > 0) {
            videoGroups = new LinkedHashMap<>();
            this.preloadUrls = new ArrayList<>();
            for (int index = 0; index < groupArray.length(); index++) {
                // Each group supplies an integer key and an array of video ads; a group without
                // that array adds nothing to the map.
                JSONObject groupJson = groupArray.optJSONObject(index);
                int groupKey = JsonParserUtil.getInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 176), groupJson);
                JSONArray videoArray = JsonParserUtil.getJSONArray(StringDecryptorKt.decryptFromBase64(new byte[]{},
                        246), groupJson);
                LinkedList<VideoAd> list = new LinkedList<>();
                if (videoArray != null) {
                    for (int videoIndex = 0; videoIndex < videoArray.length(); videoIndex++) {
                        JSONObject videoJson = videoArray.optJSONObject(videoIndex);
                        VideoAd videoAd = new VideoAd(videoJson);
                        // The preload URL is taken from the video ad's getTitle() and is added
                        // only when isFrameFitting() is true, while the ad itself joins the group
                        // list either way.
                        String videoUrl = videoAd.getTitle();
                        if (videoAd.isFrameFitting()) {
                            this.preloadUrls.add(videoUrl);
                        }
                        list.add(videoAd);
                        AdConfig info = this.adInfo;
                        if (info != null) {
                            videoAd.setInteractStatus(info.getMainFlag());
                        }
                    }
                    // A put on a key already seen replaces that group's list but keeps the key's
                    // original position, so group keys [2, 1, 2] give the order 2, 1 with the last
                    // list stored for 2.
                    videoGroups.put(groupKey, list);
                }
            }
        }
        // Maps source to a decoded display name; the early return for unmapped sources is the
        // constructor's final step, so it skips no parsing.
        int sourceType = source;
        String name;
        if (sourceType == 3) {
            name = XorDecoder.decode(new byte[]{}, 135);
        } else if (sourceType == 4) {
            name = StringDecryptorKt.decryptFromBase64(new byte[]{}, 130);
        } else if (sourceType == 5) {
            name = XorDecoder.decode(new byte[]{}, 101);
        } else if (sourceType == 9) {
            name = StringDecryptorKt.decryptFromBase64(new byte[]{}, 194);
        } else {
            if (sourceType != 2) {
                return;
            }
            name = XorDecoder.decode(new byte[]{}, 81);
        }
        sourceName = name;
    }

    public MaterialResponse getInteractConfig() {
        return interactConfig;
    }

    /**
     * True only when the cover config exists, has a tag list with at least one entry, and that
     * first entry is non-empty; later entries are not checked.
     */
    public boolean hasValidCover() {
        return getCoverConfig() != null && getCoverConfig().getTagList() != null && getCoverConfig().getTagList().size() > 0 && !TextUtils.isEmpty((String) getCoverConfig().getTagList().get(0));
    }

    /**
     * Lazily creates a template-version-3 item with a fresh AnimationConfig when the JSON had none
     * and caches it in closeStyle, so it never returns null and later calls return the same
     * instance.
     */
    public AdMaterialInfo getInterstitialItem() {
        if (closeStyle == null) {
            (closeStyle = new AdMaterialInfo()).setTemplateVersion(3);
            closeStyle.setInteractInfo(new AnimationConfig());
        }
        return closeStyle;
    }

    /**
     * An adMode of 1 counts as video mode; every other value does not.
     */
    public boolean isVideoMode() {
        return adMode == 1;
    }

    public ArrayList<AdItem> getResultList() {
        return resultList;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    /**
     * Returns the preload URLs gathered from the video groups, or null when the JSON had no
     * groups.
     */
    public ArrayList<String> getUrlList() {
        return preloadUrls;
    }

    public boolean isSpecialScene() {
        return sceneType == 20;
    }

    /**
     * Returns the last parsed style item with template version 5, or null.
     */
    public AdMaterialInfo getRewardItem() {
        return endStyle;
    }

    public boolean isSpecialTemplate() {
        return materialType == 8;
    }

    /**
     * Reads the process-wide ConfigManager singleton, so the answer is the same for every AdData
     * instance and ignores this ad's fields.
     */
    public boolean isAdEnabled() {
        return ConfigManager.getInstance().isAdEnabled();
    }

    /**
     * Delegates to AdConfig and answers false when no AdConfig was parsed or set.
     */
    public boolean isAutoDownload() {
        AdConfig info = this.adInfo;
        if (info != null) {
            return info.isAutoDownload();
        }
        return false;
    }

    public ResponseStatus getMaterialConfig() {
        return materialsConfig;
    }

    public boolean isBannerPreloaded() {
        return bannerPreloaded;
    }

    public AdLabel getBidConfig() {
        return bidConfig;
    }

    public boolean isNativeTemplate() {
        return materialType == 11;
    }

    public LinkedHashMap<Integer, LinkedList<VideoAd>> getGroupMap() {
        return videoGroups;
    }

    /**
     * Material types 1, 10 and 11 count as image mode; 11 is also the type isNativeTemplate tests,
     * so a type-11 ad answers true to both.
     */
    public boolean isImageMode() {
        int materialType = this.materialType;
        return materialType == 1 || materialType == 10 || materialType == 11;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    /**
     * Copies the download task status for the app's package from DownloadTaskManager when
     * appConfig exists and either AdConfig allows polling or isVivoPhone() returns false.
     * Otherwise netStatus keeps its previous value. For example, with isVivoPhone() true and
     * adInfo null, nothing changes and netStatus stays 1 if never refreshed.
     */
    public void refreshNetStatus() {
        AdConfig info = this.adInfo;
        if ((info != null && info.isPollingEnabled() || !SystemUtils.isVivoPhone()) && appConfig != null) {
            netStatus = DownloadTaskManager.getInstance().getTaskStatus(appConfig.getPackageName());
        }
    }

    /**
     * Returns AdConfig's getDeepLinkType() value, or 0 when no AdConfig is held.
     */
    public int getMaxShowCount() {
        if (getAdInfo() != null) {
            return getAdInfo().getDeepLinkType();
        }
        return 0;
    }

    /**
     * Returns AdConfig's getRequestTimeout() value, or 0 when no AdConfig is held.
     */
    public int getSourceLimit() {
        AdConfig info = this.adInfo;
        if (info != null) {
            return info.getRequestTimeout();
        }
        return 0;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getTitle() {
        return title;
    }

    public long getClickTime() {
        return clickTime;
    }

    public int getSceneType() {
        return sceneType;
    }

    public boolean isReportSent() {
        return reportSent;
    }

    /**
     * Returns the last parsed style item with template version 4, or null.
     */
    public AdMaterialInfo getDrawItem() {
        return rewardStyle;
    }

    public AppAdInfo getAppConfig() {
        return appConfig;
    }

    public NamedCount getFeedConfig() {
        return feedConfig;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Narrows the stored long to int, so sizes above 2147483647 wrap: 3000000000 returns
     * -1294967296.
     */
    public int getVideoSize() {
        return (int) videoSize;
    }

    /**
     * Returns AdConfig's getCloseDelay() value, or 0 when no AdConfig is held.
     */
    public int getAdSize() {
        if (getAdInfo() != null) {
            return getAdInfo().getCloseDelay();
        }
        return 0;
    }

    public String getAdId() {
        return adId;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public AdState getAdState() {
        return adState;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setLoadTime(long time) {
        loadTime = time;
    }

    public void setExposureConfig(AppInfo exposureConfig) {
        this.exposureConfig = exposureConfig;
    }

    /**
     * Accepts null, after which getSourceId returns an empty string, getPositionId returns null
     * and setPositionId does nothing.
     */
    public void setAdState(AdState adState) {
        this.adState = adState;
    }

    /**
     * Replacing AdConfig changes what the delegating getters answer, but does not re-run the
     * main-flag copy onto style items and video ads done during parsing.
     */
    public void setAdInfo(AdConfig adInfo) {
        this.adInfo = adInfo;
    }

    /**
     * Changes the object that hasValidCover inspects.
     */
    public void setCoverConfig(AdMeta config) {
        coverConfig = config;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setResultList(ArrayList<AdItem> resultList) {
        this.resultList = resultList;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getCoverFile() {
        return coverFile;
    }

    /**
     * Returns the last parsed style item with template version 0 or 1, or null.
     */
    public AdMaterialInfo getSplashItem() {
        return mainStyle;
    }

    public void setClickCount(int count) {
        clickCount = count;
    }

    public void setShowTime(long time) {
        showTime = time;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public int getBitrate() {
        return bitrate;
    }

    public AdConfig getAdInfo() {
        return adInfo;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setPreloaded(boolean preloaded) {
        this.preloaded = preloaded;
    }

    /**
     * Falls back to an empty string rather than null, which happens only after adState has been
     * set to null.
     */
    public String getSourceId() {
        AdState adState = this.adState;
        if (adState != null) {
            return adState.getSourceId();
        }
        return "";
    }

    public long getLoadTime() {
        return loadTime;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setDataTag(String dataTag) {
        this.dataTag = dataTag;
    }

    public void setReportSent(boolean reportSent) {
        this.reportSent = reportSent;
    }

    /**
     * Returns the last parsed style item with template version 2, or null.
     */
    public AdMaterialInfo getFeedItem() {
        return clickStyle;
    }

    public String getToken() {
        return token;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public void setClickTime(long time) {
        clickTime = time;
    }

    public void setAdId(String id) {
        adId = id;
    }

    public void setBannerPreloaded(boolean preloaded) {
        bannerPreloaded = preloaded;
    }

    /**
     * Walks from AdConfig to its SDK config and returns that config's content, or null if either
     * link is missing.
     */
    public MaterialBase getPolicy() {
        AdConfig info = this.adInfo;
        if (info != null && info.getSdkConfig() != null) {
            return this.adInfo.getSdkConfig().getContent();
        }
        return null;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Writes the level into the SDK config's type; does nothing when AdConfig or its SDK config is
     * absent, and getPolicyLevel then still returns 0.
     */
    public void setPolicyLevel(int level) {
        AdConfig info = this.adInfo;
        if (info != null) {
            MaterialContainer sdkConfig = info.getSdkConfig();
            if (sdkConfig != null) {
                sdkConfig.setType(level);
            }
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Reads back the value setPolicyLevel writes, or 0 when the AdConfig-to-SDK-config chain is
     * incomplete.
     */
    public int getPolicyLevel() {
        AdConfig info = this.adInfo;
        if (info != null && info.getSdkConfig() != null) {
            return this.adInfo.getSdkConfig().getType();
        }
        return 0;
    }

    public AdMeta getCoverConfig() {
        return coverConfig;
    }

    public ExtendedConfig getEndCardConfig() {
        return endCardConfig;
    }

    public BannerConfig getBannerConfig() {
        return bannerConfig;
    }

    public TemplateConfig getTemplateConfig() {
        return templateConfig;
    }

    public List<RankedItem> getDataList() {
        return feedDataList;
    }

    public int[] getTypeArray() {
        return typeArray;
    }

    public long getShowTime() {
        return showTime;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getBidToken() {
        return bidToken;
    }

    public int getMaterialType() {
        return materialType;
    }

    public int getNetStatus() {
        return netStatus;
    }

    public String getLandingPage() {
        return landingPage;
    }

    /**
     * Overwrites the same field that getLandingPage returns.
     */
    public void setLandingUrl(String landingUrl) {
        this.landingPage = landingUrl;
    }

    public AdInfo getReplayConfig() {
        return replayConfig;
    }

    public int getSource() {
        return source;
    }

    public int getAdType() {
        return adType;
    }

    public String getDataTag() {
        return dataTag;
    }

    public String getChannel() {
        return channel;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Returns the same title field as getTitle.
     */
    public String getDisplayTitle() {
        return title;
    }

    public int getShowPolicy() {
        return showPolicy;
    }

    public AppInfo getExposureConfig() {
        return exposureConfig;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Material types 2, 5, 6 and 12 count as video templates; isFullVideoTemplate accepts only the
     * subset 5 and 6.
     */
    public boolean isVideoTemplate() {
        int materialType = this.materialType;
        return materialType == 2 || materialType == 5 || materialType == 6 || materialType == 12;
    }

    @Override
    public String toString() {
        // Concatenates decoded labels with field values. typeArray appears in Java's default array
        // form (type and hash) rather than its elements, and nested objects render through their
        // own toString.
        return StringDecryptorKt.decryptFromBase64(new byte[]{}, 183) + adId + "'"
                + StringDecryptorKt.decryptFromBase64(new byte[]{}, 109) + adType
                + StringDecryptorKt.decryptFromBase64(new byte[]{}, 194) + token + "'"
                + StringDecryptorKt.decryptFromBase64(new byte[]{}, 104) + source
                + StringDecryptorKt.decryptFromBase64(new byte[]{}, 213)
                + materialType + StringDecryptorKt.decryptFromBase64(new byte[]{}, 233) + sceneType
                + StringDecryptorKt.decryptFromBase64(new byte[]{}, 225)
                + level + XorDecoder.decode(new byte[]{}, 119) + title + "'"
                + StringDecryptorKt.decryptFromBase64(new byte[]{}, 127)
                + iconUrl + "'"
                + XorDecoder.decode(new byte[]{}, 215)
                + coverFile + "'" + XorDecoder.decode(new byte[]{}, 71) + exposureConfig
                + StringDecryptorKt.decryptFromBase64(new byte[]{}, 86) + pageSize + XorDecoder.decode(new byte[]{}, 146) + feedConfig
                + XorDecoder.decode(new byte[]{}, 56)
                + appConfig + StringDecryptorKt.decryptFromBase64(new byte[]{}, 55) + lastUpdateTime
                + XorDecoder.decode(new byte[]{}, 109) + adState
                + XorDecoder.decode(new byte[]{}, 173) + showLimit
                + StringDecryptorKt.decryptFromBase64(new byte[]{}, 246) + clickCount
                + XorDecoder.decode(new byte[]{}, 7) + ttl
                + XorDecoder.decode(new byte[]{}, 148) + typeArray + XorDecoder.decode(new byte[]{}, 136) + videoDuration
                + XorDecoder.decode(new byte[]{}, 234) + showPolicy
                + XorDecoder.decode(new byte[]{}, 71) + replayConfig + "}";
    }

    /**
     * Asks AdDisplayHelper to pick a material for this ad from AdConfig's banner config map,
     * passing null when no AdConfig is held. It logs the pick at debug level only when one is
     * found.
     */
    public AdOverlay getSelectedAd() {
        AdConfig info = this.adInfo;
        AdOverlay selectedAd = AdDisplayHelper.selectMaterial(this, info != null ? info.getBannerConfigMap() : null);
        if (selectedAd != null) {
            String description = selectedAd.toString();
            VADLog.d(XorDecoder.decode(new byte[]{}, 92), description);
        }
        return selectedAd;
    }

    public boolean isWebTemplate() {
        return materialType == 9;
    }

    /**
     * Returns AdConfig's single banner config directly instead of choosing from the map as
     * getSelectedAd does; null without an AdConfig.
     */
    public AdOverlay getDefaultMaterial() {
        AdConfig info = this.adInfo;
        if (info != null) {
            return info.getBannerConfig();
        }
        return null;
    }

    public boolean isValid() {
        return valid;
    }

    public AdOverlay getAdOverlay() {
        return adOverlay;
    }

    /**
     * Feed counts as enabled only when a feed config exists and its count is exactly 1, so a count
     * of 2 answers false.
     */
    public boolean isFeedEnabled() {
        NamedCount feedConfig = this.feedConfig;
        return feedConfig != null && feedConfig.getCount() == 1;
    }

    public int getClickCount() {
        return clickCount;
    }

    public boolean isInteractive() {
        return interactive;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    public int getSubType() {
        return subType;
    }

    public boolean isFullVideoTemplate() {
        int materialType = this.materialType;
        return materialType == 5 || materialType == 6;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public VideoAd getVideo() {
        return video;
    }

    public boolean isSplashTemplate() {
        return splashTemplate;
    }

    public boolean isRadarAd() {
        return radarAd;
    }

    public boolean isWebAd() {
        return webAd;
    }

    public boolean isDirectOpenAd() {
        return directOpenAd;
    }

    public boolean isVideoAd() {
        return videoAd;
    }

    public boolean isJumpAd() {
        return jumpAd;
    }

    public boolean isMiniProgram() {
        return miniProgram;
    }

    /**
     * Reads the same field as isMiniProgram, so both answer identically.
     */
    public boolean isMiniProgramAd() {
        return miniProgram;
    }

    public boolean isQuickApp() {
        return quickApp;
    }

    /**
     * Reads the same field as isQuickApp, so both answer identically.
     */
    public boolean isQuickAppAd() {
        return quickApp;
    }

    public boolean isAppDetailAd() {
        return appDetailAd;
    }

    /**
     * Ad types 2, 5 and 6 count as app ads; every other type does not.
     */
    public boolean isAppAd() {
        return adType == 2 || adType == 5 || adType == 6;
    }

    public String getTracking() {
        return tracking;
    }

    public String getMaterialId() {
        return materialId;
    }

    public RankedItem getWeightInfo() {
        return weightInfo;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getPatternId() {
        return patternId;
    }

    public int getBidPrice() {
        return bidPrice;
    }

    public String getRequestToken() {
        return requestToken;
    }

    public int getClickStrategy() {
        return clickStrategy;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public int getDspId() {
        return dspId;
    }

    public void setDspId(int dspId) {
        this.dspId = dspId;
    }


    public int getStyleType() {
        return styleType;
    }

    public int getCreativeType() {
        return creativeType;
    }

    public int getRewardTime() {
        return rewardTime;
    }

    public int getClickType() {
        return clickType;
    }




    public String getPlayableUrl() {
        return playableUrl;
    }

    public String getSmartH5Url() {
        return smartH5Url;
    }

    public String getAdTag() {
        return adTag;
    }

    public com.vivo.mobilead.model.click.AdBidInfo getAdSource() {
        return adSource;
    }

    public AdItem3 getInteractInfo() {
        return interactInfo;
    }

    public AppAdInfo getMiniProgramCard() {
        return miniProgramCard;
    }

    public SimpleAdItem getShakeConfig() {
        return shakeConfig;
    }

    public StatusInfo getStatusInfo() {
        return statusInfo;
    }

    public AdMaterialInfo getMainVideoInfo() {
        return mainVideoInfo;
    }

    public AdMaterialInfo getPlayVideoInfo() {
        return playVideoInfo;
    }

    public AdMaterialInfo getOriginalInfo() {
        return originalInfo;
    }

    public boolean isVideoConfigEnabled() {
        return videoConfigEnabled;
    }

    public boolean isRewardMode() {
        return rewardMode;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isLongPicture() {
        return longPicture;
    }

    public boolean isAltType() {
        return altType;
    }

    public boolean isHostEnabled() {
        return hostEnabled;
    }

    /**
     * Sets clicked to true; nothing in this class resets it.
     */
    public void markClicked() {
        clicked = true;
    }

    /**
     * Delegates to AdState, returning null when adState has been set to null.
     */
    public String getPositionId() {
        return adState != null ? adState.getPosId() : null;
    }

    /**
     * Silently drops the value when adState is null.
     */
    public void setPositionId(String positionId) {
        if (adState != null) {
            adState.setPosId(positionId);
        }
    }

    /**
     * An id set through setTemplateId wins; otherwise the parsed template config's id is used, or
     * null when neither exists.
     */
    public String getTemplateId() {
        if (templateId != null) {
            return templateId;
        }
        return templateConfig != null ? templateConfig.getTemplateId() : null;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    /**
     * Replaces the parse-time stamp the JSON constructor stored.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public DialogConfig getDialogConfig() {
        return dialogConfig;
    }

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }
}

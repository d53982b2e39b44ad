/*
 * Holds one parsed feed ad, mostly as public fields with getters, plus a few derived answers.
 * Sub-ads live in an int-keyed SparseArray that getSubAdCount, getSubAd and findByRequestId
 * consult; getSubAdCount falls back to the AdCreative's item count when no array exists. Hit
 * counting pairs increaseHitCount with isHitLimitReached over hitCount and hitLimit. Some getters
 * fill state lazily: getJsonString caches the serialized rawJson in cachedJson, and
 * getLoadTimestamp stamps loadTimestamp on first read. buildReportParams flattens identity fields
 * and extra maps into one report map.
 */
package ad.sdk.core.impl.feed.model;

import app.ads.AdType;
import ad.sdk.core.impl.feed.check.ErrorReporter;
import ad.sdk.core.impl.feed.render.RenderInfo;
import ad.sdk.core.impl.feed.util.TimeUtils;

import android.text.TextUtils;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AdData {
    public String sourceName;
    public BidInfo bidInfo;
    public VideoConfig videoConfig;
    public String appName;
    public int sequence;
    public AdCreative creative;
    /**
     * Serialized form of rawJson, filled on demand by getJsonString; a null or empty value counts
     * as not cached yet.
     */
    public String cachedJson;
    public boolean isAppAd;
    public boolean isRewardAd;
    public List<TrackerInfo> trackers;
    public VideoMeta videoMeta;
    public String adTitle;
    public int width;
    public String brandName;
    /**
     * When true, getLoadTimestamp stores the current time into loadTimestamp the first time it is
     * read while that value is still zero or negative.
     */
    public boolean fillLoadTimestamp;
    public Map<String, Object> extraParams;
    public String shortDesc;
    /**
     * Cap for hitCount; zero or negative means no cap in isHitLimitReached, while increaseHitCount
     * sends a negative cap to ErrorReporter.
     */
    public int hitLimit;
    public long startTime;
    public String nativeLink;
    public String adSource;
    public boolean isLandingEnabled;
    public int mediaPlatform;
    public int clickCount;
    public long loadTimestamp;
    public int height;
    public AdLinkInfo linkInfo;
    public String packageName;
    public int priority;
    public String dspName;
    public int sortOrder;
    public boolean isPreload;
    public Map<String, String> clickExtra;
    public String adTag;
    public JSONObject rawJson;
    public int impressions;
    public int adType;
    public int closeDelay;
    public boolean isFinished;
    public String reportUrl;
    public JSONObject extraJson;
    public Map<String, String> exposeExtra;
    public String buttonText;
    public int adStyle;
    public int templateId;
    public List<ImageInfo> imageList;
    public String pageTitle;
    public String requestId;
    public boolean hasExtra;
    public RenderInfo renderInfo;
    /**
     * Sub-ads keyed by int; getSubAd looks up by key, not by position, while findByRequestId walks
     * the entries by index.
     */
    public SparseArray<AdData> subAds;
    public double score;
    public String pageUrl;
    public String landingPageId;
    public String clickUrl;
    public String deepLinkUrl;
    public ClickConfig clickConfig;
    public String token;
    public int cardStyle;
    public int duration;
    public int rank;
    public String coverUrl;
    public TemplateInfo templateInfo;
    public String downloadUrl;
    public int hitCount;
    public String mediaType;
    public String landingUrl;
    public AdType adFormat;
    public String adSlotId;
    public String appIconUrl;
    public int buttonType;
    public String customTitle;
    public String shareText;
    public String extraText;
    public TextCallback textCallback;
    public FeedbackInfo feedbackInfo;
    public boolean isVideo;
    public boolean isFinishedVideo;

    public final long getStartTime() {
        return startTime;
    }

    public boolean isRewarded() {
        return isRewardAd;
    }

    /**
     * A non-null array wins even when it is empty, so an empty SparseArray gives 0 without asking
     * the creative. With neither an array nor a creative, the result is 0.
     */
    public int getSubAdCount() {
        SparseArray<AdData> subAds = this.subAds;
        if (subAds != null) {
            return subAds.size();
        }
        AdCreative creative = this.creative;
        return creative == null ? 0 : creative.getItemCount();
    }

    public final int getWidth() {
        return width;
    }

    /**
     * Quick-app ads are recognised only by cardStyle 53; getDisplayButtonText tests this before
     * the card-template check.
     */
    public final boolean isQuickApp() {
        return cardStyle == 53;
    }

    public final String getShareText() {
        return shareText;
    }

    public final String getBrandName() {
        return brandName;
    }

    public final AdType getAdFormat() {
        return adFormat;
    }

    /**
     * Reached only when a positive limit exists: with hitLimit 3, a hitCount of 3 gives true and 2
     * gives false; a limit of 0 is never reached.
     */
    public boolean isHitLimitReached() {
        int limit = hitLimit;
        return limit > 0 && hitCount >= limit;
    }

    /**
     * The order of puts decides precedence. Entries from extraParams overwrite mp, request_id,
     * is_reward_ad and token when they share a key, and the two dev-extra maps are written last,
     * so they override any extras key of the same name. Null values are stored as they are, since
     * HashMap accepts them.
     */
    public final Map<String, Object> buildReportParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mp", mediaPlatform);
        map.put("request_id", requestId);
        map.put("is_reward_ad", isRewardAd);
        map.put("token", token);
        Map<String, Object> extras = extraParams;
        if (extras != null) {
            map.putAll(extras);
        }
        map.put("exp_dev_extra", exposeExtra);
        map.put("click_dev_extra", clickExtra);
        return map;
    }

    public final AdCreative getCreative() {
        return creative;
    }

    public final boolean isValidCreative() {
        return creative != null;
    }

    public final boolean hasAdFormat() {
        return adFormat != null;
    }

    public final int getCloseDelay() {
        return closeDelay;
    }

    public final String getShortDesc() {
        return shortDesc;
    }

    public final int getSortOrder() {
        return sortOrder;
    }

    public final String getAppIconUrl() {
        return appIconUrl;
    }

    public List<ImageInfo> getImageList() {
        return imageList;
    }

    public final boolean isLandingEnabled() {
        return isLandingEnabled;
    }

    /**
     * Serializes rawJson once and reuses the string, so rawJson must be non-null on the first
     * call; if the serialized text were empty, it would be rebuilt on every call.
     */
    public final String getJsonString() {
        if (TextUtils.isEmpty(cachedJson)) {
            cachedJson = rawJson.toString();
        }
        return cachedJson;
    }

    public final boolean hasMultipleClicks() {
        return clickCount > 1;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isPreload() {
        return isPreload;
    }

    public final int getDuration() {
        return duration;
    }

    public final int getAdStyle() {
        return adStyle;
    }

    /**
     * Prefers a non-empty packageName; otherwise it returns requestId, which may itself be null.
     */
    public String getPreferredId() {
        if (!TextUtils.isEmpty(packageName)) {
            return packageName;
        }
        return requestId;
    }

    public int getAdType() {
        return adType;
    }

    /**
     * With no creative, rendering defaults to enabled; otherwise the creative's info decides.
     */
    public boolean isRenderEnabled() {
        AdCreative creative = this.creative;
        return creative == null || creative.isRenderEnabled();
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public final String getLandingPageId() {
        return landingPageId;
    }

    public String getDspName() {
        return dspName;
    }

    public final String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * Adds one hit, then reports whether the cap is now reached: with hitLimit 2 and hitCount 1,
     * hitCount becomes 2 and true is returned. A zero limit lets the count keep growing but always
     * returns false.
     */
    public boolean increaseHitCount() {
        // A negative limit is an invalid state; the reporter does not return normally.
        if (hitLimit < 0) {
            ErrorReporter.reportInvalidState(this);
            throw null;
        }
        hitCount++;
        return isHitLimitReached();
    }

    /**
     * True for an app ad whose isFinished flag is still false.
     */
    public final boolean isPendingAppAd() {
        return isAppAd && !isFinished;
    }

    /**
     * A null or empty id finds nothing. This ad's own requestId is tried first, then the sub-ads
     * in ascending key order, returning the first whose requestId matches and skipping null
     * entries. Sub-ads of sub-ads are not searched.
     */
    public final AdData findByRequestId(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        if (id.equals(requestId)) {
            return this;
        }
        SparseArray<AdData> subAds = this.subAds;
        if (subAds != null) {
            int size = subAds.size();
            if (size != 0) {
                for (int i = 0; i < size; i++) {
                    AdData subAd = this.subAds.valueAt(i);
                    if (subAd != null && id.equals(subAd.requestId)) {
                        return subAd;
                    }
                }
            }
        }
        return null;
    }

    public final VideoConfig getVideoConfig() {
        return videoConfig;
    }

    public final String getLandingUrl() {
        return landingUrl;
    }

    public final int getRank() {
        return rank;
    }

    public final VideoMeta getVideoMeta() {
        return videoMeta;
    }

    public final RenderInfo getRenderInfo() {
        return renderInfo;
    }

    public final String getAdSlotId() {
        return adSlotId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public final AdLinkInfo getLinkInfo() {
        return linkInfo;
    }

    public final int getImpressions() {
        return impressions;
    }

    /**
     * The index is a SparseArray key, so a negative index, a missing array or an absent key all
     * give null.
     */
    public final AdData getSubAd(int index) {
        if (index >= 0) {
            SparseArray<AdData> subAds = this.subAds;
            if (subAds != null) {
                return subAds.get(index);
            }
        }
        return null;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * Records the time of the first read when enabled; without fillLoadTimestamp, a non-positive
     * stored value such as 0 is returned unchanged.
     */
    public long getLoadTimestamp() {
        if (loadTimestamp <= 0L && fillLoadTimestamp) {
            loadTimestamp = TimeUtils.currentTime();
        }
        return loadTimestamp;
    }

    public final int getButtonType() {
        return buttonType;
    }

    public final BidInfo getBidInfo() {
        return bidInfo;
    }

    /**
     * Joins the rcc and rcd strings from extraJson; optString yields an empty string for a missing
     * key, so rcc "ab" with no rcd gives "ab" and both missing give an empty string. A null
     * extraJson gives null.
     */
    public final String getRccPayload() {
        if (extraJson == null) {
            return null;
        }
        return extraJson.optString("rcc") + extraJson.optString("rcd");
    }

    public final String getAdSource() {
        return adSource;
    }

    /**
     * Card-template ads are those with templateId 12; this check feeds the button text fallback.
     */
    public final boolean isCardTemplate() {
        return templateId == 12;
    }

    /**
     * Returns -1 when no TemplateInfo is attached; otherwise it delegates to it.
     */
    public final int getTemplateType() {
        TemplateInfo templateInfo = this.templateInfo;
        if (templateInfo != null) {
            return templateInfo.getTemplateType();
        }
        return -1;
    }

    public final String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public final String getSourceName() {
        return sourceName;
    }

    public final double getScore() {
        return score;
    }

    public final int getMediaPlatform() {
        return mediaPlatform;
    }

    public final int getTemplateId() {
        return templateId;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final String getAdTitle() {
        return adTitle;
    }

    // Falls back to a default label: open quick app, go to WeChat, download now, or view details.
    public final String getDisplayButtonText() {
        // A non-empty explicit button text always wins. The fallbacks are tried in order, so an
        // app ad that is also a quick app gets the quick-app label.
        String buttonText = this.buttonText;
        if (buttonText != null && !TextUtils.isEmpty(buttonText)) {
            return this.buttonText;
        }
        if (isQuickApp()) {
            return "\u6253\u5f00\u5feb\u5e94\u7528";
        }
        if (isCardTemplate()) {
            return "\u53bb\u5fae\u4fe1\u770b\u770b";
        }
        if (isAppAd) {
            return "\u7acb\u5373\u4e0b\u8f7d";
        }
        return "\u67e5\u770b\u8be6\u60c5";
    }

    public String getCustomTitle() {
        return customTitle;
    }

    public final String getAppName() {
        return appName;
    }

    public final String getAdTag() {
        return adTag;
    }

    public String getNativeLink() {
        return nativeLink;
    }

    public final String getReportUrl() {
        return reportUrl;
    }

    public final ClickConfig getClickConfig() {
        return clickConfig;
    }

    public final String getRequestId() {
        return requestId;
    }

    public final boolean hasExtra() {
        return hasExtra;
    }

    public final String getButtonText() {
        return buttonText;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public final String getClickUrl() {
        return clickUrl;
    }

    public final int getCardStyle() {
        return cardStyle;
    }

    public final List<TrackerInfo> getTrackers() {
        return trackers;
    }

    /**
     * Goes through getDeepLinkUrl, so a null URL and an empty URL both count as absent.
     */
    public final boolean hasDeepLink() {
        return !TextUtils.isEmpty(getDeepLinkUrl());
    }

    public final String getExtraText() {
        return extraText;
    }

    public final int getSequence() {
        return sequence;
    }

    public final int getHeight() {
        return height;
    }

    public final String getPageUrl() {
        return pageUrl;
    }

    public final TextCallback getTextCallback() {
        return textCallback;
    }

    public final FeedbackInfo getFeedbackInfo() {
        return feedbackInfo;
    }

    public final boolean isVideo() {
        return isVideo;
    }

    public final boolean isFinishedVideo() {
        return isFinishedVideo;
    }
}

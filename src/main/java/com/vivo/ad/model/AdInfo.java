/*
 * Parses one ad JSON object into a serializable model whose state is then read through getters.
 * The constructor reads the scalar fields first. It then sorts the entries of one array into a
 * main material and an end card by template version. Entries of a second array are grouped into a
 * map of VideoAd lists keyed by an integer type, and the titles of frame-fitting videos are
 * collected into playableUrls. When an AdConfig is given, its main flag is stamped as the interact
 * status on every material and video built. Only targetType, enabled and interactive have setters,
 * and targetType decides which pair of values the two ...ByType getters return.
 */
package com.vivo.ad.model;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdInfo implements Serializable {

    private String title;
    private String desc;
    private String downloadUrl;
    private String deepLinkUrl;
    private int closeDelay;

    // 广告过期时间
    private long expireTime;

    private String appInfoUrl;

    private String packageName;

    /**
     * The constructor always overwrites this empty initial value with whatever
     * JsonParserUtil.getString returns for its key.
     */
    private String actionText = "";

    // 取值 1 或 2，决定按类型返回的地址
    private int targetType = 1;
    // 默认为 true
    private boolean enabled = true;

    /**
     * Stays null when the size-type array is absent from the JSON.
     */
    private List<Integer> sizeTypes;
    private int showType;
    /**
     * Created together with materialMap, and only when the material array has at least one entry;
     * otherwise both stay null.
     */
    private ArrayList<String> playableUrls;

    // 是否是交互式广告
    private boolean interactive = false;

    /**
     * When several items share a template version the later one wins, so mainAd and endCard hold
     * the last matching item, or null if none matched.
     */
    private AdMaterialInfo mainAd;
    /**
     * LinkedHashMap keeps types in the order first seen. A repeated type replaces the earlier list
     * but keeps its original position.
     */
    private LinkedHashMap<Integer, LinkedList<VideoAd>> materialMap;
    private AdMaterialInfo endCard;
    private String requestId;
    private String rawJson;
    private boolean infoAd;
    private String value;
    private boolean checked;
    private int level;
    private boolean switchOn;
    private boolean switchAvailable;
    private boolean supported;
    private String sourceName;
    private String position;
    private int markType;
    private boolean valid;
    private String key;
    private int version;
    private String planId;
    private String unitId;
    private long creativeId;
    private boolean active;
    private String primaryValue;
    private String secondaryValue;
    private int numericValue;

    public AdMaterialInfo getMainAd() {
        return mainAd;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<Integer> getSizeTypes() {
        return sizeTypes;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public String getActionText() {
        return actionText;
    }

    public ArrayList<String> getPlayableUrls() {
        return playableUrls;
    }

    public String getRequestId() {
        return requestId;
    }

    public LinkedHashMap<Integer, LinkedList<VideoAd>> getMaterialMap() {
        return materialMap;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public AdMaterialInfo getEndCard() {
        return endCard;
    }

    public int getShowType() {
        // 始终固定为 1
        showType = 1;
        return showType;
    }

    public String getRawJson() {
        return rawJson;
    }

    /**
     * ad must be non-null because toString is called on it first; settings may be null, in which
     * case no interact status is set on any material.
     */
    public AdInfo(JSONObject ad, AdConfig settings) {
        rawJson = ad.toString();
        title = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 82), ad);
        desc = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 212), ad);
        downloadUrl = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 174), ad);
        deepLinkUrl = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 80), ad);
        // A missing expire time reads as 0.
        expireTime = JsonParserUtil.getLong(XorDecoder.decode(new byte[]{}, 74), ad, 0);
        appInfoUrl = JsonParserUtil.getString(StringDecryptorKt.decryptFromBase64(new byte[]{}, 98), ad);
        packageName = JsonParserUtil.getString(StringDecryptorKt.decryptFromBase64(new byte[]{}, 199), ad);

        actionText = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 233), ad);

        showType = JsonParserUtil.getInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 116), ad, 0);

        requestId = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 161), ad);

        // A missing close delay falls back to 5.
        closeDelay = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 153), ad, 5);
        JSONArray sizeTypeArray = JsonParserUtil.getJSONArray(XorDecoder.decode(new byte[]{}, 225), ad);

        if (sizeTypeArray != null) {
            sizeTypes = JsonUtils.toIntegerList(sizeTypeArray);
        }

        JSONArray items = JsonParserUtil.getJSONArray(XorDecoder.decode(new byte[]{}, 40), ad);
        // Entries of the items array that are not JSON objects are skipped rather than failing the
        // whole ad.
        if (items != null && items.length() > 0) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject jsonObject = items.optJSONObject(i);
                if (jsonObject == null) {
                    continue;
                }
                AdMaterialInfo adItem2 = new AdMaterialInfo(jsonObject);
                // 模板版本 0、1 作为主素材
                if (adItem2.getTemplateVersion() == 0 || adItem2.getTemplateVersion() == 1) {
                    this.mainAd = adItem2;

                } else if (adItem2.getTemplateVersion() == 2) {
                    // 落版页
                    this.endCard = adItem2;
                } else if (adItem2.getTemplateVersion() == 3) {
                    // 不做处理
                }
                // Applied to every item built, including template versions other than 0, 1 and 2
                // that are not kept in any field.
                if (settings != null) {
                    adItem2.setInteractStatus(settings.getMainFlag());
                }
            }
        }

        JSONArray materialArray = JsonParserUtil.getJSONArray(XorDecoder.decode(new byte[]{}, 37), ad);
        if (materialArray != null) {
            if (materialArray != null && materialArray.length() > 0) {
                materialMap = new LinkedHashMap<>();
                playableUrls = new ArrayList<>();
                for (int j = 0; j < materialArray.length(); j++) {
                    JSONObject jsonObject = materialArray.optJSONObject(j);
                    // Read without a default, so the key used when the type is missing depends on
                    // JsonParserUtil.getInt.
                    int type = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 87), jsonObject);

                    JSONArray videoArray = JsonParserUtil.getJSONArray(StringDecryptorKt.decryptFromBase64(new byte[]{}, 140), jsonObject);

                    LinkedList<VideoAd> videoAds = new LinkedList<>();
                    if (videoArray != null) {
                        for (int k = 0; k < videoArray.length(); k++) {
                            JSONObject videoJson = videoArray.optJSONObject(k);

                            VideoAd ad1 = new VideoAd(videoJson);
                            // The playable URL is taken from the video's title, and it is kept
                            // only when isFrameFitting is true.
                            String playableUrl = ad1.getTitle();

                            if (ad1.isFrameFitting()) {
                                playableUrls.add(playableUrl);
                            }
                            videoAds.add(ad1);
                            if (settings != null) {
                                ad1.setInteractStatus(settings.getMainFlag());
                            }
                        }

                        // A type whose video array is missing gets no map entry, while one with an
                        // empty array maps to an empty list.
                        materialMap.put(type, videoAds);
                    }
                }

            }
        }
    }

    public int getTargetType() {
        return targetType;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    // 按 targetType 选择返回的地址
    public String getDownloadUrlByType() {
        if (targetType == 1) {
            return downloadUrl;
        } else if (targetType == 2) {
            return deepLinkUrl;
        }
        return "";
    }

    // 按 targetType 选择返回的值
    public String getDeepLinkUrlByType() {
        if (targetType == 1) {
            return packageName;
        } else if (targetType == 2) {
            return appInfoUrl;
        }
        return "";
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getCloseDelay() {
        return closeDelay;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isInteractive() {
        return interactive;
    }

    /**
     * Returns the same appInfoUrl that getDeepLinkUrlByType gives when targetType is 2.
     */
    public String getUrl() {
        return appInfoUrl;
    }

    public boolean isInfoAd() {
        return infoAd;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return checked;
    }

    public int getLevel() {
        return level;
    }

    public boolean isSwitchOn() {
        return switchOn;
    }

    public boolean hasSwitch() {
        return switchAvailable;
    }

    public boolean isSupported() {
        return supported;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getPosition() {
        return position;
    }

    public int getMarkType() {
        return markType;
    }

    public boolean isValid() {
        return valid;
    }

    public String getKey() {
        return key;
    }

    public int getVersion() {
        return version;
    }

    public String getPlanId() {
        return planId;
    }

    public String getUnitId() {
        return unitId;
    }

    public long getCreativeId() {
        return creativeId;
    }

    public boolean isActive() {
        return active;
    }

    public String getPrimaryValue() {
        return primaryValue;
    }

    public String getSecondaryValue() {
        return secondaryValue;
    }

    public int getNumericValue() {
        return numericValue;
    }
}

/*
 * Describes an app offered by an ad; it is built only from JSON, read through getters, and
 * Serializable. The constructor fills the package name, title, version, size, download count,
 * rating, download and detail URLs, developer name and status, and the class has no setters. The
 * remaining fields (id, info, link, report value, cache key, code, config id, brand, media, image,
 * subtitle, landing type and preview URL) are not assigned in this class. On a JSON-built instance
 * their getters therefore return null.
 */
package com.vivo.ad.model;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AppInfo implements Serializable {

    private String packageName;
    private String appTitle;
    private int versionCode;
    private int appSize;
    private int downloadCount;
    private int rating;
    private String downloadUrl;
    private String detailUrl;
    private String developerName;
    private int status;
    private String id;
    private String info;
    private String link;
    private String reportValue;
    private String cacheKey;
    private String code;
    private String configId;
    private String brandName;
    private String mediaUrl;
    private String imageUrl;
    private String subtitle;
    private String landingType;
    private String previewUrl;

    public AppInfo(JSONObject jSONObject) {
        packageName = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 239), jSONObject);
        appTitle = JsonParserUtil.getString(StringDecryptorKt.decrypt(new byte[]{}, 228), jSONObject);
        versionCode = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 65), jSONObject);
        appSize = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 68), jSONObject);
        JsonParserUtil.getString(StringDecryptorKt.decrypt(new byte[]{}, 2), jSONObject);
        downloadCount = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 24), jSONObject);
        rating = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 141), jSONObject);
        downloadUrl = JsonParserUtil.getString(StringDecryptorKt.decrypt(new byte[]{}, 213), jSONObject);
        detailUrl = JsonParserUtil.getString(StringDecryptorKt.decrypt(new byte[]{}, 243), jSONObject);
        developerName = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 244), jSONObject);
        // Only status passes an explicit fallback of 0 for a missing key; the other int reads use
        // the two-argument overload and whatever default it applies.
        status = JsonParserUtil.getInt(StringDecryptorKt.decrypt(new byte[]{}, 200), jSONObject, 0);
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getRating() {
        return rating;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public int getAppSize() {
        return appSize;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public String getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getLink() {
        return link;
    }

    public String getReportValue() {
        return reportValue;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public String getCode() {
        return code;
    }

    public String getConfigId() {
        return configId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getLandingType() {
        return landingType;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }
}

// Stand-in for the ad SDK's TemplateConfig part of an ad response (not in the source): keeps the JSON it is built from.
package com.vivo.ad.model;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class TemplateConfig implements Serializable {
    private final String json;
    private String id;
    private String identifier;
    private String info;
    private String templateId;
    private String title;
    private String appName;
    private String clientBrandName;
    private String landingType;
    private String packageName;
    private String videoInfo;
    private String imageSize;
    private List<String> imageList;
    private List<String> imageUrls;
    private List<String> iconList;
    private int policyLevel;
    private String cacheName;
    private String cacheSuffix;
    private String name;
    private String desc;

    public TemplateConfig(JSONObject json) {
        this.json = json == null ? null : json.toString();
    }

    public String getId() {
        return id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getInfo() {
        return info;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTitle() {
        return title;
    }

    public String getAppName() {
        return appName;
    }

    public String getClientBrandName() {
        return clientBrandName;
    }

    public String getLandingType() {
        return landingType;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVideoInfo() {
        return videoInfo;
    }

    public String getImageSize() {
        return imageSize;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public List<String> getIconList() {
        return iconList;
    }

    public int getPolicyLevel() {
        return policyLevel;
    }

    public String getCacheName() {
        return cacheName;
    }

    public String getCacheSuffix() {
        return cacheSuffix;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}

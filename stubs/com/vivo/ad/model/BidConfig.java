// Stand-in for the ad SDK's BidConfig part of an ad response (not in the source): keeps the JSON it is built from.
package com.vivo.ad.model;

import java.io.Serializable;

import org.json.JSONObject;

public class BidConfig implements Serializable {
    private final String json;
    private String message;
    private String url;
    private int type;
    private int style;
    private String resourceUrl;

    public BidConfig(JSONObject json) {
        this.json = json == null ? null : json.toString();
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public int getStyle() {
        return style;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getResponse() {
        return json;
    }
}

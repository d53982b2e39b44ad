// Stand-in for the ad SDK's app-permission entry (not in the source): holds a title and a description.
package com.vivo.ad.model;

import java.io.Serializable;

import org.json.JSONObject;

public class Permission implements Serializable {
    private final String title;
    private final String describe;

    public Permission(JSONObject json) {
        title = json == null ? "" : json.optString("title");
        describe = json == null ? "" : json.optString("describe");
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }
}

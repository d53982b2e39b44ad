// Stand-in for the ad SDK's TemplateConfig part of an ad response (not in the source): keeps the JSON it is built from.
package com.vivo.ad.model;

import java.io.Serializable;

import org.json.JSONObject;

public class TemplateConfig implements Serializable {
    private final String json;

    public TemplateConfig(JSONObject json) {
        this.json = json == null ? null : json.toString();
    }
}

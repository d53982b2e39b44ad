// Stand-in for the ad SDK's BidConfig part of an ad response (not in the source): keeps the JSON it is built from.
package com.vivo.ad.model;

import java.io.Serializable;

import org.json.JSONObject;

public class BidConfig implements Serializable {
    private final String json;

    public BidConfig(JSONObject json) {
        this.json = json == null ? null : json.toString();
    }
}

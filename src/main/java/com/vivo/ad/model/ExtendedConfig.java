/*
 * Subclass of AdItem3 that adds nothing and only forwards the JSON object.
 */
package com.vivo.ad.model;

import org.json.JSONObject;

public class ExtendedConfig extends AdItem3 {
    public ExtendedConfig(JSONObject jSONObject) {
        super(jSONObject);
    }
}

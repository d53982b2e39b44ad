/*
 * Adds nothing to NamedCount; the constructor only passes the JSON object up.
 */
package com.vivo.ad.model;

import org.json.JSONObject;

public class SimpleAdItem extends com.vivo.ad.model.NamedCount {
    public SimpleAdItem(JSONObject itemObj) {
        super(itemObj);
    }
}

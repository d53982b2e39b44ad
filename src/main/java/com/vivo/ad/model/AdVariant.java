package com.vivo.ad.model;

import org.json.JSONObject;

/**
 * Adds nothing to NamedCount; the constructor passes the JSON object straight to it.
 */
public class AdVariant extends NamedCount
{
    public AdVariant(JSONObject jsonObject) {
        super(jsonObject);
    }
}

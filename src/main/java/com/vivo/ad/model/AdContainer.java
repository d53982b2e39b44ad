/*
 * Wraps a JSON object that can hold two nested ad objects. The constructor looks each one up under
 * a key computed at runtime and builds an AdItemGroup and an AdPlaybackConfig from them. When a
 * nested object is absent, the matching field stays null, so callers of either getter must handle
 * null.
 */
package com.vivo.ad.model;

import app.crypto.text.StringDecryptorKt;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AdContainer implements Serializable
{
    private AdItemGroup primaryAd;
    private AdPlaybackConfig secondaryAd;

    public AdContainer(JSONObject containerObject) {
        JSONObject primaryAdObject = JsonParserUtil.getObject(StringDecryptorKt.decryptFromBase64(new byte[]{}, 250), containerObject);
        if (primaryAdObject != null) {
            primaryAd = new AdItemGroup(primaryAdObject);
        }

        JSONObject secondaryAdObject = JsonParserUtil.getObject(StringDecryptorKt.decryptFromBase64(new byte[]{}, 178), containerObject);
        if (secondaryAdObject != null) {
            secondaryAd = new AdPlaybackConfig(secondaryAdObject);
        }
    }

    public AdItemGroup getPrimaryAd() {
        return primaryAd;
    }

    public AdPlaybackConfig getSecondaryAd() {
        return secondaryAd;
    }
}

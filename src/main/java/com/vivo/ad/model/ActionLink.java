/*
 * Holds a link parsed from a JSON object: the constructor reads two strings, url and schema, under
 * keys computed at runtime by XorDecoder.decode.
 */
package com.vivo.ad.model;

import app.crypto.text.XorDecoder;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class ActionLink implements Serializable
{
    public String url;
    public String schema;

    public ActionLink(JSONObject root)
    {
        url = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 113), root);
        schema = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 5), root);
    }
}

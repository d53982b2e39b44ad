/*
 * Base for parsers that take a JSON body: parseResponse rejects a null body with error 402123 and
 * otherwise returns whatever the subclass's parseBody produces.
 */
package com.vivo.mobilead.parser;

import app.crypto.text.XorDecoder;

import com.vivo.mobilead.net.AdNetException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponseParser extends ResponseParser {

    public abstract Object parseBody(JSONObject object) throws JSONException;

    public Object parseResponse(JSONObject data) throws AdNetException, JSONException {
        if (data != null) {
            return parseBody(data);
        } else {
            throw new AdNetException(402123, XorDecoder.decode(new byte[]{}, 236));
        }
    }
}

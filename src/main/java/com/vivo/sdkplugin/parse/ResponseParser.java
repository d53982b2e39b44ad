/*
 * Turns a JSON response into ResponseData. It looks up one nested object under a decoded key and
 * copies four int fields and three string fields from it into the matching setters. When that
 * nested object is absent, it still returns a new ResponseData with no setter called, so callers
 * never get null from here.
 */
package com.vivo.sdkplugin.parse;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import com.vivo.sdkplugin.data.ResponseData;
import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.DataResult;
import com.vivo.unionsdk.utils.JsonParser;

import org.json.JSONObject;

public class ResponseParser extends DataParser {

    @Override
    public DataResult parseData(JSONObject json) {
        ResponseData data = new ResponseData();
        // When this returns null, all seven setters below are skipped.
        JSONObject result = JsonParser.getJSONObject(json,
                XorDecoder.decrypt(new byte[]{}, 15));
        if (result != null) {
            data.setFirstValue(JsonParser.getInt(result,
                    XorDecoder.decrypt(new byte[]{}, 101)));
            data.setFirstText(JsonParser.getString(result,
                    XorDecoder.decrypt(new byte[]{}, 128)));

            data.setSecondValue(JsonParser.getInt(result,
                    XorDecoder.decrypt(new byte[]{}, 204)));

            data.setSecondText(JsonParser.getString(result,
                    StringDecryptorKt.decrypt(new byte[]{}, 33)));
            data.setThirdText(JsonParser.getString(result,
                    XorDecoder.decrypt(new byte[]{}, 177)));

            data.setThirdValue(JsonParser.getInt(result,
                    StringDecryptorKt.decrypt(new byte[]{}, 126)));
            data.setFourthValue(JsonParser.getInt(result,
                    StringDecryptorKt.decrypt(new byte[]{}, 214)));
        }
        // The same instance is returned on both paths, filled or untouched.
        return data;
    }

}

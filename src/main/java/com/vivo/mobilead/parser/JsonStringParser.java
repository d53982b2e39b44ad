/*
 * Checks the code field of a JSON response and, on success, returns the whole body as its string
 * form; any other code becomes an AdNetException built from ErrorMessages.
 */
package com.vivo.mobilead.parser;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.net.AdNetException;
import com.vivo.mobilead.unified.base.error.ErrorMessages;
import com.vivo.mobilead.util.VADLog;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class JsonStringParser extends JsonResponseParser {

    @Override
    @SneakyThrows
    public Object parseBody(JSONObject object) {
        // A null object returns null; through parseResponse this cannot happen, because a null
        // body is rejected there first.
        String result = null;
        if (object != null) {
            VADLog.d(XorDecoder.decode(new byte[]{}, 56), StringDecryptorKt.decryptFromBase64(new byte[]{}, 61) + object);
            int code = JsonParserUtil.getInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 47), object);
            String message = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 49), object);
            VADLog.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 130), StringDecryptorKt.decryptFromBase64(new byte[]{}, 162) + code + XorDecoder.decode(new byte[]{}, 251) + message);
            if (code == 1) {
                // The full object is returned, code and message fields included, so callers parse
                // the string again to reach nested data, as PluginUpdateTask does.
                result = object.toString();
            } else {
                throw new AdNetException(ErrorMessages.parseLevel(code), ErrorMessages.getMessage(code, message));
            }
        }
        return result;
    }
}

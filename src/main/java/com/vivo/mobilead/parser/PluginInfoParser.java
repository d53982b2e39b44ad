/*
 * Parses a plugin-info response: after the code check it hands one nested object field to
 * AdDurationUtil.parsePluginInfo and returns the PluginInfo it builds. Codes other than 1 throw an
 * AdNetException, and a null body returns null.
 */
package com.vivo.mobilead.parser;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.manager.AdDurationUtil;
import com.vivo.mobilead.model.PluginInfo;
import com.vivo.mobilead.net.AdNetException;
import com.vivo.mobilead.unified.base.error.ErrorMessages;
import com.vivo.mobilead.util.VADLog;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class PluginInfoParser extends JsonResponseParser {

    @Override
    @SneakyThrows
    public Object parseBody(JSONObject obj) {
        PluginInfo result = null;
        if (obj != null) {
            int code = JsonParserUtil.getInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 144), obj);
            // The message is read before the code check but is used only to build the exception.
            String message = JsonParserUtil.getString(StringDecryptorKt.decryptFromBase64(new byte[]{}, 114), obj);
            if (code == 1) {
                JSONObject jsonObject = JsonParserUtil.getObject(StringDecryptorKt.decryptFromBase64(new byte[]{}, 241), obj);
                // The two branches only log differently; parsePluginInfo is called in both, so it
                // receives null when the nested object is missing, and the result in that case
                // depends on how it handles null.
                if (jsonObject == null) {
                    VADLog.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 3), StringDecryptorKt.decryptFromBase64(new byte[]{}, 168));
                } else {
                    VADLog.d(XorDecoder.decode(new byte[]{}, 47), XorDecoder.decode(new byte[]{}, 88));
                }
                result = AdDurationUtil.getInstance().parsePluginInfo(jsonObject);

            } else {
                throw new AdNetException(ErrorMessages.parseLevel(code), ErrorMessages.getMessage(code, message));
            }
        }
        return result;
    }
}

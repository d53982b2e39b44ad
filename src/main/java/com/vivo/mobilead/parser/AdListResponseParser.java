/*
 * Turns a JSON ad-list response into a list of AdData or an AdNetException. parseBody reads an
 * integer code and a message, logs both, and on code 1 builds one AdData per element of an array
 * field. Any other code is mapped through ErrorMessages into an exception. The platform and
 * version given at construction matter only for one error code, where they clear the exit-float
 * manager's has-ad flag before the throw.
 */
package com.vivo.mobilead.parser;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import com.vivo.ad.model.AdData;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.net.AdNetException;
import com.vivo.mobilead.unified.base.error.ErrorMessages;
import com.vivo.mobilead.unified.exitFloat.UnifiedVivoExitFloadAdManager;
import com.vivo.mobilead.util.VADLog;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdListResponseParser extends JsonResponseParser {
    private int platform;
    private int version;

    /**
     * Both values are only compared in the error branch of parseBody; they do not affect how
     * successful responses are parsed.
     */
    public AdListResponseParser(int param, int specificVer) {
        this.platform = param;
        this.version = specificVer;
    }

    @Override
    @SneakyThrows
    public Object parseBody(JSONObject obj) throws JSONException {
        if (obj != null) {
            int code = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 146), obj);
            String message = JsonParserUtil.getString(StringDecryptorKt.decryptFromBase64(new byte[]{}, 81), obj);
            VADLog.d(XorDecoder.decode(new byte[]{}, 131), StringDecryptorKt.decryptFromBase64(new byte[]{}, 249) + code + StringDecryptorKt.decryptFromBase64(new byte[]{}, 131) + message);
            // Code 1 is the only success value; the message read above is used only in the log and
            // in the exception.
            if (code == 1) {
                JSONArray adList = JsonParserUtil.getJSONArray(StringDecryptorKt.decryptFromBase64(new byte[]{}, 244), obj);
                List<AdData> result = new ArrayList<>();
                // If the array field is absent, control falls out of this block to the final
                // 402121 exception, so a success code without a list fails the same way as a null
                // body.
                if (adList != null) {
                    for (int i = 0; i < adList.length(); i++) {
                        // getJSONObject throws if an element is not an object, so one bad element
                        // fails the whole list instead of being skipped; an empty array returns an
                        // empty list.
                        result.add(new AdData(adList.getJSONObject(i)));
                    }
                    return result;
                }
            } else {
                // For example, with platform 5, version 43 and code 20240401 the exit-float
                // manager is told there is no ad, and the exception is still thrown.
                if (code == 20240401 && platform == 5 && version == 43) {
                    UnifiedVivoExitFloadAdManager.from().setHasAd(false);
                }
                throw new AdNetException(ErrorMessages.parseLevel(code), ErrorMessages.getMessage(code, message));
            }
        }
        throw new AdNetException(402121, StringDecryptorKt.decryptFromBase64(new byte[]{}, 47));
    }
}

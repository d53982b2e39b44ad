/*
 * Holds three integers read from a size JSON object. The reads run in order inside one try block,
 * so an exception keeps the values already read and leaves the rest at 0.
 */
package com.vivo.ad.model;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AdSizeRule implements Serializable {
    public int heightRatio;
    public int widthRatio;
    public int gapSize;

    public AdSizeRule(JSONObject size) {

        try {
            widthRatio = JsonParserUtil.getInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 12), size);
            heightRatio = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 251), size);
            gapSize = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 13), size);
        } catch (Exception e) {
        }
    }

}

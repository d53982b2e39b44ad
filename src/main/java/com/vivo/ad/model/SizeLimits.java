/*
 * Reads a minimum and maximum width and height from JSON and exposes them through getters.
 * JsonParserUtil.getInt receives 0 as its extra argument for both minimums and 5 for both
 * maximums. Nothing here checks that a minimum is at most its maximum.
 */
package com.vivo.ad.model;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class SizeLimits implements Serializable {
    private int minWidth;
    private int maxWidth;
    private int minHeight;
    private int maxHeight;

    public SizeLimits(JSONObject jsonSource) {
        this.minWidth = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 56), jsonSource, 0);
        this.minHeight = JsonParserUtil.getInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 222), jsonSource, 0);
        this.maxWidth = JsonParserUtil.getInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 150), jsonSource, 5);
        this.maxHeight = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 35), jsonSource, 5);
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMinWidth() {
        return minWidth;
    }
}

/*
 * Holds four text parts of an ad (title, content, summary and footer) that callers fill through
 * setters, then turns them into one JSONObject on demand with toJson. The setters may be called in
 * any order before toJson. Summary and footer start as empty text, while title and content stay
 * null until set.
 */
package com.vivo.mobilead.cache;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import com.vivo.mobilead.util.VADLog;

import org.json.JSONObject;

/**
 * 上报json数据封装类。
 */
public class JsonPayload {
    // 广告描述。
    private String content;
    // 广告标题。
    private String title;
    // 广告介绍。
    private String summary = "";
    // 广告尾注释。
    private String footer = "";

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * json数据封装。
     */
    public JSONObject toJson() {
        // Every key comes from a decoder call rather than a literal. If building the object
        // throws, the exception is logged and null is returned, so callers must check the result
        // for null.
        try {
            JSONObject jsonObject = new JSONObject();
            // JSONObject.put with a null value removes the key, so an unset title or content is
            // left out of the output rather than written as null.
            jsonObject.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 5), title);
            jsonObject.put(XorDecoder.decode(new byte[]{}, 254), content);
            jsonObject.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 144), summary);
            jsonObject.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 242), footer);
            return jsonObject;
        } catch (Exception e) {
            VADLog.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 19), XorDecoder.decode(new byte[]{}, 70) + e);
            return null;
        }

    }
}

/*
 * Turns one JSON object into a serializable item with a timestamp, headline, URL, summary, type
 * and HTML content, all read once in the constructor. getPlainText converts the HTML into display
 * text on each call, and toString dumps every parsed field for logging.
 */
package com.vivo.ad.model;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.text.Html;
import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class AdItem3 implements Serializable {
    private long timestamp;
    private String headline;
    private String url;
    private String summary;
    private int type;
    private String htmlContent;
    private String id;


    public AdItem3(JSONObject jsonSource) {
        this.timestamp = JsonParserUtil.getLong(XorDecoder.decode(new byte[]{}, 20), jsonSource);
        this.headline = JsonParserUtil.getString(StringDecryptorKt.decryptFromBase64(new byte[]{}, 183), jsonSource);
        this.url = JsonParserUtil.getString(StringDecryptorKt.decryptFromBase64(new byte[]{}, 5), jsonSource);
        // The summary and the HTML content are read with identical decoder arguments. If the
        // decoder gives the same key for the same input, both fields hold the same string.
        this.summary = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 160), jsonSource);
        this.type = JsonParserUtil.getInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 3), jsonSource);
        this.htmlContent = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 160), jsonSource);
    }

    public String getUrl() {
        return url;
    }

    /**
     * Strips markup with Html.fromHtml on every call; for example, "<b>Hi</b>" becomes "Hi". A
     * null or empty content returns an empty string, so this method never returns null.
     */
    public String getPlainText() {
        if (!TextUtils.isEmpty(htmlContent)) {
            return Html.fromHtml(htmlContent).toString();
        } else {
            return "";
        }
    }

    public String getSummary() {
        return summary;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getHeadline() {
        return headline;
    }

    @Override
    public String toString() {
        // Joins decoded labels with the field values, puts single quotes around each string field
        // and ends with a brace. The HTML content is included raw, not converted.
        return StringDecryptorKt.decryptFromBase64(new byte[]{}, 195) +
        timestamp + XorDecoder.decode(new byte[]{}, 11) +
        headline +
        '\'' +
        XorDecoder.decode(new byte[]{}, 175) +
        url +
        '\'' +
        XorDecoder.decode(new byte[]{}, 97) +
        summary +
        '\'' +
        StringDecryptorKt.decryptFromBase64(new byte[]{}, 70) +
        type +
        XorDecoder.decode(new byte[]{}, 85) +
        htmlContent +
        '}';
    }

    public String getId() {
        return id;
    }
}

/*
 * Parses a JSON object into a start offset, an end offset and a text label, and parseList builds a
 * list of these from a JSON array. The constructor does not enforce any order between start and
 * end. Instances are serializable and read-only through getters, and toString formats them for
 * logs.
 */
package com.vivo.ad.model;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LabeledRange implements Serializable {
    private int start;
    private  int end;
    private String text;
    private int type;

    public LabeledRange(JSONObject jsonSrc) {
        // JsonParserUtil.getInt receives 0 as its extra argument for both offsets.
        this.start = JsonParserUtil.getInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 55), jsonSrc, 0);
        this.end = JsonParserUtil.getInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 85), jsonSrc, 0);
        this.text = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 143), jsonSrc);
    }

    /**
     * A null or empty array gives null, not an empty list. Elements that are not objects, or whose
     * construction throws, are skipped silently, so indexes in the result can differ from those in
     * the source array.
     */
    public static List<LabeledRange> parseList(JSONArray array) {
        if (array != null && array.length() != 0) {
            List<LabeledRange> collection = new ArrayList<>();
            for (int i = 0; i < array.length(); ++i) {
                try {
                    collection.add(new LabeledRange(array.getJSONObject(i)));
                } catch (Throwable ignored) {
                }
            }
            return collection;
        } else {
            return null;
        }
    }

    public String getText() {
        return text;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    /**
     * Formats start, end and the quoted text between decoded labels, ending with a brace.
     */
    @Override
    public String toString() {
        return XorDecoder.decode(new byte[]{}, 100) +
        start +
        StringDecryptorKt.decryptFromBase64(new byte[]{}, 63) +
        end +
        XorDecoder.decode(new byte[]{}, 215) +
        text +
        '\'' +
        '}';
    }

    public int getType() {
        return type;
    }
}

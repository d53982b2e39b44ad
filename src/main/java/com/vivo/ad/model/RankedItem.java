/*
 * A serializable item with a code, a weight and a label, all read from JSON in the constructor.
 * Its natural ordering uses weight alone, so sorting a list of these puts it in ascending weight
 * order.
 */
package com.vivo.ad.model;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class RankedItem implements Comparable<RankedItem>, Serializable {
    private int code;
    private int weight;
    private String label;

    public RankedItem(JSONObject jsonSource) {
        code = JsonParserUtil.getInt(StringDecryptorKt.decryptFromBase64(new byte[]{}, 148), jsonSource);
        weight = JsonParserUtil.getInt(XorDecoder.decode(new byte[]{}, 151), jsonSource);
        label = JsonParserUtil.getString(XorDecoder.decode(new byte[]{}, 69), jsonSource);
    }

    public int getWeight() {
        return weight;
    }

    // Items are ordered by ascending weight
    @Override
    public int compareTo(RankedItem RankedItem) {
        // The subtraction's sign gives the order; for example, weights 3 and 8 give -5, so the
        // first item sorts earlier. Items with equal weights compare as 0 whatever their code or
        // label, and a null argument throws NullPointerException.
        return getWeight() - RankedItem.getWeight();
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        // Shows code, weight and the quoted label between decoded labels.
        return StringDecryptorKt.decryptFromBase64(new byte[]{}, 209) +
        code +
        StringDecryptorKt.decryptFromBase64(new byte[]{}, 40) +
        weight +
        "'" + XorDecoder.decode(new byte[]{}, 85) +
        label +
        '\'' +
        "}";
    }
}

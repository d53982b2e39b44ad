/*
 * Parses a group of countdown items from a JSON object: one optional main item from a nested
 * object, and a list built from a JSON array, with each entry turned into an AdCountdownItem. All
 * parsing happens in the constructor inside one try block, so a failure leaves whatever was parsed
 * before it in place and logs the error instead of throwing.
 */
package com.vivo.ad.model;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.VOpenLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdItemGroup implements Serializable {
    /**
     * Starts as an empty list, so getItems returns an empty list rather than null when the array
     * is missing or empty; the getter hands out this same list.
     */
    private List<AdCountdownItem> items = new ArrayList<>();
    private AdCountdownItem mainItem;

    public AdItemGroup(JSONObject object) {
        try {
            byte[] data = new byte[]{-18, -126, -21, -120, -29, -96, -49, -95, -57, -82, -55};
            String mainKey = XorDecoder.decode(data, 141);
            JSONObject itemObject = JsonParserUtil.getObject(mainKey, object);
            if(itemObject != null) {
                this.mainItem = new AdCountdownItem(itemObject);
            }

            data = new byte[0];
            JSONArray itemArray = JsonParserUtil.getJSONArray(StringDecryptorKt.decryptFromBase64(data, 189), object);
            if(itemArray != null && itemArray.length() > 0) {
                for(int index = 0; index < itemArray.length(); ++index) {
                    // getJSONObject throws when an element is not an object, which ends the loop;
                    // items added before it stay in the list.
                    itemObject = itemArray.getJSONObject(index);
                    if(itemObject != null) {
                        this.items.add(new AdCountdownItem(itemObject));
                    }
                }
            }
        } catch (Throwable e) {
            String message = XorDecoder.decode(new byte[0], 83) + e.getMessage();
            VOpenLog.e(StringDecryptorKt.decryptFromBase64(new byte[0], 57), message);
        }

    }

    public AdCountdownItem getMainItem() {
        return this.mainItem;
    }

    public List<AdCountdownItem> getItems() {
        return this.items;
    }
}

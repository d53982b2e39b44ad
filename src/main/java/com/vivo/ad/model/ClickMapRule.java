/*
 * Builds a click-mapping rule from a JSON object. One nested object becomes the ClickMatcher
 * settings and one array becomes a list of RectList entries. All parsing happens in the
 * constructor; the getters hand back what was built.
 */
package com.vivo.ad.model;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.util.VOpenLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClickMapRule implements Serializable {
    private ClickMatcher settings;
    /**
     * Created up front, so getItems never returns null, even when the array is missing or parsing
     * fails.
     */
    private List<RectList> items = new ArrayList<>();

    public ClickMapRule(JSONObject jsonSource) {
        this.settings = new ClickMatcher(JsonParserUtil.getObject(XorDecoder.decode(new byte[]{}, 16), jsonSource));
        // Only the array parsing is guarded; an exception while building settings above is not
        // caught here.
        try {
            JSONArray jsonArray = JsonParserUtil.getJSONArray(StringDecryptorKt.decryptFromBase64(new byte[]{117, 116, 79, 103, 121, 53, 110, 56, 110, 43, 117, 89, 10}, 200), jsonSource);
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Null entries are skipped. On an exception, the entries parsed before it stay
                    // in the list.
                    if (jsonObject != null) {
                        items.add(new RectList(jsonObject));
                    }
                }
            }
        } catch (Throwable throwable) {
            String message = XorDecoder.decode(new byte[]{}, 43) + throwable.getMessage();
            VOpenLog.e(XorDecoder.decode(new byte[]{}, 179), message);
        }
    }

    public ClickMatcher getSettings() {
        return settings;
    }

    public List<RectList> getItems() {
        return items;
    }
}

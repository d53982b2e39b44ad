/*
 * Builds two lists from a slot JSON object: default RectList entries and ClickMapRule entries.
 * findAds then picks one list for a click position. A parsing error is logged, and whatever was
 * added before the failure is kept.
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

public class AdSlotConfig implements Serializable {
    private List<RectList> adList = new ArrayList<RectList>();
    private List<ClickMapRule> rules = new ArrayList<>();

    public AdSlotConfig(JSONObject slotConfig) {
        try {
            String adsKey = XorDecoder.decode(new byte[]{100, 13, 126, 21, 71, 34, 65, 53, 70}, 22);
            String clickMapKey = XorDecoder.decode(new byte[]{}, 157);
            JSONArray ads = JsonParserUtil.getJSONArray(adsKey, slotConfig);
            if (ads != null) {
                if (ads.length() > 0) {
                    for (int i = 0; i < ads.length(); i++) {
                        // getJSONObject throws on a non-object entry, which jumps to the catch and
                        // skips the rest of this array and all of the click-map array.
                        JSONObject adItem = ads.getJSONObject(i);
                        if (adItem != null) {
                            this.adList.add(new RectList(adItem));
                        }
                    }
                }
            }

            JSONArray clickMaps = JsonParserUtil.getJSONArray(clickMapKey, slotConfig);
            if (clickMaps != null && clickMaps.length() > 0) {
                for (int i = 0; i < clickMaps.length(); i++) {
                    JSONObject mapItem = clickMaps.getJSONObject(i);
                    if (mapItem != null) {
                        this.rules.add(new ClickMapRule(mapItem));
                    }
                }
            }
        } catch (Throwable e) {
            VOpenLog.e(XorDecoder.decode(new byte[]{}, 25), StringDecryptorKt.decryptFromBase64(new byte[]{}, 82) + e.getMessage());
        }
    }

    /**
     * When rawX is less than x or rawY is less than y, for example x=10 and rawX=5, the rules are
     * bypassed and adList is returned. Otherwise the first rule that is null, has null settings,
     * or whose settings match the click decides the result. If no rule qualifies, adList is
     * returned.
     */
    public List<RectList> findAds(int x, int y, int rawX, int rawY) {

        if (rawX < x || rawY < y) {
            return adList;
        }


        if (rules != null) {
            if (!rules.isEmpty()) {
                for (ClickMapRule rule : rules) {
                    // 规则为空、无设置或区域匹配时返回该规则的结果
                    if (rule == null || rule.getSettings() == null || rule.getSettings().isClickMatch(x, y, rawX, rawY)) {
                        // A null element in rules yields null rather than a list.
                        return rule == null ? null : rule.getItems();
                    }
                }
            }
        }
        return adList;
    }


}

/*
 * Wraps one creative JSON object: the constructor keeps the raw object, runs JsonParser over it,
 * then derives contentType from goalType. The template, item, id, autoplay and render getters all
 * read through creative.info, so they need both creative and its info set; if either is null, they
 * throw a NullPointerException.
 */
package ad.sdk.core.impl.feed.model;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdCreative {
    public int position;
    public CreativeData creative;
    public String goalType;
    public String channelName;
    public int markType;
    /**
     * Volatile, so a write from one thread is visible to reads on other threads; starts at -1.
     */
    public volatile int loadState = -1;
    public JSONObject rawData;
    public int contentType;
    public int priority;
    public boolean isBanner;

    public AdCreative(JSONObject json) {
        this.rawData = json;
        // Fills the public fields from the JSON object.
        JsonParser.parse(this, json);
        // Runs after the parse so that any parsed goalType counts; a null or empty goalType gives
        // 4, and any other value gives 1.
        contentType = TextUtils.isEmpty(goalType) ? 4 : 1;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isBanner() {
        return isBanner;
    }

    public final String getChannelName() {
        return channelName;
    }

    public String getTemplateUrl() {
        return creative.info.templateUrl;
    }

    public int getItemCount() {
        return creative.info.itemCount;
    }

    public int getCreativeId() {
        return creative.info.creativeId;
    }

    public boolean isAutoPlay() {
        return creative.info.autoPlay;
    }

    public boolean isRenderEnabled() {
        return creative.info.renderEnabled;
    }

    public JSONArray getItems() {
        return creative.info.items;
    }
}

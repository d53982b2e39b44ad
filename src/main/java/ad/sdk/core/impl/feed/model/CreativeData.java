/*
 * Nested data holder whose Info carries template, count, id, flag and raw JSON item fields, all
 * unset at first.
 */
package ad.sdk.core.impl.feed.model;

import org.json.JSONArray;

public class CreativeData {
    public Info info;

    public static class Info {
        public String templateUrl;
        public int itemCount;
        public int creativeId;
        public boolean autoPlay;
        public boolean renderEnabled;
        public JSONArray items;
    }
}

/*
 * Builds an in-memory catalog model from one JSON object: the total and limit counts, optional
 * header and footer ranges, an optional banner section list, and the items. Items are kept in list
 * order and also in a map keyed by name. Each nested type parses its own JSON object with opt*
 * lookups, so a missing key gives a default value instead of an exception. Parse errors are only
 * printed, which can leave an instance partly filled.
 */
package app.model.catalog;

import app.net.bridge.NativeLogger;

import android.support.util.tlHwJcdc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.crypto.text.codec.strings.StringDecoder;
import app.crypto.text.StringDecryptor;

public class Catalog {

    /**
     * Used as the log tag when the constructor is given null input.
     */
    public String tag = Catalog.class.getSimpleName();

    public native Range O0OOo();

    public native Range O0Oo0oo();

    public native SectionList OOo0o();

    public native int o0OOoO();

    public native int oOoo();

    static {
        // Runs once when the class is initialized, before the first instance is built.
        tlHwJcdc.classes3Init0(179);
    }

    public Range header;

    public Range footer;

    public SectionList banners;

    public List<Item> items;

    public HashMap<String, Item> itemsByKey;

    public int total;

    public int limit;

    /**
     * On null input the constructor logs and returns early, so items and itemsByKey stay null and
     * total and limit stay 0.
     */
    public Catalog(JSONObject jsonData) {

        if (jsonData == null) {
            NativeLogger.log(tag, StringDecryptor.decrypt(new byte[]{}, 166));
            return;
        }

        try {
            // optInt gives 0 when the key is missing or not numeric, so a bad count never throws
            // here.
            total = jsonData.optInt(StringDecryptor.decrypt(new byte[]{-82, -62, -85, -56, -93, -4, -111, -16, -120}, 205));
            limit = jsonData.optInt(StringDecryptor.decrypt(new byte[]{}, 105));
            // read but not kept
            jsonData.optInt(StringDecryptor.decrypt(new byte[]{}, 70));
            jsonData.optInt(StringDecryptor.decrypt(new byte[]{}, 254));

            // Nested objects are built only when the lookup is non-null, so header, footer and
            // banners stay null when their keys are absent.
            if (jsonData.optJSONObject(StringDecoder.decode(new byte[]{}, 12)) != null) {
                header = new Range(jsonData.optJSONObject(StringDecoder.decode(new byte[]{}, 205)));
            }
            if (jsonData.optJSONObject(StringDecoder.decode(new byte[]{}, 212)) != null) {
                footer = new Range(jsonData.optJSONObject(StringDecryptor.decrypt(new byte[]{}, 139)));
            }
            if (jsonData.optJSONArray(StringDecoder.decode(new byte[]{}, 226)) != null) {
                banners = new SectionList(jsonData.optJSONArray(StringDecryptor.decrypt(new byte[]{}, 88)));
            }

            // This is null for a missing or non-array value, which the check below allows for.
            JSONArray jsonItems = jsonData.optJSONArray(StringDecryptor.decrypt(new byte[]{}, 87));

            // Once parsing gets this far, a catalog with no items has empty containers rather than
            // null ones.
            items = new ArrayList<>();
            itemsByKey = new HashMap<>();

            if (jsonItems != null && jsonItems.length() > 0) {
                for (int i = 0; i < jsonItems.length(); i++) {
                    // This throws if an element is not an object, and the catch below then ends
                    // the loop, keeping the items read so far.
                    JSONObject jsonObject = jsonItems.getJSONObject(i);
                    Item newItem = new Item(jsonObject);
                    // With duplicate names the later item replaces the earlier one in the map, but
                    // both stay in the list. For example, two items with the same name give items
                    // a size of 2 and itemsByKey a size of 1.
                    itemsByKey.put(Item.nameOf(newItem), newItem);
                    items.add(newItem);
                }
            }

        } catch (Exception ex) {
            // A failure is only printed, and any fields set before it keep their values.
            ex.printStackTrace();
        }
    }

    public class Section {
        public String title;

        /**
         * The same JSON object is also parsed as an Item, so content holds the item fields found
         * next to the title.
         */
        public Section(JSONObject jsonObject) {
            this.title = jsonObject.optString(StringDecoder.decode(new byte[]{}, 181));
            this.content = new Item(jsonObject);
        }

        public Item content;
    }

    public class Item {
        public String name;
        public int id;
        public int parentId;
        public int width;
        public int height;
        public int sortOrder;
        public int category;
        public int priority;
        public int startTime;
        public int endTime;
        public int status;
        public int type;
        public int flags;
    /**
     * Most integer fields default to -1 when absent, which tells a missing value apart from a real
     * 0, while id, type and flags default to 0.
     */
    public Item(JSONObject jsonObject) {
        name = jsonObject.optString(StringDecryptor.decrypt(new byte[]{}, 155));

        id = jsonObject.optInt(StringDecryptor.decrypt(new byte[]{}, 26));
        parentId = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 10), -1);
        width = jsonObject.optInt(StringDecryptor.decrypt(new byte[]{}, 218), -1);
        height = jsonObject.optInt(StringDecryptor.decrypt(new byte[]{}, 126), -1);
        sortOrder = jsonObject.optInt(StringDecryptor.decrypt(new byte[]{}, 155), -1);
        category = jsonObject.optInt(StringDecryptor.decrypt(new byte[]{}, 112), -1);
        priority = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 97), -1);
        startTime = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 57), -1);
        endTime = jsonObject.optInt(StringDecryptor.decrypt(new byte[]{}, 13), -1);
        status = jsonObject.optInt(StringDecryptor.decrypt(new byte[]{}, 246), -1);
        type = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 106));
        flags = jsonObject.optInt(StringDecryptor.decrypt(new byte[]{}, 123));


    }

        /**
         * Supplies the key for itemsByKey, and a null name becomes a null key, which HashMap
         * accepts.
         */
        public static String nameOf(Item item) {
            return item.name;
        }
    }

    public class Range {
        public int min;
        public int max;
        public int step;
        public int start;
        public int end;
        public int level;
        public int weight;

        /**
         * When absent, min, level and weight default to 0, and max, step, start and end default to
         * -1.
         */
        public  Range(JSONObject jsonObject) {
            min = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 10));
            max = jsonObject.optInt(StringDecryptor.decrypt(new byte[]{}, 43), -1);
            step = jsonObject.optInt(StringDecryptor.decrypt(new byte[]{}, 221), -1);
            start = jsonObject.optInt(StringDecryptor.decrypt(new byte[]{}, 160), -1);
            end = jsonObject.optInt(StringDecryptor.decrypt(new byte[]{}, 236), -1);
            level = jsonObject.optInt(StringDecryptor.decrypt(new byte[]{}, 186));
            weight = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 68));



        }
    }

    public class SectionList {
        public List<Section> sections;
        public HashMap<String, Section> sectionsByTitle;

        public SectionList(JSONArray jsonArray) {

            // Both collections are created before the try, so a null or bad array leaves them
            // empty rather than null.
            sections = new ArrayList<>();
            sectionsByTitle = new HashMap<>();

            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Section newSection = new Section(jsonObject);
                    sections.add(newSection);
                    // Sections that share a title all stay in the list, and the last one wins in
                    // the map.
                    sectionsByTitle.put(newSection.title, newSection);
                }
            } catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}

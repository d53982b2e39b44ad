// Stand-in for the ad SDK's relocated VirtualView view cache (not in the source): keeps the attribute items put into it.
package com.vivo.advv.vaf.virtualview.core;

import java.util.ArrayList;
import java.util.List;

public class ViewCache {
    private final List<Item> items = new ArrayList<>();

    public void put(ViewBase view, int key, String value, int valueType) {
        items.add(new Item(view, key, value, valueType));
    }

    public static class Item {
        public final ViewBase view;
        public final int key;
        public final String value;
        public final int valueType;

        public Item(ViewBase view, int key, String value, int valueType) {
            this.view = view;
            this.key = key;
            this.value = value;
            this.valueType = valueType;
        }
    }
}

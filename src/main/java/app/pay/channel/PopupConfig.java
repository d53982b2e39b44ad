/*
 * Maps string keys to popup entries; the map starts empty, and getEntryByKey returns null for any
 * absent key.
 */
package app.pay.channel;

import java.util.HashMap;

public class PopupConfig {
    private final HashMap<String, PopupEntry> entries = new HashMap<>();

    public PopupEntry getEntryByKey(String key) {
        return entries.get(key);
    }

    public static class PopupEntry {
        private String label;

        public String getLabel() {
            return label;
        }
    }
}

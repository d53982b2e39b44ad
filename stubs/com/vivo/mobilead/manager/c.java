// Stands in for the ad SDK's small key-value settings store (kept in memory here).
package com.vivo.mobilead.manager;

import java.util.HashMap;
import java.util.Map;

public class c {
    private static final c INSTANCE = new c();
    private final Map<String, Integer> ints = new HashMap<>();

    public static c i() {
        return INSTANCE;
    }

    public synchronized int getInt(String key, int defValue) {
        Integer v = ints.get(key);
        return v == null ? defValue : v;
    }

    public synchronized void putInt(String key, int value) {
        ints.put(key, value);
    }

    public String d() {
        return "";
    }
}

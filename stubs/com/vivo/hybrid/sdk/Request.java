// Stands in for the quick-app platform SDK's request (an action plus its parameters).
package com.vivo.hybrid.sdk;

import java.util.HashMap;
import java.util.Map;

public class Request {
    private final String action;
    private final Map<String, Object> params = new HashMap<>();

    public Request(String action) {
        this.action = action;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public void addParam(String key, int value) {
        params.put(key, value);
    }

    public void addParam(String key, boolean value) {
        params.put(key, value);
    }
}

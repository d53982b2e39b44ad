// Stand-in for the union pay/login SDK's response parser base (com.vivo.unionsdk.request, not in the source).
package com.vivo.unionsdk.request;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DataParser {
    public abstract DataResult parseData(JSONObject json) throws JSONException;

    public boolean ignorResultCodeCheck() {
        return false;
    }
}

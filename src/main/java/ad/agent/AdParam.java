/*
 * Carries an integer value and a string map of extras; put overwrites any earlier value stored
 * under the same key.
 */
package ad.agent;

import app.sdk.feature.nativead.AdDownloadCallback;

import java.util.HashMap;
import java.util.Map;

public class AdParam {
    public final Map<String, String> extras = new HashMap<>();
    public int value;

    public interface LoadListener {
        void o0OOoO(AdDownloadCallback data);

        void oOoo(String s, String error);
    }

    public int getValue() {
        return value;
    }

    public void put(String key, String val) {
        extras.put(key, val);
    }
}

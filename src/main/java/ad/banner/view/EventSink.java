/*
 * Receives named events with JSON parameters, as AdBannerView forwards to its renderer.
 */
package ad.banner.view;

import org.json.JSONObject;

public interface EventSink {
    void onEvent(String event, JSONObject params);
}

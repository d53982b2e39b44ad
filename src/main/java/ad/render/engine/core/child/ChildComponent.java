/*
 * Plain holder of a source string and two JSON objects; applyJsonProperties replaces only
 * extraData.
 */
package ad.render.engine.core.child;

import org.json.JSONObject;

/**
 * A child view named by source, with the data and config to bind once it is attached.
 */
public class ChildComponent {
    public String source;
    public JSONObject extraData;
    public JSONObject configData;

    public void applyJsonProperties(JSONObject data) {
        extraData = data;
    }
}

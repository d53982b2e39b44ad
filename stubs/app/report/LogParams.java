// Stand-in for the ad SDK's report parameters: a plain key/value holder.
package app.report;

import java.util.LinkedHashMap;
import java.util.Map;

public class LogParams {
    public final Map<String, Object> values = new LinkedHashMap<>();

    public LogParams put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public Object get(String key) {
        return values.get(key);
    }
}

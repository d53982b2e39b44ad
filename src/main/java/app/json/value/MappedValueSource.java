/*
 * The fallback source is consulted only by the wrapper that getSource returns; getValue itself
 * reads key alone.
 */
package app.json.value;

import org.json.JSONObject;

/**
 * Reads one key of the bound data; source gives the value to start from.
 */
public class MappedValueSource extends ValueSource {
    public final String key;
    public final ValueSource source;

    public MappedValueSource(String key, ValueSource source) {
        this.key = key;
        this.source = source;
    }

    @Override
    public Object getValue(JSONObject data) {
        return data == null || key == null ? null : data.opt(key);
    }

    @Override
    public ValueSource getSource() {
        return new ValueSource() {
            @Override
            public Object getValue(JSONObject data) {
                Object value = MappedValueSource.this.getValue(data);
                // Only a Java null falls back to source, so a key holding JSON null keeps
                // JSONObject.NULL; source must be non-null whenever a fallback happens.
                return value != null ? value : source.getValue(data);
            }
        };
    }
}

/*
 * Stores one value and returns it whatever data is passed.
 */
package app.json.value;

import java.util.Objects;

import org.json.JSONObject;

/**
 * A fixed value; numbers, numeric strings and booleans convert to int and float.
 */
public class ObjectValue extends ValueSource {
    public final Object value;

    public ObjectValue(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue(JSONObject data) {
        return value;
    }

    public int getInt() {
        return intValue();
    }

    public int intValue() {
        if (value instanceof Number) return ((Number) value).intValue();
        if (value instanceof Boolean) return (Boolean) value ? 1 : 0;
        // Strings and other types go through floatValue and then truncate: "3.7" gives 3, "-2.9"
        // gives -2, and null or text like "abc" gives 0.
        return (int) floatValue();
    }

    public float floatValue() {
        if (value instanceof Number) return ((Number) value).floatValue();
        if (value instanceof Boolean) return (Boolean) value ? 1f : 0f;
        if (value instanceof String) {
            try {
                return Float.parseFloat(((String) value).trim());
            } catch (NumberFormatException e) {
                // Unparseable text becomes 0 rather than throwing; whitespace is trimmed first, so
                // " 4.5 " reads as 4.5.
                return 0f;
            }
        }
        return 0f;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash follow the wrapped value only, so two wrappers of equal strings match.
        return o instanceof ObjectValue && Objects.equals(value, ((ObjectValue) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }
}

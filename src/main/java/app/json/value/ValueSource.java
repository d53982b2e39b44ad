/*
 * Subclasses supply getValue(data); the shared helpers read with no data and convert through
 * ObjectValue.
 */
package app.json.value;

import org.json.JSONObject;

/**
 * A value read from bound JSON data; number and dimension readers convert whatever the value is.
 */
public abstract class ValueSource {

    public abstract Object getValue(JSONObject data);

    /**
     * Reads with no data object, so sources that look values up in data get null here.
     */
    public Object getValue() {
        return getValue(null);
    }

    public ValueSource getSource() {
        return this;
    }

    /**
     * A null value reads as 0, and a numeric string such as "12" reads as 12.
     */
    public int asInt() {
        return ValueFactory.wrap(getValue()).intValue();
    }

    public float getFloat() {
        return ValueFactory.wrap(getValue()).floatValue();
    }

    public Dimension getDimension() {
        return new Dimension(getFloat());
    }

    @Override
    public String toString() {
        Object value = getValue();
        return value == null ? "" : value.toString();
    }

    public static class Dimension {
        public final float value;

        public Dimension(float value) {
            this.value = value;
        }

        /**
         * Truncates the stored float toward zero, so 12.9 resolves to 12 whatever width and height
         * are passed.
         */
        public int resolve(int width, int height) {
            return (int) value;
        }
    }
}

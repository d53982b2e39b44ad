/*
 * wrap reuses an ObjectValue as it is and wraps anything else, including null.
 */
package app.json.value;

public class ValueFactory {

    public static ObjectValue wrap(Object value) {
        return value instanceof ObjectValue ? (ObjectValue) value : new ObjectValue(value);
    }
}

/*
 * Copies a JSON object into an existing object by reflection, matching each public, non-static,
 * non-final field to the key of the same name. Primitive, String and JSON fields are set directly,
 * and a field of any other type is filled by recursion when its JSON value is an object.
 */
package ad.sdk.core.impl.feed.model;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonParser {

    public static void parse(Object target, JSONObject json) {
        if (target == null || json == null) return;
        for (Field field : target.getClass().getFields()) {
            int mod = field.getModifiers();
            // Absent keys are skipped, so those fields keep their current values; getFields also
            // covers inherited public fields.
            if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || !json.has(field.getName())) continue;
            Object value = json.opt(field.getName());
            Class<?> type = field.getType();
            try {
                if (type == int.class) field.setInt(target, json.optInt(field.getName()));
                else if (type == long.class) field.setLong(target, json.optLong(field.getName()));
                else if (type == boolean.class) field.setBoolean(target, json.optBoolean(field.getName()));
                else if (type == double.class) field.setDouble(target, json.optDouble(field.getName()));
                else if (type == String.class) field.set(target, json.optString(field.getName()));
                else if (type == JSONObject.class || type == JSONArray.class) {
                    // A value of the wrong JSON kind leaves the field unchanged.
                    if (type.isInstance(value)) field.set(target, value);
                } else if (value instanceof JSONObject) {
                    // Needs a public no-argument constructor; otherwise the reflective exception
                    // is caught and the field stays as it was.
                    Object child = type.getConstructor().newInstance();
                    parse(child, (JSONObject) value);
                    field.set(target, child);
                }
            } catch (ReflectiveOperationException ignored) {
            }
        }
    }
}

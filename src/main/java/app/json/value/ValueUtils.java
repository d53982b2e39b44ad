/*
 * Every parser reads val.getValue() with no data, treats a null source as a null value, and falls
 * back to 0, null or zeros instead of throwing.
 */
package app.json.value;

import android.graphics.Color;
import android.util.Pair;

import org.json.JSONArray;

/**
 * Parses colours, pairs, side lists and stop lists out of value sources.
 */
public class ValueUtils {

    public interface IntCallback {
        void onInt(int value);
    }

    public interface ArrayCallback {
        void onValues(Object[] values);
    }

    public static int parseColor(ValueSource val) {
        Object value = val == null ? null : val.getValue();
        if (value instanceof Number) return ((Number) value).intValue();
        if (value instanceof String) {
            try {
                return Color.parseColor(((String) value).trim());
            } catch (IllegalArgumentException e) {
                // A string Color.parseColor rejects, such as an unknown name, gives 0, which is
                // fully transparent black.
                return 0;
            }
        }
        return 0;
    }

    public static Pair<Float, Float> parseFloatPair(ValueSource val) {
        Object value = val == null ? null : val.getValue();
        // For [1, "2.5"] this gives (1.0, 2.5); a one-item array [3] gives (3.0, null), and a
        // non-array gives null.
        if (!(value instanceof JSONArray)) return null;
        JSONArray array = (JSONArray) value;
        return new Pair<>(floatAt(array, 0), floatAt(array, 1));
    }

    public static Pair<Float, Float> parseDoublePair(ValueSource val) {
        return parseFloatPair(val);
    }

    public static int[] parseSides(ValueSource val, int w, int h) {
        Object value = val == null ? null : val.getValue();
        int[] sides = new int[4];
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            // Missing sides stay 0, so [4, 8] gives [4, 8, 0, 0] and items past the fourth are
            // ignored; a single number 5 gives [5, 5, 5, 5].
            for (int i = 0; i < sides.length && i < array.length(); i++)
                sides[i] = new ObjectValue(array.opt(i)).getDimension().resolve(w, h);
        } else if (value != null) {
            int side = val.getDimension().resolve(w, h);
            for (int i = 0; i < sides.length; i++) sides[i] = side;
        }
        return sides;
    }

    public static int[] parseSidesArray(ValueSource val, int w, int h) {
        return parseSides(val, w, h);
    }

    public static void resolveColor(ValueSource val, Object targetInfo, IntCallback callback) {
        callback.onInt(parseColor(val));
    }

    public static void parseStops(ValueSource val, Object targetInfo, ArrayCallback callback) {
        Object value = val == null ? null : val.getValue();
        // The callback is not called at all when the value is not an array, so callers must not
        // wait on it.
        if (!(value instanceof JSONArray)) return;
        JSONArray array = (JSONArray) value;
        JSONArray colors = array.optJSONArray(0);
        int[] ints = new int[colors == null ? 0 : colors.length()];
        for (int i = 0; i < ints.length; i++) ints[i] = parseColor(new ObjectValue(colors.opt(i)));
        // The expected layout is [colors, int, floats, floats]: [["#FF0000"], 1, [0, 1]] yields
        // the colour ints, 1, {0, 1}, and null for the absent fourth entry.
        callback.onValues(new Object[]{ints, ValueFactory.wrap(array.opt(1)).intValue(), floats(array.optJSONArray(2)), floats(array.optJSONArray(3))});
    }

    private static float[] floats(JSONArray array) {
        if (array == null) return null;
        float[] floats = new float[array.length()];
        for (int i = 0; i < floats.length; i++) floats[i] = ValueFactory.wrap(array.opt(i)).floatValue();
        return floats;
    }

    private static Float floatAt(JSONArray array, int i) {
        Object item = array.opt(i);
        // JSONObject.NULL is treated like a missing item, so an explicit JSON null stays null
        // instead of becoming 0.
        return item == null || item == org.json.JSONObject.NULL ? null : ValueFactory.wrap(item).floatValue();
    }
}

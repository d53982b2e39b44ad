/*
 * Keeps the value source it came from and a JSONArray that stays null until setValues is called.
 */
package app.json.value;

import org.json.JSONArray;

public class ArrayHolder {
    public final ValueSource source;
    public JSONArray values;

    public ArrayHolder(ValueSource source) {
        this.source = source;
    }

    public ValueSource getSource() {
        return source;
    }

    public void setValues(JSONArray values) {
        this.values = values;
    }
}

/*
 * Builds a JSON result by pulling values out of an input object through a map of value sources
 * keyed by output field name. fillFrom stores each non-null extracted value via putField, which
 * callers can also use directly. An integer result code is kept beside the result.
 */
package OOo0o.o0oO0o.oOoo.OOo0o.OOOo0o0.gesture;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.json.value.MappedValueSource;
import app.json.value.ValueSource;
import app.util.Logger;

public class ResultCollector {
    /**
     * Set only after fillFrom completes a full pass; from then on fillFrom uses each map entry
     * itself as the source instead of its inner getSource().
     */
    public boolean resolved = false;
    public int resultCode = 0;
    
    public final int typeId;
    public final Map<String, MappedValueSource> fieldParsers;
    public final String name;
    public final String suffix;
    public final String prefix;
    public final boolean required;
    public final JSONObject config;
    public final JSONObject extraData;
    public final String ruleKey;
    public final String source;
    public final JSONObject result;

    public ResultCollector(int typeId, String name) {
        this.typeId = typeId;
        this.name = name;
        this.ruleKey = null;
        // result starts empty, so ScratchAction sees a zero-length config until fillFrom or
        // putField adds keys.
        this.result = new JSONObject();
        this.fieldParsers = null;
        this.source = null;
        this.extraData = null;
        this.config = null;
        this.required = false;
        this.prefix = null;
        this.suffix = null;
    }

    public void fillFrom(JSONObject input) {
        if (input == null || fieldParsers == null || input.length() <= 0 || fieldParsers.size() <= 0) {
            return;
        }

        Iterator<Map.Entry<String, MappedValueSource>> it = fieldParsers.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, MappedValueSource> entry = it.next();
            ValueSource valueSource = resolved ? (ValueSource) entry.getValue() : entry.getValue().getSource();
            Object value = valueSource.getValue(input);
            // Null extractions are skipped, so that key is left absent or keeps any earlier value.
            if (value == null) {
                continue;
            }
            putField(entry.getKey(), value);
        }
        
        resolved = true;
    }

    public void putField(String key, Object value) {
        try {
            // putOpt ignores a null key or value; a JSONException, such as for a non-finite
            // number, is logged and swallowed, so only that field is dropped.
            result.putOpt(key, value);
        } catch (JSONException e) {
            Logger.logException(e.getMessage(), e);
        }
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}

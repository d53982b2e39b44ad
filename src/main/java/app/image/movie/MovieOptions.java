/*
 * Abstract component for MovieImageView that turns provided values, keyed by string ids, into
 * fields and callbacks. Ids 91, 94 and 95 store a value, repeat or data array and mark the state
 * pending, and commitBindings later fires onValueChanged once for the batch. Id 93 sets mode and
 * calls onModeChanged at once. Id 96 filters a four-number array before calling
 * onDimensionsChanged.
 */
package app.image.movie;

import ui.widget.base.ViewComponent;
import ui.layout.core.LayoutItem;
import app.json.value.ValueSource;

import org.json.JSONArray;

public abstract class MovieOptions extends ViewComponent<LayoutItem<MovieImageView>, MovieImageView> {
    public JSONArray dataArray;
    public boolean pending;
    public Object value;

    public int repeat;
    public int mode;

    @Override
    public boolean applyProvidedValue(String id, ValueSource resolvedValue) {
        switch (id) {
            case "94":
                repeat = resolvedValue.asInt();
                pending = true;

                return true;
            case "93":
                mode = resolvedValue.asInt();
                onModeChanged(mode);

                return true;
            case "91":
                value = resolvedValue.getValue();
                pending = true;

                return true;
            case "95":
                dataArray = (JSONArray) resolvedValue.getValue();
                pending = true;

                return true;
            case "96":
                // A value that is not an array, or is empty, is accepted but ignored.
                if (!(resolvedValue.getValue() instanceof JSONArray)) {
                    return true;
                }

                JSONArray dim = (JSONArray) resolvedValue.getValue();

                if (dim.length() == 0) {
                    return true;
                }

                // Missing entries default to 0, 0, 1, 1.
                float[] dimensions = new float[] {
                        (float) dim.optDouble(0, 0),
                        (float) dim.optDouble(1, 0),
                        (float) dim.optDouble(2, 1.0),
                        (float) dim.optDouble(3, 1.0)
                };

                // Forwarded only when the first two differ from 1, the last two differ from 0, and
                // the set is not exactly 0,0,1,1. So [0.5, 0.2, 2, 3] passes, while [0] expands to
                // 0,0,1,1 and is dropped.
                if (dimensions[0] != 1.0f
                        && dimensions[1] != 1.0f
                        && dimensions[2] != 0.0f
                        && dimensions[3] != 0.0f
                        && (dimensions[0] != 0.0f
                            || dimensions[1] != 0.0f
                            || dimensions[2] != 1.0f
                            || dimensions[3] != 1.0f)) {
                    onDimensionsChanged(dimensions);
                }

                return true;
            default:
                // Ids not handled here go to ViewComponent.
                return super.applyProvidedValue(id, resolvedValue);
        }
    }

    @Override
    public void commitBindings() {
        super.commitBindings();

        // Cleared before the callback, so several ids set in one pass still give a single
        // onValueChanged. That call reads repeat and dataArray from the fields.
        if (pending) {
            pending = false;

            onValueChanged(value);
        }
    }

    public abstract void onValueChanged(Object value);

    public int getMode() {
        return mode;
    }

    public abstract void onModeChanged(int mode);

    public abstract void onDimensionsChanged(float[] dimensions);
}

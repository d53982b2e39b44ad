package app.text.style;

import ui.widget.base.ViewComponent;
import app.json.value.ValueSource;

/**
 * Component that pairs the size-constraint layer with a SpacedTextView.
 */
public abstract class TextStyle extends ViewComponent<TextSizeConstraints, SpacedTextView> {
    /**
     * Redeclared abstract, so each concrete text style must handle provided values itself.
     */
    @Override
    public abstract boolean applyProvidedValue(String id, ValueSource resolvedValue);
}

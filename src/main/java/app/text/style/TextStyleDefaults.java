/*
 * Concrete TextStyle adding no behavior, plus an empty state holder.
 */
package app.text.style;

import ui.widget.base.ViewComponent;

public class TextStyleDefaults extends TextStyle {
    public static class Holder implements ViewComponent.StateHolder {

    }
}

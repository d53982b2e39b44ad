/*
 * Abstract text component pairing TextSizeConstraints layout with a SpacedTextView.
 */
package app.text.style;

import ui.widget.base.ViewComponent;

public abstract class TextStyle extends ViewComponent<TextSizeConstraints, SpacedTextView> {
}

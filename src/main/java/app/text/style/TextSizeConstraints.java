/*
 * Layout layer that copies the owner's size limits onto the SpacedTextView before the base layer
 * applies its own state. Nothing is copied unless the props report size constraints. Each limit is
 * set only when positive, so zero or negative values leave the view's current limit.
 */
package app.text.style;

import ui.widget.base.LayoutHost;
import ui.layout.core.ViewLayer;

public class TextSizeConstraints extends ViewLayer<SpacedTextView> {
    @Override
    public void applyLayoutState() {
        LayoutHost props = owner.getProps();
        if (props.hasSizeConstraints()) {
            int maxWidth = props.getMaxWidth();

            if (maxWidth > 0) {
                view.setMaxWidth(maxWidth);
            }

            int minWidth = props.getMinWidth();

            if (minWidth > 0) {
                view.setMinWidth(minWidth);
            }

            int minHeight = props.getMinHeight();

            if (minHeight > 0) {
                view.setMinHeight(minHeight);
            }

            int maxHeight = props.getMaxHeight();

            if (maxHeight > 0) {
                view.setMaxHeight(maxHeight);
            }
        }

        super.applyLayoutState();
    }
}

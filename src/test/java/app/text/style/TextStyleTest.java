/*
 * Builds a TextStyleDefaults by hand, wiring it to a SpacedTextView, LayoutHost props, an
 * ActionDispatcher and a TextSizeConstraints layer, then checks what commitBindings copies onto
 * the view. Size limits from props apply only when sizeConstraints is set, and only positive
 * values replace the view's own limits. Padding from the dispatcher is copied when pending is set.
 */
package app.text.style;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.layout.core.LayoutItem;
import ui.widget.base.ActionDispatcher;
import ui.widget.base.LayoutHost;
import ui.widget.base.ViewComponent;

@RunWith(RobolectricTestRunner.class)
public class TextStyleTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Links both ways: the style holds the layer, and the layer's owner points back at the style.
     * Raw casts get past the generic field types.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private TextStyleDefaults style() {
        TextStyleDefaults style = new TextStyleDefaults();
        SpacedTextView view = new SpacedTextView(context);
        view.setDecorator(style);
        style.view = view;
        style.props = new LayoutHost();
        style.eventDispatcher = new ActionDispatcher();
        TextSizeConstraints layer = new TextSizeConstraints();
        layer.view = view;
        ((LayoutItem) layer).owner = (ViewComponent) style;
        style.layoutItem = layer;
        return style;
    }

    @Test
    public void committedBindingsCopyPositiveSizeLimitsAndPaddingToTheTextView() {
        TextStyleDefaults style = style();
        SpacedTextView view = style.getView();
        view.setMinWidth(7);
        view.setMaxHeight(90);
        LayoutHost props = style.getProps();
        props.sizeConstraints = true;
        props.maxWidth = 200;
        // minWidth 0 and maxHeight −1 are not positive, so the view keeps the 7 and 90 set above;
        // maxWidth 200 and minHeight 30 are applied.
        props.minWidth = 0;
        props.minHeight = 30;
        props.maxHeight = -1;
        ActionDispatcher padding = style.getEventDispatcher();
        // With pending set, the given left and bottom padding reach the view.
        padding.pending = true;
        padding.paddingLeft = 4;
        padding.paddingBottom = 6;

        style.commitBindings();

        assertEquals(200, view.getMaxWidth());
        assertEquals(7, view.getMinWidth());
        assertEquals(30, view.getMinHeight());
        assertEquals(90, view.getMaxHeight());
        assertEquals(4, view.getPaddingLeft());
        assertEquals(6, view.getPaddingBottom());
    }

    @Test
    public void limitsAreIgnoredUntilThePropsSayTheyHaveSizeConstraints() {
        TextStyleDefaults style = style();
        SpacedTextView view = style.getView();
        // The defaults are captured first, so the checks show that commit left them as they were.
        int maxWidth = view.getMaxWidth();
        int minHeight = view.getMinHeight();
        // sizeConstraints stays false in this test, so these values must be ignored.
        style.getProps().maxWidth = 50;
        style.getProps().minHeight = 20;

        style.commitBindings();

        assertEquals(maxWidth, view.getMaxWidth());
        assertEquals(minHeight, view.getMinHeight());
    }
}

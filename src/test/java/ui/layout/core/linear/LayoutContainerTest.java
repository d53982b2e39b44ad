/*
 * Checks the linear layout container through a LayoutGroup that linear() wires like a host would,
 * with a vertical LayoutContainer, a LinearItem and the given aspect ratio and layout size. The
 * tests drive the container with real measure and layout passes. One test derives a missing axis
 * from the ratio. One lays children out in reverse order. One checks layout params built from
 * props, a padding commit that applies once, and a provided value.
 */
package ui.layout.core.linear;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.layout.core.LayoutGroup;
import ui.layout.core.LayoutItem;
import ui.widget.base.LayoutHost;
import ui.widget.base.TestComponents;
import ui.widget.base.ViewComponent;

@RunWith(RobolectricTestRunner.class)
public class LayoutContainerTest {

    /**
     * Robolectric's application context, shared by every view these tests build.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * ratio, lw and lh go into props.aspectRatio, layoutWidth and layoutHeight. The first test
     * passes 0 for the axis the ratio must derive; the others pass 0f, 0, 0.
     */
    private LayoutGroup<LinearItem, LayoutContainer> linear(float ratio, int lw, int lh) {
        LayoutGroup<LinearItem, LayoutContainer> group = new LayoutGroup<LinearItem, LayoutContainer>() {};
        LayoutContainer container = new LayoutContainer(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // wire replaces layoutItem and props with fresh objects, so the LinearItem and the prop
        // values below must be set after this call or they would be lost.
        TestComponents.wire((ViewComponent) group, context, container);
        LinearItem item = new LinearItem();
        item.view = container;
        item.owner = (ViewComponent) group;
        group.layoutItem = item;
        group.children = new ArrayList<>();
        group.props.aspectRatio = ratio;
        group.props.layoutWidth = lw;
        group.props.layoutHeight = lh;
        // Links the container back to its group; the measure assertions rely on the container
        // reading this group's props.
        container.setOwner(group);
        return group;
    }

    @Test
    public void aspectRatioDerivesTheMissingAxisFromTheGivenOne() {
        LayoutGroup<LinearItem, LayoutContainer> g = linear(2f, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        // Ratio 2 with an exact width of 200 gives a height of 200 / 2 = 100, which stays within
        // the 500 at-most bound.
        g.view.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST));
        assertEquals(200, g.view.getMeasuredWidth());
        assertEquals(100, g.view.getMeasuredHeight());

        // Here the height is the given axis: an exact 120 times ratio 1.5 gives a width of 180,
        // within the 500 at-most bound.
        LayoutGroup<LinearItem, LayoutContainer> h = linear(1.5f, 0, 120);
        h.view.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(120, MeasureSpec.EXACTLY));
        assertEquals(180, h.view.getMeasuredWidth());
    }

    @Test
    public void reversedLinearItemLaysChildrenOutFromTheEnd() {
        LayoutGroup<LinearItem, LayoutContainer> g = linear(0f, 0, 0);
        View a = new View(context);
        View b = new View(context);
        g.view.addView(a, new LinearLayout.LayoutParams(10, 10));
        g.view.addView(b, new LinearLayout.LayoutParams(10, 20));
        // Set after both views are added and before measuring. In normal order a, 10 high, would
        // sit at top 0 and b at 10.
        g.layoutItem.reversed = true;

        g.view.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        g.view.layout(0, 0, 100, 100);

        // Reversed, b comes first at top 0, and a follows below b's 20 pixels.
        assertEquals(0, b.getTop());
        assertEquals(20, a.getTop());
    }

    @Test
    public void itemsBuildParamsFromPropsAndLayersApplyPaddingOnce() {
        LayoutGroup<LinearItem, LayoutContainer> g = linear(0f, 0, 0);
        LayoutHost lp = new LayoutHost();
        lp.layoutWidth = 30;
        lp.layoutHeight = 40;
        lp.topMargin = 5;
        lp.gravity = 17;
        // The width, height, margin and gravity of the LayoutHost are copied into
        // LinearLayout.LayoutParams, the params type this container's children use.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) g.buildLayoutParams(lp);
        assertEquals(30, params.width);
        assertEquals(40, params.height);
        assertEquals(5, params.topMargin);
        assertEquals(17, params.gravity);

        // pending marks the padding as waiting. The first commit applies 6 and, as the next
        // assertion shows, clears the mark. So changing the value to 9 without setting pending
        // again still leaves 6.
        g.eventDispatcher.pending = true;
        g.eventDispatcher.paddingLeft = 6;
        g.commitBindings();
        assertEquals(6, g.view.getPaddingLeft());
        g.eventDispatcher.paddingLeft = 9;
        g.commitBindings();
        assertEquals(6, g.view.getPaddingLeft());

        // The test expects key "60" with value 0 to be accepted and to turn off child clipping.
        // childAt(0) is null because the group's children list is empty.
        assertTrue(g.applyProvidedValue("60", TestComponents.value(0)));
        assertFalse(g.view.getClipChildren());
        assertNull(g.childAt(0));
    }
}

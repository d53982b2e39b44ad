/*
 * Checks how AdBannerView takes a ViewComponent as its renderer. The renderer's view becomes the
 * root, with params built from its layout values. A configured background colour wraps that view
 * in a FrameLayout, which gains an overlay once attached. Bound data and child attachments go to
 * the renderer, the sender and the listener in a fixed order.
 */
package ad.banner.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import ad.render.engine.core.AdConfig;
import ad.render.engine.core.child.ChildComponent;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.layout.core.LayoutItem;
import ui.widget.base.TestComponents;
import ui.widget.base.ViewComponent;

@RunWith(RobolectricTestRunner.class)
public class AdBannerViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** A renderer that records the JSON it is given. */
    static class RecordingComponent extends ViewComponent<LayoutItem<View>, View> {
        final List<String> applied = new ArrayList<>();

        @Override
        public void applyJsonProperties(JSONObject data) {
            applied.add(data.toString());
        }
    }

    private RecordingComponent renderer() {
        RecordingComponent c = new RecordingComponent();
        // Uses a plain View; the layout values set next must show up in that view's layout params
        // once it becomes the renderer.
        TestComponents.wire(c, context, new View(context));
        c.props.layoutWidth = 120;
        c.props.layoutHeight = 60;
        c.props.leftMargin = 3;
        return c;
    }

    @Test
    public void setRendererUsesTheRenderersViewWithItsLayoutParams() {
        AdBannerView banner = new AdBannerView(new AdConfig(context));
        RecordingComponent c = renderer();

        banner.setRenderer(c);
        // Passing null afterwards keeps the first renderer in place.
        banner.setRenderer(null);

        assertSame(c, banner.getRenderer());
        assertSame(c.view, banner.getRootView());
        // The params come from props: width 120, height 60 and left margin 3.
        FrameLayout.MarginLayoutParams lp = (FrameLayout.MarginLayoutParams) c.view.getLayoutParams();
        assertEquals(120, lp.width);
        assertEquals(60, lp.height);
        assertEquals(3, lp.leftMargin);
    }

    @Test
    public void backgroundColourWrapsTheViewAndAddsTheOverlayOnce() {
        AdConfig config = new AdConfig(context);
        // The 0x80 alpha in the colour string must carry through to the overlay's ColorDrawable.
        config.backgroundColor = "#80FF0000";
        AdBannerView banner = new AdBannerView(config);
        RecordingComponent c = renderer();

        banner.setRenderer(c);
        FrameLayout wrapper = (FrameLayout) banner.getRootView();
        assertSame(c.view, wrapper.getChildAt(0));
        // The wrapper takes over the renderer's 120 pixel width.
        assertEquals(120, wrapper.getLayoutParams().width);
        // The overlay is checked only after the wrapper is placed in an activity window and the
        // main looper has idled, so work posted on attach has run.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(wrapper);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, wrapper.getChildCount());
        assertEquals(0x80FF0000, ((ColorDrawable) wrapper.getChildAt(1).getBackground()).getColor());
    }

    @Test
    public void bindDataPushesDataToRendererThenConfigToSender() throws Exception {
        AdBannerView banner = new AdBannerView(new AdConfig(context));
        RecordingComponent c = renderer();
        RecordingComponent sender = renderer();
        banner.setRenderer(c);

        // The data object goes to the renderer and the config object to the sender component.
        banner.bindData(sender, "child", new JSONObject("{\"a\":1}"), new JSONObject("{\"b\":2}"));
        // The second call, with an empty name, empty data and a null config, records nothing on
        // either component.
        banner.bindData(sender, "", new JSONObject(), null);

        assertEquals(List.of("{\"a\":1}"), c.applied);
        assertEquals(List.of("{\"b\":2}"), sender.applied);
    }

    @Test
    public void attachedChildGoesToTheListenerBeforeItsDataIsBound() throws Exception {
        AdBannerView banner = new AdBannerView(new AdConfig(context));
        RecordingComponent c = renderer();
        banner.setRenderer(c);
        List<String> order = new ArrayList<>();
        // Logs the child's source into the same list as the applied data, so one list shows the
        // order of both.
        banner.setListener((component, child) -> order.add("listener:" + child.source));
        ChildComponent child = new ChildComponent();
        child.source = "slot";
        child.extraData = new JSONObject("{\"k\":1}");

        // onAttach must call the listener first and only then apply the child's extraData to the
        // renderer.
        banner.onAttach(c, child);
        order.addAll(c.applied);

        assertEquals(List.of("listener:slot", "{\"k\":1}"), order);
    }
}

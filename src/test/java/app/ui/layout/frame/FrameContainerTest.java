/*
 * Gives FrameContainer a ViewComponent delegate that owns a BaseLayer, plus a LayoutCallbacks
 * recorder. setBackgroundColor must paint through the component's layer rather than set a view
 * background. A single draw must report its phase changes in a fixed order: draw phase on and off,
 * then dispatch phase off and on.
 */
package app.ui.layout.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import app.ui.drawing.shape.BaseLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import ui.layout.core.LayoutCallbacks;
import ui.layout.core.LayoutItem;
import ui.widget.base.ViewComponent;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameContainerTest {
    /**
     * Records every hook as a string; only the draw and dispatch entries are expected during the
     * draw below.
     */
    static class RecordingCallbacks extends LayoutCallbacks {
        final List<String> calls = new ArrayList<>();

        @Override public void beforeLayout() { calls.add("beforeLayout"); }
        @Override public void afterLayout() { calls.add("afterLayout"); }
        @Override public void setDispatchPhase(boolean value) { calls.add("dispatch " + value); }
        @Override public void beforeMeasure() { calls.add("beforeMeasure"); }
        @Override public void afterMeasure() { calls.add("afterMeasure"); }
        @Override public void setDrawPhase(boolean value) { calls.add("draw " + value); }
    }

    @Test
    public void backgroundColourGoesToTheComponentShapeAndDrawPhasesAreReported() {
        Context context = RuntimeEnvironment.getApplication();
        FrameContainer frame = new FrameContainer(context);
        // The empty body makes an anonymous subclass, typed so that its view is this
        // FrameContainer.
        ViewComponent<LayoutItem<FrameContainer>, FrameContainer> component = new ViewComponent<LayoutItem<FrameContainer>, FrameContainer>() {};
        component.view = frame;
        component.backgroundLayer = new BaseLayer();
        frame.setDelegate(component);
        RecordingCallbacks callbacks = new RecordingCallbacks();
        frame.setRecycler(callbacks);

        frame.setBackgroundColor(Color.GREEN);
        // No view background is set, so the green can only come from the component's layer.
        assertNull(frame.getBackground());
        frame.layout(0, 0, 40, 30);
        frame.setWillNotDraw(false);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // Entries logged during layout and setup are dropped, so the list below holds only what
        // one draw reports.
        callbacks.calls.clear();
        frame.draw(new Canvas(bitmap));

        assertEquals(Color.GREEN, bitmap.getPixel(20, 15));
        assertEquals("[draw true, draw false, dispatch false, dispatch true]", callbacks.calls.toString());
    }
}

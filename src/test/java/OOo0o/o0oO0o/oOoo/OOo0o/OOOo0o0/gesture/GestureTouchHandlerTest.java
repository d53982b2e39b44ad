/*
 * Exercises the gesture handler a ViewComponent builds once a host is set, on a 40 by 40 view. A
 * recording host logs each checked collector and action code. Each test feeds hand-made
 * MotionEvents straight into onTouch, then reads the host's records, the handler's active actions
 * or the view's translation. The parent FrameLayout records the last disallow-intercept request so
 * a test can see it.
 */
package OOo0o.o0oO0o.oOoo.OOo0o.OOOo0o0.gesture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.Collections;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.core.internal.common.util.ad.AdType;
import sdk.core.internal.common.util.app.AppComponent;
import ui.layout.core.LayoutItem;
import ui.widget.base.TestComponents;
import ui.widget.base.ViewComponent;

@RunWith(RobolectricTestRunner.class)
public class GestureTouchHandlerTest {

    private Context context;
    private ViewComponent<LayoutItem<View>, View> component;
    private TestComponents.RecordingHost host;
    private boolean disallowed;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        component = TestComponents.component(context);
        // Records the flag instead of acting on it, so the click test can assert that the handler
        // asked the parent not to intercept.
        FrameLayout parent = new FrameLayout(context) {
            @Override
            public void requestDisallowInterceptTouchEvent(boolean disallow) {
                disallowed = disallow;
            }
        };
        parent.addView(component.view, 40, 40);
        // Lays the view out at 0,0 to 40,40 directly, so hit tests and the scratch grid see real
        // bounds without a layout pass.
        component.view.layout(0, 0, 40, 40);
        host = new TestComponents.RecordingHost();
    }

    /**
     * The collector is added before setHost because the tests read handler.activeActions right
     * after this returns; the handler is fetched only after the host is set.
     */
    private GestureTouchHandler start(ResultCollector action) {
        component.actions.add(action);
        component.setHost(host);
        return component.touchHandler;
    }

    private boolean touch(GestureTouchHandler handler, int action, float x, float y) {
        // Every event uses down time and event time 0 and meta state 0; only the action and
        // position change.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        return handler.onTouch(component.view, e);
    }

    @Test
    public void clickReportsTheHitComponentsActionCode() {
        ResultCollector click = new ResultCollector(1, "click");
        click.putField("sys", 1);
        component.eventDispatcher.actionCode = 7;
        component.hostNode.disallowParentIntercept = true;
        GestureTouchHandler handler = start(click);

        // The down event is not consumed, so the click can still reach the view, yet the parent
        // has already been told not to intercept because disallowParentIntercept is set.
        assertFalse(touch(handler, MotionEvent.ACTION_DOWN, 5, 5));
        assertTrue(disallowed);
        // performClick drives the click path; the host must see the click collector once, along
        // with the component's action code 7.
        component.view.performClick();

        assertEquals(Collections.singletonList(click), host.checks);
        assertEquals(Collections.singletonList(7), host.codes);
    }

    @Test
    public void clickOfAnAdTypeStoredAsExcludedBecomesASlide() {
        ResultCollector click = new ResultCollector(1, "click");
        click.putField("sys", 1);
        // With the exclusions naming "excluded" and storage holding a value under "tdsc_excluded",
        // the click becomes a DirectionalSlideAction and no click action is kept.
        component.hostNode.systemExclusions = new AdType("excluded");
        AppComponent.getInstance().getStorage().values.put("tdsc_excluded", 1);
        try {
            GestureTouchHandler handler = start(click);
            assertTrue(handler.activeActions.get(0) instanceof DirectionalSlideAction);
            assertNull(handler.clickAction);
        } finally {
            AppComponent.getInstance().getStorage().values.clear();
        }
    }

    @Test
    public void directionalSlideMatchesOnlyInsideItsSectorAndDistance() throws Exception {
        ResultCollector slide = new ResultCollector(4, "slide");
        slide.putField("ds", new JSONArray("[50]"));
        slide.putField("as", new JSONArray("[315, 45]"));
        GestureTouchHandler handler = start(slide);

        // Down at 10,10 and up at 100,10 is a 90 pixel move at 0 degrees: past 50 and inside the
        // 315 to 45 sector that wraps through 0. So it matches and is consumed.
        touch(handler, MotionEvent.ACTION_DOWN, 10, 10);
        touch(handler, MotionEvent.ACTION_MOVE, 30, 12);
        assertTrue(touch(handler, MotionEvent.ACTION_UP, 100, 10));
        assertEquals(1, host.checks.size());

        // Right to left is 180 degrees, outside the sector; the last gesture is at 0 degrees but
        // only 20 pixels long. Neither adds a check.
        touch(handler, MotionEvent.ACTION_DOWN, 100, 10);
        touch(handler, MotionEvent.ACTION_UP, 10, 10);
        touch(handler, MotionEvent.ACTION_DOWN, 10, 10);
        touch(handler, MotionEvent.ACTION_UP, 30, 10);
        assertEquals(1, host.checks.size());
    }

    @Test
    public void dragFollowsTheFingerAndSlidesBackWhenTheSlideMatches() {
        ResultCollector slide = new ResultCollector(4, "drag");
        slide.putField("dg", 1);
        slide.putField("dd", 1);
        slide.putField("ads", 7);
        GestureTouchHandler handler = start(slide);

        touch(handler, MotionEvent.ACTION_DOWN, 10, 10);
        touch(handler, MotionEvent.ACTION_MOVE, 40, 12);
        // Idling the main looper for 100 ms lets posted translation updates run before the view is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // X follows the 30 pixel move from 10 to 40, while the 2 pixel vertical change leaves Y at
        // 0.
        assertEquals(30f, component.view.getTranslationX(), 0f);
        assertEquals(0f, component.view.getTranslationY(), 0f);

        // After the matching release the view moves back to 0 and the host records one check.
        touch(handler, MotionEvent.ACTION_UP, 100, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0f, component.view.getTranslationX(), 0f);
        assertEquals(1, host.checks.size());
    }

    @Test
    public void pathShapeMatchesTheTemplateAndRejectsAnotherShape() throws Exception {
        ResultCollector path = new ResultCollector(6, "path");
        path.putField("pts", new JSONArray("[0,0, 10,0, 20,0, 30,0]"));
        path.putField("sml", 0.9);
        GestureTouchHandler handler = start(path);

        touch(handler, MotionEvent.ACTION_DOWN, 100, 100);
        touch(handler, MotionEvent.ACTION_MOVE, 115, 101);
        // A horizontal stroke 60 pixels long still matches the 30 pixel template at 0.9, so only
        // the shape has to agree.
        assertTrue(touch(handler, MotionEvent.ACTION_UP, 160, 100));
        assertEquals(1, host.checks.size());

        touch(handler, MotionEvent.ACTION_DOWN, 100, 100);
        // A vertical stroke is rejected and the check count stays at 1.
        touch(handler, MotionEvent.ACTION_MOVE, 100, 130);
        touch(handler, MotionEvent.ACTION_UP, 100, 160);
        assertEquals(1, host.checks.size());
    }

    @Test
    public void scratchCountsCoveredCellsAndMatchesAtTheThreshold() {
        ResultCollector scratch = new ResultCollector(7, "scratch");
        scratch.putField("er", 10);
        scratch.putField("et", 50);
        GestureTouchHandler handler = start(scratch);
        // Creating the handler adds the scratch effect as a layer of the component's background,
        // which the recording layer exposes.
        ScratchAction effect = (ScratchAction) handler.activeActions.get(0);
        assertTrue(((TestComponents.RecordingLayer) component.backgroundLayer).layers.contains(effect));

        touch(handler, MotionEvent.ACTION_DOWN, 5, 5);
        touch(handler, MotionEvent.ACTION_UP, 5, 5);
        assertTrue(host.checks.isEmpty());
        // A tap without movement gives no check; the 40 by 40 view is split into 4 cells.
        assertEquals(4, effect.cells.getCellCount());

        touch(handler, MotionEvent.ACTION_DOWN, 5, 5);
        touch(handler, MotionEvent.ACTION_MOVE, 35, 5);
        // The point 300,300 is outside the view and adds no cell. The cells under 5,5 and 35,5
        // make 2 of 4 filled, half the grid, which is enough for a match on release.
        touch(handler, MotionEvent.ACTION_MOVE, 300, 300);
        assertTrue(touch(handler, MotionEvent.ACTION_UP, 35, 5));
        assertEquals(2, effect.cells.getFilledCount());
        assertEquals(1, host.checks.size());
    }

    @Test
    public void clickableViewIsConsumedOnlyWhenTheHostAcceptsTheMatch() {
        ResultCollector slide = new ResultCollector(4, "slide");
        component.view.setClickable(true);
        GestureTouchHandler handler = start(slide);

        // With accept false the matched slide is still checked, but the up event is not consumed.
        // With accept true it is consumed, so both attempts reach the host and there are two
        // checks.
        host.accept = false;
        touch(handler, MotionEvent.ACTION_DOWN, 10, 10);
        assertFalse(touch(handler, MotionEvent.ACTION_UP, 50, 10));
        host.accept = true;
        touch(handler, MotionEvent.ACTION_DOWN, 10, 10);
        assertTrue(touch(handler, MotionEvent.ACTION_UP, 50, 10));
        assertEquals(2, host.checks.size());
    }
}

/*
 * Builds a ClickAnimationController over a ShakeDetector, a LottieShakeView and an AdMaterialInfo.
 * A recording AdClickListener collects the view and click info of each reported click. One test
 * checks that a trigger is reported as a shake confirmation click and that the detector is stopped
 * later on the main looper. The other checks that a disabled controller, or an unplayable trigger
 * type, reports nothing.
 */
package com.vivo.ad.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.unified.base.widget.listener.AdClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClickAnimationControllerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<AdClickInfo> clicks = new ArrayList<>();
    private final List<View> views = new ArrayList<>();
    private ShakeDetector detector;
    private LottieShakeView lottie;
    private AdMaterialInfo material;

    @Before
    public void setUp() {
        // The detector is labelled and enabled, so the test can later see it being turned off.
        detector = new ShakeDetector(context);
        detector.setLabel("pos-label");
        detector.setEnabled(true);
        lottie = new LottieShakeView(context);
        material = new AdMaterialInfo();
    }

    /**
     * The disabled flag is passed to the constructor. Later changes go through setDisabled().
     */
    private ClickAnimationController controller(boolean disabled) {
        return new ClickAnimationController(context, material, detector, lottie, new AdClickListener() {
            @Override
            public void onAdClick(View view, AdClickInfo clickInfo) {
                views.add(view);
                clicks.add(clickInfo);
            }

            @Override
            public void onSlideClick(View view, AdClickInfo clickInfo) {
            }
        }, null, disabled);
    }

    @Test
    public void shakeIsReportedAsConfirmedClickThenTheDetectorStops() {
        // The animation view is placed in a live activity's content before the trigger, so it is
        // attached to a window.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(lottie);
        // Trigger type 4 reports one click with the animation view, the material, the shake
        // confirmation click type and action type 3.
        controller(false).onTrigger(4, 10.0, 20.0);
        assertEquals(1, clicks.size());
        AdClickInfo info = clicks.get(0);
        assertSame(lottie, views.get(0));
        assertSame(lottie, info.getView());
        assertSame(material, info.getClickedItem());
        assertEquals(ClickConfig.TYPE_SHAKE_CONFIRMATION, info.getClickType());
        assertEquals(3, info.getActionType());
        // The detector is still enabled right after the click, so turning it off is not done at
        // once.
        assertTrue(detector.isEnabled());

        // Moving the main looper forward 500 ms runs the deferred step that turns the detector
        // off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(detector.isEnabled());
    }

    @Test
    public void disabledOrUnplayableAnimationReportsNothing() {
        ClickAnimationController controller = controller(true);
        // A disabled controller ignores trigger type 4. After it is enabled, trigger type 7 still
        // reports nothing.
        controller.onTrigger(4, 1.0, 1.0);
        controller.setDisabled(false);
        controller.onTrigger(7, 1.0, 1.0);
        assertTrue(clicks.isEmpty());
    }
}

/*
 * Checks CountdownController against a root whose name lookup always returns one timer ViewBase.
 * Binding the alternate views sets that timer's visibility to 2, and updateProgress changes it to
 * 1.
 */
package com.vivo.mobilead.unified.base.nativeview.countdown;

import static org.junit.Assert.assertEquals;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountdownControllerTest {

    @Test
    public void theAlternateLayoutShowsItsTimerOnceProgressArrives() {
        VafContext context = new VafContext(RuntimeEnvironment.getApplication());
        final ViewBase timer = new ViewBase(context, null);
        // Every name resolves to the same timer, so whichever view the controller looks up is the
        // one checked.
        ViewBase root = new ViewBase(context, null) {
            @Override
            public ViewBase findViewBaseByName(String name) {
                return timer;
            }
        };
        CountdownController controller = new CountdownController();
        controller.bindAltViews(root);
        assertEquals(2, timer.getVisibility());

        controller.updateProgress(10, 3, "%d");
        assertEquals(1, timer.getVisibility());
    }
}

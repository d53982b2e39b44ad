/*
 * Checks that AdPopupWindow's resumed state follows its own host activity. Destroying an unrelated
 * activity leaves the popup resumed, while pausing and resuming the host turns the state off and
 * back on.
 */
package com.vivo.mobilead.unified.base.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdPopupWindowTest {

    @Test
    public void thePopupFollowsItsOwnActivityAfterAnotherOneIsDestroyed() {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        AdPopupWindow popup = new AdPopupWindow(host.get(), 0, 0);

        // A second activity taken through its whole lifecycle must not change the popup's state.
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();
        assertTrue(popup.isResumed());

        host.pause();
        assertFalse(popup.isResumed());
        host.resume();
        assertTrue(popup.isResumed());
    }
}

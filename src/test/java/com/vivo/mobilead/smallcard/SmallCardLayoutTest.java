/*
 * Follows a SmallCardLayout overlay added to an activity's content view. fromActivity finds the
 * overlay only while it is attached. removeIfEmpty detaches it only after its content view has
 * been removed, and adding a null card leaves hasCard false.
 */
package com.vivo.mobilead.smallcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.base.TouchWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmallCardLayoutTest {

    @Test
    public void overlayIsFoundInTheContentAndLeavesOnceEmpty() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertNull(SmallCardLayout.fromActivity(activity));

        SmallCardLayout overlay = new SmallCardLayout(activity);
        content.addView(overlay);
        assertSame(overlay, SmallCardLayout.fromActivity(activity));

        TouchWebView page = new TouchWebView(activity);
        overlay.addCard(null);
        overlay.addContentView(page);
        assertTrue(overlay.hasContent());
        assertFalse(overlay.hasCard());
        // The web page sits in a visible wrapper, while the overlay's child at index 1 stays GONE.
        assertEquals(View.VISIBLE, ((View) page.getParent()).getVisibility());
        assertEquals(View.GONE, overlay.getChildAt(1).getVisibility());

        overlay.removeIfEmpty();
        // The overlay stays attached because its content view is still there.
        assertSame(overlay, SmallCardLayout.fromActivity(activity));
        overlay.removeContentView(page);
        // With the content view gone, the overlay is now empty and removeIfEmpty takes it out of
        // the activity.
        overlay.removeIfEmpty();
        assertNull(SmallCardLayout.fromActivity(activity));
    }
}

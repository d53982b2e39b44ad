/*
 * Checks that ViewContainerView adds a given network view as its only child, and that with a null
 * view it is built without error and stays empty.
 */
package com.vivo.mobilead.unified.base.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewContainerViewTest {

    @Test
    public void wrapsOtherNetworkExpressViewAndToleratesNone() {
        Context context = RuntimeEnvironment.getApplication();
        View networkView = new View(context);

        ViewContainerView wrapper = new ViewContainerView(context, networkView, null);
        // Null view and null third argument: construction must succeed and add no children.
        ViewContainerView empty = new ViewContainerView(context, null, null);

        assertEquals(1, wrapper.getChildCount());
        assertSame(networkView, wrapper.getChildAt(0));
        assertEquals(0, empty.getChildCount());
    }
}

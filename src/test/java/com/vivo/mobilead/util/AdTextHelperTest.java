/*
 * Checks AdTextHelper.addTextToFrame, which puts an ad notice TextView into a FrameLayout in place
 * of the view passed as the old one and returns it. adWithNotice writes the notice into AdConfig's
 * private description field. The tests check the text, that the frame keeps a single child, the
 * text colour, and when a click listener is set.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdTextHelperTest {

    private static AdData adWithNotice(String notice) throws Exception {
        AdConfig config = new AdConfig(new JSONObject(), 0, false);
        Field f = AdConfig.class.getDeclaredField("description");
        f.setAccessible(true);
        f.set(config, notice);
        AdData ad = new AdData();
        ad.setAdInfo(config);
        return ad;
    }

    @Test
    public void theAdNoticeReplacesTheOldOneAndOnlyALongNoticeOpensOnClick() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(c);
        TextView old = new TextView(c);
        parent.addView(old);

        // The old view is removed, and the new TextView becomes the frame's only child with text
        // colour -6710887.
        TextView shortNotice = AdTextHelper.addTextToFrame(c, parent, adWithNotice("Ad by example"), old, null);
        assertEquals("Ad by example", shortNotice.getText().toString());
        assertEquals(1, parent.getChildCount());
        assertSame(shortNotice, parent.getChildAt(0));
        assertEquals(-6710887, shortNotice.getCurrentTextColor());
        // The 13-character notice gets no click listener, while the 51-character one below does
        // and again replaces the previous view.
        assertFalse(shortNotice.hasOnClickListeners());

        TextView longNotice = AdTextHelper.addTextToFrame(c, parent,
                adWithNotice("This ad is provided by example.com, tap for details"), shortNotice, null);
        assertEquals(1, parent.getChildCount());
        assertTrue(longNotice.hasOnClickListeners());
    }

    @Test
    public void nothingIsAddedWithoutANotice() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(c);
        // An empty notice, or an ad with no AdConfig, returns null and adds nothing, and a null
        // old view is accepted.
        assertNull(AdTextHelper.addTextToFrame(c, parent, adWithNotice(""), null, null));
        assertNull(AdTextHelper.addTextToFrame(c, parent, new AdData(), null, null));
        assertEquals(0, parent.getChildCount());
    }
}

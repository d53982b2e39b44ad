/*
 * Checks how AdImageHelper draws an ad mark onto a view's background and sets button text.
 * adWithMarks stores AdTemplate entries in AdConfig's private adPositionMap, keyed by template
 * type. mark sets each template's private type field and passes its colour ints through setSizes.
 * The tests show that applyIconToView draws a bitmap matching the view's laid-out size for a
 * type-2 mark. It draws nothing for a coloured-less type-1 mark, and it leaves a null colour list
 * as an empty array.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdTemplate;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AdImageHelperTest {

    /**
     * The map is keyed by getType(), so a later mark with the same type replaces an earlier one.
     */
    private static AdData adWithMarks(AdTemplate... marks) throws Exception {
        HashMap<Integer, AdTemplate> map = new HashMap<>();
        for (AdTemplate t : marks) {
            map.put(t.getType(), t);
        }
        AdConfig config = new AdConfig(new JSONObject(), 0, false);
        Field f = AdConfig.class.getDeclaredField("adPositionMap");
        f.setAccessible(true);
        f.set(config, map);
        AdData ad = new AdData();
        ad.setAdInfo(config);
        return ad;
    }

    /**
     * An empty colours argument is stored as null rather than a zero-length array, which lets the
     * second test see applyIconToView replace it with an empty array.
     */
    private static AdTemplate mark(int type, int... colours) throws Exception {
        AdTemplate t = new AdTemplate(new JSONObject());
        Field f = AdTemplate.class.getDeclaredField("type");
        f.setAccessible(true);
        f.set(t, type);
        t.setSizes(colours.length == 0 ? null : colours);
        return t;
    }

    @Test
    public void theAdMarkBackgroundIsDrawnToTheSizeOfTheLaidOutView() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        AdData ad = adWithMarks(mark(2, Color.RED, Color.BLUE));
        View badge = new View(c);
        // layout gives the view a 120 by 40 size without a parent or measure pass, and the drawn
        // bitmap must match these exact numbers.
        badge.layout(0, 0, 120, 40);

        AdImageHelper.applyIconToView(c, ad, badge);

        assertTrue(badge.getBackground() instanceof BitmapDrawable);
        Bitmap drawn = ((BitmapDrawable) badge.getBackground()).getBitmap();
        assertEquals(120, drawn.getWidth());
        assertEquals(40, drawn.getHeight());
    }

    @Test
    public void aViewNotYetMeasuredGetsNoMarkAndAMarkWithoutColoursGetsAnEmptyList() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        AdTemplate plain = mark(2);
        // This View is never laid out, so its width and height are zero, yet the call still turns
        // the mark's null colours into an empty array.
        AdImageHelper.applyIconToView(c, adWithMarks(plain), new View(c));
        assertEquals(0, plain.getSizes().length);

        View none = new View(c);
        none.layout(0, 0, 50, 20);
        // A type-1 mark with no colours leaves the background null, even on a laid-out 50 by 20
        // view.
        AdImageHelper.applyIconToView(c, adWithMarks(mark(1)), none);
        assertNull(none.getBackground());
    }

    @Test
    public void theButtonTextIsShownEvenWhenTheMarkIconCannotBeHad() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        TextView button = new TextView(c);
        // The only mark is a type-1 template with no colours, and the text must be set anyway.
        AdImageHelper.applyTextToView(c, adWithMarks(mark(1)), button, "Install");
        assertEquals("Install", button.getText().toString());
    }
}

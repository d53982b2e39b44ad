/*
 * Checks how a ViewComponent turns keyed values into view state. Values arrive in two ways:
 * through applyJsonProperties, driven by propertyProviders, each of which maps a key to a JSON
 * field name and a starting value; or directly through applyProperty. Each test reads the result
 * back from the View or from the recording background layer. The first test also counts
 * commitBindings calls, showing that a push with no changed value commits nothing.
 */
package ui.widget.base;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

import app.json.value.MappedValueSource;
import app.ui.drawing.shape.GradientUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.layout.core.LayoutItem;

@RunWith(RobolectricTestRunner.class)
public class ViewComponentTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void jsonPropertiesStartFromSourcesThenFollowBoundKeysAndReapplyOnlyChanges() throws Exception {
        // An array so that the anonymous subclass can increment the count.
        int[] commits = {0};
        ViewComponent<LayoutItem<View>, View> c = TestComponents.wire(new ViewComponent<LayoutItem<View>, View>() {
            @Override
            public void commitBindings() {
                commits[0]++;
                super.commitBindings();
            }
        }, context, new View(context));
        c.propertyProviders = new HashMap<>();
        // Each provider names the JSON field that feeds its key and the value used until that
        // field appears.
        c.propertyProviders.put("17", new MappedValueSource("alpha", TestComponents.value(0.5)));
        c.propertyProviders.put("42", new MappedValueSource("turn", TestComponents.value(30)));
        // Only the first entry is asserted here, as translationX 4. The Y value is checked after
        // the second push supplies 9.
        c.propertyProviders.put("48", new MappedValueSource("move", TestComponents.value(new JSONArray("[4, null]"))));

        // x is not a bound field, so this first push applies only the starting values: alpha 0.5,
        // rotation 30, translationX 4, with one commit.
        c.applyJsonProperties(new JSONObject("{\"x\":1}"));
        assertEquals(0.5f, c.view.getAlpha(), 0f);
        assertEquals(30f, c.view.getRotation(), 0f);
        assertEquals(4f, c.view.getTranslationX(), 0f);
        assertEquals(1, commits[0]);

        // alpha and move change while turn is absent, so rotation keeps 30; together the changes
        // give exactly one more commit.
        c.applyJsonProperties(new JSONObject("{\"alpha\":0.25,\"move\":[4, 9]}"));
        assertEquals(0.25f, c.view.getAlpha(), 0f);
        assertEquals(9f, c.view.getTranslationY(), 0f);
        assertEquals(30f, c.view.getRotation(), 0f);
        assertEquals(2, commits[0]);

        // alpha equals the value already applied and the empty object carries nothing, so neither
        // push commits and the count stays at 2.
        c.applyJsonProperties(new JSONObject("{\"alpha\":0.25}"));
        c.applyJsonProperties(new JSONObject());
        assertEquals(2, commits[0]);
    }

    @Test
    public void firstJsonPushAppliesTheDataOverTheStartingValues() throws Exception {
        ViewComponent<LayoutItem<View>, View> c = TestComponents.component(context);
        c.propertyProviders = new HashMap<>();
        c.propertyProviders.put("17", new MappedValueSource("alpha", TestComponents.value(0.5)));
        c.propertyProviders.put("viewTag", new MappedValueSource("tag", TestComponents.value("init")));

        // Data in the first push wins over the starting values: 0.25 replaces 0.5 and "first"
        // replaces "init".
        c.applyJsonProperties(new JSONObject("{\"alpha\":0.25,\"tag\":\"first\"}"));
        assertEquals(0.25f, c.view.getAlpha(), 0f);
        assertEquals("first", c.view.getTag());
    }

    @Test
    public void gradientKeyHandsTheShaderParsedColoursTypeAndStops() throws Exception {
        ViewComponent<LayoutItem<View>, View> c = TestComponents.component(context);

        // The array holds colour strings, a type number, stop positions and a further array. The
        // assertions read back the first three entries, parsed into the layer's gradient.
        assertTrue(c.applyProperty("37", TestComponents.value(new JSONArray("[[\"#FF000000\",\"#FFFFFFFF\"], 4, [0, 1], [45]]"))));
        Object[] gradient = c.backgroundLayer.gradient;
        assertArrayEquals(new int[] {0xFF000000, 0xFFFFFFFF}, (int[]) gradient[0]);
        assertEquals(4, gradient[1]);
        assertArrayEquals(new float[] {0, 1}, (float[]) gradient[2], 0f);
        // The parsed array is enough for GradientUtils to build a shader for a 100 by 60 area.
        assertNotNull(GradientUtils.createShader(gradient, 100, 60));
    }

    @Test
    public void propertyKeysMapVisibilityTagAndColourAndLeaveUnknownKeys() {
        ViewComponent<LayoutItem<View>, View> c = TestComponents.component(context);

        // Value 1 maps to INVISIBLE and 2 to GONE, so the key takes a small level number rather
        // than View's own constants.
        assertTrue(c.applyProperty("15", TestComponents.value(1)));
        assertEquals(View.INVISIBLE, c.view.getVisibility());
        assertTrue(c.applyProperty("15", TestComponents.value(2)));
        assertEquals(View.GONE, c.view.getVisibility());
        assertTrue(c.applyProperty("viewTag", TestComponents.value("banner")));
        assertEquals("banner", c.view.getTag());
        // The colour string is parsed to an int and reaches the recording layer through one of its
        // logging overrides, so it is the first recorded value.
        assertTrue(c.applyProperty("16", TestComponents.value("#FF00FF00")));
        assertEquals(Integer.valueOf(0xFF00FF00), ((TestComponents.RecordingLayer) c.backgroundLayer).values.get(0));
        // An unknown key returns false.
        assertFalse(c.applyProperty("999", TestComponents.value(1)));
    }

    @Test
    public void visibilityResolvesToTheMostHiddenAncestorAndNotifiesOnChange() {
        ViewComponent<LayoutItem<View>, View> c = TestComponents.component(context);
        int[] last = {-1, -1};
        // The listener gets the before and after levels on the component's own scale: 0 at the
        // start, 1 for INVISIBLE, 2 for GONE. These are not View's constants.
        c.addStateListener((component, before, after) -> {
            last[0] = before;
            last[1] = after;
        });

        c.notifyVisibilityChanged(c.view, View.INVISIBLE);
        assertArrayEquals(new int[] {0, 1}, last);
        c.notifyVisibilityChanged(c.view, View.GONE);
        assertArrayEquals(new int[] {1, 2}, last);
        // With the component's own level set to 2, resolving against VISIBLE returns 2, the more
        // hidden of the two.
        c.visibility = 2;
        assertEquals(2, c.resolveVisibility(View.VISIBLE));
    }
}

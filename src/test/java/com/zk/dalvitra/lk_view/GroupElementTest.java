/*
 * Checks how GroupElement combines state down a chain of nested groups. Offsets, translations and
 * rotations add up along the chain, and alpha is scaled by ancestors. Deactivating an ancestor
 * hides the child's alpha, stops its animations and hides its sliders. It also publishes each
 * group's visibility as a string variable. Further tests cover layered groups, which keep plain
 * images in their own list, and buttons, which are repositioned when the group moves.
 */
package com.zk.dalvitra.lk_view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Xml;

import com.zk.dalvitra.lk_command.ButtonElement;
import com.zk.dalvitra.lk_sdk.AdContext;
import com.zk.dalvitra.lk_unlock.SliderElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

@RunWith(RobolectricTestRunner.class)
public class GroupElementTest {

    /**
     * Positions the parser on the root start tag and parses the whole group, which must succeed.
     */
    private static GroupElement group(AdContext sdk, String xml) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        parser.next();
        GroupElement group = new GroupElement(sdk);
        assertTrue(group.parseContent(parser, "Group"));
        return group;
    }

    @Test
    public void nestedGroupsAddOffsetsAndScaleAlpha() throws Exception {
        AdContext sdk = new AdContext(RuntimeEnvironment.getApplication());
        GroupElement outer = group(sdk, "<Group name='o' x='10' y='1' alpha='128' rotation='30'>"
                + "<Group name='i' x='5' y='2' angle='15'/></Group>");
        GroupElement inner = (GroupElement) sdk.elementsByName.get("i");
        assertSame(outer, inner.parent);

        inner.setTranslate(2, 0);
        // setPosition adds to the parsed attributes rather than replacing them, as the totals
        // below show.
        outer.setPosition(0, 3);

        // x is 10+5 from the attributes plus the inner translate of 2, giving 17. y is 1+2 plus
        // the outer position of 3, giving 6.
        assertEquals(17f, inner.getTotalTranslateX(), 0f);
        assertEquals(6f, inner.getTotalY(), 0f);
        // The outer's rotation of 30 and the inner's angle of 15 add to 45. The outer's alpha of
        // 128 over the inner's full alpha leaves 128.
        assertEquals(45f, inner.getTotalRotation(), 0f);
        assertEquals(128f, inner.getRenderAlpha(), 0f);
    }

    @Test
    public void hidingAnAncestorStopsAnimationsHidesSlidersAndPublishesVisibility() throws Exception {
        AdContext sdk = new AdContext(RuntimeEnvironment.getApplication());
        GroupElement outer = group(sdk, "<Group name='o'>"
                + "<Group name='i'><Slider name='s'/><Button name='b'/>"
                + "<PositionAnimation><Position x='1' y='1' time='10'/></PositionAnimation></Group></Group>");
        GroupElement inner = (GroupElement) sdk.elementsByName.get("i");
        SliderElement slider = (SliderElement) sdk.elementsByName.get("s");
        // Parsing a Slider and a Button registers both as touch elements.
        assertTrue(sdk.touchElements.contains(slider));
        assertTrue(sdk.touchElements.contains(sdk.elementsByName.get("b")));
        inner.play();
        assertTrue(inner.animations.get(0).running);

        // Setting the inner visibility after deactivating the outer group refreshes the inner
        // group from its ancestors. The value published for i.visibility follows the ancestor
        // state, not the 0 passed in, as the reactivated case below shows.
        outer.setActive(0);
        inner.setProperty("visibility", 0);

        assertEquals(0f, inner.getTotalAlpha(), 0f);
        assertFalse(inner.animations.get(0).running);
        assertFalse(slider.visible);
        // Visibility is published as a float formatted as a string, so 0 becomes "0.0".
        assertEquals("0.0", sdk.variables.get("i.visibility"));
        assertEquals("0.0", sdk.variables.get("o.visibility"));

        // Reactivating the outer group and refreshing the inner one restarts the animation and
        // shows the slider again.
        outer.setActive(1);
        inner.setProperty("visibility", 0);
        assertTrue(inner.animations.get(0).running);
        assertTrue(slider.visible);
        assertEquals("1.0", sdk.variables.get("i.visibility"));
    }

    @Test
    public void layeredGroupKeepsPlainImagesAndRegistersXfermodeOnes() throws Exception {
        AdContext sdk = new AdContext(RuntimeEnvironment.getApplication());
        GroupElement group = group(sdk, "<Group layered='1'>"
                + "<Image name='plain' src='a.png'/><Image name='mask' src='m.png' xfermode='dst_in'/></Group>");

        // With layered set, a plain Image goes into the group's own image list and is not
        // registered by name. An Image with an xfermode is registered by name and linked to the
        // group instead.
        assertEquals(1, group.getImages().size());
        assertEquals("plain", group.getImages().get(0).getName());
        assertFalse(sdk.elementsByName.containsKey("plain"));
        AdImageView mask = (AdImageView) sdk.elementsByName.get("mask");
        assertSame(group, mask.group);
        assertTrue(mask.hasXfermode());
    }

    @Test
    public void movingTheGroupRepositionsItsButtons() throws Exception {
        AdContext sdk = new AdContext(RuntimeEnvironment.getApplication());
        GroupElement group = group(sdk, "<Group/>");
        ButtonElement button = new ButtonElement(sdk);
        // ButtonElement counts how often it is repositioned.
        group.addCommand(button);

        group.setPosition(1, 2);
        group.setTranslate(3, 4);
        group.setProperty("x", 0);
        group.setProperty("alpha", 0);

        // setPosition, setTranslate and setting "x" each reposition the button; setting "alpha"
        // does not, so the count is 3.
        assertEquals(3, button.positionUpdates);
    }
}

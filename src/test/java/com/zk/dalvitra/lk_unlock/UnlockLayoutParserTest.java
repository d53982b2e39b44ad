/*
 * Checks how UnlockLayoutParser turns a lock screen XML tree into elements. Each known tag becomes
 * an entry in children. The entry also goes into the AdContext container, unless a parent group
 * has been set, in which case it is attached to that group. Named elements are registered in
 * elementsByName. Unknown tags are descended into, so their known children are still kept. A
 * Trigger tag is held apart and runs when the layout plays. parseChildrenUntil reports whether it
 * reached the named end tag.
 */
package com.zk.dalvitra.lk_unlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Xml;

import com.zk.dalvitra.lk_sdk.AdContext;
import com.zk.dalvitra.lk_view.AdImageView;
import com.zk.dalvitra.lk_view.FrameElement;
import com.zk.dalvitra.lk_view.GroupElement;
import com.zk.dalvitra.lk_view.NumberView;
import com.zk.dalvitra.lk_view.TextElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

@RunWith(RobolectricTestRunner.class)
public class UnlockLayoutParserTest {

    /**
     * This helper leaves the parser at the start of the document, because parseChildrenUntil walks
     * from there to the end tag itself.
     */
    private static XmlPullParser parser(String xml) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        return parser;
    }

    @Test
    public void parsesEveryTagIntoTheContainerAndPlays() throws Exception {
        AdContext sdk = new AdContext(RuntimeEnvironment.getApplication());
        UnlockLayoutParser layout = new UnlockLayoutParser(sdk);
        String xml = "<Lockscreen>"
                + "<Image name='bg' src='bg.png' w='10' h='20'/>"
                + "<Frame name='f'/>"
                + "<Unknown><Text name='t' text='hi'/></Unknown>"
                + "<ImageNumber src='n.png' number='42'/>"
                + "<Group name='g' x='5'><Image name='inner' src='a.png'/></Group>"
                + "<Trigger action='x'/>"
                + "</Lockscreen>";

        assertTrue(layout.parseChildrenUntil(parser(xml), "Lockscreen"));

        // Six top-level tags yield five children. The Unknown wrapper contributes only its Text
        // child, in document order, and the Trigger is not a child at all.
        assertEquals(5, layout.children.size());
        assertTrue(layout.children.get(0) instanceof AdImageView);
        assertTrue(layout.children.get(1) instanceof FrameElement);
        assertTrue(layout.children.get(2) instanceof TextElement);
        assertTrue(layout.children.get(3) instanceof NumberView);
        assertTrue(layout.children.get(4) instanceof GroupElement);
        assertEquals(layout.children, sdk.container.elements);
        GroupElement group = (GroupElement) layout.children.get(4);
        // Without a parent, the group's total translate is just its own x='5'.
        assertEquals(5f, group.getTotalTranslateX(), 0f);
        assertTrue(sdk.elementsByName.get("inner") instanceof AdImageView);
        // The nested Image is not a top-level child, but it is still registered by name and linked
        // to its enclosing group.
        assertSame(group, ((AdImageView) sdk.elementsByName.get("inner")).group);
        assertNotNull(layout.trigger);

        // play starts the layout and runs the held trigger exactly once; setActive(false) then
        // stops playback.
        layout.play();
        assertTrue(layout.isPlaying());
        assertEquals(1, layout.trigger.executed);
        layout.setActive(false);
        assertFalse(layout.isPlaying());
    }

    @Test
    public void parentGroupTakesLaterElementsInsteadOfTheContainer() throws Exception {
        AdContext sdk = new AdContext(RuntimeEnvironment.getApplication());
        UnlockLayoutParser layout = new UnlockLayoutParser(sdk);
        GroupElement parent = new GroupElement(sdk);
        XmlPullParser groupParser = parser("<Group x='3'/>");
        groupParser.next();
        assertTrue(parent.parseContent(groupParser, "Group"));
        // The parent must be set before parsing so that later elements attach to it and the
        // container stays empty.
        layout.setParentGroup(parent);

        layout.parseChildrenUntil(parser("<L><Group x='4'/><Image src='a.png'/></L>"), "L");

        assertEquals(2, layout.children.size());
        assertTrue(sdk.container.elements.isEmpty());
        GroupElement child = (GroupElement) layout.children.get(0);
        // The child's x of 4 plus the parent's x of 3 gives a total of 7.
        assertEquals(7f, child.getTotalTranslateX(), 0f);
        assertSame(parent, ((AdImageView) layout.children.get(1)).group);
    }

    @Test
    public void failedTriggerClearsTheOneBeforeAndMissingEndTagFails() throws Exception {
        AdContext sdk = new AdContext(RuntimeEnvironment.getApplication());
        UnlockLayoutParser layout = new UnlockLayoutParser(sdk);

        // The input ends inside the second Trigger, so the "L" end tag is never reached and the
        // call returns false. That failed trigger also clears the first one, while the Image
        // parsed between them stays as a child.
        assertFalse(layout.parseChildrenUntil(parser("<L><Trigger/><Image src='a.png'/><Trigger>"), "L"));

        assertNull(layout.trigger);
        assertEquals(1, layout.children.size());
    }
}

/*
 * Checks how SlideUnlock maps a drag to a point on the polyline built from its Position children,
 * then adds the Slide's own x and y offset. The path's extent picks the axis: a wider path follows
 * the drag's x and ignores y, a taller one does the reverse. The drag is a displacement from the
 * first Position. Without the forward flag the result clamps to the path's ends; with it, the end
 * segment the drag has passed is extended along its slope.
 */
package com.zk.dalvitra.lk_unlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Xml;

import com.zk.dalvitra.lk_sdk.AdContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

@RunWith(RobolectricTestRunner.class)
public class SlideUnlockTest {

    /**
     * Positions the parser on the root tag and parses it up to the "Slide" end tag, which must
     * succeed.
     */
    private static SlideUnlock slide(String xml) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        parser.next();
        SlideUnlock slide = new SlideUnlock(new AdContext(RuntimeEnvironment.getApplication()));
        assertTrue(slide.parse(parser, "Slide"));
        return slide;
    }

    @Test
    public void dragFollowsThePolylinePlusOffset() throws Exception {
        SlideUnlock slide = slide("<Slide x='1' y='2'>"
                + "<Position x='0' y='0'/><Position x='100' y='50'/><Position x='200' y='50'/></Slide>");
        // The path spans 200 wide and 50 tall, so it slides horizontally.
        assertFalse(slide.vertical);

        // y=999 is ignored on a horizontal path. x=40 from the start (0,0) lies on the segment to
        // (100,50), so y=40*50/100=20; the (1,2) offset gives (41,22).
        slide.update(40, 999, false);
        assertEquals(41f, slide.getResultX(), 0.001f);
        assertEquals(22f, slide.getResultY(), 0.001f);

        // x=150 lies on the flat segment (100,50)-(200,50), so y stays 50; the offset gives
        // (151,52).
        slide.update(150, 0, false);
        assertEquals(151f, slide.getResultX(), 0.001f);
        assertEquals(52f, slide.getResultY(), 0.001f);
    }

    @Test
    public void endsClampUnlessForwardExtendsTheEndSegment() throws Exception {
        SlideUnlock slide = slide("<Slide><Position x='0' y='0'/><Position x='100' y='50'/></Slide>");

        // -20 is before the first point and clamps to (0,0); 300 is past the last and clamps to
        // (100,50).
        slide.update(-20, 0, false);
        assertEquals(0f, slide.getResultX(), 0f);
        assertEquals(0f, slide.getResultY(), 0f);
        slide.update(300, 0, false);
        assertEquals(100f, slide.getResultX(), 0f);
        assertEquals(50f, slide.getResultY(), 0f);

        // With forward, the only segment continues past (100,50) with slope 0.5: x=200 gives
        // y=100.
        slide.update(200, 0, true);
        assertEquals(200f, slide.getResultX(), 0.001f);
        assertEquals(100f, slide.getResultY(), 0.001f);
    }

    @Test
    public void tallerPathSlidesVertically() throws Exception {
        // The path spans 20 wide and 100 tall, so it slides vertically.
        SlideUnlock slide = slide("<Slide><Position x='10' y='100'/><Position x='30' y='0'/></Slide>");
        assertTrue(slide.vertical);

        // x=999 is ignored. y moves -25 from the start at 100 to 75, a quarter of the way down the
        // segment, so x is 10+0.25*20=15.
        slide.update(999, -25, false);

        assertEquals(75f, slide.getResultY(), 0.001f);
        assertEquals(15f, slide.getResultX(), 0.001f);
    }

    @Test
    public void reversedPathExtendsTheSegmentAtTheEndItPassed() throws Exception {
        SlideUnlock slide = slide("<Slide>"
                + "<Position x='200' y='50'/><Position x='100' y='50'/><Position x='0' y='0'/></Slide>");
        // The path starts at x=200, so -250 lands at x=-50, past the far end (0,0). The last
        // segment, (100,50) to (0,0), has y=x/2 and is extended there: y=-25.
        slide.update(-250, 0, true);
        assertEquals(-50f, slide.getResultX(), 0.001f);
        assertEquals(-25f, slide.getResultY(), 0.001f);

        slide = slide("<Slide>"
                + "<Position x='50' y='200'/><Position x='50' y='100'/><Position x='0' y='0'/></Slide>");
        // This is the vertical case of the same rule: the start y=200 moved by -250 gives y=-50.
        // The last segment, (50,100) to (0,0), has x=y/2, so x=-25.
        slide.update(0, -250, true);
        assertEquals(-50f, slide.getResultY(), 0.001f);
        assertEquals(-25f, slide.getResultX(), 0.001f);
    }
}

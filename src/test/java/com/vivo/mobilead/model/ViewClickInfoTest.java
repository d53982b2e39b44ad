/*
 * Feeds synthetic MotionEvents to ViewClickInfo and checks what it records for one touch. It
 * records the down and up points, whether the touch has ended, the distance and the duration.
 * copyAndReset is checked to hand the recorded data to a new object while clearing the source. A
 * cancel is checked to end the touch without recording an up point.
 */
package com.vivo.mobilead.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewClickInfoTest {

    @Test
    public void capturesDownAndUpThenHandsOverAndResets() {
        ViewClickInfo info = new ViewClickInfo();
        // Down at (10,20) and up at (13,24) 50 ms later: dx is 3 and dy is 4, so the expected
        // distance is sqrt(9+16) = 5.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 20f, 0);
        MotionEvent up = MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 13f, 24f, 0);
        info.onTouchEvent(down);
        assertFalse(info.isTouchEnded());
        info.onTouchEvent(up);

        assertTrue(info.isTouchEnded());
        assertEquals(5.0, info.getDistance(), 1e-6);
        assertEquals(13f, info.getLocalUpX(), 0f);
        assertTrue(info.getDuration() >= 0);

        // The copy keeps the down and up points and the ended flag; the source returns to not
        // ended, with its down x at 0.
        ViewClickInfo copy = info.copyAndReset();
        assertEquals(10f, copy.getDownX(), 0f);
        assertEquals(24f, copy.getUpY(), 0f);
        assertTrue(copy.isTouchEnded());
        assertFalse(info.isTouchEnded());
        assertEquals(0f, info.getDownX(), 0f);
    }

    @Test
    public void cancelEndsTheTouchWithoutAnUpPoint() {
        ViewClickInfo info = new ViewClickInfo();
        info.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        info.onTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_CANCEL, 9f, 9f, 0));
        assertTrue(info.isTouchEnded());
        // The up x is expected to be -999, not the cancel's 9, and getInfo returns an empty
        // string.
        assertEquals(-999f, info.getUpX(), 0f);
        assertEquals("", info.getInfo());
    }
}

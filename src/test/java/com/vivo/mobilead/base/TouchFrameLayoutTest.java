/*
 * Dispatches a down/up pair into TouchFrameLayout. The public touch fields stay at -999 until
 * ACTION_UP and then take the up coordinates as ints. getClickInfo hands out the whole gesture
 * exactly once.
 */
package com.vivo.mobilead.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.vivo.mobilead.model.ViewClickInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TouchFrameLayoutTest {

    @Test
    public void dispatchedTapIsKeptAsTheUpPointAndHandedOverOnce() {
        TouchFrameLayout layout = new TouchFrameLayout(RuntimeEnvironment.getApplication());
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 12f, 30f, 0);
        MotionEvent up = MotionEvent.obtain(0, 80, MotionEvent.ACTION_UP, 15f, 34f, 0);
        layout.dispatchTouchEvent(down);
        // -999 marks that no tap has completed; ACTION_DOWN alone does not set it.
        assertEquals(-999, layout.touchX);
        layout.dispatchTouchEvent(up);

        assertEquals(15, layout.touchX);
        assertEquals(34, layout.touchY);
        // MotionEvent.obtain gives raw coordinates equal to the local ones, so rawTouchX is 15 as
        // well.
        assertEquals(15, layout.rawTouchX);

        ViewClickInfo info = layout.getClickInfo();
        assertTrue(info.isTouchEnded());
        assertEquals(12f, info.getDownX(), 0f);
        assertEquals(34f, info.getUpY(), 0f);
        // From down (12, 30) to up (15, 34): sqrt(3² + 4²) = 5.
        assertEquals(5.0, info.getDistance(), 1e-6);
        // A second call reports the touch as not ended, so each tap is consumed by the first
        // getClickInfo.
        assertFalse(layout.getClickInfo().isTouchEnded());
    }
}

/*
 * Checks how a TouchDownClickView laid out in an activity tells a tap from a slide, and where
 * TouchClickChecker.isValidClick draws its line for one ad. The touch helper dispatches a down/up
 * pair and drains the main looper, so any click handling that was posted has run before the
 * assertions.
 */
package com.vivo.mobilead.unified.base.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.click2.TouchDownClickView;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouchClickCheckerTest {

    /**
     * Sends ACTION_DOWN at downY and ACTION_UP 50 ms later at upY, both at x 20. Both events are
     * recycled after dispatch because MotionEvent.obtain takes them from a shared pool.
     */
    private static boolean touch(View view, float downY, float upY) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, downY, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, upY, 0);
        view.dispatchTouchEvent(down);
        boolean handled = view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // Click reporting may be posted to the main thread, so the looper is idled before the
        // caller counts clicks.
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    @Test
    public void slideOnTheWidgetIsSwallowedAndTapIsClicked() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdData ad = new AdData();
        ad.setAdInfo(new AdConfig(new JSONObject(), 0, false));
        TouchDownClickView view = new TouchDownClickView(activity);
        view.setData(ad);
        final List<AdClickInfo> clicks = new ArrayList<>();
        view.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onClick(View v, AdClickInfo clickInfo) {
                clicks.add(clickInfo);
            }
        });
        // A fixed 200x200 size gives the view bounds that contain both touch points.
        activity.setContentView(view, new ViewGroup.LayoutParams(200, 200));
        shadowOf(Looper.getMainLooper()).idle();

        // A 60-pixel vertical move between down and up is treated as a slide and reports no click.
        touch(view, 30, 90);
        assertEquals(0, clicks.size());

        // The same down and up point counts as a tap, and the click info names the view itself.
        touch(view, 30, 30);
        assertEquals(1, clicks.size());
        assertSame(view, clicks.get(0).getView());

        // The two calls differ only in the first argument, which places the threshold for this ad
        // between 31 and 31.5.
        assertTrue(TouchClickChecker.isValidClick(activity, ad, 31.5f, 30));
        assertFalse(TouchClickChecker.isValidClick(activity, ad, 31f, 30));
    }
}

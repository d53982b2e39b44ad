/*
 * Checks that touches dispatched to a PlayerFrameLayout reach the RequestOwner that AdViewManager
 * tracks for the host's frame layout. The layout is built around a PlayerHost whose frameLayout is
 * set first. The owner is looked up by that frame, so a touch sent before the frame is registered
 * reaches no owner.
 */
package app.video.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ad.sdk.core.impl.feed.model.AdData;
import app.ads.AdViewManager;
import app.ads.tracking.RequestOwner;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerFrameLayoutTest {

    @Test
    public void touchesReachTheOwnerTrackingTheHostFrame() {
        Context context = RuntimeEnvironment.getApplication();
        PlayerHost host = new PlayerHost();
        // Set before the layout is built, because the layout reaches the tracked owner through
        // this frame.
        host.frameLayout = new FrameLayout(context);
        PlayerFrameLayout layout = new PlayerFrameLayout(host, context);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 12f, 34f, 0);

        layout.dispatchTouchEvent(down);
        AdViewManager.getInstance().register(host.frameLayout, new AdData());
        RequestOwner owner = AdViewManager.getInstance().findTracked(host.frameLayout);
        // The earlier touch came before registration and left nothing on the owner found
        // afterwards.
        assertNull(owner.lastTouch);

        layout.dispatchTouchEvent(down);
        assertEquals(MotionEvent.ACTION_DOWN, owner.lastTouch.getAction());
        assertEquals(12f, owner.lastTouch.getX(), 0f);
        // Unregisters from the AdViewManager singleton so the tracked frame does not carry into
        // other tests.
        AdViewManager.getInstance().unregister(host.frameLayout);
    }
}

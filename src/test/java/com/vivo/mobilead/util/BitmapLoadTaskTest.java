/*
 * Checks that BitmapLoadTask calls its listener exactly once, with a null bitmap, when the image
 * cannot be fetched and a fallback timer on the main looper also comes due.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.vivo.mobilead.unified.base.listener.BitmapLoadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BitmapLoadTaskTest {

    @Test
    public void deliversOnceEvenWhenTheFallbackTimerAlsoFires() {
        // Single-element arrays let the anonymous listener write back the call count and the
        // bitmap it got. got starts as a real 1x1 bitmap, so the null check proves the listener
        // replaced it.
        final int[] calls = {0};
        final Bitmap[] got = {Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)};
        new BitmapLoadTask("http://example.invalid/none.png", 2, new BitmapLoadListener() {
            @Override
            public void onBitmapLoaded(String url, Bitmap bitmap) {
                calls[0]++;
                got[0] = bitmap;
            }
        }).run();
        // Running 500 ms of main-looper time lets any fallback posted by run() fire, so a second
        // delivery would show up in calls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, calls[0]);
        assertNull(got[0]);
    }
}

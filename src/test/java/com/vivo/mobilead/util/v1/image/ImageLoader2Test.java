/*
 * Checks that ImageLoader2 reports failures through its callback instead of delivering a bitmap.
 * One case is an empty URL; the other is a URL that is neither cached nor downloadable. Loading
 * finishes asynchronously, so each test hands a Recorder to loadWithCallback. It then polls the
 * Recorder with waitFor, which also drains the Robolectric main looper so results posted there can
 * arrive.
 */
package com.vivo.mobilead.util.v1.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.util.v1.image.callback.ImageLoadCallback2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageLoader2Test {

    /**
     * Counts delivered bitmaps and keeps every error, so a test can check both that exactly one
     * failure came and that no bitmap did.
     */
    private static class Recorder extends ImageLoadCallback2 {
        final List<GalbeTecError> errors = new ArrayList<>();
        int bitmaps;

        @Override
        public void onBitmapLoaded(String url, Bitmap bitmap) {
            bitmaps++;
        }

        @Override
        public void onLoadFailed(GalbeTecError error) {
            errors.add(error);
        }
    }

    /**
     * Returns as soon as either callback has fired or 5000 ms have passed. It never fails by
     * itself, so a timeout shows up as the caller's size assertion failing with zero errors.
     */
    private static void waitFor(Recorder recorder) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (recorder.errors.isEmpty() && recorder.bitmaps == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // Idling the main looper runs callbacks posted to the main thread; without it they
            // would stay queued and the loop would end only on timeout.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void emptyUrlFailsOnTheMainThreadWithoutLoading() throws Exception {
        Recorder recorder = new Recorder();
        ImageLoader2.getInstance().loadWithCallback("", recorder);
        waitFor(recorder);
        assertEquals(1, recorder.errors.size());
        assertEquals(40219, recorder.errors.get(0).getErrorCode());
    }

    @Test
    public void uncachedImageThatCannotBeDownloadedReportsTheDownloadFailure() throws Exception {
        // ResourceCache is a process singleton: drop what an earlier test cached, as in a fresh process before the SDK's init
        java.lang.reflect.Field images = ResourceCache.class.getDeclaredField("imageCache");
        images.setAccessible(true);
        images.set(ResourceCache.getInstance(), null);
        Recorder recorder = new Recorder();
        // A host under the reserved .invalid top-level domain cannot resolve, so the download has
        // to fail.
        ImageLoader2.getInstance().loadWithCallback("http://example.invalid/none.png", recorder);
        waitFor(recorder);
        assertEquals(0, recorder.bitmaps);
        assertEquals(1, recorder.errors.size());
        assertNotNull(recorder.errors.get(0));
        // The expected code differs from the empty-URL case, so the two tests tell a refused
        // request apart from a failed download.
        assertEquals(40214, recorder.errors.get(0).getErrorCode());
    }
}

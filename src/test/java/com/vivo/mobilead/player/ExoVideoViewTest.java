/*
 * Plays an image ad through ExoVideoView, using a config stubbed to give a 1000 ms duration, and
 * checks the MediaCallback events and progress ticks. The view's timer runs on another thread and
 * posts to the main looper. The test therefore alternates idling Robolectric's main looper with
 * short sleeps until the expected item appears. A second pause must add nothing, and neither must
 * a pause or resume after completion.
 */
package com.vivo.mobilead.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExoVideoViewTest {

    /**
     * events holds state changes in order; progress holds one "position/duration" string per tick.
     */
    private final List<String> events = new ArrayList<>();
    private final List<String> progress = new ArrayList<>();

    /**
     * Prepared and error are recorded too, so their absence from the expected list is also
     * checked.
     */
    private final MediaCallback callback = new MediaCallback() {
        public void onVideoPrepared() { events.add("prepared"); }
        public void onVideoStart() { events.add("start"); }
        public void onVideoPause() { events.add("pause"); }
        public void onVideoResume() { events.add("resume"); }
        public void onVideoCompletion() { events.add("complete"); }
        public void onVideoError(int what, int extra, String message) { events.add("error"); }
        public void onProgress(int position, int duration) { progress.add(position + "/" + duration); }
    };

    /**
     * Builds an AdData whose config reports a cache size of 1, from which the test expects
     * getDuration to be 1000.
     */
    private static AdData oneSecondImage() {
        final AdConfig config = new AdConfig(new JSONObject(), 0, false) {
            @Override
            public int getCacheSize() {
                return 1;
            }
        };
        return new AdData() {
            @Override
            public AdConfig getAdInfo() {
                return config;
            }
        };
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The timer ticks on its own thread: run the main looper until its posts arrive.
    private static void idleUntil(List<String> list, String item) throws InterruptedException {
        // Gives up after 5 seconds rather than hanging; the assertions that follow then report the
        // failure.
        long end = System.currentTimeMillis() + 5000;
        while (!list.contains(item) && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void imagePlaysForItsDurationWithPauseAndResume() throws Exception {
        ExoVideoView view = new ExoVideoView(RuntimeEnvironment.getApplication());
        view.setAdData(oneSecondImage());
        view.setMediaCallback(callback);
        assertEquals(1000, view.getDuration());

        // Starting playback produces "start", and the first tick reads 0/1000.
        view.onStart2();
        idleUntil(progress, "0/1000");
        assertTrue(view.isPaused());
        view.pause();
        idle();
        // The second pause adds no event, so only one "pause" appears in the list.
        view.pause();
        idle();
        view.resume();
        idle();

        idleUntil(events, "complete");
        assertEquals(List.of("start", "pause", "resume", "complete"), events);
        assertTrue(progress.contains("0/1000"));

        // After completion, resume and pause add nothing, and the list stays at four entries.
        view.resume();
        view.pause();
        idle();
        assertEquals(4, events.size());
        view.reset();
    }
}

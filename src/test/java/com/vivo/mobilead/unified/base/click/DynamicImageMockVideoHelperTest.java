/*
 * Runs DynamicImageMockVideoHelper over a MockVideoImageView and checks that setting an ad makes
 * the image behave like a 15000 ms video: it is prepared, then starts, then sends progress ticks
 * and keeps the screen on. Losing window focus pauses playback and freezes the played time, and
 * regaining focus resumes it. Real sleeps let the helper's timing elapse, and idling the main
 * looper runs whatever it posted.
 */
package com.vivo.mobilead.unified.base.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.player.MediaCallback;
import com.vivo.mobilead.unified.base.dynamic.view.MockVideoImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DynamicImageMockVideoHelperTest {

    /**
     * Logs callbacks in order; progress is logged as position/duration, so individual ticks can be
     * matched.
     */
    private static class Recorder implements MediaCallback {
        final List<String> calls = new ArrayList<>();

        @Override public void onVideoPrepared() { calls.add("prepared"); }
        @Override public void onVideoStart() { calls.add("start"); }
        @Override public void onVideoPause() { calls.add("pause"); }
        @Override public void onVideoResume() { calls.add("resume"); }
        @Override public void onVideoCompletion() { calls.add("complete"); }
        @Override public void onVideoError(int what, int extra, String message) { calls.add("error"); }
        @Override public void onProgress(int position, int duration) { calls.add(position + "/" + duration); }
    }

    @Test
    public void imagePlaysAsFifteenSecondVideoAndPausesWithWindowFocus() throws Exception {
        MockVideoImageView image = new MockVideoImageView(RuntimeEnvironment.getApplication());
        DynamicImageMockVideoHelper helper = new DynamicImageMockVideoHelper(image);
        Recorder recorder = new Recorder();
        helper.setPlayerListener(recorder);

        helper.setAdData(new AdData());
        // The sleep lets wall-clock time pass so that at least the 0 and 1000 ticks are due before
        // the looper is drained.
        Thread.sleep(1800);
        shadowOf(Looper.getMainLooper()).idle();

        // Prepared must be reported first, before start and any progress.
        assertEquals("prepared", recorder.calls.get(0));
        assertTrue(recorder.calls.contains("start"));
        assertTrue(recorder.calls.contains("0/15000"));
        assertTrue(recorder.calls.contains("1000/15000"));
        assertTrue(helper.isPlaying());
        assertTrue(image.getKeepScreenOn());

        // Losing focus stops playback and clears keep-screen-on.
        image.onWindowFocusChanged(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(helper.isPlaying());
        assertFalse(image.getKeepScreenOn());
        int pausedAt = helper.getPlayedMillis();
        // The played time must not advance during 1300 ms while paused.
        Thread.sleep(1300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pausedAt, helper.getPlayedMillis());

        image.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(helper.isPlaying());
        assertTrue(recorder.calls.contains("resume"));
        helper.reset();
    }
}

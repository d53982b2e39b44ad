/*
 * Drives RewardVideoView3 with an AdData that carries no ad config and records listener calls to
 * show when the reward and close events fire. Without config the close control is shown at once,
 * progress alone grants nothing, the reward fires on the first playback completion only, and
 * closing finishes the host activity. The second test closes before completion and expects a close
 * with no reward.
 */
package com.vivo.mobilead.unified.base.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoView3Test {

    /**
     * Logs each listener callback by name, so both order and count can be asserted.
     */
    private static class Recorder implements UnifiedVivoRewardVideoAdListener {
        final List<String> calls = new ArrayList<>();

        @Override public void onAdReady() { calls.add("ready"); }
        @Override public void onAdFailed(VivoAdError error) { calls.add("failed"); }
        @Override public void onAdClick() { calls.add("click"); }
        @Override public void onAdShow() { calls.add("show"); }
        @Override public void onAdClose() { calls.add("close"); }
        @Override public void onRewardVerify() { calls.add("reward"); }
    }

    @Test
    public void adWithoutConfigClosesAtOnceAndRewardsOnCompletionOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();
        RewardVideoView3 view = new RewardVideoView3(activity);
        view.setRewardVideoAdListener(recorder);
        // The ad here has no config, which is the case both tests cover.
        view.startPlay(new AdData(), null, "pos", 0, 0, false);

        assertTrue(view.isPortrait);
        assertTrue(view.adControl.isCloseShowing());
        // Even 60000 ms of progress triggers no callback; the reward waits for playback
        // completion.
        view.onPlayProgress(60000);
        assertTrue(recorder.calls.isEmpty());

        view.toggleMute();
        assertTrue(view.isMuted);

        view.onPlaybackComplete();
        // A second completion is ignored, so the reward is recorded exactly once.
        view.onPlaybackComplete();
        assertEquals(1, recorder.calls.size());
        assertEquals("reward", recorder.calls.get(0));

        view.onCloseClicked();
        assertEquals("close", recorder.calls.get(1));
        // Close is reported after the reward, and the host activity is finished.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adWithoutConfigClosedBeforeTheRewardCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();
        RewardVideoView3 view = new RewardVideoView3(activity);
        view.setRewardVideoAdListener(recorder);
        view.startPlay(new AdData(), null, "pos", 0, 0, false);

        view.onCloseClicked();
        // Closed before completion: only close is reported and no reward is granted.
        assertEquals(1, recorder.calls.size());
        assertEquals("close", recorder.calls.get(0));
        assertTrue(activity.isFinishing());
    }
}

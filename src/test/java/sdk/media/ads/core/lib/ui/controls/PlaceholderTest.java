/*
 * Checks Placeholder, the video control overlay, against a fake player. bindController installs
 * the overlay's own listener in place of the player's, and that listener still forwards every
 * event to the player's original listener. Playback events hide and show the cover and drive the
 * seek bar, whose progress is a percentage of position over duration. The play button toggles
 * playback and hides only while playing. The ERROR state keeps the controls hidden, and a volume
 * of zero mutes the player.
 */
package sdk.media.ads.core.lib.ui.controls;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.media.ads.core.lib.video.player.PlaybackController;
import sdk.media.ads.core.lib.video.player.PlayerEventListener;
import sdk.media.ads.core.lib.video.player.PlayerState;
import sdk.media.ads.core.lib.widget.SeekBar;

@RunWith(RobolectricTestRunner.class)
public class PlaceholderTest {

    /**
     * Every Placeholder in these tests is built on this application context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Stand-in player: plays and pauses on request and records what it was asked. */
    static class FakePlayer implements PlaybackController {
        boolean playing;
        boolean muted;
        int position, duration;
        PlayerState state = PlayerState.PAUSE;
        PlayerEventListener listener;

        @Override public boolean isPlaying() { return playing; }
        @Override public PlayerState getVideoState() { return state; }
        @Override public PlayerEventListener getEventListener() { return listener; }
        @Override public void setEventListener(PlayerEventListener l) { listener = l; }
        @Override public int getCurrentPosition() { return position; }
        @Override public int getDuration() { return duration; }
        @Override public void play() { playing = true; }
        @Override public void pause() { playing = false; }
        @Override public void mute() { muted = true; }
        @Override public void unmute() { muted = false; }
    }

    /** The player's own listener, which must keep getting events. */
    static class RecordingListener implements PlayerEventListener {
        final List<String> events = new ArrayList<>();
        @Override public void onVideoStart() { events.add("start"); }
        @Override public void onVideoResume() { events.add("resume"); }
        @Override public void onVideoStop() { events.add("stop"); }
        @Override public void onVideoReady() { events.add("ready"); }
        @Override public void onVideoComplete() { events.add("complete"); }
        @Override public void onVideoPause() { events.add("pause"); }
        @Override public void onBufferingEnd() { events.add("bufferEnd"); }
        @Override public void onBufferingStart() { events.add("bufferStart"); }
        @Override public void onMediaLoading() { events.add("loading"); }
        @Override public void onVideoError(int code, Exception error) { events.add("error"); }
    }

    private static void idleFor(long ms) {
        // Advances the paused main-looper clock, running the overlay's delayed and repeating
        // tasks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void playbackEventsDriveCoverProgressAndReachThePlayersOwnListener() {
        Placeholder p = new Placeholder(context, 0, "cover.png");
        // With a cover path, the cover image is child 0 and the seek bar is child 1.
        ImageView cover = (ImageView) p.getChildAt(0);
        SeekBar bar = (SeekBar) p.getChildAt(1);
        FakePlayer player = new FakePlayer();
        RecordingListener own = new RecordingListener();
        player.listener = own;
        p.bindController(player);

        player.playing = true;
        player.position = 15000;
        player.duration = 60000;
        // Events are raised through player.listener, which bindController has replaced, so they
        // reach the overlay first.
        player.listener.onVideoStart();
        idleFor(10);
        assertEquals(View.INVISIBLE, cover.getVisibility());
        // Progress is 15000 out of 60000, which gives 25.
        assertEquals(25, bar.progress);

        player.position = 30000;
        // While the player is playing, progress refreshes itself on the looper: 30000 out of 60000
        // gives 50 after 500 ms.
        idleFor(500);
        assertEquals(50, bar.progress);

        player.playing = false;
        player.listener.onVideoComplete();
        // Completion sets progress to 100 at once and shows the cover again.
        assertEquals(100, bar.progress);
        assertEquals(View.VISIBLE, cover.getVisibility());
        // The player's original listener got exactly the two raised events, in order.
        assertEquals(List.of("start", "complete"), own.events);
    }

    @Test
    public void playButtonTogglesPlaybackAndHidesOnlyWhilePlaying() {
        Placeholder p = new Placeholder(context, 0, null);
        FakePlayer player = new FakePlayer();
        p.bindController(player);
        // Without a cover path the play button is child 1.
        ImageView play = (ImageView) p.getChildAt(1);

        p.show();
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        assertTrue(player.playing);

        idleFor(3000);
        // After 3000 ms of playing, the play button has hidden itself.
        assertEquals(View.INVISIBLE, play.getVisibility());

        player.playing = false;
        p.show();
        idleFor(6000);
        // While the player is not playing, the button stays visible even after 6000 ms.
        assertEquals(View.VISIBLE, play.getVisibility());
    }

    @Test
    public void controlsStayHiddenInErrorStateAndErrorDisablesTheView() {
        Placeholder p = new Placeholder(context, 0, null);
        FakePlayer player = new FakePlayer();
        player.state = PlayerState.ERROR;
        p.bindController(player);

        p.show();
        // In the ERROR state, show does not make the overlay visible.
        assertFalse(p.isShown());

        player.listener.onVideoError(1, new Exception());
        // The error only disables the view once the looper has run, so the change is posted, not
        // made inline.
        assertTrue(p.isEnabled());
        idleFor(10);
        assertFalse(p.isEnabled());

        // A volume of 0 mutes the player, and any other value such as 0.5 unmutes it.
        p.onVolumeChanged(0f);
        assertTrue(player.muted);
        p.onVolumeChanged(0.5f);
        assertFalse(player.muted);
    }
}

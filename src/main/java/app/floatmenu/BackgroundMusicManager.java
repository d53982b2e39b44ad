/*
 * Reads and toggles the background music setting, stored under the key isMusic with false as the
 * default.
 */
package app.floatmenu;

import app.floatmenu.res.MusicPlayer;
import app.net.bridge.MmkvStore;
import app.sdk.bridge.SdkCore;

public class BackgroundMusicManager {
    public interface MusicCallback {
        void onMusic(boolean isplay);
    }

    public static boolean openBgMusic() {
        return MmkvStore.getBoolean("isMusic", false);
    }

    public static void openMusicSw(MusicCallback callback) {
        MusicPlayer player = MusicPlayer.getInstance(SdkCore.getInstance().getContext());
        // A paused player means this call starts the music: play is true when resuming, and that
        // same value is saved and passed to the callback.
        boolean play = player.ismIsPaused();
        if (play) {
            player.resumeBackgroundMusic();
        } else {
            player.pauseBackgroundMusic();
        }
        MmkvStore.putBoolean("isMusic", play);
        callback.onMusic(play);
    }
}

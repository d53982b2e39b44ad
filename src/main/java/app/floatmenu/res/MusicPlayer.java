/*
 * Lazily created singleton that loops the bgm.mp3 asset, prepared once at construction. mIsPaused
 * starts true and tracks the last pause or resume call, even when the asset failed to load.
 */
package app.floatmenu.res;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public class MusicPlayer {
    private static MusicPlayer instance;
    private MediaPlayer mMediaPlayer;
    private boolean mIsPaused = true;

    private MusicPlayer(Context context) {
        try (AssetFileDescriptor fd = context.getAssets().openFd("bgm.mp3")) {
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.setLooping(true);
            player.prepare();
            mMediaPlayer = player;
        } catch (IOException e) {
            // With no player, resume and pause still flip mIsPaused, so callers see the state
            // change without any sound.
            mMediaPlayer = null;
        }
    }

    public static synchronized MusicPlayer getInstance(Context context) {
        if (instance == null) {
            // The application context is used so the singleton does not keep an activity alive.
            instance = new MusicPlayer(context.getApplicationContext());
        }
        return instance;
    }

    public boolean ismIsPaused() {
        return mIsPaused;
    }

    public void resumeBackgroundMusic() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
        mIsPaused = false;
    }

    public void pauseBackgroundMusic() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
        mIsPaused = true;
    }
}

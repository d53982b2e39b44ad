/*
 * Although named for the network, it listens only for the volume-changed broadcast. The registered
 * flag makes repeated register calls a no-op and stops unregister from reaching Context for a
 * receiver that was never registered, which Context rejects by throwing.
 */
package sdk.media.ads.core.lib.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Registered while a player view is attached; passes volume changes to the player's controls.
 */
public class NetworkReceiver extends BroadcastReceiver {

    public interface PlayerControls {
        void onVolumeChanged(float volume);
    }

    public static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";

    public final PlayerControls controls;
    public boolean registered;

    public NetworkReceiver(PlayerControls controls) {
        this.controls = controls;
    }

    public void register(Context context) {
        if (registered) return;
        context.registerReceiver(this, new IntentFilter(VOLUME_CHANGED_ACTION));
        registered = true;
    }

    public void unregister(Context context) {
        if (!registered) return;
        context.unregisterReceiver(this);
        registered = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio == null) return;
        // The raw STREAM_MUSIC step from getStreamVolume is widened to float, not scaled to 0–1;
        // e.g. a volume of 7 arrives as 7.0.
        controls.onVolumeChanged(audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}

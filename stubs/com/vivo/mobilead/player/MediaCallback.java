// Stand-in for the ad SDK player's playback callback (not in the source).
package com.vivo.mobilead.player;

public interface MediaCallback {
    void onVideoPrepared();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompletion();

    void onVideoError(int what, int extra, String message);

    void onProgress(int position, int duration);
}

/*
 * Declares the contract for a video player: data source setup, prepare, play, pause, stop and
 * release calls, position and duration queries, muting, attaching a MediaView, progress-update
 * control and callbacks for prepared, completion and error.
 */
package app.video.player.api;

import ads.sdk.media.lib.core.player.listener.VideoAdInfo;

import com.qq.e.ads.nativ.MediaView;

public interface VideoPlayer {
    void setDataSource(String url);
    void prepare();
    void play();
    void pause();
    void stop();
    void reset();
    void destroy();
    boolean isPlaying();
    int getCurrentPosition();
    int getDuration();
    void setMuted(boolean muted);
    void attachView(MediaView videoView);

    String getSource();
    VideoAdInfo getVideoInfo();
    void resume();
    void startProgressUpdates();
    void stopProgressUpdates();
    void initialize();
    void onPrepared();
    void onCompletion();
    void onError();
}

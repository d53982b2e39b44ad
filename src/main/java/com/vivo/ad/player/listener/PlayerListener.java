/*
 * Callbacks a media player's observer implements for preparation, start, pause, completion,
 * errors, info, loading, reset and release.
 */
package com.vivo.ad.player.listener;

public interface PlayerListener {

    void onPrepared();

    void onStart();

    void onCompletion();

    void onPause();

    void onError(int error, int extra, Exception e);

    void onInfo(int what, int extra);

    void onReset();

    void onRelease();

    void onLoading();

    void onLoadEnd();

}

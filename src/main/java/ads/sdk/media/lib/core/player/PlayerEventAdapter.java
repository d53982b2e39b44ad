/*
 * Implements every PlayerEventListener callback, onVideoError included, with an empty body, so a
 * subclass overrides only the events it needs and the rest stay no-ops.
 */
package ads.sdk.media.lib.core.player;

import sdk.media.ads.core.lib.video.player.PlayerEventListener;

public class PlayerEventAdapter implements PlayerEventListener {
    @Override
    public void onVideoStart() {}

    @Override
    public void onVideoResume() {}

    @Override
    public void onVideoStop() {}

    @Override
    public void onVideoReady() {}

    @Override
    public void onVideoComplete() {}

    @Override
    public void onVideoPause() {}

    @Override
    public void onBufferingEnd() {}

    @Override
    public void onBufferingStart() {}

    @Override
    public void onMediaLoading() {}

    @Override
    public void onVideoError(int code, Exception error) {}
}

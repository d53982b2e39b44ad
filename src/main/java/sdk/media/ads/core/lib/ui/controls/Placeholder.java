/*
 * A frame-layout overlay for a video player that stacks a full-size cover view, a thin progress
 * bar along the bottom, a centered play/pause button and a loading indicator. Once bindController
 * attaches a PlaybackController, player events reach innerListener, either directly or alongside
 * the controller's earlier listener. innerListener hides or reveals the cover view, starts or
 * stops progress polling and forwards each event to an optional PlaybackListener. A ControlHandler
 * that holds this view weakly does the timed work: hiding the button after a delay, polling the
 * position every 500 ms while playing, refreshing the icon, and disabling the view after an error.
 * The network receiver is registered on attach and unregistered on detach, but only when
 * setNetworkListening(true) is in effect at those moments.
 */
package sdk.media.ads.core.lib.ui.controls;

import sdk.media.ads.core.lib.image.ImageManager;
import sdk.media.ads.core.lib.model.AdInfo;
import sdk.media.ads.core.lib.network.NetworkReceiver;
import app.util.DensityUtils;
import sdk.media.ads.core.lib.video.player.VideoView;
import sdk.media.ads.core.lib.video.player.PlayerIcons;
import sdk.media.ads.core.lib.video.player.PlaybackController;
import sdk.media.ads.core.lib.video.player.BasePlayerView;
import sdk.media.ads.core.lib.video.player.PlayerEventListener;
import sdk.media.ads.core.lib.video.player.PlayerState;
import sdk.media.ads.core.lib.video.player.ControlsHost;
import sdk.media.ads.core.lib.widget.LoadingView;
import sdk.media.ads.core.lib.widget.SeekBar;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class Placeholder extends  BasePlayerView implements BasePlayerView.DialogOpenListener,ControlsHost, NetworkReceiver.PlayerControls {

    /**
     * Interval in milliseconds between progress polls while the controller reports it is playing.
     */
    private static final int LOOP_TIME = 500;

    /**
     * Message codes for the `what` field; ControlHandler dispatches on them.
     */
    private static final int MSG_HIDE_CONTROLS = 10001;
    private static final int MSG_UPDATE_PROGRESS = 10002;
    private static final int MSG_DISABLE = 10003;
    private static final int MSG_UPDATE_UI = 10004;
    /**
     * Auto-hide delay used by showControlsAfter; other call sites pass the same 3000 ms as a
     * literal.
     */
    private static final int CONTROLS_HIDE_TIMEOUT = 3000;

    /**
     * Last value given to updateState; onVideoPause reveals the cover view only when this is true.
     */
    private boolean isPlaying;

    private final NetworkReceiver networkReceiver;
    /**
     * Read in onAttachedToWindow and onDetachedFromWindow, so it must be set before attach for
     * registration to happen.
     */
    private boolean networkListening;

    private String coverUrl;

    private VideoView videoView;

    private ImageView playButton;

    private SeekBar seekBar;

    private LoadingView loadingView;

    private int buttonSize;

    private final Context appContext;
    /**
     * Context passed to the network receiver's register and unregister calls; it keeps the
     * caller's context, unlike appContext.
     */
    private final Context TAG;

    private PlaybackController playbackController;

    private boolean showSeekBar;
    /**
     * When true, completion shows the play button again through showControls.
     */
    private boolean replayOnComplete = true;
    private boolean showVideo;
    /**
     * Set by setLoading; the buffering callbacks show or hide the loading indicator only while
     * this is true.
     */
    private boolean loading;
    private boolean controlsShown;
    /**
     * True between onBufferingStart and onBufferingEnd, and reported to the listener through
     * onPlayerShownChanged.
     */
    private boolean playerShown;

    private PlaybackListener playbackListener;

    /**
     * The listener gets the playing state from before the toggle, then the button is shown and its
     * hide is scheduled 3000 ms ahead.
     */
    private View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (playbackListener != null && playbackController != null) {
                playbackListener.onControlsChanged(playbackController.isPlaying());
            }
            togglePlayback();
            showControlsFor(3000, false);
        }
    };

    /**
     * The button becomes visible at once; timeout only delays the icon refresh, and the hide is
     * scheduled CONTROLS_HIDE_TIMEOUT after this call.
     */
    public void showControlsAfter(long timeout) {
        showControlsDelayed(CONTROLS_HIDE_TIMEOUT, false, timeout);
    }

    public interface ProgressListener {
        void onProgress(long currentPosition, long duration);
    }

    /**
     * Called on every progress refresh, when set, with the raw position and duration.
     */
    private ProgressListener progressListener;

    /**
     * Static and holding the owner weakly, so queued messages do not keep the view reachable; once
     * the view is collected, pending messages are dropped.
     */
    public static class ControlHandler extends Handler {

        public WeakReference<Placeholder> ownerRef;

        public ControlHandler(Placeholder h) {
            this.ownerRef = new WeakReference<Placeholder>(h);
        }

        @Override
        public void handleMessage(Message msg) {

            Placeholder owner;
            if ((owner = ownerRef.get()) == null) {
                return;
            }

            switch (msg.what) {
                case MSG_HIDE_CONTROLS:
                    // While the controller is missing or not playing, the hide is retried every
                    // 3000 ms, so the button stays up while paused; removing first keeps one
                    // pending hide at most.
                    if (owner.playbackController == null || !owner.playbackController.isPlaying()) {
                        // not playing yet: try hiding again later
                        Message message = this.obtainMessage(MSG_HIDE_CONTROLS);
                        removeMessages(MSG_HIDE_CONTROLS);
                        sendMessageDelayed(message, 3000);
                        return;
                    }
                    owner.hide();
                    break;
                case MSG_UPDATE_PROGRESS:
                    owner.refreshProgress();
                    // The poll reschedules itself only while playing, and pause, stop and complete
                    // remove the pending poll, so the loop ends with playback.
                    if (owner.playbackController != null && owner.playbackController.isPlaying()) {
                        this.sendMessageDelayed(this.obtainMessage(MSG_UPDATE_PROGRESS), LOOP_TIME);
                    }
                    break;
                case MSG_DISABLE:
                    // Posted by onVideoError, so disabling happens on a later turn of the
                    // handler's looper.
                    owner.setEnabled(false);
                    break;
                case MSG_UPDATE_UI:
                    owner.updatePlayIcon();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void show() {

        // The button is never shown before the controller is bound, or while it reports ERROR or
        // UNINITIALIZED.
        if (playbackController == null || playbackController.getVideoState() == PlayerState.ERROR || playbackController.getVideoState() == PlayerState.UNINITIALIZED) {
            //cannot show control on unknown statuses
            return;
        }

        showControlsFor(3000, false);
    }

    @Override
    public void showPinned() {
    }

    @Override
    public void hide() {
        // Only a shown button is hidden; INVISIBLE keeps its place in the layout.
        if (controlsShown && playButton != null) {
            playButton.setVisibility(INVISIBLE);
            controlsShown = false;
        }
    }

    @Override
    public boolean isShown() {
        return controlsShown;
    }

    public interface PlaybackListener extends ControlsHost.Callback2 {
        public void onPlayerShownChanged(boolean shown);

        public void onControlsChanged(boolean shown);

    }

    /**
     * Receives every player event once bindController installs it, directly or through the
     * forwarding wrapper.
     */
    private PlayerEventListener innerListener = new PlayerEventListener() {

        @Override
        public void onVideoStart() {
            // The first poll runs at once, and the cover view is hidden so the video underneath is
            // visible.
            handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
            if (videoView != null) {
                videoView.setVisibility(INVISIBLE);
            }

            if (playbackListener != null) {
                playbackListener.onVideoStart();
            }

            updatePlayIcon();
        }

        @Override
        public void onVideoResume() {
            // Same as start: polling restarts and the cover view goes away.
            handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);

            if (videoView != null) {
                videoView.setVisibility(INVISIBLE);
            }

            updatePlayIcon();

            if (playbackListener != null) {
                playbackListener.onVideoResume();
            }
        }

        @Override
        public void onVideoStop() {
            handler.removeMessages(MSG_UPDATE_PROGRESS);
            if (seekBar != null) {
                // A stop drives the bar to its maximum of 100, whatever the position was.
                seekBar.setProgress(100);
            }

            // The cover view comes back only when the view was built with showVideo.
            if (videoView != null && showVideo) {
                videoView.setVisibility(VISIBLE);
            }

            if (playbackListener != null) {
                playbackListener.onVideoStop();
            }
        }

        @Override
        public void onVideoReady() {

            if (playbackListener != null) {
                playbackListener.onVideoReady();
            }

        }

        @Override
        public void onVideoComplete() {
            // The poll is stopped before the bar is set full, so a queued refresh cannot move it
            // back.
            handler.removeMessages(MSG_UPDATE_PROGRESS);

            if (seekBar != null) {
                seekBar.setProgress(100);
            }

            if (playbackListener != null) {
                playbackListener.onVideoComplete();
            }

            if (videoView != null && showVideo) {
                videoView.setVisibility(VISIBLE);
            }

            // showControls(true) applies the same state guard as show, then shows the button for
            // 3000 ms.
            if (replayOnComplete) {
                showControls(true);
            }
        }

        @Override
        public void onVideoPause() {
            handler.removeMessages(MSG_UPDATE_PROGRESS);

            // Unlike stop and complete, pause checks the isPlaying flag from updateState, not
            // showVideo.
            if (isPlaying &&videoView != null) {
                videoView.setVisibility(VISIBLE);
            }

            if (playbackListener != null) {
                playbackListener.onVideoPause();
            }
        }

        @Override
        public void onBufferingEnd() {
            // Buffering over: polling resumes and the indicator is hidden if loading mode is on.
            handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
            playerShown = false;

            if (loading && loadingView != null) {
                loadingView.stopLoading();
                loadingView.setVisibility(View.INVISIBLE);
            }

            if (playbackListener != null) {
                playbackListener.onPlayerShownChanged(playerShown);
            }
        }

        @Override
        public void onBufferingStart() {
            // Polling pauses during buffering, so the bar holds its last value.
            handler.removeMessages(MSG_UPDATE_PROGRESS);
            playerShown = true;

            // With loading mode off, buffering still updates playerShown but shows nothing.
            if (loading && loadingView != null) {
                loadingView.setVisibility(VISIBLE);
                loadingView.startLoading();
            }

            if (playbackListener != null) {
                playbackListener.onPlayerShownChanged(playerShown);
            }
        }

        @Override
        public void onMediaLoading(){

            if (playbackListener != null) {
                playbackListener.onMediaLoading();
            }

        }

        @Override
        public void onVideoError(int e, Exception error) {
            // The view is disabled, the listener is told, and the cover view returns if showVideo
            // is set.
            handler.sendEmptyMessage(MSG_DISABLE);
            if (playbackListener != null) {
                playbackListener.onVideoError(e, error);
            }
            if (videoView != null && showVideo) {
                videoView.setVisibility(VISIBLE);
            }
        }


    };

    /**
     * Built during field initialization, before the constructor body runs, so init and the
     * listeners always find it; the no-argument Handler constructor binds it to the constructing
     * thread's looper.
     */
    private final android.os.Handler handler = new ControlHandler(this);

    public Placeholder(Context context, int resId, String coverUrl) {
        this(context, resId, coverUrl, true, true);
    }

    /**
     * showSeek sets the bar's visibility; showVideo sets the cover view's first visibility and
     * whether it returns on stop, complete and error.
     */
    public Placeholder(Context context, int resId, String coverUrl, boolean showSeek, boolean showVideo) {

        super(context);

        this.coverUrl = coverUrl;
        this.showSeekBar = showSeek;
        this.showVideo = showVideo;

        // Application context used for icon bitmaps and dp conversions.
        appContext = context.getApplicationContext();
        TAG = context;
        networkReceiver = new NetworkReceiver(this);

        // initSizes must run before init, because initOverlays sizes the button from buttonSize.
        initSizes();
        init();
    }

    private void init() {
        setBackgroundColor(Color.TRANSPARENT);
        attachControls(this);

        // FrameLayout draws later children on top, so this order stacks the cover view lowest,
        // then the bar, then the button and loading indicator.
        initVideoView();
        initSeekBar();
        initOverlays();
    }

    private void initOverlays() {

        if (playButton == null) {
            playButton = new ImageView(this.getContext());
            playButton.setImageBitmap(PlayerIcons.playIcon(appContext));
            playButton.setOnClickListener(playClickListener);
        }

        // The same buttonSize-square, centered params object also lays out the loading view.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(buttonSize, buttonSize);
        layoutParams.gravity = Gravity.CENTER;
        playButton.setVisibility(INVISIBLE);
        this.addView(playButton, layoutParams);


        if (loadingView == null) {
            loadingView = new LoadingView(this.getContext());
        }

        loadingView.setVisibility(INVISIBLE);
        this.addView(loadingView, layoutParams);
    }

    private void initVideoView() {

        // Without a coverUrl no cover view is made, and every later videoView check skips its
        // work.
        if (videoView == null && coverUrl != null) {
            videoView = new VideoView(this.getContext());

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            this.addView(videoView, layoutParams);

            // The cover URL and the new view are handed to the image manager's load call.
            ImageManager.getInstance().load(coverUrl, videoView);
        }

        if (videoView != null) {
            videoView.setVisibility(showVideo ? VISIBLE : INVISIBLE);
        }

    }

    private void initSeekBar() {
        if (seekBar == null) {
            seekBar = new SeekBar(this.getContext());
            seekBar.setMax(100);
            seekBar.setAnimated(true);
            seekBar.setProgressColor(Color.parseColor("#66FFFFFF"));
            seekBar.setBackgroundColor(Color.parseColor("#33FFFFFF"));
        }

        seekBar.setVisibility(showSeekBar ? VISIBLE : INVISIBLE);

        // A 2 dp strip across the full width, pinned to the bottom.
        FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(appContext, 2));
        progressParams.gravity = Gravity.BOTTOM;
        this.addView(seekBar, progressParams);
    }

    //<editor-fold desc="API">
    public void setNetworkListening(boolean b) {
        networkListening = b;
    }

    /**
     * Only when showVideo is true does the cover view change: it is hidden when isPlaying is
     * false, and shown when isPlaying is true and the controller is in PAUSE.
     */
    public void updateState(boolean isPlaying, boolean showVideo) {
        this.isPlaying = isPlaying;
        if(showVideo) {
            if (videoView != null) {
                if (isPlaying) {
                    if (playbackController != null && playbackController.getVideoState() == PlayerState.PAUSE) {
                        videoView.setVisibility(VISIBLE);
                    }
                } else {
                    videoView.setVisibility(INVISIBLE);
                }

            }
        }
    }

    public void clearMessages() {
        if (handler == null) return;

        // Stops the progress loop and any pending auto-hide; icon refreshes and disable messages
        // stay queued.
        handler.removeMessages(MSG_UPDATE_PROGRESS);
        handler.removeMessages(MSG_HIDE_CONTROLS);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // Turning loading on shows the indicator only mid-buffer; otherwise the next
        // onBufferingStart shows it.
        if (loading && playerShown) {
            if (loadingView != null) {
                loadingView.setVisibility(VISIBLE);
                loadingView.startLoading();
            }
        } else if (!loading) {
            if (loadingView != null) {
                loadingView.stopLoading();
                loadingView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setReplayOnComplete(boolean crossStoriesLocked) {
        this.replayOnComplete = crossStoriesLocked;
    }

    public void setVideoSize(int videoWidth, int videoHeight) {

        if (videoView != null) {
            videoView.setVideoSize(videoWidth, videoHeight);
        }
    }


    public void setAdInfo(AdInfo adInfo) {
        //not used
    }

    public void showControlsFor(int milliseconds, boolean keepShown) {
        // The icon refresh runs 100 ms later, giving the controller time to change state after a
        // toggle.
        showControlsDelayed(milliseconds, keepShown, 100);
    }

    private void showControlsDelayed(int milliseconds, boolean keepShown, long executeAfterDelay) {
        // Showing is idempotent: the flag and visibility change only when the button is hidden.
        if (!controlsShown && playButton != null) {
            controlsShown = true;
            playButton.setVisibility(VISIBLE);
        }

        handler.sendEmptyMessageDelayed(MSG_UPDATE_UI, executeAfterDelay);

        Message message = handler.obtainMessage(MSG_HIDE_CONTROLS);
        // With 0 milliseconds no new hide is scheduled, but an earlier pending hide is left in
        // place.
        if (milliseconds != 0) {
            handler.removeMessages(MSG_HIDE_CONTROLS);
            handler.sendMessageDelayed(message, milliseconds);
        }
    }

    //</editor-fold>

    //<editor-fold desc="Interface implementation">
    @Override
    public void bindController(PlaybackController playbackController) {
        this.playbackController = playbackController;

        // The existing listener is captured before it is replaced, so the wrapper can call it
        // first for each event.
        final PlayerEventListener playerEventListener = playbackController.getEventListener();

        // keep the controller's existing listener and forward every event to this view as well
        if (playerEventListener != null && innerListener != null) {
            playbackController.setEventListener(new PlayerEventListener() {

                @Override
                public void onVideoStart() {
                    playerEventListener.onVideoStart();
                    innerListener.onVideoStart();
                }

                @Override
                public void onVideoResume() {
                    playerEventListener.onVideoResume();
                    innerListener.onVideoResume();
                }

                @Override
                public void onVideoStop() {
                    playerEventListener.onVideoStop();
                    innerListener.onVideoStop();

                }

                @Override
                public void onVideoReady() {
                    playerEventListener.onVideoReady();
                    innerListener.onVideoReady();
                }

                @Override
                public void onVideoComplete() {
                    playerEventListener.onVideoComplete();
                    innerListener.onVideoComplete();
                }

                @Override
                public void onVideoPause() {
                    playerEventListener.onVideoPause();
                    innerListener.onVideoPause();
                }

                @Override
                public void onBufferingEnd() {
                    playerEventListener.onBufferingEnd();
                    innerListener.onBufferingEnd();
                }

                @Override
                public void onBufferingStart() {
                    playerEventListener.onBufferingStart();
                    innerListener.onBufferingStart();
                }

                @Override
                public void onMediaLoading() {
                    playerEventListener.onMediaLoading();
                    innerListener.onMediaLoading();
                }

                @Override
                public void onVideoError(int e, Exception error) {
                    playerEventListener.onVideoError(e, error);
                    innerListener.onVideoError(e, error);
                }
            });
        } else {
            playbackController.setEventListener(innerListener);
        }

        // Syncs the icon with the bound controller's state and starts polling if it is already
        // playing.
        updatePlayIcon();

        if (playbackController.isPlaying()) {
            handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
        }
    }

    @Override
    public void onVolumeChanged(float volume) {
        if (playbackController != null) {
            // Any volume above 0 unmutes and 0 or below mutes; no level is passed to the
            // controller.
            if (volume > 0) {
                playbackController.unmute();
            } else {
                playbackController.mute();
            }

        }
    }

    public void setCallback(ControlsHost.Callback2 playbackListener) {
        // Callbacks that are not PlaybackListener are ignored, and the previous listener stays in
        // place.
        if (playbackListener instanceof PlaybackListener) {
            this.playbackListener = (PlaybackListener) playbackListener;
        }
    }
    //</editor-fold>

    //<editor-fold desc="Utils">
    private int refreshProgress() {

        if (playbackController == null) {
            return 0;
        }

        int position = playbackController.getCurrentPosition();
        int total = playbackController.getDuration();

        // Example: position 15000 and duration 60000 give 1500000 / 60000 = 25 percent; with a
        // duration of 0 or less the bar is left alone, but the listener is still called.
        if (seekBar != null && total > 0) {
            seekBar.setProgress((position * 100) / total);
        }

        if (progressListener != null) {
            progressListener.onProgress(position, total);
        }

        return position;
    }

    private void updatePlayIcon() {
        if (playButton != null && playbackController != null) {
            // Chooses the icon from the controller's current state, so it is refreshed after each
            // start, resume and toggle.
            playButton.setImageBitmap(playbackController.isPlaying() ? PlayerIcons.pauseIcon(appContext) : PlayerIcons.playIcon(appContext));
        }
    }

    private void initSizes() {
        buttonSize = DensityUtils.dpToPx(appContext, 46);
        DensityUtils.dpToPx(appContext, 56);
    }

    private void showControls(boolean b) {

        // Same state guard as show; used after completion to bring the button back.
        if (playbackController == null || playbackController.getVideoState() == PlayerState.ERROR || playbackController.getVideoState() == PlayerState.UNINITIALIZED) {
            //cannot show control on unknown statuses
            return;
        }

        showControlsFor(3000, b);
    }

    //</editor-fold>

    // <editor-fold desc="Private API">
    //toggle
    private void togglePlayback() {
        // Without a controller nothing toggles, but the icon refresh is still scheduled.
        if (playbackController != null) {
            if (playbackController.isPlaying()) {
                playbackController.pause();
            } else {
                playbackController.play();
            }
        }
        //schedule update
        handler.sendEmptyMessageDelayed(MSG_UPDATE_UI, 100);
    }

    @Override
    public void onAttachedToWindow() {

        super.onAttachedToWindow();

        // Registration uses the stored TAG context.
        if (networkListening) {
            networkReceiver.register(TAG);
        }
    }

    @Override
    public void onDetachedFromWindow() {

        super.onDetachedFromWindow();

        // Unregisters only if listening is still enabled at detach time.
        if (networkReceiver != null && networkListening) {
            networkReceiver.unregister(TAG);
        }
    }
    //</editor-fold>
}

/*
 * Shows an ad's cover image in place of a real video and simulates playback with a one-second
 * timer, so callers still get the usual MediaCallback events. setAdData loads the first tag image
 * of the cover config. Once the bitmap arrives, it signals prepared, starts playback and starts
 * the timer, which advances playedTime by 1000 per tick until it equals durationMs and then
 * completes. The state field moves through IDLE, PLAYING, PAUSE, RESUMED, PLAYBACK_COMPLETED and
 * STOPPED. Pause, resume and start changes are posted to the main-thread handler, while the timer
 * runs on its own single-thread executor.
 */
package com.vivo.mobilead.player;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdMeta;
import com.vivo.ad.widget.ClickableAdTextView;
import com.vivo.google.android.exoplayer3.extend.VideoConstant;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.v1.image.ImageLoader2;
import com.vivo.mobilead.util.v1.image.callback.ImageLoadCallback2;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ExoVideoView extends BaseVideoView implements S7View {
    private static final String TAG = VideoLogger.class.getSimpleName();
    private ClickableAdTextView adWidget;
    private AdData adData;
    private int state;

    private static final int IDLE = 1;//初始状态
    private static final int PLAYING = 4;//播放中
    private static final int PAUSE = 5;//暂停
    private static final int RESUMED = 6;//暂停后恢复播放
    private static final int PLAYBACK_COMPLETED = 10;//播放结束
    private static final int STOPPED = 11;//已停止
    private MediaCallback mediaCallback;
    /**
     * Records on focus loss whether playback was active, so regaining focus resumes only in that
     * case. It starts true, which has no effect because resume() only acts from PAUSE.
     */
    private boolean resumeOnFocus = true;
    private com.vivo.mobilead.player.PlaybackReport reportParams;
    /**
     * Main-thread handler that receives view and callback work from timer ticks and state changes.
     * It is assigned only after the base constructor finishes, so it is still null while
     * initViews() runs.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Non-null while a timer is running: startTimer() uses it as a guard against a second
     * executor, and stopTimer() clears it.
     */
    private ScheduledExecutorService scheduler;
    private long lastPosition;
    /**
     * Simulated playback position in milliseconds, advanced in 1000 ms steps on the main thread.
     */
    private int playedTime;
    /**
     * Target length in milliseconds, derived from the ad config's cache size in seconds;
     * completion needs playedTime to equal it exactly.
     */
    private int durationMs;
    private int minDurationMs;
    /**
     * Value returned by getDuration() when no ad info is present, returned as is rather than
     * multiplied by 1000; with ad info it is overwritten by the seconds value.
     */
    private int durationSec = 15;
    private float touchY;
    private String lookupKeyA = XorDecoder.decode(new byte[]{}
            , 195);
    private String lookupKeyD = XorDecoder.decode(new byte[]{}, 18);
    private String lookupKeyE = XorDecoder.decode(new byte[]{}, 116);

    public ExoVideoView(Context context) {
        super(context);
        VideoConstant.PlayerType type = VideoConstant.PlayerType.EXO;
        state = IDLE;
    }

    @Override
    public void setAdData(final AdData adData) {
        this.adData = adData;
        String img = "";
        AdMeta template = adData.getCoverConfig();
        // Only the first tag of the cover config is used. With no config or no tags, img stays
        // empty and nothing loads, so no prepared or start callback fires from here.
        if (template != null && template.getTagList() != null && template.getTagList().size() > 0) {
            img = template.getTagList().get(0);
        }
        if (!TextUtils.isEmpty(img)) {
            ImageLoader2.getInstance().loadWithCallback(img, new ImageLoadCallback2() {
                @Override
                public void onBitmapLoaded(String url, Bitmap bitmap) {
                    // Prepared is signalled once the bitmap is shown, then onStart2() posts the
                    // PLAYING transition. The direct startTimer() call and the one inside
                    // onStart2() still start only one timer, because startTimer() returns early
                    // when one exists.
                    adWidget.setImageBitmap(bitmap);
                    if (mediaCallback != null) {
                        mediaCallback.onVideoPrepared();
                    }
                    onStart2();
                    startTimer();
                }

                @Override
                public void onLoadFailed(GalbeTecError error) {
                    VADLog.e(StringDecryptorKt.decryptFromBase64(new byte[]{}
                            , 17), XorDecoder.decode(new byte[]{}, 238) + error.getErrorMsg());
                    if (mediaCallback != null) {
                        // A failed image load is reported as a video error and playback never
                        // starts.
                        mediaCallback.onVideoError(40214, 0, error.getErrorMsg());
                    }
                }
            });
        }
        AdConfig adConfig = adData.getAdInfo();
        if (adConfig != null) {
            // Example: a cache size of 15 gives durationMs 15000, so progress is reported for 0,
            // 1000 up to 14000, and completion fires on the tick where playedTime reaches 15000.
            // Without ad config, durationMs stays 0 and the first tick completes.
            durationMs = adConfig.getCacheSize() * 1000;
            minDurationMs = adConfig.getMaxRetry();
            // minDurationMs takes the getMaxRetry() value but is raised to at least durationMs.
            if (minDurationMs < durationMs) {
                minDurationMs = durationMs;
            }
        }
    }

    @Override
    public int getCurrentPosition() {
        // Returns the simulated position from the timer, not a position read from any media.
        return playedTime;
    }

    @Override
    public int getDuration() {
        // Re-reads the seconds value on every call and stores it in durationSec before scaling it
        // to milliseconds.
        if (adData != null && adData.getAdInfo() != null) {
            durationSec = adData.getAdInfo().getCacheSize();//s
            return durationSec * 1000;
        } else {
            return durationSec;
        }
    }

    @Override
    public int getLastCurrentPosition() {
        // Nothing in this class sets lastPosition except reset(), which zeroes it.
        return (int) lastPosition;
    }

    @Override
    public void initViews() {
        adWidget = new ClickableAdTextView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        adWidget.setLayoutParams(params);
        adWidget.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onClick(View view, AdClickInfo clickInfo) {
                // Clicks on the ad widget are forwarded as clicks on this view, so click listeners
                // set on the view receive them.
                performClick();
            }
        });
        addView(adWidget);
        setBackgroundColor(Color.BLACK);
        reportParams = new com.vivo.mobilead.player.PlaybackReport();
        // Added after adWidget so the spinner draws on top of the image.
        addLoadingBar();
    }

    @Override
    public void pause() {
        // Posted so the state check and change run on the main thread, in order with the timer's
        // posted progress updates.
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    // Only an active state can be paused; calls in IDLE, PAUSE or after completion
                    // do nothing.
                    if (state == PLAYING || state == RESUMED) {
                        if (mediaCallback != null) {
                            mediaCallback.onVideoPause();
                        }
                        loadingBar.setVisibility(GONE);
                        state = PAUSE;
                        setKeepScreenOn(false);
                        // Stopping the timer freezes playedTime, and resume() starts a new timer
                        // from the same position.
                        stopTimer();
                    }
                } catch (Exception e) {
                    VADLog.e(StringDecryptorKt.decryptFromBase64(new byte[]{}
                            , 78), "" + e.getMessage());
                }
            }
        });

    }

    @Override
    public void reset() {
        // Zeroes lastPosition but leaves playedTime as it is.
        lastPosition = 0;
        stopTimer();
        markEnded();
    }

    private void markEnded() {
        try {
            // State is set at once on the calling thread, which may be the timer thread, while the
            // view calls are posted to the main thread.
            state = STOPPED;
            handler.post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    loadingBar.setVisibility(GONE);
                    setKeepScreenOn(false);
                }
            });
        } catch (Exception e) {
            VADLog.e(TAG, "" + e.getMessage());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            if (resumeOnFocus) {
                resume();
            }
        } else {
            // isPaused() is true for PLAYING or RESUMED, so this records whether playback was
            // active before pausing.
            resumeOnFocus = isPaused();
            pause();
        }
    }

    /**
     * 视频播放
     */
    @Override
    public void resume() {
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    // Only a paused view resumes, so regaining focus before the first start or
                    // after completion has no effect.
                    if (state == PAUSE) {
                        if (mediaCallback != null) {
                            mediaCallback.onVideoResume();
                        }
                        loadingBar.setVisibility(GONE);
                        state = RESUMED;
                        setKeepScreenOn(true);
                        startTimer();
                    }
                } catch (Exception e) {
                    VADLog.e(StringDecryptorKt.decryptFromBase64(new byte[]{}
                            , 29), "" + e.getMessage());
                }
            }
        });
    }

    public boolean isPaused() {
        // Returns true while playback is active, despite the name; onWindowFocusChanged depends on
        // this meaning.
        return state == PLAYING || state == RESUMED;
    }

    @Override
    public void setMediaCallback(MediaCallback mediaCallback) {
        this.mediaCallback = mediaCallback;

    }

    @Override
    public void setNeedLooper(boolean looper) {
    }

    @Override
    public void setOnTouchListenerIntercept(final boolean isIntercept) {
        // Each call replaces any earlier touch listener on this view.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Remembers the press height and lets the down event through.
                        touchY = event.getY();
                        return false;
                    case MotionEvent.ACTION_UP:
                        float newY = event.getY();
                        // When not intercepting, an up event after a vertical move of more than 5
                        // dp is consumed, so a swipe does not end as a click. Shorter moves, and
                        // every move in intercept mode, pass the event on.
                        if (!isIntercept
                                && Math.abs(newY - touchY) > DensityUtils.dip2px(getContext(), 5)) {
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Runs on the main thread from a posted timer tick. It reports the play with completion type 1
     * using the values held in reportParams, then reset() stops the timer and marks the view
     * STOPPED.
     */
    public void onComplete() {
        state = PLAYBACK_COMPLETED;
        if (mediaCallback != null) {
            mediaCallback.onVideoCompletion();
        }
        reportParams.completeType = 1;
        AdReportHelper3.reportWithDurations(reportParams.adItem, reportParams.sourceAppend, reportParams.playDuration, reportParams.totalDuration, 1, reportParams.startPosition, reportParams.endPosition, reportParams.reportSource, null, reportParams.extraInfo);
        reset();
    }

    /**
     * Enters PLAYING from whatever state the view is in; the callback and state change are posted
     * so they run on the main thread.
     */
    public void onStart2() {
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if (mediaCallback != null) {
                        mediaCallback.onVideoStart();
                    }
                    state = PLAYING;
                    loadingBar.setVisibility(GONE);
                    setKeepScreenOn(true);
                    startTimer();
                } catch (Exception e) {
                    VADLog.e(StringDecryptorKt.decryptFromBase64(new byte[]{}
                            , 226), "" + e.getMessage());
                }
            }
        });

    }

    public void startTimer() {
        if (scheduler != null) {
            return;
        }
        // Ticks every 1000 ms starting immediately, so the first progress report carries the
        // current playedTime.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(new SafeRunnable() {
                                          @Override
                                          public void safelyRun() {
                                              // Handles a tick that runs after stopTimer() has
                                              // cleared or shut down the executor.
                                              if (scheduler == null || scheduler.isShutdown()) {
                                                  reset();
                                              }
                                              // The comparison is for exact equality. playedTime
                                              // steps by 1000 from 0, so it meets a durationMs
                                              // that is a multiple of 1000.
                                              if (playedTime == durationMs) {
                                                  handler.post(new SafeRunnable() {
                                                      @Override
                                                      public void safelyRun() {
                                                          onComplete();
                                                          handler.removeCallbacks(this);
                                                      }
                                                  });
                                              } else {
                                                  handler.post(new SafeRunnable() {
                                                      @Override
                                                      public void safelyRun() {
                                                          if (mediaCallback != null) {
                                                              // playedTime advances only while a callback is set,
                                                              // so without one the timer never reaches completion.
                                                              mediaCallback.onProgress(playedTime, getDuration());
                                                              playedTime += 1000;
                                                          }
                                                      }
                                                  });
                                              }
                                          }
                                      },
                0, 1000, TimeUnit.MILLISECONDS);
    }

    public void stopTimer() {
        try {
            if (scheduler != null) {
                // shutdownNow interrupts the running tick, and clearing the field lets the next
                // startTimer() create a new executor.
                scheduler.shutdownNow();
                scheduler = null;
            }
        } catch (Exception e) {
        }
    }
}

/*
 * Simulates video playback for an image view by driving MediaCallback events from a one-second
 * timer. setAdData fires the prepared callback, then starts playback and the timer. Each tick runs
 * on a background scheduler thread and posts to the main handler either a progress callback that
 * advances playedMillis by 1000 or, once playedMillis equals the duration, completion reporting
 * and a reset. playState is shared by start, pause, resume and completion, and window focus
 * changes drive pause and resume.
 */
package com.vivo.mobilead.unified.base.click;

import app.crypto.text.StringDecryptorKt;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.google.android.exoplayer3.extend.VideoConstant;
import com.vivo.mobilead.player.MediaCallback;
import com.vivo.mobilead.player.PlaybackReport;
import com.vivo.mobilead.unified.base.dynamic.view.MockVideoImageView;
import com.vivo.mobilead.unified.base.widget.WindowFocusListener;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 动态创意中的图片模拟视频交互逻辑辅助类。
 */
public final class DynamicImageMockVideoHelper implements WindowFocusListener {

    // 已播放的时长，单位毫秒
    private int playedMillis;
    private int durationMillis;
    private int displayDurationMillis;
    private float touchDownY;
    // 播放状态：1 初始，4 播放中，5 暂停，6 恢复播放，10 播放完成，11 已重置
    private int playState = 1;
    /**
     * All state changes and callbacks are posted here, so listeners receive them on the main
     * thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private MockVideoImageView videoView;
    private MediaCallback playerListener;
    private PlaybackReport reportParams; // 播放上报相关数据
    //mock time
    private int durationSeconds = 15;
    private AdData adData;

    /**
     * Starts true. On focus loss it records whether playback was running, so that regaining focus
     * resumes only playback that focus loss interrupted.
     */
    private boolean shouldResume = true; // Window 获取焦点的时候是否重新播放

    private long playTime;

    /**
     * A null value means no timer is running. startProgressTimer relies on this to avoid creating
     * a second scheduler.
     */
    private ScheduledExecutorService timerExecutor;
    private static String LOG_TAG = "DynamicImageMockVideoHelper";

    /**
     * Registers this helper as the view's status listener so that window focus changes reach
     * onWindowFocusChanged.
     */
    public DynamicImageMockVideoHelper(MockVideoImageView videoView) {
        VideoConstant.PlayerType playerType = VideoConstant.PlayerType.EXO;
        this.videoView = videoView;
        videoView.setViewStatusListener(this);
        reportParams = new PlaybackReport();
    }

    public int getPlayedMillis() {
        return playedMillis;
    }

    /**
     * A null argument is ignored. startProgressTimer is called directly here and again inside
     * start's posted task, and the null check on timerExecutor keeps that to one scheduler.
     * Example: cacheSize 15 gives durationMillis 15000, and a maxRetry of 10000 is raised to
     * 15000.
     */
    public void setAdData(AdData adData) {
        if (adData == null) {
            return;
        }
        this.adData = adData;
        if (playerListener != null) {
            playerListener.onVideoPrepared();
        }
        start();
        startProgressTimer();
        AdConfig adConfig = adData.getAdInfo();
        if (adConfig != null) {
            durationMillis = adConfig.getCacheSize() * 1000;
            displayDurationMillis = adConfig.getMaxRetry();
            if (displayDurationMillis < durationMillis) {
                displayDurationMillis = durationMillis;
            }
        }
    }

    public void setPlayerListener(MediaCallback playerListener) {
        this.playerListener = playerListener;
    }

    public void onVisibilityChanged(boolean visibility) {
    }

    /**
     * Rereads the cache size on every call and stores it in durationSeconds. Without config it
     * uses the last stored value, initially 15, giving 15000 ms.
     */
    public int getDurationMillis() {
        int seconds = durationSeconds;
        if (adData != null && adData.getAdInfo() != null) {
            seconds = adData.getAdInfo().getCacheSize();
            durationSeconds = seconds;
        }
        return seconds * 1000;
    }


    /**
     * On ACTION_UP, when clicks are disabled and vertical travel exceeds 5 dp, the event is
     * consumed. Example: at density 3, down at y=100 and up at y=130 is a 30 px move against a 15
     * px limit, so it is consumed. In every other case execution falls into default and returns
     * false, leaving the touch to the view's own handling.
     */
    public void bindTouchListener(boolean enableClick) {
        if (videoView != null) {
            videoView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchDownY = motionEvent.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                            float upY = motionEvent.getY();
                            if (!enableClick && Math.abs(upY - touchDownY) > DensityUtils.dip2px(videoView.getContext(), 5.0F)) { // 不允许点击
                                return true;
                            }
                        default:
                            return false; // 返回模拟播放器本身的 Touch 逻辑
                    }
                    return false;
                }
            });
        }
    }

    public int getPlayTime() {
        return (int) playTime;
    }

    public boolean isPlaying() {
        return playState == 4 || playState == 6;
    }

    /**
     * After completion is reported, reset stops the timer and clearKeepScreenOn moves playState on
     * from 10 to 11.
     */
    public void onPlayComplete() {
        playState = 10;
        if (playerListener != null) {
            playerListener.onVideoCompletion();
        }
        reportParams.completeType = 1;
        AdReportHelper3.reportWithDurations(reportParams.adItem, reportParams.sourceAppend, reportParams.playDuration,
                reportParams.totalDuration, 1, reportParams.startPosition, reportParams.endPosition,
                reportParams.reportSource, null, reportParams.extraInfo);
        reset();
    }

    /**
     * Runs on the main thread and acts only while playing, in state 4 or 6. Stopping the timer
     * freezes playedMillis where it was.
     */
    public void pause() {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if (playState == 4 || playState == 6) {
                        if (playerListener != null) {
                            playerListener.onVideoPause();
                        }
                        playState = 5;
                        if (videoView != null) {
                            videoView.setKeepScreenOn(false);
                        }
                        stopProgressTimer();
                    }
                } catch (Exception e) {
                    VADLog.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 221), "" + e.getMessage());
                }
            }
        });
    }

    public void reset() {
        playTime = 0;
        stopProgressTimer();
        clearKeepScreenOn();
    }

    /**
     * Acts only from the paused state 5. The new timer ticks immediately, at delay 0, and
     * continues from the retained playedMillis.
     */
    public void resume() {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if (playState == 5) {
                        if (playerListener != null) {
                            playerListener.onVideoResume();
                        }
                        playState = 6;
                        if (videoView != null) {
                            videoView.setKeepScreenOn(true);
                        }
                        startProgressTimer(); // 重新启动定时器
                    }
                } catch (Exception e) {
                    VADLog.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 25), "" + e.getMessage());
                }
            }
        });
    }

    /**
     * Unlike pause and resume, this does not check playState before moving to 4.
     */
    public void start() {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if (playerListener != null) {
                        playerListener.onVideoStart();
                    }
                    playState = 4;
                    if (videoView != null) {
                        videoView.setKeepScreenOn(true);
                    }
                    startProgressTimer();
                } catch (Exception e) {
                    VADLog.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 192), "" + e.getMessage());
                }
            }
        });
    }


    /**
     * Ticks every 1000 ms with no initial delay. playedMillis must exactly equal the duration to
     * complete, and steps of 1000 reach a whole-second duration exactly. Example: for 15000 ms,
     * progress is posted for 0 through 14000, then completion at 15000. playedMillis grows only
     * inside the listener check.
     */
    public void startProgressTimer() {
        if (timerExecutor != null) {
            return;
        }
        timerExecutor = Executors.newSingleThreadScheduledExecutor();
        timerExecutor.scheduleAtFixedRate(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // This calls reset but does not return, so the rest of the tick still runs.
                if (timerExecutor == null || timerExecutor.isShutdown()) {
                    reset();
                }
                Handler handler;
                Runnable runnable;
                if (playedMillis == getDurationMillis()) {
                    handler = mainHandler;
                    runnable = new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            onPlayComplete();
                            // Removes any other queued copies of this same runnable instance from
                            // the handler.
                            mainHandler.removeCallbacks(this);
                        }
                    };
                } else {
                    handler = mainHandler;
                    runnable = new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            if (playerListener != null) {
                                playerListener.onProgress(playedMillis, getDurationMillis());
                                playedMillis += 1000;
                            }
                        }
                    };
                }
                handler.post(runnable);
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }


    /**
     * shutdownNow interrupts the scheduler. Clearing the field lets a later startProgressTimer
     * create a fresh one.
     */
    public void stopProgressTimer() {
        try {
            if (timerExecutor != null) {
                timerExecutor.shutdownNow();
                timerExecutor = null;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * playState is set to 11 on the caller's thread at once, while the keep-screen-on flag is
     * cleared later on the main thread.
     */
    private void clearKeepScreenOn() {
        try {
            playState = 11;
            mainHandler.post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    if (videoView != null) {
                        videoView.setKeepScreenOn(false);
                    }
                }
            });
        } catch (Exception e) {
            VADLog.e(LOG_TAG, "" + e.getMessage());
        }
    }

    /**
     * If playback was already paused when focus is lost, shouldResume becomes false and pause does
     * nothing, so regaining focus leaves it paused.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (hasWindowFocus) {
            if (shouldResume) {
                resume();
            }
        } else {
            shouldResume = isPlaying();
            pause();
        }
    }
}

/*
 * Keeps one shared scheduler that, once started, ticks every second on a background thread, adds
 * an ad view to a container at one tick count and slides it away at a later one. start registers a
 * listener, stops any run in progress and launches a PollTask; PollTask posts ShowViewTask and
 * SlideInTask to the container, so view changes run on the container's thread. The fields count,
 * isShowing, currentView and timer are written both by the poller and by the posted tasks, and
 * stop resets them. Registered ScheduleListeners get onShow when the view is added and onHide
 * after it is removed.
 */
package com.vivo.mobilead.unified.base.card;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdSizeRule;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.util.NativeAdUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AdDisplayScheduler {

    /**
     * Set true by ShowViewTask on the container's thread; PollTask starts the slide-out only when
     * it is true.
     */
    private boolean isShowing;
    /**
     * Number of PollTask ticks since the run began; start and stop reset it to 0.
     */
    private int count;
    /**
     * Non-null only while a run is active; stop shuts it down and nulls it, which lets the next
     * start create a new one.
     */
    private ScheduledExecutorService timer;
    private View currentView;
    /**
     * Created lazily by addListener and kept across runs; stop leaves it alone, so listeners from
     * earlier start calls keep receiving callbacks until clearListeners.
     */
    private List<ScheduleListener> listeners;

    private AdDisplayScheduler() {

    }

    public static AdDisplayScheduler getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * The static instance is created when this holder class is first initialized, so every
     * getInstance call returns the same scheduler.
     */
    public static class SingletonHolder {
        private static final AdDisplayScheduler instance = new AdDisplayScheduler();

        public static AdDisplayScheduler getInstance() {
            return instance;
        }
    }

    public void onProgress(float percent) {

    }

    /**
     * Returns without effect when type is null. Otherwise the listener is added before stop so it
     * outlives the reset, then a single-thread scheduler runs PollTask at once and every 1000 ms.
     * After stop the timer is always null, so each call starts a fresh run.
     */
    public void start(AdData adInfo, Context context, ViewGroup container,
                      AdSizeRule type, int index,
                      AdWidgetClickListener widgetClickListener,
                      ScheduleListener listener) {
        if (type == null) {
            return;
        }
        addListener(listener);
        stop();

        count = 0;
        isShowing = false;
        if (timer == null) {
            timer = Executors.newScheduledThreadPool(1);
            timer.scheduleAtFixedRate(
                    new PollTask(this, type, container, adInfo, context, widgetClickListener, index),
                    0, 1000, TimeUnit.MILLISECONDS
                    );
        }
    }

    public void addListener(ScheduleListener displayListener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        if (displayListener != null) {
            listeners.add(displayListener);
        }
    }

    // Ticks once per second: shows the ad view at the first threshold, slides it out at the second
    public class PollTask extends SafeRunnable {
        private final AdDisplayScheduler scheduler;
        private final AdSizeRule type;
        private final ViewGroup container;
        private final AdData adInfo;
        private final Context context;
        private final AdWidgetClickListener widgetClickListener;
        private final int index;

        public PollTask(AdDisplayScheduler scheduler, AdSizeRule type,
                        ViewGroup container, AdData adInfo, Context context,
                        AdWidgetClickListener widgetClickListener, int index) {
            this.scheduler = scheduler;
            this.type = type;
            this.container = container;
            this.adInfo = adInfo;
            this.context = context;
            this.widgetClickListener = widgetClickListener;
            this.index = index;
        }

        @Override
        public void safelyRun() {
            // Example with heightRatio 3 and gapSize 8: ticks at count 0 to 2 do nothing, count 3
            // posts ShowViewTask, and count 8 posts SlideInTask if the view has been shown by
            // then. A slide-out can only fire when gapSize is greater than heightRatio, because at
            // or before heightRatio either the first branch wins or isShowing is still false.
            if (scheduler.timer != null && scheduler.count == type.heightRatio) {
                container.post(new ShowViewTask(this));
            } else if (scheduler.count == type.gapSize && scheduler.isShowing) {
                if (scheduler.currentView != null) {
                    container.post(new SlideInTask(PollTask.this));
                }
            }
            // Incremented on every tick, including those that post a task, so each count value is
            // matched at most once per run.
            scheduler.count++;
        }

        private class ShowViewTask extends SafeRunnable {
            private final PollTask pollTask;

            public ShowViewTask(PollTask pollTask) {
                this.pollTask = pollTask;
            }

            @Override
            public void safelyRun() {
                // The view is built with a forwarder so its clicks reach the listener passed to
                // start; currentView is stored before being added so the later slide-out and
                // removal target the same view.
                scheduler.currentView = NativeAdUtil.createAdView(adInfo, context,
                        new AdClickForwarder(this), index);
                scheduler.isShowing = true;
                container.addView(scheduler.currentView);
                if (pollTask.scheduler.listeners != null) {
                    for (ScheduleListener listener : pollTask.scheduler.listeners) {
                        listener.onShow();
                    }
                }
            }
            /**
             * Forwards clicks to the widgetClickListener given to start and drops them when that
             * listener is null.
             */
            class AdClickForwarder implements AdWidgetClickListener {
                final ShowViewTask showViewTask;

                public AdClickForwarder(ShowViewTask showViewTask) {
                    this.showViewTask = showViewTask;
                }

                @Override
                public void onClick(View v, AdClickInfo info) {
                    if (showViewTask.pollTask.widgetClickListener != null) {
                        showViewTask.pollTask.widgetClickListener.onClick(v, info);
                    }
                }
            }
        }

        private class SlideInTask extends SafeRunnable {
            private final PollTask pollTask;

            public SlideInTask(PollTask pollTask) {
                this.pollTask = pollTask;
            }

            @Override
            public void safelyRun() {
                // Animates the current view over 1200 ms to -80dp on a property chosen by
                // orientation, starting from 0 in landscape and from 51dp in portrait.
                float danceGap = -DensityUtils.dip2px(context, 80);
                ObjectAnimator animator = null;
                if (DeviceInfo.isLandscape(context)) {
                    animator = ObjectAnimator.ofFloat(scheduler.currentView, XorDecoder.decode(new byte[]{}, 186), 0, danceGap);
                } else {
                    animator = ObjectAnimator.ofFloat(scheduler.currentView, StringDecryptorKt.decryptFromBase64(new byte[]{}, 157), DensityUtils.dip2px(context, 51), danceGap);
                }
                animator.addListener(new SlideAnimationListener(this));
                animator.setDuration(1200);
                animator.start();
            }


            class SlideAnimationListener implements Animator.AnimatorListener {
                final SlideInTask slideInTask;

                public SlideAnimationListener(SlideInTask slideInTask) {
                    this.slideInTask = slideInTask;
                }

                @Override
                public void onAnimationStart(@NonNull Animator animator) {
                }

                @Override
                public void onAnimationEnd(@NonNull Animator animator) {
                    // Removal and onHide happen before stop, because stop clears currentView and
                    // the removal needs it.
                    PollTask pollTask = slideInTask.pollTask;
                    pollTask.container.removeView(pollTask.scheduler.currentView);
                    if (pollTask.scheduler.listeners != null) {
                        for (ScheduleListener listener : pollTask.scheduler.listeners) {
                            listener.onHide();
                        }
                    }
                    pollTask.scheduler.stop();
                }

                @Override
                public void onAnimationCancel(@NonNull Animator animator) {

                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animator) {

                }
            }
        }
    }

    /**
     * currentView is cleared even when no timer is running; shutdownNow cancels the periodic
     * PollTask, but tasks already posted to the container can still run afterwards.
     */
    public void stop() {
        currentView = null;
        if (timer != null) {
            timer.shutdownNow();
            isShowing = false;
            count = 0;
            timer = null;
        }
    }

    /**
     * Clears and drops the list only when it holds listeners; a null or empty list is left as is,
     * and addListener recreates it when needed.
     */
    public void clearListeners() {
        if (!(listeners != null && !listeners.isEmpty())) {
            return;
        }
        listeners.clear();
        listeners = null;
    }

    /**
     * Callbacks run on the container's thread: onShow right after the ad view is added, onHide
     * after it is removed at the end of the slide animation.
     */
    public interface ScheduleListener {

        void onShow();

        void onHide();
    }
}

/*
 * Rotates a queue of ads for each position inside one ad slot, driven by a one-second tick.
 * startRotation creates a single-thread scheduler that runs RotateTask, which posts RotateStep to
 * the main looper, which calls obtainView with an increasing counter as the tick. obtainView takes
 * the head of the current position's list and waits until its material is cached and its delay has
 * passed. It then builds an AdTouchInteractionView and removes the head once the ad's interval is
 * exceeded or its renderer reports completion. The flags running, paused and rendering are shared
 * by the tick and the callbacks and decide whether a tick renders, waits or stops, and setup must
 * run before startRotation so that adsByPosition is filled.
 */
package com.vivo.mobilead.unified.base.preload;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.VideoAd;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.unified.base.ad.view.VafAdController;
import com.vivo.mobilead.unified.base.floatview.AdEventListener;
import com.vivo.mobilead.unified.base.floatview.AdInteractionCallback;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.view.LottieNativeView;
import com.vivo.mobilead.unified.base.widget.listener.AdClickListener;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 *
 *  广告轮播器
 *
 *  负责在同一位置内循环调度多条广告，完成创建视图、绑定数据、
 *  处理交互回调、事件上报和资源管理。
 *
 *  ViewBase 的可见性取值：1 为显示，2 为隐藏。
 */
public final class AdRotator {

    /**
     * Position whose list must be non-empty for rotation to start and whose end card is toggled; 2
     * by default, 4 when the constructor is told to preload through the container.
     */
    private int primaryPosition = 2;

    private ScheduledExecutorService scheduler;

    private Handler mainHandler;

    /**
     * Set by start(); while true, the next obtainView shuts the scheduler down instead of
     * rendering. Cleared by startRotation, by ad completion and by clearAds.
     */
    private boolean running;

    private int position;

    /**
     * True while the user is interacting with the current ad; obtainView returns null at once
     * while it is set, so the queue does not advance.
     */
    private boolean paused;

    private VideoAd currentAd;

    private AdData adInfo;

    private Context context;

    private AdWidgetClickListener tracker;

    private AdClickListener trackingConfig;

    /**
     * Tick value, reset to 0 by startRotation and advanced once per RotateStep; each ad's delay
     * and interval are compared with it.
     */
    private int counter;

    private AdRequest request;

    private VafAdController interaction;

    private LottieNativeView container;

    private AdTouchInteractionView renderer;

    /**
     * Whether the container and companion are shown again when an ad completes; set when only one
     * ad is queued and cleared by start().
     */
    private boolean visible;

    private AdEventListener eventListener;

    /**
     * Ad lists keyed by position, taken from the replay config's material map in setup; the head
     * of each list is the ad being shown or awaited.
     */
    private LinkedHashMap<Integer, LinkedList<VideoAd>> adsByPosition;

    private boolean hidden;

    /**
     * True from the tick whose renderer yields a native view until releaseRenderer; while true,
     * ticks only check whether the interval has expired.
     */
    private boolean rendering;

    private AdInteractionCallback callback; //交互回调，转发给上一级

    /**
     * Number of renderers created in this rotation, passed to onAdShown and onRotationEnd and
     * reset when the rotation ends or starts.
     */
    private int showCount;

    private boolean orientationFlag;

    private ViewBase companionView;

    private VafContext vafContext;

    public AdRotator(AdRequest request, Context context, boolean preloadViaContainer, VafAdController interaction) {

        //容器预加载时使用另一个主位置
        if (preloadViaContainer) {
            primaryPosition = 4;
        }
        this.request = request;
        this.vafContext = request.getVafContext();
        this.context = context;

        this.interaction = interaction;
    }

    /**
     * Receives every renderer's callbacks: it blocks ticks during interaction, forwards to the
     * outer callback, and on completion restores the container, companion and end card according
     * to visible.
     */
    private final AdInteractionCallback internalListener = new AdInteractionCallback() {
        @Override
        public void onComplete() {
            paused = false;
            if (null != callback) {
                callback.onComplete();
            }
            if (null != container) {
                container.setVisibility(visible ? 1 : 2);
                if (visible) {
                    container.setAnimVisible(View.VISIBLE, true);
                }
                if (null != companionView) {
                    companionView.setVisibility(visible ? 1 : 2);
                }
                // The end card follows the container only while the primary position is rotating.
                if (position == primaryPosition && null != interaction) {
                    if (visible) {
                        interaction.showEndCard();
                    } else {
                        interaction.hideEndCard();
                    }
                }
            }
        }

        @Override
        public void onInteractionStart(View view) {
            paused = true;
            if (null != callback) {
                callback.onInteractionStart(view);
            }
        }

        @Override
        public void onInteractionEnd(View view) {
            paused = false;
            if (null != callback) {
                callback.onInteractionEnd(view);
            }
        }
    };

    /**
     * Clearing rendering and currentAd lets the next tick pick up the new head of the list.
     */
    private void releaseRenderer() {
        if (null != renderer) {
            renderer.hideAdIfVisible();
            renderer = null;
        }
        if (null != eventListener) {
            eventListener.onAdReleased(position);
        }
        rendering = false;
        currentAd = null;
    }

    private void releaseContainer() {
        if (null != container) {
            container.stopAnimation();
        }
    }

    private void shutdownScheduler() {
        if (null != scheduler) {
            // shutdownNow cancels the fixed-rate task; nulling the field lets startRotation create
            // a fresh scheduler.
            scheduler.shutdownNow();
            scheduler = null;
        }
    }

    private void reportEvent(String scene, String tag) {
        if (null != eventListener) {
            eventListener.onEvent(scene, tag);
        }
    }

    int getAndIncrementCounter() {
        return counter++;
    }

    int getPrimaryPosition() {
        return primaryPosition;
    }

    boolean isHidden() {
        return hidden;
    }

    AdTouchInteractionView getRenderer() {
        return renderer;
    }

    Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Runs once per tick on the main thread and returns the new main view only on the tick that
     * creates a renderer, otherwise null. Example: at tick 5 an ad with delay 3 and cached
     * material is rendered; if its interval is 10, it is removed at tick 11.
     */
    public ViewBase obtainView(long tick, int position, ViewBase primaryView,
                               LottieNativeView container, ViewBase companionView, boolean hidden) {

        // Stored before any early return so the completion callback can restore these views even
        // on ticks that render nothing.
        this.container = container;

        this.companionView = companionView;

        if (paused) {
            return null;
        }

        if (running) {
            shutdownScheduler();
            return null;
        }

        this.position = position;

        if (null == adsByPosition) {
            return null;
        }

        final LinkedList<VideoAd> adList = adsByPosition.get(position);
        if (null == adList) {
            return null;
        }

        final int count = adList.size();

        // 当前广告仍在展示中
        if (rendering) {
            // The interval is compared with the absolute tick counter, not with the time since the
            // ad appeared.
            if (currentAd != null && currentAd.getInterval() < tick) {
                String title = currentAd.getTitle();
                // 这个广告的展示时间已经结束。
                reportEvent(StringDecryptorKt.decryptFromBase64(new byte[]{}, 186), title);
                releaseRenderer();
                adList.remove(0);
                running = false;
            }
            // An empty list ends the rotation: the listener gets the show count, the scheduler
            // stops and the count resets.
            if (adList.size() == 0) {
                eventListener.onRotationEnd(showCount, visible);
                shutdownScheduler();
                showCount = 0;
                return null;
            }
            return null;
        }

        if (count > 0) {

            // currentAd survives between ticks while waiting for the delay, so the same head is
            // checked again each second.
            if (null == currentAd) {
                currentAd = adList.get(0);
                if (null == currentAd) {
                    return null;
                }
            }

            // 素材还没有缓存好时不展示该广告。
            if (currentAd.isFrameFitting() && ResourceCache.getInstance().hasMaterial(currentAd.getTitle())) {

                // 到达展示时间后再渲染。
                if (currentAd.getDelay() <= tick) {

                    // With several ads queued the container animation is stopped; with a single
                    // ad, visible is set so the container reappears when that ad completes.
                    if (count > 1) {
                        releaseContainer();
                    } else {
                        visible = true;
                    }

                    // The container, companion and end card are hidden while an ad plays, unless
                    // the rotator is in the hidden state.
                    if (null != container && !hidden) {
                        container.setVisibility(2);
                        if (null != this.companionView) {
                            this.companionView.setVisibility(2);
                        }
                        if (this.position == primaryPosition && null != interaction) {
                            interaction.hideEndCard();
                        }
                    }

                    // 创建渲染器。
                    AdTouchInteractionView renderer = new AdTouchInteractionView(vafContext,
                            context,
                            adInfo,
                            DensityUtils.getOrientation(context),
                            tracker,
                            currentAd,
                            trackingConfig);

                    renderer.bindView(primaryView);
                    renderer.bindAd(request.getScale(), currentAd);

                    // On completion the head is removed and running cleared, so the next tick
                    // moves on; internalListener then restores the container.
                    renderer.setCallback(new AdInteractionCallback() {
                        @Override
                        public void onComplete() {
                            String title = currentAd.getTitle();
                            // 当前广告结束，移除后继续下一条。
                            reportEvent(XorDecoder.decode(new byte[]{-25}, 214), title);
                            releaseRenderer();
                            // Guarded because clearAds may already have emptied the list.
                            if (!adList.isEmpty()) {
                                adList.remove(0);
                            }
                            running = false;
                            if (null != internalListener) {
                                internalListener.onComplete();
                            }
                        }

                        @Override
                        public void onInteractionStart(View view) {
                            if (null != internalListener) {
                                internalListener.onInteractionStart(view);
                            }
                        }

                        @Override
                        public void onInteractionEnd(View view) {
                            if (null != internalListener) {
                                internalListener.onInteractionEnd(view);
                            }
                        }
                    });

                    // The badge shows only at position 1 when setup found the flag bit set in the
                    // config.
                    if (this.position == 1 && orientationFlag) {
                        renderer.setBadgeVisibility(1);
                    }

                    showCount++;

                    this.renderer = renderer;

                    View nativeView;

                    // Without a main view or native view, rendering stays false, so the next tick
                    // builds another renderer for the same ad.
                    ViewBase pre = renderer.getMainView();
                    if (null == pre) {
                        return null;
                    }
                    nativeView = pre.getNativeView();
                    if (null == nativeView) {
                        return null;
                    }
                    rendering = true;
                    // The shown event fires once, on the first draw of the ad's view, after which
                    // the listener removes itself.
                    nativeView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            nativeView.getViewTreeObserver().removeOnPreDrawListener(this);
                            if (null != eventListener && null != currentAd) {
                                eventListener.onAdShown(showCount, currentAd.getAdId(), currentAd.getTitle());
                            }
                            return true;
                        }
                    });

                    if (!hidden) {
                        renderer.setAdVisible(true);
                    }

                    View mainView = request.getContainerView();
                    // Containers of this type attach the newly created views after each new ad.
                    if (mainView instanceof IContainer) {
                        ((IContainer) mainView).attachViews();
                    }
                    return pre;

                } else {
                    return null;
                }
            } else {
                // Ads whose frame does not fit or whose material is not cached yet are dropped
                // rather than retried; the next tick takes the new head.
                adList.remove(0);
                currentAd = null;
            }

        } else {
            // An empty primary list stops ticking; empty lists at other positions just keep
            // returning null.
            if (this.position == primaryPosition) {
                shutdownScheduler();
            }
        }
        return null;
    }

    /**
     * 结束当前广告的展示并停止轮播。
     */
    public void start() {
        // Setting running makes any later tick stop the scheduler; if a rendering ad had visible
        // set, the container and companion are shown again before stop() releases everything.
        showCount = 0;
        running = true;
        if (rendering && visible) {
            if (null != container) {
                container.setVisibility(1);
                if (null != companionView) {
                    companionView.setVisibility(1);
                }
                visible = false;
            }
        }
        reportEvent(XorDecoder.decode(new byte[]{74}, 123), null == currentAd ? "" : currentAd.getTitle());
        stop();
    }

    /**
     * 初始化数据。
     *
     * @param adInfo 广告数据。
     */
    public void setup(AdData adInfo, AdClickListener trackingConfig, AdWidgetClickListener tracker, AdEventListener listener) {
        this.adInfo = adInfo;
        AdConfig config = adInfo.getAdInfo();
        orientationFlag = false;
        if (null != config) {
            // Bit 2 of the config's delay value, as read by CommonHelper.getBit, enables the badge
            // at position 1.
            if (CommonHelper.getBit(config.getDelayMillis(), 2) == 1) {
                orientationFlag = true;
            }
        }
        if (null != adInfo && null != adInfo.getReplayConfig() && null != adInfo.getReplayConfig().getMaterialMap()) {
            LinkedHashMap<Integer, LinkedList<VideoAd>> ads = adInfo.getReplayConfig().getMaterialMap();
            // adsByPosition is replaced only by a non-empty map; otherwise the earlier map stays
            // in use.
            if (null != ads && ads.size() > 0) {
                adsByPosition = ads;
            }
        }
        this.trackingConfig = trackingConfig;
        this.tracker = tracker;
        this.eventListener = listener;
    }

    /**
     * 启动轮播任务，每秒在主线程执行一次轮播步骤。
     */
    public void startRotation(ViewBase primaryView,
                              LottieNativeView container,
                              ViewBase secondaryView) {

        if (null != adsByPosition) {

            final LinkedList<VideoAd> ads = adsByPosition.get(this.primaryPosition);
            // Rotation starts only when the primary position has at least one ad.
            if (null != ads && ads.size() > 0) {

                running = false;
                // Releases any previous renderer and scheduler before the counters reset, so old
                // ticks cannot run alongside the new ones.
                stop();

                counter = 0;

                showCount = 0;

                if (null == mainHandler) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
                scheduler = Executors.newScheduledThreadPool(1);
                // No initial delay, then one tick per second; the task only posts to the main
                // handler created above.
                scheduler.scheduleAtFixedRate(new RotateTask(this, primaryView, container, secondaryView), 0, 1, TimeUnit.SECONDS);
            }
        }
    }

    /**
     * 设置交互回调，由内部回调转发。
     */
    public void setCallback(AdInteractionCallback callback) {
        this.callback = callback;
    }

    /**
     * 设置渲染器是否屏蔽交互。
     *
     * @param touchAble 是否屏蔽。
     */
    public void setRendererPaused(boolean touchAble) {
        if (null != renderer) {
            // true blocks touches on the current renderer; with no renderer the call does nothing.
            renderer.setTouchBlocked(touchAble);
        }
    }

    /**
     * 停止当前轮播。
     */
    public void stop() {
        releaseRenderer();
        shutdownScheduler();
    }

    /**
     * 设置是否处于隐藏状态。
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * 主位置变为不可见时清理广告。
     *
     * @param visible 是否可见。
     */
    public void onVisibilityChanged(boolean visible) {

        // Only the primary position clears its ads when it becomes invisible.
        if (position == primaryPosition && !visible) {
            clearAds();
        }
    }

    /**
     * Empties the current position's list, reports an event if an ad was rendering, and stops. If
     * the list was already empty, only running is cleared and the scheduler keeps ticking.
     */
    public void clearAds() {
        running = false;
        if (null != adsByPosition) {
            final LinkedList<VideoAd> ads = adsByPosition.get(position);
            if (null != ads && ads.size() > 0) {
                ads.clear();
                if (rendering) {
                    reportEvent(StringDecryptorKt.decryptFromBase64(new byte[]{}, 36), null == currentAd ? "" : currentAd.getTitle());
                }
                stop();
            }
        }
    }

    public double getPriceFor(AdMaterialInfo ad) {
        // This and the getters below delegate to the current renderer and return 0 when there is
        // none.
        if (null != renderer && null != ad) {
            return renderer.getClickAreaRatio(ad);
        }
        return 0;
    }

    public double getDuration() {
        if (null != renderer) {
            return renderer.getShakeValue();
        }
        return 0;
    }

    public double getProgress() {
        if (null != renderer) {
            return renderer.getShakeAmplitude();
        }
        return 0;
    }

    public double getElapsed() {
        if (null != renderer) {
            return renderer.getAdClickRatio();
        }
        return 0;
    }

    public double getVolume() {
        if (null != renderer) {
            return renderer.getShakeFrequency();
        }
        return 0;
    }

    public VideoAd getCurrentAd() {
        return currentAd;
    }

    public double getBufferedRatio() {
        if (null != renderer) {
            return renderer.getShakeAngle();
        }
        return 0;
    }

    public void resume() {
        if (null != renderer) {
            // Delegates to the renderer's dismiss; without a renderer nothing happens.
            renderer.dismiss();
        }
    }

    public void reportDismiss() {
        if (null != eventListener) {
            // Reports the current ad's title, or an empty string when no ad is current.
            eventListener.onEvent(StringDecryptorKt.decryptFromBase64(new byte[]{}, 54), null == currentAd ? "" : currentAd.getTitle());
        }
    }

}

/*
 * Runs an interactive ad overlay built from virtual views. It finds its child views, checks the
 * ad, sets up touch, slide and shake handling, then shows or hides all of these parts together.
 * bindView must be called before bindAd, because setupAd reads the main view, Lottie container and
 * background view that bindView stores. The touch listener installed by setupAd sorts each
 * gesture: slide clicks go to the AdClickListener, and taps or long presses go to the
 * AdWidgetClickListener. A main-looper Handler turns held presses into interaction start and end
 * callbacks, and the state field records whether setup finished, which gates showing.
 */
package com.vivo.mobilead.unified.base.preload;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.AnimationConfig;
import com.vivo.ad.model.ScaledRect;
import com.vivo.ad.model.VideoAd;
import com.vivo.ad.widget.ClickAnimationController;
import com.vivo.ad.widget.LottieShakeView;
import com.vivo.ad.widget.ShakeDetector;
import com.vivo.advv.TextUtils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.Layout;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.widget.listener.AdClickListener;
import com.vivo.mobilead.unified.base.floatview.AdInteractionCallback;
import com.vivo.mobilead.unified.base.render.AdViewCallback;
import com.vivo.mobilead.unified.base.click.AdSizeHelper;
import com.vivo.mobilead.unified.base.view.LottieNativeView;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.VOpenLog;

import java.util.concurrent.atomic.AtomicInteger;

public class AdTouchInteractionView {
    private static final String TAG = StringDecryptorKt.decryptFromBase64(new byte[]{}, 68);

    public View nativeView;
    private ViewBase mainView;
    private LottieNativeView nativeContainer;
    private ViewBase backgroundView;
    private ViewBase badgeView;

    private Context context;
    private AdData adData;
    private VideoAd adItem;
    public AdWidgetClickListener listener;
    private AdClickListener clickDecider;
    private AdViewCallback clickTracker;
    private AdInteractionCallback callback;

    private ShakeDetector shakeManager;
    private ClickAnimationController touchGestureHandler;

    /**
     * Created lazily together with the handler. It counts presses awaiting release, so only a down
     * at zero arms the 200 ms timer and only the release that brings it back to zero ends the
     * interaction.
     */
    private AtomicInteger pressCounter;
    private Handler handler;

    /**
     * 0 before bindAd, 1 once setupAd completes, 2 after bindAd rejects the ad or setup throws;
     * only 1 lets setAdVisible(true) show anything.
     */
    private int state = 0;
    /**
     * When true the touch listener returns false so touches are not consumed; its value is also
     * handed to the ClickAnimationController at setup.
     */
    private boolean touchBlocked;
    /**
     * Set by handler message 0 after a press has been held 200 ms, cleared when a new press arms
     * the timer, and read on release so a long press can count as a click.
     */
    private boolean pendingLongPress;
    private VafContext vafContext;

    /**
     * Minimum raw-pixel distance between down and up for a release to be judged as a slide: 5 for
     * gesture type 9, 24 otherwise.
     */
    private double slideThreshold;

    public AdTouchInteractionView(VafContext vafContext, Context context, AdData adData, int scale,
                                  AdWidgetClickListener listener, VideoAd adItem, AdClickListener clickListener) {
        this.vafContext = vafContext;
        this.context = context;
        this.adData = adData;
        this.listener = listener;
        this.clickDecider = clickListener;
        this.adItem = adItem;
    }

    /**
     * Builds a tap click record from the event's raw and view-relative coordinates, marked as not
     * shake-triggered with trigger type 1, and passes it to the widget listener with nativeView as
     * the source; returns quietly when no listener is set.
     */
    private void reportTouchClick(MotionEvent event, View view, VideoAd ad) {
        if (listener == null) {
            return;
        }
        AdClickInfo info = new AdClickInfo()
                .setRawX((int) event.getRawX())
                .setRawY((int) event.getRawY())
                .setX((int) event.getX())
                .setY((int) event.getY())
                .setShakeTriggered(false)
                .setAd(ad)
                .setTriggerType(1)
                .setClickArea(mainView != null ? mainView.getClickArea() + "" : "")
                .setScene(((ClickConfig) null).scene)
                .setView(view);
        listener.onClick(nativeView, info);
    }

    /**
     * Binds the ad to the container, then sets up gesture tracking, coordinate scaling, the touch
     * listener, shake detection, layout size, background alpha and badge visibility in that order.
     * State becomes 1 only if every step finishes; any Exception is logged, sets state 2 and
     * resets the views, so a half-built overlay cannot be shown.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupAd(VideoAd ad, AdData adData, float scale, LottieNativeView container, ViewBase bgView) {
        try {
            container.bindAd(adData, bgView, ad);
            View targetView = mainView.getNativeView();
            AnimationConfig config = ad.getInteractInfo();

            if (ad.getFloatRect() != null) {
                // && binds tighter than ||, so tracking is on when slide click is enabled, or when
                // the slide area is enabled, present and has a click rect; with slide click off
                // and no click rect it is off.
                boolean isGestures = ad.isSlideAreaEnabled() && ad.hasSlideArea() && ad.getClickRect() != null || ad.isSlideClick();
                boolean canTrack = isGestures;

                if (canTrack) {
                    // The tracker collects the touch path and later judges slide angle and
                    // install-area ratio, using the gesture type, the interaction config's extent
                    // and distance limits, and the scale.
                    AdViewCallback tracker = new AdViewCallback(mainView, mainView.getNativeView());
                    tracker.setVideoAd(ad);
                    tracker.setGestureType(ad.getGestureType());
                    if (config != null) {
                        tracker.setScaledExtent(config.getScaledExtent());
                        tracker.setMaxDistance(config.getMaxDistance());
                    }
                    tracker.setClickListener(clickDecider);
                    tracker.setVafContext(vafContext);
                    tracker.setScale(scale);
                    clickTracker = tracker;
                } else if (backgroundView != null) {
                    // Without gesture tracking the background view gets visibility 2, the same
                    // value bindView gives the badge.
                    backgroundView.setVisibility(2);
                }
            }

            // Example: a down at (100, 200) and up at (103, 204) are 5 px apart, which exceeds
            // neither 5 nor 24, so that release is never a slide.
            slideThreshold = ad.getGestureType() == 9 ? 5 : 24;

            ScaledRect rect = ad.getClickRect();
            ScaledRect offsets = ad.getFloatRect();
            float modules = DensityUtils.getModules(context);
            float xModules = DensityUtils.getFloatViewXModules(context);
            float yModules = DensityUtils.getFloatViewYModules(context);
            // The click rect is scaled by one density factor and the float rect by separate
            // horizontal and vertical factors before any touch arrives.
            rect.setScale(modules);
            offsets.setWidthScale(xModules);
            offsets.setHeightScale(yModules);
            if (config != null) {
                config.setScale(modules);
            }

            targetView.setOnTouchListener(new View.OnTouchListener() {
                // Down coordinates are kept in the listener between events so the release can be
                // compared with them.
                public float downRawX;
                public float downRawY;
                private float downY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        return handleTouch(v, event);
                    } catch (Throwable e) {
                        // Any Throwable from the handling is logged and the event still consumed,
                        // so a failure never lets the touch fall through.
                        VOpenLog.w(TAG, StringDecryptorKt.decryptFromBase64(new byte[]{}, 230) + e.getMessage());
                        return true;
                    }
                }

                public boolean handleTouch(View view, MotionEvent event) {
                    if (touchBlocked) {
                        // Returning false leaves a blocked touch to the rest of the view
                        // hierarchy.
                        return false;
                    } else {
                        // ACTION_DOWN records the start point and, for long-press ads, arms the
                        // timer.
                        if (event.getAction() == 0) {
                            downRawX = event.getRawX();
                            downRawY = event.getRawY();
                            downY = event.getY();
                            if (ad.isLongPressEnabled()) {
                                // createHandler returns early once built, so the handler and
                                // counter persist across gestures.
                                createHandler();
                                // a press held for 200 ms is reported as a long press
                                if (pressCounter.get() == 0) {
                                    pendingLongPress = false;
                                    pressCounter.incrementAndGet();
                                    handler.sendEmptyMessageDelayed(0, 200);
                                }
                            }
                            if (clickTracker != null) {
                                // Each down starts a fresh track at the down point.
                                clickTracker.resetTrack();
                                clickTracker.addTrackPoint(new Pair<>(downRawX, downRawY));
                            }
                        }
                        // ACTION_UP closes the track and decides between slide, tap or nothing.
                        if (event.getAction() == 1) {
                            float rawX = event.getRawX();
                            float rawY = event.getRawY();
                            if (clickTracker != null) {
                                clickTracker.addTrackPoint(new Pair<>(rawX, rawY));
                            }
                            // Releasing the last counted press removes message 0 if 200 ms have
                            // not passed and sends message 1; a release at 150 ms thus leaves
                            // pendingLongPress false and only ends the interaction.
                            if (ad.isLongPressEnabled() && pressCounter.decrementAndGet() == 0) {
                                handler.removeMessages(0);
                                handler.sendEmptyMessage(1);
                            }
                            double distance = Math.sqrt(Math.pow(rawX - downRawX, 2)
                                    + Math.pow(rawY - downRawY, 2));

                            // A slide-click ad moved beyond the threshold takes this branch even
                            // if the angle then proves invalid; in that case the release falls
                            // through with no click at all, since the tap test is the else branch.
                            if (ad.isSlideClick() && distance > slideThreshold) {
                                if (clickTracker != null) {
                                    double clickRatio = clickTracker.getSlideAngle(ad);
                                    if (clickTracker.isValidAngle(clickRatio)) {
                                        int position = -1;
                                        // For reversible gestures the direction is toggled and the
                                        // install area checked; a bad ratio consumes the release
                                        // with no click, while a good one reports position 1
                                        // instead of -1.
                                        if (ad.supportsReverseSlide(ad.getGestureType())) {
                                            ad.toggleSlideDirection();
                                            double ratio2 = clickTracker.getInstallAreaRatio(ad);
                                            if (!clickTracker.isValidInstallArea(ratio2)) {
                                                return true;
                                            }
                                            position = 1;
                                        }

                                        if (clickDecider != null) {
                                            AdClickInfo clickInfo = new AdClickInfo()
                                                    .setPosition(position)
                                                    .setClickRatio(clickRatio)
                                                    .setRawX((int) event.getRawX())
                                                    .setRawY((int) event.getRawY())
                                                    .setX((int) event.getX())
                                                    .setY((int) event.getY())
                                                    .setAd(ad)
                                                    .setTriggerType(1)
                                                    .setClickArea(mainView != null ? mainView.getClickArea() + "" : "")
                                                    .setView(view);
                                            clickDecider.onSlideClick(view, clickInfo);
                                        }
                                        return true;
                                    }
                                }
                            } else if (ad.isClickableType() || ad.isLongPressEnabled() && pendingLongPress || ad.getClickMode() == 1 && ad.isTapEnabled() && Math.abs(downY - event.getY()) == 0.0F) {
                                reportTouchClick(event, view, ad);
                            }
                        } else if (event.getAction() == 2) {
                            float rawX = event.getRawX();
                            float rawY = event.getRawY();
                            if (clickTracker != null) {
                                clickTracker.addTrackPoint(new Pair<>(rawX, rawY));
                            }
                        } else if (event.getAction() == 3 && ad.isLongPressEnabled() && pressCounter.decrementAndGet() == 0) {
                            handler.removeMessages(0);
                            handler.sendEmptyMessage(1);
                        }

                        return true;
                    }
                }
            });

            // The container's native view is cast to LottieShakeView; a failed cast is caught by
            // setupAd's handler and leaves state 2.
            LottieShakeView shakeView = (LottieShakeView) container.getNativeView();
            if (ad.isShakeEnabled()) {
                shakeManager = new ShakeDetector(context);
                shakeManager.setGestureType(ad.getGestureType());
                shakeManager.setConfig(config);
                shakeManager.setEnabled(true);

                // The controller receives touchBlocked as it is now; later changes reach it
                // through setTouchBlocked.
                touchGestureHandler = new ClickAnimationController(
                        context, ad, shakeManager, shakeView, clickDecider, null, touchBlocked);
                shakeManager.setCallback(touchGestureHandler);
                shakeView.setShakeManager(shakeManager);
            } else {
                // Without shake the view is released and the detector dropped, so the shake
                // getters return 0.0 and setAdVisible skips start and stop.
                shakeView.release();
                shakeManager = null;
            }

            // size the main view from the float rect
            Layout.Params params = mainView.getComLayoutParams();
            ScaledRect offset2 = ad.getFloatRect();
            if (params != null && offset2 != null) {
                // Width and height come from the float rect's x and y offsets, converted from rp
                // to pixels.
                params.mLayoutWidth = AdSizeHelper.convertRpToPx(vafContext, offset2.getOffsetX());
                params.mLayoutHeight = AdSizeHelper.convertRpToPx(vafContext, offset2.getOffsetY());
            }

            // Duration times 2.55 becomes the background alpha: 100 gives 255, 40 gives 102 after
            // truncation.
            mainView.setBackground(ColorUtils2.applyAlpha(mainView.getBackground(), (int) (ad.getDuration() * 2.55)));

            AdConfig info = adData.getAdInfo();
            // When bit 2 of the ad's feature flags is 1 the badge gets visibility 2.
            boolean isGesture = info != null && CommonHelper.getFlagBit(info.getFeatureFlags(), 2) == 1;
            if (isGesture && badgeView != null) {
                badgeView.setVisibility(2);
            }

            state = 1;
        } catch (Exception e) {
            VOpenLog.w(TAG, XorDecoder.decode(new byte[]{}, 145) + e.getMessage());
            state = 2;
            resetViews();

        }
    }

    /**
     * Puts every part back to visibility 0, pauses the animation and stops shake detection; used
     * when bindAd rejects the ad or setup fails.
     */
    private void resetViews() {
        if (mainView != null) {
            mainView.setVisibility(0);
        }
        if (nativeContainer != null) {
            nativeContainer.setVisibility(0);
            nativeContainer.pauseAnimation();
        }
        if (backgroundView != null) {
            backgroundView.setVisibility(0);
        }
        if (shakeManager != null) {
            shakeManager.stop();
        }
    }

    private void createHandler() {
        if (handler != null) {
            return;
        }
        pressCounter = new AtomicInteger();
        // The handler runs on the main looper, so interaction callbacks arrive on the main thread.
        // Message 0 is the delayed long-press start and any other message is the end.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                // With no callback set, message 0 does not set pendingLongPress, so a held press
                // cannot count as a click.
                if (callback == null) {
                    return;
                }
                if (msg.what == 0) {
                    pendingLongPress = true;
                    callback.onInteractionStart(nativeView);
                } else {
                    callback.onInteractionEnd(nativeView);
                }
            }
        };
    }


    /**
     * Uses the ad passed to the constructor, not the one given to bindAd; returns 0.0 without a
     * tracker.
     */
    public double getAdClickRatio() {
        if (clickTracker == null || adItem == null || context == null) {
            return 0.0;
        }
        return clickTracker.getSlideAngle(adItem);
    }

    public double getClickAreaRatio(AdMaterialInfo ad) {
        if (clickTracker == null || ad == null) {
            return 0.0;
        }
        return clickTracker.getInstallAreaRatio(ad);
    }

    /**
     * Looks up the container, badge and background children by name. The container is used only if
     * it is a LottieNativeView, which also supplies nativeView for click reports and callbacks.
     */
    public void bindView(ViewBase view) {
        if (view == null) {
            return;
        }
        mainView = view;
        ViewBase container = view.findViewBaseByName(StringDecryptorKt.decryptFromBase64(new byte[]{}, 187));
        if (container instanceof LottieNativeView) {
            nativeContainer = (LottieNativeView) container;
            nativeView = container.getNativeView();
        }

        badgeView = view.findViewBaseByName(XorDecoder.decode(new byte[]{}, 231));
        if (badgeView != null) {
            if (badgeView instanceof NativeImage) {
                NativeImage nativeImage = (NativeImage) badgeView;
                // A default drawable is loaded only when the badge image has no source of its own.
                if (TextUtils.isEmpty(nativeImage.getSrc())) {
                    nativeImage.setImageDrawable(ResourceUtils.getDrawable(context, XorDecoder.decode(new byte[]{}, 202)), true);
                }
            }
            badgeView.setVisibility(2);
        }

        backgroundView = view.findViewBaseByName(StringDecryptorKt.decryptFromBase64(new byte[]{}, 144));
        if (backgroundView != null) {
            backgroundView.setBackground(0);
        }
    }

    public void bindAd(float scale, VideoAd video) {
        // An ad is rejected when null, invalid, or when the resource cache has no material under
        // its title; rejection sets state 2 instead of running setup.
        if (video == null || !video.isValidAd() || !ResourceCache.getInstance().hasMaterial(video.getTitle())) {
            state = 2;
            resetViews();
        } else {
            setupAd(video, adData, scale, nativeContainer, backgroundView);
        }
    }

    public void setCallback(AdInteractionCallback callback) {
        this.callback = callback;
    }

    public void setBadgeVisibility(int visibility) {
        if (badgeView != null) {
            badgeView.setVisibility(visibility);
        }
    }

    /**
     * Updates both the flag the touch listener checks and the shake controller's disabled flag, if
     * a controller exists.
     */
    public void setTouchBlocked(boolean blocked) {
        touchBlocked = blocked;
        if (touchGestureHandler != null) {
            touchGestureHandler.setDisabled(blocked);
        }
    }

    public double getShakeValue() {
        return shakeManager != null ? shakeManager.getRateB() : 0.0;
    }

    /**
     * Showing needs state 1 and gives each part visibility 1, resumes the animation and starts
     * shake detection; hiding runs in any state, applying visibility 0, pausing and stopping.
     */
    public void setAdVisible(boolean visible) {
        if (visible) {
            if (state != 1) {
                return;
            }
            if (nativeContainer != null) {
                nativeContainer.setVisibility(1);
            }

            startAnimation();

            if (backgroundView != null) {
                backgroundView.setVisibility(1);
            }
            if (mainView != null) {
                mainView.setVisibility(1);
            }

            if (shakeManager != null) {
                shakeManager.start();
            }
        } else {

            if (nativeContainer != null) {
                nativeContainer.setVisibility(0);
            }

            stopAnimation();

            if (backgroundView != null) {
                backgroundView.setVisibility(0);
            }
            if (mainView != null) {
                mainView.setVisibility(0);
            }

            if (shakeManager != null) {
                shakeManager.stop();
            }
        }
    }

    public void startAnimation() {
        if (nativeContainer != null) {
            nativeContainer.resumeAnimation();
        }
    }

    public void stopAnimation() {
        if (nativeContainer != null) {
            nativeContainer.pauseAnimation();
        }
    }

    /**
     * Does nothing before bindView has stored a main view.
     */
    public void hideAdIfVisible() {
        if (mainView == null) {
            return;
        }
        setAdVisible(false);
    }

    /**
     * The completion callback fires before the overlay is hidden.
     */
    public void dismiss() {
        if (callback != null) {
            callback.onComplete();
        }
        hideAdIfVisible();
    }

    /**
     * Like the other shake getters, reports 0.0 when shake detection was not set up.
     */
    public double getShakeFrequency() {
        return shakeManager != null ? shakeManager.getRateC() : 0.0;
    }

    public double getShakeAmplitude() {
        return shakeManager != null ? shakeManager.getRateA() : 0.0;
    }

    public double getShakeAngle() {
        return shakeManager != null ? shakeManager.getPeakRate() : 0.0;
    }

    public ViewBase getMainView() {
        return mainView;
    }
}

/*
 * Builds a floating ad overlay: a black, partly transparent RelativeLayout container holding a
 * Lottie animation view, plus a close button when a config flag is set. The views are built only
 * when the ad fits a frame and its animation material is cached; otherwise the container stays
 * null and the getters return defaults. Touches on the container are recorded through the
 * AdViewCallback given to setTouchCallback. On release, the gesture becomes a slide click for the
 * AdClickListener, a plain click for the AdWidgetClickListener, or nothing. Custom-type ads turn a
 * 200 ms hold into start and end calls on the AdInteractionCallback, and native ads get shake
 * detection.
 */
package com.vivo.mobilead.unified.base.floatview;

import app.crypto.text.StringDecryptorKt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.AnimationConfig;
import com.vivo.ad.model.ScaledRect;
import com.vivo.ad.model.VideoAd;
import com.vivo.ad.widget.AdTextView;
import com.vivo.ad.widget.ClickAnimationController;
import com.vivo.ad.widget.LottieShakeView;
import com.vivo.ad.widget.ShakeDetector;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.lottie.TextDelegate;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.widget.listener.AdClickListener;
import com.vivo.mobilead.unified.base.render.AdViewCallback;
import com.vivo.mobilead.util.ReportValueUtil;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.NativeAdUtil;
import com.vivo.mobilead.util.ResourceUtils;

import java.util.concurrent.atomic.AtomicInteger;

/* 浮层view */
public class FloatAdView {
   
    public Context context;

    public AdWidgetClickListener eventListener;

    private AdClickListener adCallback;

    private AdInteractionCallback stateListener;

    public View contentView;

    private VideoAd adData;

    private AdTextView container;

    private ImageView closeView;

    private AdViewCallback touchCallback;

    private ShakeDetector shakeManager;

    private ClickAnimationController clickHandler;

    /**
     * When true, the touch listener ignores every event and the shake click controller is
     * disabled; it is changed only through setPaused.
     */
    private boolean paused;

    /**
     * Counts the gesture in progress for custom-type ads, so one start and one end interaction
     * message are sent per gesture. It is created together with the handler in initHandler.
     */
    private AtomicInteger touchCount;
    private boolean longPressed;
    private Handler handler;
    /**
     * When tmpAd is null nothing is stored or built. The AdData argument is used only to read the
     * config that decides whether a close button is added.
     */
    public FloatAdView(Context context, AdData adData, int type, AdWidgetClickListener eventListener,
        VideoAd tmpAd, AdClickListener adCallback) {
        this.context = context;
        this.eventListener = eventListener;
        this.adCallback = adCallback;
        if (tmpAd != null) {
            this.adData = tmpAd;
            // The views are built only when the ad is frame-fitting and the cache already holds
            // material keyed by the ad's title. Without that material, container and contentView
            // stay null.
            if (tmpAd.isFrameFitting() && ResourceCache.getInstance().hasMaterial(tmpAd.getTitle())) {
                setupAdView(tmpAd, adData);
            }
        }
    }

    /**
     * Builds click info marked as not needing a report and puts clickType in the slide-direction
     * slot. It passes contentView, not the touched view, as the first argument to the widget
     * listener.
     */
    private void reportEvent(MotionEvent ev, View view, VideoAd videoAd, int clickType) {
        if (eventListener != null) {
            AdClickInfo clickInfo = new AdClickInfo().
            setRawX((int)ev.getRawX()). setRawY((int)ev.getRawY())
                .setX((int)ev.getX()). setY((int)ev.getY()).setNeedReport(false).
                    setConfig(((ClickConfig)null).config).setAdData(videoAd).setSlideDirection(clickType).
                setView(view);
            eventListener.onClick(contentView, clickInfo);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupAdView(final VideoAd videoAd, AdData adData) {
        try {
            contentView = new LottieShakeView(context);
            contentView.setId(NativeAdUtil.generateId());
            container = new AdTextView(context);
            AdModel.bindView(adCallback, videoAd, context, this);
           
            final LottieShakeView adAnimateView = (LottieShakeView)contentView;

            adAnimateView.setAnimationFromFile(ResourceCache.getInstance().getCacheFilePath(context, videoAd.getTitle()),
                videoAd.getTitle());

            final float width;
            // Ad type 7 plays its animation once; every other type loops.
            if(videoAd.getAdType() == 7) {
                adAnimateView.loop(false);
            }else {
                adAnimateView.loop(true);
            }
           
            TextDelegate textDelegate = new TextDelegate(adAnimateView);
            adAnimateView.setTextDelegate(textDelegate);
            textDelegate.setCacheText(true);

            // This is the raw-pixel distance between down and up that counts as a slide. For
            // example, a move from (100,100) to (106,108) covers 10 px: that is a slide for type
            // 9, whose threshold is 5, but not for other types, whose threshold is 24.
            if (videoAd.getAdType() == 9) {
                moveThreshold = 5.0;
            } else {
                moveThreshold = 24.0;
            }

            final ScaledRect imgMaterial = videoAd.getImageMaterial();

            final ScaledRect frame = videoAd.getFrame();
            final AnimationConfig inconfig = videoAd.getInteractInfo();

            // One density factor scales the material and the interaction config; the frame gets
            // separate horizontal and vertical factors.
            width = DensityUtils.getModules(context);
            float floatViewXModules = DensityUtils.getFloatViewXModules(context);
            float floatViewYModules = DensityUtils.getFloatViewYModules(context);
            imgMaterial.setScale(width);
            frame.setWidthScale(floatViewXModules);
            frame.setHeightScale(floatViewYModules);
            if(inconfig != null){
                inconfig.setScale(width);
            }
            adAnimateView.setType(videoAd.getAdType());
            container.setOnTouchListener(new View.OnTouchListener() {
                private float downY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false while paused leaves the event unconsumed, so it can reach
                    // other views.
                    if (paused) {
                        return false;
                    }
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        downY = event.getY();
                        // Only the first down of a gesture schedules message 0. If the finger is
                        // still down 200 ms later, the handler sets longPressed and reports the
                        // interaction start.
                        if (videoAd.isCustomType()) {
                            initHandler();
                            if (touchCount.get() == 0) {
                                longPressed = false;
                                touchCount.incrementAndGet();
                                handler.sendEmptyMessageDelayed(0, 200);
                            }
                        }

                        // The track is cleared on each down, so slide-angle and install-area
                        // scores use only the current gesture's points.
                        if (touchCallback != null) {
                            touchCallback.resetTrack();
                            touchCallback.addTrackPoint(new Pair<>(downRawX, downRawY));
                        }
                    }

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        float upRawX = event.getRawX();
                        float upRawY = event.getRawY();
                        if (touchCallback != null) {
                            touchCallback.addTrackPoint(new Pair<>(upRawX, upRawY));
                        }
                        if (videoAd.isCustomType()) {
                            // When the count returns to zero, a pending long-press message is
                            // cancelled and the end message is sent, even if the start was never
                            // reported.
                            if (touchCount.decrementAndGet() == 0) {
                                handler.removeMessages(0);
                                handler.sendEmptyMessage(1);
                            }
                        }
                        double dist = Math.sqrt(Math.pow(upRawX - downRawX, 2.0)
                            + Math.pow(upRawY - downRawY, 2.0));
                        // The slide path is taken for feed ads that moved beyond moveThreshold. If
                        // there is no touch callback or the angle is invalid, no branch below runs
                        // and the event is consumed without a click.
                        if (videoAd.isFeedAd() && dist > moveThreshold) {
                            if (touchCallback != null) {
                                double score = touchCallback.getSlideAngle(videoAd);
                                if (touchCallback.isValidAngle(score)) {
                                    int clickType = -1;
                                    // Download-type ads must also pass the install-area check.
                                    // Otherwise the slide is swallowed; when it passes, clickType
                                    // becomes 1 instead of -1.
                                    if (videoAd.isDownloadType(videoAd.getAdType())) {
                                        videoAd.isAppDownloadType();

                                        double touchScore = touchCallback.getInstallAreaRatio(videoAd);
                                        if (!touchCallback.isValidInstallArea(touchScore)) {
                                            return true;
                                        }
                                        clickType = 1;
                                    }
                                    if (adCallback != null) {
                                        AdClickInfo clickInfo = new AdClickInfo().setClickType(clickType).setScore(score).
                                            setRawX((int)event.getRawX()). setRawY((int)event.getRawY())
                                            .setX((int)event.getX()). setY((int)event.getY()).
                                            setSlideDirection(ReportValueUtil.getSlideDirection(downRawX, downRawY, upRawX, upRawY))
                                            .setAdData(videoAd).setView(v);
                                        adCallback.onAdClick(v, clickInfo);
                                    }
                                    return true;
                                }
                            }
                        } else if (videoAd.isSplashAd() || (videoAd.isCustomType() && longPressed)) {
                            reportEvent(event, v, videoAd, 0);
                        } else if (videoAd.getClickMode() == 1 && videoAd.isClickableType()) {
                            // In click mode 1, only a release with exactly no vertical movement
                            // counts. A 1 px drift in Y suppresses the click.
                            if (Math.abs(downY - event.getY()) == 0.0f) {
                                reportEvent(event, v, videoAd, ReportValueUtil.getSlideDirection(downRawX, downRawY, upRawX, upRawY));
                            }
                        }
					} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        float upRawX = event.getRawX();
                        float upRawY = event.getRawY();
                         if (touchCallback != null) {
                            touchCallback.addTrackPoint(new Pair<>(upRawX, upRawY));
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        // A cancel ends the custom-type gesture in the same way as a release, so
                        // the interaction end is still reported.
                        if (videoAd.isCustomType()) {
                            if (touchCount.decrementAndGet() == 0) {
                                handler.removeMessages(0);
                                handler.sendEmptyMessage(1);
                            }
                        }
                    }
                    return true;
                }
               private float downRawX;
                private float downRawY;
            });

            // Only native ads get shake detection. The interaction config, when present, supplies
            // its timing, rates and angles before detection is enabled.
            if (videoAd.isNativeAd()) {
                shakeManager = new ShakeDetector(context);
                shakeManager.setGestureType(videoAd.getAdType());
                if (inconfig != null) {
                    shakeManager.setResetDelay(inconfig.getStartDelay());
                    shakeManager.setSampleInterval(inconfig.getStepInterval());
                    shakeManager.setTriggerRate(inconfig.getScaledSize());
                    shakeManager.setAngleThreshold(inconfig.getBaseRadius());
                    shakeManager.setCancelAngle(inconfig.getPadding());
                    shakeManager.setMinSwing(inconfig.getMargin());
                    shakeManager.setEnabled(true);
                    shakeManager.setMinPrimaryRate(inconfig.getMinAngle());
                    shakeManager.setMinSecondaryRate(inconfig.getMaxAngle());
                    shakeManager.setMode(inconfig.getMode());
                }
                clickHandler = new ClickAnimationController(
                    context, videoAd,shakeManager, adAnimateView, adCallback,null, paused);
                shakeManager.setCallback(clickHandler);
                adAnimateView.setShakeManager(shakeManager);
            }

            // The scaled offset values of the image material serve as the animation's width and
            // height, and the animation is centred in the container.
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams((int)imgMaterial.getScaledOffsetX(),
                (int)imgMaterial.getScaledOffsetY());
            lp1.addRule(RelativeLayout.CENTER_IN_PARENT);
            contentView.setLayoutParams(lp1);
            container.setId(View.generateViewId());
            container.setBackgroundColor(Color.BLACK);
            // The alpha maps a 0–100 value onto 0–255. For example, 40 × 2.55 gives 102, so the
            // black background is about 40 percent opaque. mutate() keeps the change to this
            // drawable.
            container.getBackground().mutate().setAlpha((int)(videoAd.getDuration() * 2.55));

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int)frame.getAltOffsetX(),
                (int)frame.getAltOffsetY());
            // Template 1 centres the frame horizontally; any other template pins it to the
            // bottom-left corner. The frame's alt width and height act as the left and bottom
            // margins.
            if (videoAd.getTemplateType() == 1) {// 居中
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else {
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            lp.leftMargin = (int)frame.getAltWidth();
            lp.bottomMargin = (int)frame.getAltHeight();
            container.setLayoutParams(lp);
            container.addView(contentView);
            //判断是否展示关闭按钮
            AdConfig mAdConfig = adData.getAdInfo();

            // The close button is added only when the config exists and CommonHelper.checkFlag on
            // its getDelayMillis value with 2 returns 1.
            boolean needLocalPic = mAdConfig != null && CommonHelper.checkFlag(mAdConfig.getDelayMillis(), 2) == 1;
            if (needLocalPic) {
                Drawable drawable = ResourceUtils.getDrawable(context, StringDecryptorKt.decryptFromBase64(new byte[] {80, 49, 89, 103, 84, 120, 66, 57, 69, 110,
                                89, 68, 98, 119, 112, 86, 78, 49, 52, 107, 101, 119, 53, 110, 79, 69, 111,
                                118, 87, 68, 108, 76, 76, 51, 65, 86, 101, 120, 57, 50, 71, 72, 56, 103, 81,
                                121, 57, 65, 77, 49, 90, 52, 67, 71, 89, 66, 10},73));
                closeView = new ImageView(context);
                // Closing first notifies the state listener that the ad is complete, then detaches
                // the container from its parent.
                closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (stateListener != null) {
                            stateListener.onComplete();
                        }
                        removeContainer();
                    }
                });
                closeView.setBackground(drawable);
                // The button starts hidden and appears only through setCloseVisibility. It is a 24
                // dp square in the top-right corner, inset 15 dp from the edges.
                closeView.setVisibility(View.GONE);
                int wh = DensityUtils.dip2px(context, 24);
                RelativeLayout.LayoutParams params  = new RelativeLayout.LayoutParams(wh, wh);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.rightMargin = DensityUtils.dip2px(context, 15);
                params.topMargin = DensityUtils.dip2px(context, 15);
                container.addView(closeView, params);
            }
        } catch (Exception e) {
        }
    }

    public RelativeLayout getContainer() {
        return container;
    }

    /**
     * Each shake getter returns 0 when the ad is not native, or when setup did not run and no
     * detector exists.
     */
    public double getShakeForce() {
        if (shakeManager != null) {
            return shakeManager.getRateA();
        }
        return 0;
    }

    public double getShakeTilt() {
        if (shakeManager != null) {
            return shakeManager.getRateC();
        }
        return 0;
    }

    public double getShakeSpeed() {
        if (shakeManager != null) {
            return shakeManager.getPeakRate();
        }
        return 0;
    }

    public double getShakeAcceleration() {
        if (shakeManager != null) {
            return shakeManager.getRateB();
        }
        return 0;
    }

    private double moveThreshold;

    /**
     * Returns the install-area ratio that the touch callback computes for the given item, or 0 if
     * either is missing.
     */
    public double calcScore(AdMaterialInfo adItem) {
        if (touchCallback == null || adItem == null) {
            return 0;
        }
        return touchCallback.getInstallAreaRatio(adItem);
    }

    /**
     * Returns the touch callback's slide angle for the stored ad, or 0 when the callback, ad or
     * context is missing.
     */
    public double getAdPrice() {
        if (touchCallback != null && adData != null && context != null) {

            return touchCallback.getSlideAngle(adData);
        }
        return 0;
    }

    public void setCloseVisibility(int visibility) {
        if (closeView != null) {
            closeView.setVisibility(visibility);
        }
    }

    public void setStateListener(AdInteractionCallback stateListener) {
        this.stateListener = stateListener;

    }

    public void setTouchCallback(AdViewCallback touchCallback) {
        this.touchCallback = touchCallback;
    }

    /**
     * Updates the flag checked by the touch listener and forwards it to the shake click controller
     * when one exists.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
        if (clickHandler != null) {
            clickHandler.setDisabled(paused);
        }

    }

    /**
     * Also returns true when setup never ran, because a null contentView is not an instance of
     * LottieShakeView.
     */
    public boolean isNonAnimated() {
        return !(contentView instanceof LottieShakeView);
    }

    /**
     * The container is removed only when its parent is a ViewGroup that currently lists it as a
     * child.
     */
    public void removeContainer() {
        if (container == null) {
            return;
        }
        try {
            ViewParent parent = container.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup parentView = (ViewGroup)parent;
                int index = parentView.indexOfChild(container);
                // Removes the container only when it is a child; -1 means it is not a child.
                if (index >= 0) {
                    parentView.removeView(container);
                }
            }
        } catch (Exception e) {

        }
    }
    /**
     * The handler and touch counter are created once, on the first custom-type down, and both are
     * reused afterwards.
     */
    private void initHandler() {
        if (handler != null) {
            return;
        }
        touchCount = new AtomicInteger();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                // Messages are handled on the main thread. When no state listener is set, message
                // 0 does not set longPressed, so custom-type long-press clicks are never reported.
                if (stateListener != null) {
                    if (msg.what == 0) {
                        longPressed = true;
                        stateListener.onInteractionStart(contentView);
                    } else {
                        stateListener.onInteractionEnd(contentView);
                    }

                }
            }
        };
    }
}

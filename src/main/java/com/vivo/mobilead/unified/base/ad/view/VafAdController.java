/*
 * Binds ad data to a VirtualView template tree and controls what the tree shows. bind stores the
 * ad, its listeners and its helpers. bindViews looks up named children of the template and gives
 * each a starting visibility. showAd then moves the tree into its shown state, sets up an optional
 * end-card interaction and starts the skip-view countdown. A single-thread scheduled executor
 * counts seconds and posts slide-in and slide-out animations of the skip view to the UI thread;
 * destroy and stopCountdown shut it down and reset the counter state it shares with showAd.
 */
package com.vivo.mobilead.unified.base.ad.view;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.AdSizeRule;
import com.vivo.ad.model.AnimationConfig;
import com.vivo.ad.model.ScaledRect;
import com.vivo.advv.TextUtils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.core.IContainer;
import com.vivo.advv.vaf.virtualview.core.Layout;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.widget.listener.AdClickListener;
import com.vivo.mobilead.unified.base.preload.AdRotator;
import com.vivo.mobilead.unified.base.nativeview.countdown.CountdownController;
import com.vivo.mobilead.unified.base.render.AdViewCallback;
import com.vivo.mobilead.unified.base.click.NativeAdController;
import com.vivo.mobilead.unified.base.view.AdTextView;
import com.vivo.mobilead.unified.base.view.LottieNativeView;
import com.vivo.mobilead.unified.base.render.view.VideoView;
import com.vivo.mobilead.util.AdDisplayHelper;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Holds references to template children found once in bindViews. Later calls reuse these
 * references and do nothing while the one they need is null.
 */
public class VafAdController {
    private Context context;
    private ViewBase rootView;
    private ViewBase skipView;
    private NativeImage imageView;
    private NativeText descText;
    private ViewBase textView;
    private ViewBase contentView;
    private ViewBase actionView;
    private ViewBase bottomView;
    private ViewBase actionContainer;
    private ViewBase frameView;
    private VideoView videoView;
    private NativeImage logoImage;
    private ViewBase endLayout;

    /**
     * Rotator passed in through bind. showAd hands it the action container, the end-card view and
     * the frame, and the paused field decides whether it starts with its renderer paused and
     * hidden.
     */
    private AdRotator bottomBarHelper;
    private LottieNativeView clickView;
    /**
     * Non-null only while a countdown runs. startCountdown creates it only when it is null, and
     * destroy and stopCountdown shut it down and set it back to null.
     */
    private ScheduledExecutorService countdownExecutor ;
    private AdRequest adModel;
    public AdClickListener actionListener;
    /**
     * Seconds counted since startCountdown. It is incremented once per tick after both threshold
     * checks, so the first tick sees 0.
     */
    private int countdownSeconds = 0;
    /**
     * Set to true only after the slide-in has started on the UI thread. The slide-out branch waits
     * for this flag, so the skip view is never slid out before it was slid in.
     */
    private boolean countdownDone = false;
    private AdData adData;
    private BackUrlInfo backUrlInfo;
    private String posId;
    /**
     * True when AdDisplayHelper reports the ad as playable; bindViews then builds the VideoView
     * inside the bottom view.
     */
    private boolean skipEnabled;
    /**
     * The tick that slides the skip view in is held in heightRatio, and the tick that slides it
     * out is held in gapSize. While this field is null, every countdown tick returns early.
     */
    private AdSizeRule adCallback;
    private int adType;
    private int adPosition;
    /**
     * Built in showAd only for a clickable or full-click end card. Nothing resets it, so after a
     * later showAd with a plain card it still holds the earlier helper.
     */
    private AdViewCallback renderHelper = null;
    public AdWidgetClickListener callbackListener;
    /**
     * Read by showAd to start the end-card controller and the rotator paused and hidden, so it
     * must be set before showAd to have an effect.
     */
    private boolean paused;
    private NativeAdController interactionView;
    /**
     * Selects 4 text lines instead of 3 in bindTagViews, so it must be set before that call.
     */
    private boolean fullScreen;

    /**
     * Created with the object, and bindViews points it at the whole template tree. The
     * countdown-text and finish methods below delegate to it.
     */
    public CountdownController interactionHelper = new CountdownController();

    /**
     * Keeps the context for the end-card controller built in showAd; no views are looked up until
     * bindViews runs.
     */
    public VafAdController(Context context) {
        this.context = context;
    }

    /**
     * Stores the ad and its collaborators. It must run before bindViews and showAd, which read
     * adData, skipEnabled, adModel and the listeners. adData must be non-null because getAdTag is
     * called on it.
     */
    public void bind(AdData adData, String posId, BackUrlInfo backUrlInfo, int adPosition, int adType, AdSizeRule adCallback, AdRotator rotator, AdRequest adModel, AdClickListener actionClickListener, AdWidgetClickListener callbackClickListener) {
        this.adData = adData;
        this.backUrlInfo = backUrlInfo;
        this.posId = posId;
        adData.getAdTag();
        this.adPosition = adPosition;
        this.adType = adType;
        this.skipEnabled = AdDisplayHelper.isPlayableAd(adData);
        this.adCallback = adCallback;
        this.bottomBarHelper = rotator;
        this.adModel = adModel;
        this.actionListener = actionClickListener;
        this.callbackListener = callbackClickListener;
    }

    /**
     * Returns early when either argument is null, or when the two top-level children are missing,
     * and leaves every other view field as it was. Otherwise each child is found by a decoded
     * name, searched either in the whole template or only under rootView.
     */
    public void bindViews(AdRequest vafAdRequest, ViewBase adView){
        if(adView == null || vafAdRequest == null){
            return;
        }
        ViewBase root = adView;

        rootView = root.findViewBaseByName(XorDecoder.decode(new byte[]{}, 30));
        contentView = root.findViewBaseByName(XorDecoder.decode(new byte[]{}, 177));

        if (rootView == null || contentView == null) {
            return;
        }

        rootView.setVisibility(0);
        contentView.setVisibility(0);

        // The text child is set to the landing URL from the ad's info. When there is no info or
        // the URL is empty, the child is first set to visibility 1 and then to 2.
        textView = rootView.findViewBaseByName(StringDecryptorKt.decryptFromBase64(new byte[]{}, 1));
        if(null != textView) {
            textView.setVisibility(1);
            if (textView instanceof NativeText) {
                NativeText nativeTextView = (NativeText) textView;
                String btnText = "";
                AdConfig adConfig = adData.getAdInfo();
                if (adConfig != null) {
                    btnText = adConfig.getLandingUrl();
                }
                if (!TextUtils.isEmpty(btnText)) {
                    nativeTextView.setText(btnText);
                } else {
                    textView.setVisibility(2);
                }
            }
        }

        // The action view and the frame start at visibility 2 and the action container at 0.
        // showAd and showEndCard later change these values when an end card is used.
        actionView = rootView.findViewBaseByName(XorDecoder.decode(new byte[]{}, 52));
        actionContainer = rootView.findViewBaseByName(XorDecoder.decode(new byte[]{}, 12));
        frameView = rootView.findViewBaseByName(StringDecryptorKt.decryptFromBase64(new byte[]{}, 73));
        if (actionView != null) {
            actionView.setVisibility(2);
        }

        if (actionContainer != null) {
            actionContainer.setVisibility(0);
        }

        if (frameView != null) {
            frameView.setVisibility(2);
        }

        bottomView = rootView.findViewBaseByName(StringDecryptorKt.decryptFromBase64(new byte[]{}, 74));
        if(null != bottomView) {
            bottomView.setVisibility(0);
        }

        if(rootView != null) {
            // The countdown helper is bound to the whole template, not only to rootView. rootView
            // cannot be null here because of the early return above.
            interactionHelper.bindViews(adView);
        }

        // Only playable ads get a video view. It is built from adModel's VafContext with type 0
        // and looping off. It is added to bottomView, with both layout dimensions set to -1, only
        // when bottomView is a Layout and the view factory chain is reachable.
        if(skipEnabled && null != bottomView) {
            if(null !=vafAdRequest.getVafContext()){
                videoView = (VideoView) new VideoView.Builder().setType(0).setLoop(false).build(adModel.getVafContext(), bottomView.getViewCache());
                videoView.setPlayable(skipEnabled);
                if (adModel != null
                        && adModel.getVafContext() != null
                        && adModel.getVafContext().getViewManager() != null
                        && adModel.getVafContext().getViewManager().getViewFactory() != null) {
                    if(bottomView instanceof Layout) {
                        Layout parent = (Layout) bottomView;
                        Layout.Params params = parent.generateParams(adModel.getVafContext().getViewManager().getViewFactory());
                        params.mLayoutWidth = -1;
                        params.mLayoutHeight = -1;
                        videoView.setComLayoutParams(params);
                        parent.addView(videoView);
                    }
                }

                videoView.setVisibility(0);
            }
        }

        // The end layout is searched in the whole template. Its description text and image are
        // kept for showContent, and the layout and one of its children start at visibility 2 until
        // showAd sets the layout to 1.
        endLayout = root.findViewBaseByName(StringDecryptorKt.decryptFromBase64(new byte[]{}, 36));
        if(null != endLayout) {
            ViewBase descView = endLayout.findViewBaseByName(XorDecoder.decode(new byte[]{}, 77));
            if (descView instanceof NativeText) {
                descText = (NativeText) descView;
            }
            ViewBase imageBase = endLayout.findViewBaseByName(XorDecoder.decode(new byte[]{}, 82));
            if (imageBase instanceof NativeImage) {
                imageView = (NativeImage) imageBase;
            }
            ViewBase endChildView = endLayout.findViewBaseByName(StringDecryptorKt.decryptFromBase64(new byte[]{}, 14));
            if(null != endChildView) {
                endChildView.setVisibility(2);
            }
            endLayout.setVisibility(2);
        }

        ViewBase extraText = root.findViewBaseByName(XorDecoder.decode(new byte[]{}, 75));
        if (extraText instanceof NativeText) {
            NativeText nativeExtraText = (NativeText) extraText;
        }

        // The skip view starts at visibility 2. The countdown sets it to 1 when it slides in and
        // back to 2 after it slides out.
        skipView = rootView.findViewBaseByName(XorDecoder.decode(new byte[]{}, 88));
        if (skipView != null) {
            skipView.setVisibility(2);
        }

         // The logo is kept only when the found child is a NativeImage, so loadLogo skips any
         // other kind of view.
         ViewBase logoBase = rootView.findViewBaseByName(XorDecoder.decode(new byte[]{}, 112));
         if (logoBase instanceof NativeImage) {
             logoImage = (NativeImage) logoBase;
         }
    }

    /**
     * Needs bind and bindViews first. When the ad has an app config and the logo has no source
     * yet, the logo gets a bundled drawable, so a source already set by the template is kept.
     * Without an app config the logo is set to visibility 2.
     */
    public void loadLogo(Context context) {
        if (adData == null) {
            return;
        }

        if(adData.getAppConfig() != null) {
            if(logoImage != null && TextUtils.isEmpty(logoImage.getSrc())) {
                Drawable bitmap = ResourceUtils.getDrawable(context, XorDecoder.decode(new byte[]{}, 159));
                logoImage.setImageDrawable(bitmap, true);
            }
        } else {
            if(logoImage != null) {
                logoImage.setVisibility(2);
            }
        }
    }

    /**
     * With a bitmap the end image shows it, and without one the image is set to visibility 2. A
     * null or empty description leaves the existing text unchanged.
     */
    public void showContent(String description, Bitmap drawable) {
        if(drawable != null) {
            if(this.imageView != null) {
                this.imageView.setBitmap(drawable);
            }
        } else {
            if(this.imageView != null) {
                imageView.setVisibility(2);
            }
        }

        if(descText != null) {
            if(!android.text.TextUtils.isEmpty(description)) {
                descText.setText(description);
            }
        }
    }

    public ViewBase getRootView() {
        return rootView;
    }

    public VideoView getVideoView() {
        return videoView;
    }

    public CountdownController getInteractionHelper() {
        return interactionHelper;
    }

    /**
     * Restarts the end-card animation. clickView is set only when showAd chose to show an end
     * card, so before that this does nothing.
     */
    public void startPlayback() {
        if(clickView != null) {
            clickView.setAnimVisible(0, true);
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /**
     * Looks up ten tag views, each named by the same decoded prefix followed by a number from 1 to
     * 10. Only matches that are AdTextView get the line count and the ad data; missing names and
     * other view kinds are skipped.
     */
    public void bindTagViews() {
        for (int i = 1; i < 11; i++) {
            String viewName = XorDecoder.decode(new byte[]{}, 86) + i;
            if(null != rootView) {
                ViewBase tagView = rootView.findViewBaseByName(viewName);
                if (tagView instanceof AdTextView) {
                    ((AdTextView) tagView).setTextLines(this.fullScreen ? 4 : 3);
                    ((AdTextView) tagView).setAdData(adData);
                }
            }
        }
    }

    /**
     * This method and the video methods below act only when bindViews built a video view, which
     * happens only for playable ads with a VafContext.
     */
    public void resetVideo() {
        if(videoView != null) {
            videoView.reset();
        }
    }

    public void setVideoPaused(boolean paused) {
        if(videoView != null) {
            videoView.setPaused(paused);
        }
    }

    public void setVideoProgress(int progress) {
        if(videoView != null) {
            videoView.setProgress(progress);
        }
    }

    /**
     * Applies only when the replay config has an end card and the action view is a
     * LottieNativeView; it then sets the frame and the action view to 1. Unlike showAd, it does
     * not look at whether the card's material is cached.
     */
    public void showEndCard() {
        if(actionView != null && (adData.getReplayConfig() != null) && (adData.getReplayConfig().getEndCard() != null)) {
            if(actionView instanceof LottieNativeView) {
                if(frameView != null) {
                    frameView.setVisibility(1);
                }

                actionView.setVisibility(1);
            }
        }
    }

    /**
     * Uses the same conditions as showEndCard and sets both views to 2.
     */
    public void hideEndCard() {
        if(actionView != null && (adData.getReplayConfig() != null) && (adData.getReplayConfig().getEndCard() != null)) {
            if(actionView instanceof LottieNativeView) {
                if(frameView != null) {
                    frameView.setVisibility(2);
                }

                actionView.setVisibility(2);
            }
        }
    }

    /**
     * Does nothing until bind has supplied adData. Otherwise it sets the root, content and end
     * layout to 1 and the video view to 2, and sets up the end card when its material is cached.
     * It then always starts the skip countdown and passes the action container to the rotator.
     */
    public void showAd(){
        if(adData == null){
            return;
        }

        if(rootView != null){
            rootView.setVisibility(1);
        }

        if(contentView != null) {
            contentView.setVisibility(1);
        }

        if(videoView != null){
            videoView.setVisibility(2);
        }

        if(endLayout != null) {
            endLayout.setVisibility(1);
        }

        // The end card is used only when the action view is a LottieNativeView and ResourceCache
        // already holds the material named by the card's title. Otherwise the action view keeps
        // the visibility bindViews gave it.
        if(actionView != null){
            boolean showEndCard = false;
            if(actionView instanceof LottieNativeView){
                AdInfo adInfo = adData.getReplayConfig();
                if(adInfo != null && adInfo.getEndCard() != null){
                    if(ResourceCache.getInstance().hasMaterial(adInfo.getEndCard().getTitle())) {
                        showEndCard = true;
                    }
                }
            }

            if(showEndCard) {
                clickView = (LottieNativeView) actionView;
                // adModel and its VafContext are used here without null checks, so bind must have
                // supplied them.
                VafContext vafContext = adModel.getVafContext();
                ViewManager viewManager = vafContext.getViewManager();

                AdMaterialInfo endCard = null;
                float vafScale = adModel.getScale();
                // Without a frame view, endCard stays null and no render helper is built, so the
                // controller below receives a null card.
                if(frameView != null) {
                    AdInfo adInfo = adData.getReplayConfig();
                    if(adInfo != null) {
                        endCard = adInfo.getEndCard();
                    }

                    // Chooses 1 when the card is clickable with an enabled, non-null area, or when
                    // it is full-click; otherwise it chooses 2, and the frame is set to visibility
                    // 2. For example, a clickable card whose area is disabled still gets 1 if it
                    // is full-click.
                    int renderType = 2;
                    if(endCard != null) {
                        ScaledRect area = endCard.getArea();
                        if ((endCard.isClickableType() && endCard.isAreaEnabled() && area != null) || endCard.isFullClick()) {
                            renderType = 1;
                        } else {
                            renderType = 2;
                        }
                    }

                    // The helper wraps the frame's native view. It receives the card, its
                    // interaction type, the min and max angles from the interact info as start and
                    // end values, and the click listener, context and scale.
                    if(renderType ==  1) {
                        renderHelper = new AdViewCallback(frameView, frameView.getNativeView());
                        renderHelper.setEndCard(endCard);
                        if(endCard != null) {
                            renderHelper.setInteractionType(endCard.getInteractionType());
                            AnimationConfig animationConfig = endCard.getInteractInfo();
                            if(animationConfig != null) {
                                renderHelper.setStartValue(animationConfig.getMinAngle());
                                renderHelper.setEndValue(animationConfig.getMaxAngle());
                            }
                        }
                        renderHelper.setClickListener(actionListener);
                        renderHelper.setVafContext(vafContext);
                        renderHelper.setScale(vafScale);
                    } else {
                        if(frameView != null){
                            frameView.setVisibility(2);
                        }
                    }
                }

                // The controller joins the ad data, the end-card view and the frame. Its view
                // callback may be null or left over from an earlier call. It then receives the
                // same scale and card through its showAd.
                interactionView = new NativeAdController(context, adData,clickView,frameView);
                interactionView.setViewCallback(renderHelper);
                interactionView.setAdListener(callbackListener);
                interactionView.setClickCallback(actionListener);
                interactionView.setVafContext(vafContext);
                interactionView.setViewManager(viewManager);
                interactionView.showAd(vafScale, endCard);
                clickView.setAdViewHolder(interactionView);

                actionView.setVisibility(1);
                if(frameView != null){
                    frameView.setVisibility(1);
                }

                clickView.setAnimVisible(0, true);

                // Applies the paused flag stored before showAd; stopPlayback later clears it on
                // the controller.
                if(paused) {
                    interactionView.setPaused(true);
                } else {
                    interactionView.setPaused(false);
                }

                // When the container view is an IContainer, it re-attaches its views after the
                // visibility changes above.
                View adView = adModel.getContainerView();
                if(adView instanceof  IContainer){
                    IContainer container = (IContainer) adView;
                    container.attachViews();
                }
            }
        }

        // Runs even when no end card was set up. It starts no new executor when the skip view or
        // its native view is missing, or when a countdown is already running.
        startCountdown(adData, true);

        // The action container is set to 2 and passed to the rotator together with clickView and
        // the frame. Either of these may be null when no end card has been shown.
        if(actionContainer != null && bottomBarHelper != null ) {
            actionContainer.setVisibility(2);
            bottomBarHelper.startRotation(actionContainer, clickView, frameView);
            if(paused) {
                bottomBarHelper.setRendererPaused(true);
            }
        }

        // Hiding the rotator depends only on the paused flag, so it happens even when there is no
        // action container.
        if (paused && bottomBarHelper != null) {
            bottomBarHelper.setHidden(true);
        }
    }

    public void hideRootView() {
        if(rootView != null) {
            rootView.setVisibility(2);
        }
    }

    public void showRootView(){
        if(rootView != null) {
            rootView.setVisibility(1);
        }

        if(contentView != null) {
            contentView.setVisibility(1);
        }
    }

    /**
     * Sets the video and bottom views to 2 and leaves the root and content visibility as they are.
     */
    public void hideContent() {
        if(videoView != null) {
            videoView.setVisibility(2);
        }

        if(bottomView != null) {
            bottomView.setVisibility(2);
        }
    }

    public void clearInteraction() {
        if(interactionHelper != null) {
            interactionHelper.refreshState();
        }
    }

    public boolean isInteractive() {
        if(interactionHelper != null) {
            return interactionHelper.isCountdownVisible();
        }

        return false;
    }

    /**
     * Passes the text to the countdown helper as its countdown text.
     */
    public void setExtraData(String extraData) {
        if (interactionHelper != null) {
            interactionHelper.setCountdownText(extraData);
        }
    }

    /**
     * The listener reaches the player only when bindViews built one for a playable ad; otherwise
     * it is dropped.
     */
    public void setMediaListener(WebCallback mediaListener) {
        if(videoView != null) {
            videoView.setMediaListener(mediaListener);
        }
    }

    public void setVideoMuted(boolean muted) {
        if(videoView != null) {
            videoView.setMuted(muted);
        }
    }

    /**
     * Clears the paused state on the end-card controller and the rotator's renderer. It does not
     * touch the video view or the paused field, so a later showAd still reads the old flag.
     */
    public void stopPlayback() {
        if(interactionView != null) {
            interactionView.setPaused(false);
        }
        if(bottomBarHelper != null) {
            this.bottomBarHelper.setRendererPaused(false);
        }
    }

    /**
     * Marks the video as playable and plays the stored ad with the position ID, back URL info,
     * position and type saved by bind.
     */
    public void replay() {
        if(null != videoView) {
            videoView.setPlayable(true);
            videoView.play(adData, posId, backUrlInfo, adPosition, adType);
        }
    }

    /**
     * Releases the video and stops the countdown with the same reset that stopCountdown uses. The
     * view references and listeners are kept.
     */
    public void destroy() {
        if(videoView != null) {
            videoView.destroy();
        }

        if(countdownExecutor != null) {
            countdownExecutor.shutdownNow();
            countdownDone = false;
            countdownSeconds = 0;
            countdownExecutor = null;
        }
    }

    /**
     * Makes the same call as resumeInteractionOnEnd: both finish the countdown on the helper.
     */
    public void resumeInteraction() {
        if(interactionHelper != null) {
            interactionHelper.finishCountdown();
        }
    }

    public void pauseVideo() {
        if(null != videoView) {
            videoView.pause();
        }
    }

    /**
     * Switches back to the video: the root and bottom views go to 1, the content to 2, and the
     * video is moved to position 0 and started.
     */
    public void resetToVideo() {
        if(rootView != null) {
            rootView.setVisibility(1);
        }
        if(contentView != null) {
            contentView.setVisibility(2);
        }
        if(videoView != null) {
            videoView.setVisibility(1);
            videoView.seekTo(0);
            videoView.start();
        }
        if(bottomView != null) {
            bottomView.setVisibility(1);
        }
    }

    public void resumeInteractionOnEnd() {
        if(interactionHelper != null) {
            interactionHelper.finishCountdown();
        }
    }

    // Ticks once per second; slides the skip view in and later out at the configured seconds.
    private void startCountdown(final AdData data, boolean resumeAnim) {
        // The counters are reset on every call, even when a countdown is already running and no
        // new executor is created, so a repeated showAd restarts the count from zero.
        countdownSeconds = 0;
        countdownDone = false;
        // The first tick runs at once, then one runs every 1000 ms on a single background thread.
        // The skip view's native view is required because all layout work is posted through it.
        if (countdownExecutor == null && skipView != null && skipView.getNativeView() != null) {

            countdownExecutor = Executors.newScheduledThreadPool(1);
            countdownExecutor.scheduleAtFixedRate(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    // Returns before counting while adCallback is null, so countdownSeconds stays
                    // at 0 until adCallback is set.
                    if (adCallback == null) {
                        return;
                    }
                    // Example: with heightRatio 3 and gapSize 8, the view slides in on the fourth
                    // tick, about 3 seconds after start, and out on the ninth, about 8 seconds.
                    // Equal values only ever take this first branch. A gapSize below heightRatio
                    // passes before countdownDone is set and is not matched again in the same run.
                    if (countdownExecutor != null && countdownSeconds == adCallback.heightRatio) {
                        // Posting to the native view runs the layout changes on the UI thread
                        // instead of the executor thread.
                        skipView.getNativeView().post(new SafeRunnable() {
                            @Override
                            public void safelyRun() {
                                if (skipView.getParent() == null) {
                                    return;
                                }

                                // The starting margin is the negative of the parent's top padding,
                                // which places the view above its normal spot. For a padding of
                                // 40, the margin starts at -40.
                                float topDistance = -skipView.getParent().getComPaddingTop();
                                Layout.Params layoutParams = skipView.getComLayoutParams();
                                if(layoutParams == null){
                                    return;
                                }

                                layoutParams.mLayoutMarginTop = (int) topDistance;
                                skipView.setComLayoutParams(layoutParams);
                                skipView.setVisibility(1);

                                // In that example the animation runs from 0 to 40 over 1200 ms, so
                                // the margin moves from -40 to 0. The container re-attaches its
                                // views after every step.
                                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, (int) -topDistance);
                                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        int skipBottom = 0;
                                        Object animatedValue = animation.getAnimatedValue();
                                        if (animatedValue instanceof Integer) {
                                            skipBottom = (int) animatedValue;
                                        }
                                        Layout.Params params = skipView.getComLayoutParams();
                                        params.mLayoutMarginTop = (int) topDistance + skipBottom;
                                        skipView.setComLayoutParams(params);

                                        View adView = adModel.getContainerView();
                                        if (adView instanceof IContainer) {
                                            IContainer container = (IContainer) adView;
                                            container.attachViews();
                                        }
                                    }
                                });
                                valueAnimator.setDuration(1200);
                                valueAnimator.start();

                                // Set only once the slide-in has been set up, which lets the
                                // slide-out branch run on a later tick.
                                countdownDone = true;
                            }
                        });

                    } else if(countdownSeconds == adCallback.gapSize && countdownDone && skipView != null) {
                        // The slide-out also runs on the UI thread, and only after an earlier
                        // slide-in has set countdownDone.
                        skipView.getNativeView().post(new SafeRunnable() {
                            @Override
                            public void safelyRun() {
                                // Animates from 0 to the skip view's measured height and sets the
                                // margin to the negative of the current value. A view of height 60
                                // ends at a margin of -60, moved up by its own height.
                                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, (int) (skipView.getComMeasuredHeight()));
                                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        int v = 0;
                                        Object animatedValue = animation.getAnimatedValue();
                                        if (animatedValue instanceof Integer) {
                                            v = (int) animatedValue;
                                        }

                                        Layout.Params params = skipView.getComLayoutParams();
                                        // When the layout params are missing, that animation step
                                        // is skipped but the animation still runs to its end.
                                        if(null == params)
                                            return;
                                        params.mLayoutMarginTop = -v;
                                        skipView.setComLayoutParams(params);
                                        View adView = adModel.getContainerView();

                                        if(adView instanceof IContainer) {
                                            IContainer container = (IContainer) adView;
                                            container.attachViews();
                                        }
                                    }
                                });

                                valueAnimator.addListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(@NonNull Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationEnd(@NonNull Animator animator) {
                                        // When the slide-out ends, the view goes to visibility 2
                                        // and the executor is shut down, so no more ticks run.
                                        if(skipView != null) {
                                            skipView.setVisibility(2);
                                        }

                                        stopCountdown();
                                    }

                                    @Override
                                    public void onAnimationCancel(@NonNull Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(@NonNull Animator animator) {

                                    }
                                });
                                valueAnimator.setDuration(1200);
                                valueAnimator.start();
                            }
                        });
                    }
                    // Because counting happens after the checks, a threshold of 0 matches on the
                    // very first tick.
                    countdownSeconds++;
                }

            }, 0, 1000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Called from the UI thread when the slide-out ends. It resets the counters and clears the
     * executor so that a later startCountdown can create a new one; when the executor is already
     * null it does nothing.
     */
    private void stopCountdown() {
        if(countdownExecutor != null) {
            countdownExecutor.shutdownNow();
            countdownDone = false;
            countdownSeconds = 0;
            countdownExecutor = null;
        }
    }
}

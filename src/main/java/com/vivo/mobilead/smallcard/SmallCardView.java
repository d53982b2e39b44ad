/*
 * Renders one ad as a floating card. The constructor creates the rounded panel. bindAd fills it
 * with a header, one of four material layouts chosen by getAdType, and a title block, then
 * requests images from ResourceCache; the results come back in onBitmapLoaded and are passed to
 * the render callback. Once the card is attached and shown, a pre-draw listener fires exposure,
 * slides the card in and starts a one-second countdown that dismisses it after the configured
 * delay, as the close button also does. Lifecycle and dialog listeners share the flags read by
 * isPlayable to pause or resume an embedded video, and every click is forwarded to the host's
 * widget listener, so host setters belong before bindAd.
 */
package com.vivo.mobilead.smallcard;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.FeedbackDialog;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdMeta;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.model.AppInfo;
import com.vivo.ad.model.TimingConfig;
import com.vivo.ad.color.ThemeColors;
import com.vivo.ad.widget.AdClickLinearLayout;
import com.vivo.ad.widget.AdDetailDialog;
import com.vivo.ad.widget.RoundCornerLayout;
import com.vivo.ad.widget.RoundImageView;
import com.vivo.mobilead.base.TouchRelativeLayout;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.listener.MediaAdView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.click.AdClickType;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.small.VivoNativeSmallCardListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.factory.ActivityUtil;
import com.vivo.mobilead.unified.base.listener.AdComponentView;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.listener.ExposureListener;
import com.vivo.mobilead.unified.base.listener.LoadCallback;
import com.vivo.mobilead.unified.base.listener.MediaListenerProxy;
import com.vivo.mobilead.unified.base.banner.AppInfoView;
import com.vivo.mobilead.unified.base.click2.InterstitialClickView;
import com.vivo.mobilead.unified.base.click2.ListenerWidgetView;
import com.vivo.mobilead.unified.base.click2.MultiConstructorClickView;
import com.vivo.mobilead.unified.base.click2.NativeClickFrameView;
import com.vivo.mobilead.unified.base.click2.ReportingLinkView;
import com.vivo.mobilead.unified.base.click2.SimpleClickView;
import com.vivo.mobilead.unified.base.click2.SimpleListenerView;
import com.vivo.mobilead.unified.interstitial.rounded.RoundCornerView;
import com.vivo.mobilead.unified.nativead.VideoPolicyManager;
import com.vivo.mobilead.util.AdDisplayHelper;
import com.vivo.mobilead.util.AdInfoUtil;
import com.vivo.mobilead.util.AdMonitorReporter;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.AdTextHelper;
import com.vivo.mobilead.util.AdValidUtil;
import com.vivo.mobilead.util.ActivityUtils;
import com.vivo.mobilead.util.BitmapUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.NumberParser;
import com.vivo.mobilead.util.ReportSignatureUtil;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.ReportValueUtil;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.v1.image.ImageLoader2;
import com.vivo.mobilead.util.v1.image.callback.ImageLoadCallback2;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The view is also the click target for its sub-views, the image-load callback for loadMaterial
 * and the component-description source for reporting, so most external callbacks end up in methods
 * of this class.
 */
public class SmallCardView extends TouchRelativeLayout implements AdComponentView, S8View, AdWidgetClickListener, MediaAdView, LoadCallback {


    /**
     * Constructor context. detachFromLayout casts it to Activity, so the card must be built with
     * an Activity context for dismissal to remove it.
     */
    private Context context;
    /**
     * Set by the first failed image in the three-image style. Later bitmaps are then ignored, so
     * failure is reported only once and success never follows it.
     */
    private boolean loadFailed = false;
    /**
     * Source tag copied from AdParams in bindAd and handed to dialogs, the video binding and
     * status reports; null until bindAd runs.
     */
    private String sourceAppend;

    /**
     * Rounded panel that holds every other child. It is built in the constructor, so it exists
     * before bindAd adds the sections to it.
     */
    private SmallCardPanel container;

    private RelativeLayout topLayout;
    private RelativeLayout contentLayout;
    private RelativeLayout tagContainer;
    private RelativeLayout titleLayout;

    private NativeClickFrameView iconImage;
    private TextView descText;
    private ImageView closeButton;
    private ReportingLinkView titleView;
    private RoundCornerView mediaContainer;
    private TextView adTitle;
    private NativeClickFrameView bigCoverImage;
    private ImageView coverImage;
    /**
     * The three cells of the three-image style, filled in the order bitmaps arrive, using
     * loadedCount as the index.
     */
    private ImageView[] imageViews = new ImageView[3];
    /**
     * Number of three-image cells already filled. Reaching imageViews.length, which is 3, triggers
     * the successful render callback.
     */
    private int loadedCount = 0;
    /**
     * Guards reportPlayDuration so the play event is sent at most once for this view.
     */
    private boolean reported;

    /**
     * True while a feedback dialog opened from the tag badge is showing. isPlayable returns false
     * during that time, so the video pauses.
     */
    private boolean clicked = false;

    /**
     * These three flags feed isPlayable. windowFocused starts true so that a card attached to a
     * window that already has focus can play without waiting for a focus change.
     */
    private boolean visibleOnScreen = false;
    private boolean attached = false;
    private boolean windowFocused = true;

    //视频是否播放
    private boolean videoStarted = false;
    //开始播放时间
    private long videoStartTime;
    //播放时长
    private long playDuration;
    /**
     * Created only by createMediaSection for material type 4 and null for every other layout;
     * every playback method checks it first.
     */
    private AppInfoView videoView;


    /**
     * Set once the card body or the video's button is clicked. After that, reportPlayDuration
     * sends nothing.
     */
    private boolean skipReport;


    private String hint = XorDecoder.decode(new byte[]{}, 178);
    private String label = XorDecoder.decode(new byte[]{}, 178);
    private String tag = XorDecoder.decode(new byte[]{}, 61);
    /**
     * Seconds counted by the timer messages. pause does not reset it, so a resumed card continues
     * counting from where it stopped.
     */
    private int elapsedSeconds = 0;

    /**
     * Main-looper handler with two messages: 1 is the once-per-second dismissal countdown, and 2
     * is a deferred relayout after the enter animation.
     */
    private Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (adData != null) {
                    AdConfig adInfoConfig = adData.getAdInfo();
                    if (adInfoConfig != null) {
                        TimingConfig detailConfig = adInfoConfig.getDetailConfig();
                        if (detailConfig != null) {
                            // Worked example: with a play delay of 5, the first tick arrives 1 s
                            // after setTimerRunning(true) with elapsedSeconds at 0. The check
                            // first passes on the tick at about 6 s, which dismisses the card. If
                            // any config level is null, the chain stops without rescheduling.
                            if (elapsedSeconds >= detailConfig.getPlayDelay()) {
                                //执行消失
                                dismissCard();
                            } else {
                                elapsedSeconds++;
                                // Removing pending messages first keeps a single countdown chain
                                // alive even when resume has already scheduled a tick.
                                timerHandler.removeMessages(1);
                                timerHandler.sendEmptyMessageDelayed(1, 1000);
                            }
                        }
                    }
                }
            } else if (msg.what == 2) {
                // Sent 50 ms after the enter animation ends, forcing a fresh layout and redraw of
                // the card at its new position.
                requestLayout();
                invalidate();
            }
        }
    };

    /**
     * Tab index passed to AdDetailDialog.showWithTab. It is set to 0, 1 or 2 by whichever footer
     * link was tapped.
     */
    private int showType;

    /**
     * Callbacks from the video player. They record the start time and the latest position, and
     * trigger the one-time play report on completion or error.
     */
    private MediaListenerProxy videoListener = new MediaListenerProxy() {
        @Override
        public void onVideoStart() {
            super.onVideoStart();
            // From here on, updateVideoPlayback pauses or resumes strictly by isPlayable instead
            // of by the auto-play policy.
            videoStarted = true;
            // Wall-clock start time, sent in the play report next to the end time.
            videoStartTime = System.currentTimeMillis();
            videoView.setVideoViewCallback(null);
        }

        @Override
        public void onVideoPlay() {
            super.onVideoPlay();

        }

        @Override
        public void onVideoPause() {
            super.onVideoPause();
        }

        @Override
        public void onVideoCompletion() {
            // Completion and error each pass their own status string, so the report can tell how
            // playback ended.
            reportPlayDuration(XorDecoder.decode(new byte[]{}, 191));
        }

        @Override
        public void onVideoError(VivoAdError error) {
            super.onVideoError(error);
            reportPlayDuration(StringDecryptorKt.decryptFromBase64(new byte[]{}, 59));
        }

        @Override
        public void onVideoCached() {

        }

        @Override
        public void onProgress(long currentTime, long totalTime) {
            super.onProgress(currentTime, totalTime);
            // Latest position in milliseconds; reportPlayDuration turns it into whole seconds.
            playDuration = currentTime;
        }
    };

    /**
     * Attached to the feedback dialog. While the dialog shows, clicked makes isPlayable false and
     * the video pauses; dismissing the dialog clears the flag and playback is re-evaluated.
     */
    private DialogInterface.OnShowListener showListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            clicked = true;
            updateVideoPlayback(visibleOnScreen, windowFocused);
        }
    };

    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            clicked = false;
            updateVideoPlayback(visibleOnScreen, windowFocused);
        }
    };

    /**
     * Checked before every frame until the card is attached, visible and has an exposure listener.
     * It then unregisters itself, so exposure, the enter animation and the countdown start once
     * per registration. onAttachedToWindow registers it again on each attach.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (attached && visibleOnScreen && exposureListener != null) {
                getViewTreeObserver().removeOnPreDrawListener(this);
                exposureListener.onExposure();
                playEnterAnimation();
                setTimerRunning(true);
            }
            // Returning true lets the frame draw even while the conditions are not yet met.
            return true;
        }
    };
    private View.OnClickListener closeClickListener;
    private SmallCardRenderCallback renderCallback;
    /**
     * Most sub-views receive this listener's value at the moment they are built, so it must be set
     * before bindAd to reach them.
     */
    private AdWidgetClickListener widgetClickListener;
    private ExposureListener exposureListener;
    private VivoNativeSmallCardListener smallCardListener;
    private AdParams adParams;
    /**
     * Bound ad, null until bindAd. getAdType and the material size helpers read it, so layout code
     * must run after it is assigned.
     */
    private AdData adData;
    /**
     * Most recent detail dialog; showDialog replaces it on every call.
     */
    private AdDetailDialog dialog;

    public SmallCardView(Context context) {
        this(context, null);
    }

    public SmallCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Assigned before initContainer, because the panel background and sizes are computed from
        // this field.
        this.context = context;
        initContainer();
    }

    /**
     * Finds the card host for the activity, removes this card from it and lets the host remove
     * itself if no cards remain. Nothing happens when there is no host or it holds no card.
     */
    private void detachFromLayout() {

        SmallCardLayout cardHost = SmallCardLayout.fromActivity((Activity) context);
        if (cardHost != null && cardHost.hasCard()) {
            cardHost.removeCard(this);
            cardHost.removeIfEmpty();
        }
    }

    /**
     * Opens the ad detail dialog on the tab in showType. It needs bound ad data and an Activity
     * reachable from the context. A finishing activity gets no dialog, and any exception while
     * showing is logged instead of thrown.
     */
    private void showDialog() {
        if (adData == null) {
            return;
        }
        Context raw = ActivityUtil.findActivity(context);
        if (raw instanceof Activity) {
            Activity activity = (Activity) raw;
            if (!ActivityUtils.isActivityFinishing(activity)) {
                // A fresh dialog is built on each call, so it always reflects the current ad data
                // and source.
                dialog = new AdDetailDialog(getContext(), adData, sourceAppend);
                if (!dialog.isShowing()) {
                    try {
                        dialog.showWithTab(showType);
                    } catch (Exception e) {
                        VADLog.print(e);
                    }
                }
            }
        }
    }


    /**
     * Slides the card over 300 ms from -306 dp to 40 dp on the animated property; at density 2
     * that is from -612 px to 80 px.
     */
    private void playEnterAnimation() {
        float dp2px = -DensityUtils.dip2px(context, 306.0F);
        float dp2px1 = DensityUtils.dip2px(context, 40);
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, StringDecryptorKt.decryptFromBase64(new byte[]{}, 236), dp2px, dp2px1);
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                timerHandler.sendEmptyMessageDelayed(2,50);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Animates from 0 to minus the current height over 300 ms, then detaches the card from its
     * host. A cancelled animation still reaches onAnimationEnd in Android's animator, so removal
     * happens either way.
     */
    private void animateOutAndHide() {
        float dp2px = 0;
        float dp2px1 = -getHeight();
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, StringDecryptorKt.decryptFromBase64(new byte[]{}, 116), dp2px, dp2px1);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                detachFromLayout();
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Shared by the countdown and the close button. It stops the countdown, starts the exit
     * animation and tells the host at once that the ad closed, before the animation finishes.
     */
    private void dismissCard() {
        timerHandler.removeMessages(1);
        animateOutAndHide();
        if (smallCardListener != null) {
            smallCardListener.onAdClose();
        }
    }

    @NonNull
    private GradientDrawable createCornerBackground(@Nullable float[] radii) {
        GradientDrawable background = new GradientDrawable();
        //设置背景色
        background.setColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 88)));
        //设置4个角的圆角半径
        background.setCornerRadii(radii);
        return background;
    }

    /**
     * 创建标签布局的通用方法
     */
    private LinearLayout createTagLayout(AdData adData, AdParams adParams) {
        // 4 dp on every corner, for example 8 px each at density 2.
        int dip2px = DensityUtils.dip2px(getContext(), 4);
        float[] radii = {dip2px, dip2px, dip2px, dip2px, dip2px, dip2px, dip2px, dip2px};
        return createTagLayoutWithRadii(adData, adParams, radii);
    }


    /**
     * Builds the ad tag badge. With ad data, it shows the cached bitmap for the token plus
     * tracking and channel text, the last flag being true when the result list has entries, and a
     * tap opens a feedback dialog. Without data, it shows placeholder content and has no click
     * handler.
     */
    private LinearLayout createTagLayoutWithRadii(AdData adData, AdParams adParams, float[] radii) {
        //标签背景
        GradientDrawable selectBackground = createCornerBackground(radii);
        //标签文字
        RoundCornerLayout selectTag = createTagView(getContext());
        selectTag.setBackground(selectBackground);
        if (adData != null) {
            //设置标签
            if (adData.getResultList() != null && !adData.getResultList().isEmpty()) {
                selectTag.setContent(ResourceCache.getInstance().getBitmap(adData.getToken()), adData.getTracking(), adData.getChannel(),true);
            } else {
                selectTag.setContent(ResourceCache.getInstance().getBitmap(adData.getToken()), adData.getTracking(), adData.getChannel(), false);
            }
            selectTag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The show and dismiss listeners pause the video while the feedback dialog is
                    // up and re-evaluate playback after it closes.
                    new FeedbackDialog.Builder(getContext())
                            .setAdInfo(adData)
                            .setSource(sourceAppend)
                            .setOnShowListener(showListener)
                            .setOnDismissListener(dismissListener)
                            .show();
                }
            });
        } else {
            selectTag.setContent(null, "", StringDecryptorKt.decryptFromBase64(new byte[]{}, 144), false);
        }

        return selectTag;
    }

    //创建通用的原生标签样式
    @NonNull
    private RoundCornerLayout createTagView(@NonNull Context context) {
        // Badge text uses size 10 with 5 dp horizontal and 2 dp vertical padding.
        RoundCornerLayout layout = new RoundCornerLayout(context);
        //设置内边距
        int horizontalPadding = DensityUtils.dip2px(getContext(), 5);
        int verticalPadding = DensityUtils.dip2px(getContext(), 2);
        layout.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        layout.setTextStyle(10, -1);
        return layout;
    }

    /**
     * Returns the landing-page string, or the first entry of the cover tag list when that string
     * is empty; it may still be null or empty. Callers use the result as an image URL. adData must
     * not be null.
     */
    private String getFirstTagText(AdData adData) {
        String adTagInfo = AdDisplayHelper.getLandingPage(adData);
        AdMeta adMeta = adData.getCoverConfig();
        if (TextUtils.isEmpty(adTagInfo) && adMeta != null && adMeta.getTagList() != null && adMeta.getTagList().size() > 0) {
            adTagInfo = (String) adMeta.getTagList().get(0);
        }
        return adTagInfo;
    }

    /**
     * Requests a decoded bitmap asynchronously with this view as callback, so the result arrives
     * in onBitmapLoaded. The sample size is the image width divided by the container width,
     * rounded down: a 1104 px image for a 552 px container gives 2. Without a two-value size it
     * stays 1, and an image narrower than the container gives 0.
     */
    private void loadMaterial(String token) {
        int[] imgSize = ResourceCache.getInstance().getImageSize(token);
        int sampleSize = 1;
        if (imgSize != null && imgSize.length == 2) {
            sampleSize = (int) Math.floor((double) imgSize[0] / (double) getMaterialContainerWidth());
        }
        ResourceCache.getInstance().requestAsync(token, sampleSize, this);
    }

    /**
     * Does nothing without a video. Once playback has started, it resumes or pauses purely from
     * isPlayable, which reads the fields. Before the first start, it only ever resumes, and only
     * when the shared video policy allows auto-play.
     */
    private void updateVideoPlayback(boolean visibleOnScreen, boolean windowFocused) {
        if (videoView != null) {
            if (videoStarted) {
                if (isPlayable()) {
                    videoView.resume();
                } else {
                    videoView.pause();
                }
            } else {
                if (VideoPolicyManager.getInstance().isAutoPlay()) {
                    videoView.resume();
                }
            }
        }
    }

    /**
     * Converts the last position to whole seconds and adds one before comparing against the valid
     * duration from the exposure config. Example: 4500 ms gives 4, then 5, which passes a valid
     * duration of 4 but not 5. A valid duration of 0 never passes. adData and adParams must
     * already be bound.
     */
    private void reportPlayDuration(String videoStatus) {
        int duration = (int) (playDuration / 1000L);
        AppInfo adInfoConfig = adData.getExposureConfig();
        int reachValid = 0;
        if (adInfoConfig != null) {
            int validDuration = adData.getExposureConfig().getStatus();
            // The increment also changes the duration value sent in the report.
            if (++duration > validDuration && validDuration != 0) {
                reachValid = 1;
            }
        }
        // Sent at most once, and never after a click has set skipReport.
        if (!skipReport && reachValid != 0 && !reported) {
            reported = true;
            AdMonitorReporter.report(adData, AdClickType.PLAY, adParams.getSourceAppend(),
                    2, String.valueOf(duration),
                    String.valueOf(videoStartTime), String.valueOf(System.currentTimeMillis()), videoStatus, null, null);
        }
    }

    /**
     * Forwards render success or failure to the host callback when one is set.
     */
    private void notifyRenderState(boolean success) {
        if (renderCallback != null) {
            renderCallback.onRender(success);
        }
    }

    /**
     * Starting clears any pending tick and schedules the next one a second later. Stopping only
     * clears it, so elapsedSeconds is kept.
     */
    private void setTimerRunning(boolean play) {
        if (play) {
            timerHandler.removeMessages(1);
            timerHandler.sendEmptyMessageDelayed(1, 1000);
        } else {
            timerHandler.removeMessages(1);
        }
    }

    /**
     * Chooses between the landing-page image and the first image URL. It returns false when the
     * exposure config has an app title, when the cover image list has more than two entries, or
     * when a non-empty list comes with video info containing the marker. Null data or a missing
     * cover config count as single-image.
     */
    private boolean isSingleImageStyle(AdData adData) {
        if (adData == null) {
            return true;
        }
        AppInfo exposureConfig = adData.getExposureConfig();
        if (exposureConfig != null && !TextUtils.isEmpty(exposureConfig.getAppTitle())) {
            return false;
        }
        AdMeta adMeta = adData.getCoverConfig();
        if (adMeta == null) {
            return true;
        }
        //三图
        List<String> imgList = adMeta.getImageList();
        if (imgList != null && !imgList.isEmpty()) {
            if (imgList.size() > 2) return false;
            String videoInfo = adMeta.getVideoInfo();
            if (!TextUtils.isEmpty(videoInfo) && videoInfo.contains(StringDecryptorKt.decryptFromBase64(new byte[]{}, 21))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Must run after one of the content builders, because the block is placed below
     * contentLayout's id. The title reads the widget listener at click time. The ad label below it
     * gets the listener's value when built, and a null label is replaced by an empty TextView.
     */
    private void buildTitleSection() {
        //广告标题
        titleLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        params.addRule(RelativeLayout.BELOW, contentLayout.getId());
        params.leftMargin = params.rightMargin = DensityUtils.dp2px(context, 18);
        container.addView(titleLayout, params);

        //广告标题
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
        titleParams.topMargin = DensityUtils.dp2px(context, 8);
        titleView = new ReportingLinkView(getContext());
        titleView.setId(ReportValueUtil.generateViewId());
        titleView.applyDefaultStyle();
        titleView.setText(adData);
        titleView.setOnAWClickListener(new AdWidgetClickListener() {
            @Override
            public void onClick(View view, AdClickInfo clickInfo) {
                if (widgetClickListener != null) {
                    widgetClickListener.onClick(view, clickInfo);
                }
            }
        });
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleLayout.addView(titleView, titleParams);

        //广告标签宣传语
        RelativeLayout.LayoutParams adLabelParams = new RelativeLayout.LayoutParams(
                -2,
                DensityUtils.dp2px(context, 11.67F));
        adLabelParams.addRule(RelativeLayout.BELOW, titleView.getId());
        adLabelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adLabelParams.topMargin = DensityUtils.dp2px(context, 8);
        adLabelParams.bottomMargin = DensityUtils.dp2px(context, 8.33F);

        TextView adLabelView = AdTextHelper.createAdTextWithColor(context, adData, widgetClickListener, -7171438);
        if (adLabelView == null) {
            adLabelView = new TextView(context);
        }
        titleLayout.addView(adLabelView, adLabelParams);

        // Hands the title view and the bound ad to ReportSignatureUtil for reporting.
        ReportSignatureUtil.showAdView(context, 5, adData, titleView);
    }

    /**
     * Layout for types 1 and 3: a full-width app name, a 276 x 118 dp material block below it
     * (video for material type 4, otherwise an image), the tag badge in the block's top-left
     * corner and the footer row below. It needs topLayout from buildTopBar.
     */
    private void buildNormalLayout() {
        //中间内容
        contentLayout = new RelativeLayout(context);
        contentLayout.setId(ReportValueUtil.generateViewId());
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(-1, -2);
        contentParams.addRule(RelativeLayout.BELOW, topLayout.getId());
        contentParams.leftMargin = contentParams.rightMargin = DensityUtils.dp2px(context, 18);
        container.addView(contentLayout, contentParams);

        //应用名
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(-1, -2);
        labelParams.topMargin = DensityUtils.dp2px(context, 6);
        adTitle = new TextView(context);
        adTitle.setId(ReportValueUtil.generateViewId());
        adTitle.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 133)));
        adTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        adTitle.setMaxLines(2);
        adTitle.setEllipsize(TextUtils.TruncateAt.END);
        adTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        adTitle.setText(AdInfoUtil.getAppPackageName(adData));
        contentLayout.addView(adTitle, labelParams);

        //素材
        mediaContainer = createMediaSection();
        RelativeLayout.LayoutParams imageContainerParams = new RelativeLayout.LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight());
        imageContainerParams.addRule(RelativeLayout.BELOW, adTitle.getId());
        imageContainerParams.topMargin = DensityUtils.dip2px(getContext(), 8);
        mediaContainer.setId(ReportValueUtil.generateViewId());
        contentLayout.addView(mediaContainer, imageContainerParams);

        //左上标签
        RelativeLayout.LayoutParams selectTagParams = new RelativeLayout.LayoutParams(-2, -2);
        selectTagParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        selectTagParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        selectTagParams.topMargin = DensityUtils.dp2px(context, 8);
        selectTagParams.leftMargin = DensityUtils.dp2px(context, 8);
        LinearLayout selectTag = createTagLayout(adData, adParams);
        mediaContainer.addView(selectTag, selectTagParams);

        RelativeLayout.LayoutParams footParams = new RelativeLayout.LayoutParams(-2, DensityUtils.dp2px(context, 16));
        footParams.topMargin = DensityUtils.dip2px(getContext(), 8);
        footParams.addRule(RelativeLayout.BELOW, mediaContainer.getId());
        LinearLayout adFootLayout;
        // The footer row is centred and filled only for a valid ad; otherwise an empty
        // LinearLayout takes its place.
        if (AdValidUtil.isAdValid(adData)) {
            footParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            adFootLayout = createAdTagRow(adData, AdInfoUtil.getMaterialType(adData) == 4);
        } else {
            adFootLayout = new LinearLayout(context);
        }
        contentLayout.addView(adFootLayout, footParams);
        // The single-image style loads the landing-page image, and the others load the first image
        // URL. The bitmap reaches coverImage through onBitmapLoaded, which also adds a blurred
        // backdrop.
        String imageUrl = isSingleImageStyle(adData) ? AdDisplayHelper.getLandingPage(adData) : AdInfoUtil.getFirstImageUrl(adData);
        loadMaterial(imageUrl);
    }

    /**
     * Layout for type 2: the app name above a full-width row of three image cells, with the tag
     * badge over the row's top-left. There is no loadMaterial call here because
     * buildThreeImageLayout already requests each cell's image.
     */
    private void buildThreeImageSection() {
        //中间内容
        contentLayout = new RelativeLayout(context);
        contentLayout.setId(ReportValueUtil.generateViewId());
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(-1, -2);
        contentParams.addRule(RelativeLayout.BELOW, topLayout.getId());
        contentParams.leftMargin = contentParams.rightMargin = DensityUtils.dp2px(context, 18);
        container.addView(contentLayout, contentParams);

        //应用名
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(-1, -2);
        labelParams.topMargin = DensityUtils.dp2px(context, 6);
        adTitle = new TextView(context);
        adTitle.setId(ReportValueUtil.generateViewId());
        adTitle.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 33)));
        adTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        adTitle.setMaxLines(2);
        adTitle.setEllipsize(TextUtils.TruncateAt.END);
        adTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        adTitle.setText(AdInfoUtil.getAppPackageName(adData));
        contentLayout.addView(adTitle, labelParams);

        //三图素材
        tagContainer = buildThreeImageLayout();
        RelativeLayout.LayoutParams imageContainerParams = new RelativeLayout.LayoutParams(-1, getMaterialContainerHeight());
        imageContainerParams.addRule(RelativeLayout.BELOW, adTitle.getId());
        imageContainerParams.topMargin = DensityUtils.dip2px(getContext(), 8);
        tagContainer.setId(ReportValueUtil.generateViewId());
        contentLayout.addView(tagContainer, imageContainerParams);

        //左上标签
        RelativeLayout.LayoutParams selectTagParams = new RelativeLayout.LayoutParams(-2, -2);
        selectTagParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        selectTagParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        selectTagParams.topMargin = DensityUtils.dp2px(context, 8);
        selectTagParams.leftMargin = DensityUtils.dp2px(context, 8);
        LinearLayout selectTag = createTagLayout(adData, adParams);
        tagContainer.addView(selectTag, selectTagParams);

        RelativeLayout.LayoutParams footParams = new RelativeLayout.LayoutParams(-2, DensityUtils.dp2px(context, 16));
        footParams.topMargin = DensityUtils.dip2px(getContext(), 8);
        footParams.addRule(RelativeLayout.BELOW, tagContainer.getId());
        LinearLayout adFootLayout;
        if (AdValidUtil.isAdValid(adData)) {
            footParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            adFootLayout = createAdTagRow(adData, AdInfoUtil.getMaterialType(adData) == 4);
        } else {
            adFootLayout = new LinearLayout(context);
        }
        contentLayout.addView(adFootLayout, footParams);
    }

    /**
     * Layout for type 4: the app name is limited to 176.67 dp on the left, a 90.67 x 68 dp cover
     * sits to its right, the tag goes at the content's top-right and the footer below the cover.
     * Only the first image is loaded into the cover.
     */
    private void buildVideoLayout() {
        //中间内容
        contentLayout = new RelativeLayout(context);
        contentLayout.setId(ReportValueUtil.generateViewId());
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(-1, -2);
        topParams.addRule(RelativeLayout.BELOW, topLayout.getId());
        topParams.leftMargin = topParams.rightMargin = DensityUtils.dp2px(context, 18);
        container.addView(contentLayout, topParams);

        //应用名
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(context, 176.67F), -2);
        labelParams.topMargin = DensityUtils.dp2px(context, 6);
        adTitle = new TextView(context);
        adTitle.setId(ReportValueUtil.generateViewId());
        adTitle.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 13)));
        adTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        adTitle.setMaxLines(2);
        adTitle.setEllipsize(TextUtils.TruncateAt.END);
        adTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        adTitle.setText(AdInfoUtil.getAppPackageName(adData));
        contentLayout.addView(adTitle, labelParams);

        //素材
        mediaContainer = createVideoContainer();
        coverImage = createCoverImage();
        mediaContainer.addView(coverImage, new RelativeLayout.LayoutParams(-1, -1));
        mediaContainer.setOnADWidgetClickListener(widgetClickListener);

        RelativeLayout.LayoutParams imageContainerParams = new RelativeLayout.LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight());
        imageContainerParams.addRule(RelativeLayout.RIGHT_OF, adTitle.getId());
        imageContainerParams.topMargin = DensityUtils.dip2px(getContext(), 6);
        imageContainerParams.leftMargin = DensityUtils.dip2px(getContext(), 10.67F);
        mediaContainer.setId(ReportValueUtil.generateViewId());
        contentLayout.addView(mediaContainer, imageContainerParams);

        RelativeLayout.LayoutParams tagParams = new RelativeLayout.LayoutParams(-2, -2);
        tagParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tagParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tagParams.topMargin = DensityUtils.dp2px(context, 12.67F);
        tagParams.rightMargin = DensityUtils.dp2px(context, 6.67F);
        LinearLayout adLabelLayout = createTagLayout(adData, adParams);
        contentLayout.addView(adLabelLayout, tagParams);

        RelativeLayout.LayoutParams footParams = new RelativeLayout.LayoutParams(-2, DensityUtils.dp2px(context, 16));
        footParams.topMargin = DensityUtils.dip2px(getContext(), 8);
        footParams.addRule(RelativeLayout.BELOW, mediaContainer.getId());
        LinearLayout adFootLayout;
        if (AdValidUtil.isAdValid(adData)) {
            footParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            adFootLayout = createAdTagRow(adData, AdInfoUtil.getMaterialType(adData) == 4);
        } else {
            adFootLayout = new LinearLayout(context);
        }
        contentLayout.addView(adFootLayout, footParams);

        loadMaterial(AdInfoUtil.getFirstImageUrl(adData));
    }



    /**
     * Layout for every other type: the same left title and 90.67 x 68 dp frame as
     * buildVideoLayout, but the picture inside uses the smaller material size, 37.33 dp square for
     * type 5, centred in the frame.
     */
    private void buildAdaptiveLayout() {
        //中间内容
        contentLayout = new RelativeLayout(context);
        contentLayout.setId(ReportValueUtil.generateViewId());
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(-1, -2);
        contentParams.addRule(RelativeLayout.BELOW, topLayout.getId());
        contentParams.leftMargin = contentParams.rightMargin = DensityUtils.dp2px(context, 18);
        container.addView(contentLayout, contentParams);

        //应用名
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(context, 176.67F), -2);
        labelParams.topMargin = DensityUtils.dp2px(context, 6);
        adTitle = new TextView(context);
        adTitle.setId(ReportValueUtil.generateViewId());
        adTitle.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 227)));
        adTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        adTitle.setMaxLines(2);
        adTitle.setEllipsize(TextUtils.TruncateAt.END);
        adTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        adTitle.setText(AdInfoUtil.getAppPackageName(adData));
        contentLayout.addView(adTitle, labelParams);

        //素材
        mediaContainer = createVideoContainer();
        String bigCoverImageUrl = getFirstTagText(adData);
        // For a single-image style whose tag URL ends with the matched suffix, ImageLoader2
        // fetches the picture as raw bytes or a file into bigCoverImage. coverImage is not created
        // then, so onBitmapLoaded only adds the blurred backdrop.
        if (isSingleImageStyle(adData) && !TextUtils.isEmpty(bigCoverImageUrl) && bigCoverImageUrl.endsWith(StringDecryptorKt.decryptFromBase64(new byte[]{}, 2))) {
            bigCoverImage = createBigCoverImage();
            RelativeLayout.LayoutParams bigCoverParams = new RelativeLayout.LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight());
            bigCoverParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mediaContainer.addView(bigCoverImage, bigCoverParams);
            ImageLoader2.getInstance().loadWithCallback(bigCoverImageUrl, new ImageLoadCallback2() {
                @Override
                public void onDataLoaded(String url, byte[] gifBytes, File gifFile) {
                    // Posting applies the data on the view's UI thread, whichever thread the
                    // loader calls back on.
                    bigCoverImage.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            bigCoverImage.setImageData(gifBytes, gifFile);
                        }
                    });
                }
            });
        } else {
            coverImage = createCoverImage();

            RelativeLayout.LayoutParams coverParams = new RelativeLayout.LayoutParams(
                    getMaterialContainerWidth(),
                    getMaterialContainerHeight());
            coverParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mediaContainer.addView(coverImage, coverParams);
        }
        mediaContainer.setOnADWidgetClickListener(widgetClickListener);


        RelativeLayout.LayoutParams imageContainerParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(getContext(), 90.67F),
                DensityUtils.dip2px(getContext(), 68));
        imageContainerParams.addRule(RelativeLayout.RIGHT_OF, adTitle.getId());
        imageContainerParams.topMargin = DensityUtils.dip2px(getContext(), 6);
        imageContainerParams.leftMargin = DensityUtils.dip2px(getContext(), 10.67F);
        mediaContainer.setId(ReportValueUtil.generateViewId());
        contentLayout.addView(mediaContainer, imageContainerParams);

        RelativeLayout.LayoutParams tagParams = new RelativeLayout.LayoutParams(-2, -2);
        tagParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tagParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tagParams.topMargin = DensityUtils.dp2px(context, 12.67F);
        tagParams.rightMargin = DensityUtils.dp2px(context, 6.67F);
        LinearLayout adLabelLayout = createTagLayout(adData, adParams);
        contentLayout.addView(adLabelLayout, tagParams);

        RelativeLayout.LayoutParams footParams = new RelativeLayout.LayoutParams(-2, DensityUtils.dp2px(context, 16));
        footParams.topMargin = DensityUtils.dip2px(getContext(), 8);
        footParams.addRule(RelativeLayout.BELOW, mediaContainer.getId());
        LinearLayout adFootLayout;
        if (AdValidUtil.isAdValid(adData)) {
            footParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            adFootLayout = createAdTagRow(adData, AdInfoUtil.getMaterialType(adData) == 4);
        } else {
            adFootLayout = new LinearLayout(context);
        }
        contentLayout.addView(adFootLayout, footParams);

        // Feeds coverImage, or only the blurred backdrop in the big-cover case, through
        // onBitmapLoaded.
        loadMaterial(AdDisplayHelper.getLandingPage(adData));

    }

    /**
     * Builds the 40 dp header: a 14 dp app icon, a one-line bold title to its right and a 16 dp
     * close button at the right edge. bindAd runs it first because every content builder places
     * its block below topLayout's id.
     */
    private void buildTopBar() {
        //顶部
        topLayout = new RelativeLayout(context);
        topLayout.setId(ReportValueUtil.generateViewId());
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(-1, DensityUtils.dp2px(context, 40));
        topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topParams.leftMargin = topParams.rightMargin = DensityUtils.dp2px(context, 18);
        container.addView(topLayout, topParams);

        //顶部应用图标
        int size = DensityUtils.dip2px(context, 14);
        iconImage = new NativeClickFrameView(context, DensityUtils.dip2px(context, 4));
        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(size, size);
        iconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        iconImage.setLayoutParams(iconLayoutParams);
        iconImage.setId(ReportValueUtil.generateViewId());
        iconImage.setScaleType(ImageView.ScaleType.FIT_XY);
        iconImage.setOnADWidgetClickListener(widgetClickListener);
        topLayout.addView(iconImage);

        //顶部title
        RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(-2, -2);
        descParams.leftMargin = DensityUtils.dip2px(context, 6);
        descParams.addRule(RelativeLayout.RIGHT_OF, iconImage.getId());
        descParams.addRule(RelativeLayout.CENTER_VERTICAL);
        descText = new TextView(getContext());
        descText.setId(ReportValueUtil.generateViewId());
        descText.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 83)));
        descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        descText.setSingleLine();
        descText.setEllipsize(TextUtils.TruncateAt.END);
        descText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        topLayout.addView(descText, descParams);


        RelativeLayout.LayoutParams closeParam = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 16),
                DensityUtils.dip2px(context, 16));
        closeParam.addRule(RelativeLayout.CENTER_VERTICAL);
        closeParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        closeButton = new ImageView(getContext());
        // These FrameLayout params are replaced by closeParam when the button is added to
        // topLayout below.
        closeButton.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dip2px(getContext(), 16),
                DensityUtils.dip2px(getContext(), 16)));
        closeButton.setImageDrawable(ResourceUtils.loadDrawable(getContext(), XorDecoder.decode(new byte[]{}, 212)));
        // The host listener runs first, then the card dismisses itself whether or not a host
        // listener is set.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeClickListener != null) {
                    closeClickListener.onClick(v);
                }
                dismissCard();
            }
        });
        topLayout.addView(closeButton, closeParam);

        //设置顶部图标以及标题
        Bitmap iconBitmap = null;
        // The icon uses the same tag URL. One ending with the matched suffix is fetched
        // asynchronously as raw data; anything else is looked up synchronously in ResourceCache,
        // and a null result leaves the icon empty.
        String url = getFirstTagText(adData);
        if (!TextUtils.isEmpty(url) && url.endsWith(StringDecryptorKt.decryptFromBase64(new byte[]{}, 65))) {
            ImageLoader2.getInstance().loadWithCallback(url, new ImageLoadCallback2() {
                @Override
                public void onDataLoaded(String url, byte[] gifBytes, File gifFile) {
                    iconImage.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            iconImage.setImageData(gifBytes, gifFile);
                        }
                    });
                }
            });

        } else {
            iconBitmap = ResourceCache.getInstance().getBitmap(url);
        }

        if (iconBitmap != null) {
            iconImage.setImageBitmap(iconBitmap);
        }

        descText.setText(AdDisplayHelper.getAdTitle(adData));

    }

    /**
     * Creates three equal-weight cells, each after the first with a 3 dp left margin, and requests
     * each image. The template image list needs at least three entries, which getAdType guarantees
     * by returning 2 only when the list has more than two.
     */
    private RelativeLayout buildThreeImageLayout() {
        tagContainer = new RelativeLayout(context);

        //三图
        List<String> imgList = adData.getTemplateConfig().getImageList();
        LinearLayout imageRow = new LinearLayout(getContext());
        imageRow.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams imageRowParams = new RelativeLayout.LayoutParams(-1, getMaterialContainerHeight());
        tagContainer.addView(imageRow, imageRowParams);
        for (int i = 0; i < 3; i++) {
            RoundImageView img = createImageCell();
            imageViews[i] = img;
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(0, getMaterialContainerHeight(), 1);
            if (i > 0) {
                imgParams.setMargins(DensityUtils.dip2px(getContext(), 3), 0, 0, 0);
            }
            imageRow.addView(img, imgParams);
            // Requests may finish in any order; onBitmapLoaded fills the cells by arrival, not by
            // list position.
            loadMaterial(imgList.get(i));
        }
        return tagContainer;
    }

    /**
     * Black frame with a 12 dp corner radius and a coloured full-size view behind later children;
     * the caller attaches the click listener.
     */
    private ListenerWidgetView createVideoContainer() {
        ListenerWidgetView container = new ListenerWidgetView(getContext());
        container.setBackgroundColor(0xFF000000);
        View bg = new View(getContext());
        bg.setBackground(new ColorDrawable(Color.parseColor(XorDecoder.decode(new byte[]{}, 179))));
        container.addView(bg);
        container.setRadius(DensityUtils.dip2px(context, 12));
        return container;
    }

    /**
     * Picks the material by material type. Type 4 builds a video player inside an
     * InterstitialClickView and binds the ad, passing the host's audio-focus setting, or null
     * without AdParams; anything else gets an empty cover image. The method also sets
     * mediaContainer, and videoView or coverImage, as side effects.
     */
    private RoundCornerView createMediaSection() {
        if (AdInfoUtil.getMaterialType(adData) == 4) {
            mediaContainer = createAdContainer();
            videoView = createVideoPlayer();
            mediaContainer.addView(videoView, new RelativeLayout.LayoutParams(videoView.getLayoutParams()));
            Boolean audioFocus = adParams != null ? adParams.getAudioFocus() : null;
            videoView.bindVideo(adData, sourceAppend, XorDecoder.decode(new byte[]{}, 88), audioFocus);
        } else {
            mediaContainer = createVideoContainer();
            coverImage = createCoverImage();
            mediaContainer.addView(coverImage, new RelativeLayout.LayoutParams(-1, -1));
        }
        mediaContainer.setOnADWidgetClickListener(widgetClickListener);
        return mediaContainer;
    }

    private RoundImageView createImageCell() {
        // Image cell with 8 dp rounded corners that stretches its bitmap to fill and forwards
        // clicks.
        MultiConstructorClickView view = new MultiConstructorClickView(context, DensityUtils.dip2px(context, 8));
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setOnADWidgetClickListener(widgetClickListener);
        return view;
    }

    private InterstitialClickView createAdContainer() {
        InterstitialClickView view = new InterstitialClickView(getContext());
        view.setBackgroundColor(0xFF000000);
        View bg = new View(getContext());
        bg.setBackground(new ColorDrawable(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 234))));
        view.addView(bg);
        view.setId(ReportValueUtil.generateViewId());
        view.setRadius(DensityUtils.dip2px(context, 12));
        return view;
    }

    /**
     * Sized to the material container and wired to videoListener. A tap on its button marks
     * skipReport before forwarding the click, but only when a widget listener exists.
     */
    private AppInfoView createVideoPlayer() {
        AppInfoView videoView = new AppInfoView(context, DensityUtils.dip2px(context, 12));
        videoView.setMediaListener(videoListener);
        videoView.setBtnClickListener(new AdWidgetClickListener() {
            @Override
            public void onClick(View view, AdClickInfo clickInfo) {
                if (widgetClickListener != null) {
                    skipReport = true;
                    widgetClickListener.onClick(view, clickInfo);
                }
            }
        });
        videoView.setLayoutParams(new RelativeLayout.LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight()));
        videoView.setShowSmallEndingCardStyle(true);
        return videoView;
    }

    /**
     * Runs from the constructor before any ad is bound. It creates the 312 dp wide panel with the
     * layered background, centres it with a 24 dp top margin and turns a tap anywhere on it into
     * an ad click.
     */
    private void initContainer() {
        container = new SmallCardPanel(context);
        int color = Color.parseColor(XorDecoder.decode(new byte[]{}, 161));
        Drawable borderBg = createBackground(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            container.setBackground(borderBg);
        } else {
            container.setBackgroundDrawable(borderBg);
        }


        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                skipReport = true;
                // The touch coordinates come from fields inherited from the base class. The click
                // is routed through this view's own onClick to the widget listener.
                AdClickInfo build = AdClickInfo.create(rawTouchX, rawTouchY, touchX, touchY, false, ((ClickConfig) null).source).withView(v);
                SmallCardView.this.onClick(v, build);
            }
        });

        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(context, 312f), -2);
        containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        containerParams.topMargin = DensityUtils.dp2px(context, 24f);
        addView(container, containerParams);
    }

    /**
     * Host hook: stops the countdown and pauses a video only while it is playing and not
     * completed.
     */
    public void pause() {
        setTimerRunning(false);
        if (videoView != null && videoView.isPlaying() && !videoView.isCompleted()) {
            videoView.pause();
        }
    }

    /**
     * Host hook: restarts the countdown from the current elapsedSeconds and resumes a video that
     * is not playing.
     */
    public void resume() {
        setTimerRunning(true);
        if (videoView != null && !videoView.isPlaying()) {
            videoView.resume();
        }
    }

    /**
     * Two layers with 16 dp corners. The second is inset 1 dp on every side and drawn over the
     * first, so the given colour shows only as a 1 dp rim around the second layer.
     */
    public Drawable createBackground(int fillColor) {
        GradientDrawable fill = new GradientDrawable();
        fill.setShape(GradientDrawable.RECTANGLE);
        fill.setColor(fillColor);
        fill.setCornerRadius(DensityUtils.dp2px(context, 16f));

        GradientDrawable stroke = new GradientDrawable();
        stroke.setColor(ThemeColors.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 137)));
        stroke.setCornerRadius(DensityUtils.dp2px(context, 16f));

        LayerDrawable layers = new LayerDrawable(new Drawable[]{fill, stroke});
        int inset = DensityUtils.dp2px(context, 1f);
        layers.setLayerInset(1, inset, inset, inset, inset);
        return layers;
    }

    /**
     * Builds the footer row, returning null without ad data or app config. Alias, headline and
     * privacy text each appear only when non-empty, each followed by a divider. The three fixed
     * links always appear; each records its tab, reports the tap and opens the detail dialog.
     */
    public LinearLayout createAdTagRow(AdData adData, boolean isVideoAd) {

        if (adData == null || adData.getAppConfig() == null) {
            return null;
        }

        AdClickLinearLayout container;
        if (isVideoAd) {
            container = new SimpleListenerView(context);
        } else {
            container = new SimpleClickView(context);
        }
        container.setOrientation(LinearLayout.HORIZONTAL);

        AppAdInfo appInfo = adData.getAppConfig();
        // One params object is shared by every divider: 0.5 dp wide, 10 dp high, with 4 dp on each
        // side.
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(-2, -2);
        dividerParams.height = DensityUtils.dip2px(context, 10);
        dividerParams.width = DensityUtils.dip2px(context, 0.5f);
        dividerParams.leftMargin = DensityUtils.dip2px(context, 4);
        dividerParams.rightMargin = DensityUtils.dip2px(context, 4);

        if (!TextUtils.isEmpty(appInfo.getAppAlias())) {
            TextView nameText = new TextView(context);
            nameText.setIncludeFontPadding(false);
            nameText.setSingleLine();
            nameText.setEllipsize(TextUtils.TruncateAt.END);
            nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            nameText.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 128)));
            nameText.setMaxEms(7);
            nameText.setText(appInfo.getAppAlias());
            container.addView(nameText);
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 245)));
            container.addView(divider, dividerParams);
        }

        if (!TextUtils.isEmpty(appInfo.getHeadline())) {
            TextView versionText = new TextView(context);
            versionText.setIncludeFontPadding(false);
            versionText.setSingleLine();
            versionText.setEllipsize(TextUtils.TruncateAt.END);
            versionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            versionText.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 18)));
            versionText.setMaxEms(4);
            versionText.setText(appInfo.getHeadline());
            container.addView(versionText);
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 245)));
            container.addView(divider, dividerParams);
        }

        if (!TextUtils.isEmpty(appInfo.getPrivacyUrl())) {
            TextView privacyText = new TextView(context);
            privacyText.setIncludeFontPadding(false);
            privacyText.setSingleLine();
            privacyText.setEllipsize(TextUtils.TruncateAt.END);
            privacyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            privacyText.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 116)));
            privacyText.setMaxEms(7);
            privacyText.setText(XorDecoder.decode(new byte[]{}, 144) + appInfo.getPrivacyUrl());
            container.addView(privacyText);
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 111)));
            container.addView(divider, dividerParams);
        }

        TextView reportText = new TextView(context);
        reportText.setIncludeFontPadding(false);
        reportText.setSingleLine();
        reportText.setEllipsize(TextUtils.TruncateAt.END);
        reportText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        reportText.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 231)));
        reportText.setText(XorDecoder.decode(new byte[]{}, 226));
        // Flag 8 is Paint.UNDERLINE_TEXT_FLAG, so the link text is drawn underlined.
        reportText.setPaintFlags(reportText.getPaintFlags() | 8);
        reportText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // showType must be assigned before showDialog reads it; the other two links use
                // tabs 1 and 2.
                showType = 0;
                AdReportHelper3.reportAdStatus2(adData, sourceAppend);
                showDialog();
            }
        });
        container.addView(reportText);


        View wd1 = new View(context);
        wd1.setBackgroundColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 141)));
        container.addView(wd1, dividerParams);

        TextView appInfoTextView = new TextView(context);
        appInfoTextView.setIncludeFontPadding(false);
        appInfoTextView.setSingleLine();
        appInfoTextView.setEllipsize(TextUtils.TruncateAt.END);
        appInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        appInfoTextView.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 161)));
        appInfoTextView.setText(StringDecryptorKt.decryptFromBase64(new byte[]{}, 109));
        appInfoTextView.setPaintFlags(appInfoTextView.getPaintFlags() | 8);
        appInfoTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showType = 1;
                AdReportHelper3.reportAdStatus2(adData, sourceAppend);
                showDialog();
            }
        });
        container.addView(appInfoTextView);

        View wd2 = new View(context);
        wd2.setBackgroundColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 192)));
        container.addView(wd2, dividerParams);

        TextView wdtx = new TextView(context);
        wdtx.setIncludeFontPadding(false);
        wdtx.setSingleLine();
        wdtx.setEllipsize(TextUtils.TruncateAt.END);
        wdtx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        wdtx.setTextColor(Color.parseColor(StringDecryptorKt.decryptFromBase64(new byte[]{}, 185)));
        wdtx.setText(XorDecoder.decode(new byte[]{}, 12));
        wdtx.setPaintFlags(wdtx.getPaintFlags() | 8);
        wdtx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showType = 2;
                AdReportHelper3.reportAdStatus2(adData, sourceAppend);
                showDialog();
            }
        });
        container.addView(wdtx);

        //点击
        container.setOnADWidgetClickListener(widgetClickListener);
        return container;
    }

    /**
     * Single exit for ad clicks from the card and its sub-views; nothing happens when no widget
     * listener is set.
     */
    @Override
    public void onClick(View view, AdClickInfo clickTouchInfo) {
        if (widgetClickListener != null) {
            widgetClickListener.onClick(view, clickTouchInfo);
        }
    }

    /**
     * Receives loadMaterial results. For type 2, each non-null bitmap fills the next cell and
     * success is reported once all three are filled. The first null bitmap or empty token reports
     * failure and blocks later results. In other styles, a missing or recycled bitmap counts as
     * rendered only for video material.
     */
    @Override
    public void onBitmapLoaded(String token, Bitmap bitmap) {
        if (getAdType(adData) == 2) {
            if (loadFailed) {
                return;
            }
            if (bitmap != null && !TextUtils.isEmpty(token)) {
                if (loadedCount < imageViews.length) {
                    imageViews[loadedCount].setImageBitmap(bitmap);
                    loadedCount++;
                }
            } else {
                loadFailed = true;
                notifyRenderState(false);
            }
            if (loadedCount == imageViews.length) {
                notifyRenderState(true);
            }
        } else {
            if (bitmap == null || bitmap.isRecycled()) {
                notifyRenderState(AdInfoUtil.getMaterialType(adData) == 4);
                return;
            }
            if (coverImage != null) {
                coverImage.setImageBitmap(bitmap);
            }
            // 中心裁剪
            Bitmap croppedBitmap = BitmapUtil.centerCrop(bitmap, getMaterialContainerWidth() / 3, getMaterialContainerHeight() / 3);
            //高斯模糊
            BitmapUtil.blurAsync(croppedBitmap, 3.0f, 50, new BitmapUtil.BlurCallback() {
                @Override
                public void onSuccess(Bitmap blurredBitmap) {
                    if (mediaContainer != null) {
                        ImageView bgImage = new ImageView(getContext());
                        bgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        bgImage.setImageBitmap(blurredBitmap);
                        mediaContainer.addView(bgImage, 0, new RelativeLayout.LayoutParams(-1, -1));
                    }
                    notifyRenderState(true);
                }

                @Override
                public void onFailed() {
                    // A failed blur still reports success; only the backdrop is missing.
                    notifyRenderState(true);
                }
            });
        }
    }

    // 1、3：大图样式；2：三图样式；4：右侧小图样式；其他：自适应样式
    public int getAdType(AdData adData) {
        if (adData != null) {
            AppInfo exposureConfig = adData.getExposureConfig();
            if (exposureConfig != null && !TextUtils.isEmpty(exposureConfig.getAppTitle())) {
                return 1;
            }
            if (adData.getTemplateConfig() != null && adData.getTemplateConfig().getImageList() != null && !adData.getTemplateConfig().getImageList().isEmpty()) {
                if (adData.getTemplateConfig().getImageList().size() > 2) return 2;
                String videoInfo = adData.getTemplateConfig().getVideoInfo();
                if (!TextUtils.isEmpty(videoInfo) && videoInfo.contains(XorDecoder.decode(new byte[]{}, 46))) {
                    String videoSize = videoInfo.split(XorDecoder.decode(new byte[]{}, 173))[0];
                    int wh = NumberParser.parseInt(videoSize);
                    if (wh > 240) {
                        return 3;
                    } else {
                        return 4;
                    }
                }
            } else if (adData.getTemplateConfig() != null && adData.getTemplateConfig().getIconList() != null && !adData.getTemplateConfig().getIconList().isEmpty()) {
                String avatar = adData.getTemplateConfig().getVideoInfo();
                if (!TextUtils.isEmpty(avatar) && avatar.contains(StringDecryptorKt.decryptFromBase64(new byte[]{}, 207))) {
                }

            }
        }
        return 5;
    }

    /**
     * Entry point after construction; it does nothing if either argument is null. It stores the ad
     * and applies the host's video policy. It then builds the header, the content for the type
     * from getAdType and the title block in that order, each anchored below the previous one's id,
     * and finally reports exposure.
     */
    public void bindAd(AdData adData, AdParams adParams) {
        if (adData == null
                || adParams == null) {
            return;
        }
        this.adData = adData;
        this.adParams = adParams;
        this.sourceAppend = adParams.getSourceAppend();
        int policy = adParams.getVideoPolicy();
        // Set on the shared manager before any player is created, so updateVideoPlayback sees the
        // host's policy.
        VideoPolicyManager.getInstance().setVideoPolicy(policy);
        buildTopBar();
        int templateId = getAdType(adData);
        if (templateId == 1 || templateId == 3) {
            buildNormalLayout();
        } else if (templateId == 2) {
            buildThreeImageSection();
        } else if (templateId == 4) {
            buildVideoLayout();
        } else {
            buildAdaptiveLayout();
        }
        buildTitleSection();
        ReportSignatureUtil.reportAdExposure(context,adData);
    }

    @Override
    public JSONObject getAdCompntInfo() {
        if (getParent() != null) {
            return ViewPropertyUtil.buildViewInfoJson((ViewGroup) getParent());
        }
        return null;
    }

    @Override
    public JSONArray getBtnCompntInfos() {
        JSONArray compntJsonArray = new JSONArray();
        JSONObject compntJson = ViewPropertyUtil.buildViewInfoJson(titleView);
        if (compntJson != null) {
            compntJsonArray.put(compntJson);
            return compntJsonArray;
        }
        return null;
    }


    @Override
    public JSONObject getCloseCompntInfo() {
        JSONObject compntJson = ViewPropertyUtil.buildViewInfoJson(closeButton);
        if (compntJson != null) {
            return compntJson;
        }
        return null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        visibleOnScreen = isShown();
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        updateVideoPlayback(visibleOnScreen, windowFocused);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        updateVideoPlayback(visibleOnScreen, windowFocused);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visibleOnScreen = visibility == VISIBLE;
        updateVideoPlayback(visibleOnScreen, windowFocused);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        windowFocused = hasWindowFocus;
        updateVideoPlayback(visibleOnScreen, windowFocused);
    }

    public NativeClickFrameView createBigCoverImage() {
        // Clickable cover with 8 dp corners; FIT_CENTER keeps the picture's aspect ratio inside
        // the frame.
        NativeClickFrameView cover = new NativeClickFrameView(context, DensityUtils.dip2px(context, 8));
        cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return cover;
    }

    public ImageView createCoverImage() {
        // Plain cover image that keeps the aspect ratio; clicks are handled by the frame it is
        // placed in.
        ImageView cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return cover;
    }


    public void setCloseClickListener(View.OnClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
    }

    public void setExposureListener(ExposureListener l) {
        exposureListener = l;
    }

    public void setOnADWidgetItemClickListener(AdWidgetClickListener l) {
        widgetClickListener = l;
    }


    public void setSmallCardRenderCallback(SmallCardRenderCallback callback) {
        // Receives true or false from onBitmapLoaded once the material is ready or has failed.
        renderCallback = callback;
    }

    public void setVivoNativeSmallCardListener(VivoNativeSmallCardListener listener) {
        // Notified with onAdClose when the card starts to dismiss.
        smallCardListener = listener;
    }


    public boolean isPlayable() {
        // True only while the card is attached, visible, in a focused window and no feedback
        // dialog is showing.
        return attached && visibleOnScreen && windowFocused && !clicked;
    }

    private int getMaterialContainerHeight() {
        // Material height by type: 118 dp for 1 and 3, 68 dp for 2 and 4, and 37.33 dp otherwise;
        // at density 3 that is about 354, 204 and 112 px.
        int materialType = getAdType(adData);
        if (materialType == 1 || materialType == 3) {
            return DensityUtils.dip2px(getContext(), 118);
        } else if (materialType == 2 || materialType == 4) {
            return DensityUtils.dip2px(getContext(), 68);
        }
        return DensityUtils.dip2px(getContext(), 37.33F);
    }

    private int getMaterialContainerWidth() {
        // Matching widths are 276, 90.67 and 37.33 dp. Both helpers read adData, so before bindAd
        // they return the type-5 size.
        int materialType = getAdType(adData);
        if (materialType == 1 || materialType == 3) {
            return DensityUtils.dip2px(getContext(), 276);
        } else if (materialType == 2 || materialType == 4) {
            return DensityUtils.dip2px(getContext(), 90.67F);
        }
        return DensityUtils.dip2px(getContext(), 37.33F);

    }
}

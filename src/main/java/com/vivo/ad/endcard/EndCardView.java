/*
 * Builds and drives an end-of-ad card screen: a dimmed, center-cropped background image, an
 * EndingCardView with the app details, a top close or countdown control, a tip badge and a compact
 * info bar at the bottom. The constructor adds all children once. bindAdInfo then places the close
 * control and tip badge in opposite top corners based on the ad's cloud flag, and initView lifts
 * the install button (and, in landscape, the five-element row) out of the card into this layout.
 * The style chosen at construction picks a plain text close label (0) or a RewardCountdownView
 * (1), and several setters act for only one of those styles. Touch coordinates captured on
 * finger-up are reused when the whole view is clicked.
 */
package com.vivo.ad.endcard;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AnimationConfig;
import com.vivo.ad.widget.ProgressTracker;
import com.vivo.ad.widget.RoundCornerLayout;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S3View;
import com.vivo.mobilead.unified.base.card.RewardCountdownView;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.widget.HorizontalAdInfoView;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.util.AdTextHelper;
import com.vivo.mobilead.util.AdValidUtil;
import com.vivo.mobilead.util.AdVisibilityUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.NativeAdUtil;
import com.vivo.mobilead.util.ReportSignatureUtil;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;

import org.json.JSONObject;

public class EndCardView extends RewardAdView implements AppCardApi, S3View {
    private String cornerText = XorDecoder.decode(new byte[]{}, 82);
    private String descText = XorDecoder.decode(new byte[]{}, 146);
    private String ctaText = XorDecoder.decode(new byte[]{}, 166);

    private Context viewContext;

    private EndingCardView endingCardView;

    private RelativeLayout contentLayout;

    private RoundCornerLayout cardLayout;

    private RelativeLayout.LayoutParams cardLayoutParams;

    private RelativeLayout.LayoutParams closeLayoutParams;

    /**
     * 0 selects the text close label, 1 the countdown component; it is set from the constructor
     * argument in init.
     */
    private int style = 0;

    private ImageView bgImage;
    private View maskView;

    /**
     * Last ACTION_UP position, view-relative (touchX/touchY) and screen-absolute (raw); the
     * background click handler in setBgClick reads these to build click info.
     */
    private int touchX;
    private int touchY;
    private int touchRawX;
    private int touchRawY;
    /**
     * Click filters in setBgClick consult this instance rather than the base class adData; it is
     * assigned before init runs.
     */
    private AdData endCardAdData;

    /**
     * Only styles 0 and 1 create closeLayoutParams, which bindAdInfo later writes margins and
     * rules into.
     */
    public EndCardView(Context context, AdData adData, int s) {
        super(context);
        this.endCardAdData = adData;
        init(context, s);
    }

    private void init(Context context, int s) {
        this.style = s;
        this.viewContext = context;
        // Background image and mask share the same 203dp height, centered vertically, so the mask
        // covers exactly the image band; the mask is added later, so it draws above the image.
        bgImage = new ImageView(context);
        LayoutParams mSplashImageParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context,
                203));
        mSplashImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bgImage.setLayoutParams(mSplashImageParams);
        bgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(bgImage);

        maskView = new View(context);
        // 半透明遮罩
        maskView.setBackgroundColor(0x99000000);
        // 设置位置参数
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context,
                203));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        maskView.setLayoutParams(layoutParams);
        addView(maskView);

        // The generated id lets initView anchor relocated views to this card with ALIGN_LEFT.
        endingCardView = new EndingCardView(context);
        endingCardView.setId(NativeAdUtil.generateViewId());
        // Style 0 uses a padded, rounded white-text label as the close control; its params are
        // kept as closeLayoutParams, so the margins set in bindAdInfo apply to it.
        if (style == 0) {
            adTitleView = new TextView(context);
            adTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            adTitleView.setTextColor(Color.WHITE);
            adTitleView.setText(XorDecoder.decode(new byte[]{}, 174));
            adTitleView.setPadding(DensityUtils.dip2px(context, 16), DensityUtils.dip2px(context, 3), DensityUtils.dip2px(context,
                    16), DensityUtils.dip2px(context, 3));
            adTitleView.setBackground(ImageUtils.createRoundBackground(context, 18f,
                    StringDecryptorKt.decryptFromBase64(new byte[]{}, 139)));
            closeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            adTitleView.setLayoutParams(closeLayoutParams);
        }
        // Style 1 uses a countdown component with a stroked, rounded background; showCloseButton
        // is called right away so the close button is present from the start.
        if (style == 1) {
            closeComponent = new RewardCountdownView(context);
            closeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            closeComponent.setBackground(ImageUtils.createStrokeRoundBackground(getContext(), 20f,
                    StringDecryptorKt.decryptFromBase64(new byte[]{}, 157),
                    StringDecryptorKt.decryptFromBase64(new byte[]{}, 14),
                    .33f));
            closeComponent.setPadding(DensityUtils.dip2px(getContext(), 13), DensityUtils.dip2px(getContext(), 4),
                    DensityUtils.dip2px(getContext(), 13), DensityUtils.dip2px(getContext(), 4));
            closeComponent.setLayoutParams(closeLayoutParams);
            closeComponent.showCloseButton();
        }

        // 定义跳转组件
        cardLayout = new RoundCornerLayout(getContext());
        // Tip badge: 4dp horizontal padding and a 4dp radius repeated eight times (x and y for
        // each of four corners); its background colour differs between landscape and portrait.
        int cornerPadding = DensityUtils.dip2px(context, 4);
        cardLayout.setPadding(cornerPadding, 0, cornerPadding, 0);
        cardLayout.setRoundBackground(Color.parseColor(isLandscape() ? StringDecryptorKt.decryptFromBase64(new byte[]{}, 210) : StringDecryptorKt.decryptFromBase64(new byte[]{}, 36)
        ), new float[]{cornerPadding, cornerPadding, cornerPadding, cornerPadding, cornerPadding, cornerPadding,
                cornerPadding, cornerPadding});
        cardLayout.setTextStyle(12, Color.WHITE);
        cardLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cardLayout.setLayoutParams(cardLayoutParams);
        // contentLayout fills the view and later hosts the wipe overlay from initWipeView; it is
        // added before the card, so the card draws above it.
        contentLayout = new RelativeLayout(context);
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LayoutParams layoutParams1 = null;
        // Landscape: the card is a 360dp-wide column spanning the full height along the right
        // edge. Portrait: full width minus 28dp per side, centered; initView reuses those 28dp
        // when placing the install button.
        if (isLandscape()) {
            layoutParams1 = new LayoutParams(DensityUtils.dip2px(viewContext, 360),
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            layoutParams1 = new LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.leftMargin = DensityUtils.dip2px(context, 28);
            layoutParams1.rightMargin = DensityUtils.dip2px(context, 28);
            layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        addView(endingCardView, layoutParams1);
        // Only the close control that matches the style is added.
        if (style == 0) {
            addView(adTitleView);
        }
        if (style == 1) {
            addView(closeComponent);
        }
        addView(cardLayout);

        // Bottom info bar sits 24dp from the left, right and bottom edges; bindAdInfo decides
        // whether it is visible.
        int padding24 = DensityUtils.dip2px(getContext(), 24);
        bottomLayout = new HorizontalAdInfoView(getContext(), true);
        bottomLayout.applyCompactLayout();
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottomParams.leftMargin = padding24;
        bottomParams.rightMargin = padding24;
        bottomParams.bottomMargin = padding24;
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(bottomLayout, bottomParams);

        // Black shows around the 203dp image band.
        setBackgroundColor(0xFF000000);
    }

    @Override
    public void resetState() {
        // Only in style 1 does a reset ask the card to refresh its description.
        if (style == 1) {
            endingCardView.updateDescription();
        }
    }

    @Override
    public void bindAppInfo(AdData adData, String downloadAdRequestUuid) {
        // The base class binds first, then the card's install area receives the same data and
        // request id.
        super.bindAppInfo(adData, downloadAdRequestUuid);
        endingCardView.bindAdInstall(adData, downloadAdRequestUuid);
    }

    @Override
    public void bindAdInfo(AdData adData, boolean needHideEmotion, String scene) {
        super.bindAdInfo(adData, needHideEmotion, scene);
        // The info bar is shown only in portrait and only when the ad passes the validity check;
        // in landscape it is always hidden.
        if (bottomLayout != null && AdValidUtil.isAdValid(adData)) {
            bottomLayout.bindData(adData, needHideEmotion, scene);
            bottomLayout.setVisibility(isLandscape() ? View.GONE : View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        // The helper's result is stored back into infoTextView, so a later call passes the
        // previous view to the helper.
        infoTextView = AdTextHelper.addTextToRelativeTopLeft(getContext(), true, this, adData, infoTextView, btnClickListener);
        endingCardView.showFiveElementView(adData, scene);

        // A cloud flag of 1 mirrors the top row. Example: flag 1 gives closeLayoutParams a 16dp
        // leftMargin with ALIGN_PARENT_LEFT and cardLayoutParams a 16dp rightMargin with
        // ALIGN_PARENT_RIGHT; any other value or a missing ad info puts the close control on the
        // right and the badge on the left.
        boolean isCloudShow = adData.getAdInfo() != null && adData.getAdInfo().getCloudFlag() == 1;
        int padding16 = DensityUtils.dip2px(viewContext, 16);
        if (isCloudShow) {
            closeLayoutParams.leftMargin = padding16;
        } else {
            closeLayoutParams.rightMargin = padding16;
        }
        // The close control sits 20dp from the top and the badge 25dp, so the two are offset
        // vertically.
        closeLayoutParams.topMargin = DensityUtils.dip2px(viewContext, 20);

        closeLayoutParams.addRule(isCloudShow ? RelativeLayout.ALIGN_PARENT_LEFT :
                RelativeLayout.ALIGN_PARENT_RIGHT);
        closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        int padding25 = DensityUtils.dip2px(getContext(), 16);
        if (isCloudShow) {
            cardLayoutParams.rightMargin = padding25;
        } else {
            cardLayoutParams.leftMargin = padding25;
        }
        cardLayoutParams.topMargin = DensityUtils.dip2px(getContext(), 25);
        cardLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        cardLayoutParams.addRule(isCloudShow ? RelativeLayout.ALIGN_PARENT_RIGHT :
                RelativeLayout.ALIGN_PARENT_LEFT);
    }

    @Override
    public void showInstallTip(String nonNativeTapTipWord, String nonNativeTapTipColor, String bitmapPath) {
        // The tip word serves as the cache key for a bitmap, which is passed to the badge along
        // with the colour and path.
        cardLayout.setContent(ResourceCache.getInstance().getBitmap(nonNativeTapTipWord), nonNativeTapTipColor, bitmapPath, false);
    }

    @Override
    public void setIconData(byte[] iconData, File iconGifFile) {
        endingCardView.loadIcon(iconData, iconGifFile);
    }

    @Override
    public void initActionButton() {
        // Only the countdown component of style 1 has an action button.
        if (style == 1) {
            closeComponent.initActionButton();
        }
    }

    @Override
    public void showRewardEnding() {
        // Posted to run on the UI thread after pending work. Each of the three views is detached
        // from its current parent and added again last, which moves it to the top of the drawing
        // order above views added since, such as the install button from initView.
        post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (closeComponent != null) {
                    if (closeComponent.getParent() instanceof ViewGroup) {
                        ((ViewGroup) closeComponent.getParent()).removeView(closeComponent);
                    }
                    addView(closeComponent);
                }
                if (adTitleView != null) {
                    if (adTitleView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) adTitleView.getParent()).removeView(adTitleView);
                    }
                    addView(adTitleView);
                }
                if (cardLayout != null) {
                    if (cardLayout.getParent() instanceof ViewGroup) {
                        ((ViewGroup) cardLayout.getParent()).removeView(cardLayout);
                    }
                    addView(cardLayout);
                }
            }
        });
    }

    @Override
    public void showCloseButton() {
        if (style == 1) {
            closeComponent.showCloseButton();
        }
    }

    @Override
    public JSONObject getBtnCompntInfo() {
        // Returns null when the card or its install view is absent; otherwise a JSON description
        // of the install button built by ViewPropertyUtil.
        JSONObject jsonObject = null;
        if (endingCardView != null && endingCardView.getAdInstallView() != null) {
            jsonObject = ViewPropertyUtil.buildViewInfoJson(endingCardView.getAdInstallView());
        }
        return jsonObject;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void initWipeView() {
        // Acts only when the feed item enables sliding. The tracker is created on the first call,
        // tagged 9 and added over contentLayout to fill the view; every call reapplies the
        // translucent grey drawable.
        if (adData != null && adData.getFeedItem() != null) {
            if (adData.getFeedItem().isSlideEnabled()) {
                if (wipeView == null) {
                    wipeView = new ProgressTracker(getContext(), adData.getFeedItem());
                    wipeView.setTag(9);
                    wipeView.setOnADWidgetClickListener(new AdWidgetClickListener() {
                        @Override
                        public void onClick(View view, AdClickInfo clickInfo) {
                            // A completed gesture hides the overlay and forwards the click with
                            // both offsets set to zero.
                            wipeView.setVisibility(GONE);
                            if (adData != null && clickInfo != null) {
                                if (btnClickListener != null && adData != null && clickInfo != null) {
                                    clickInfo.setOffsetX(0.0).setOffsetY(0.0);
                                    btnClickListener.onClick(view, clickInfo);
                                }
                            }
                        }
                    });
                    AnimationConfig animationConfig = adData.getFeedItem().getInteractInfo();
                    // The distance threshold comes from the interaction config's base extent, or
                    // 10 when no config is present.
                    if (animationConfig != null) {
                        wipeView.setDistanceThreshold(animationConfig.getBaseExtent());
                    } else {
                        wipeView.setDistanceThreshold(10);
                    }
                    wipeView.setSlideArea(adData.getFeedItem().getSlideArea());
                    contentLayout.addView(wipeView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                }
                wipeView.setImageDrawable(new ColorDrawable(0x66333333));
            }
        }
    }

    @Override
    public void initView() {
        // 安装按钮移到外层，原位置用空 View 占位
        LinearLayout buttonContainer = endingCardView.getEndingCardBtnLayout();
        // Reads getTop values, so it needs to run after layout: before layout they are 0 and the
        // button would be placed with a zero top margin. The install view is swapped for a blank
        // view with the same LinearLayout params, so the button row keeps its size and the card
        // does not shift.
        buttonContainer.removeView(endingCardView.getAdInstallView());
        View placeholder = new View(getContext());
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) endingCardView.getAdInstallView().getLayoutParams();
        buttonContainer.addView(placeholder, ll);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) endingCardView.getEndingCardBtnLayout().getLayoutParams();
        LayoutParams installTextViewLp;
        if (isLandscape()) {
            installTextViewLp = new LayoutParams(DensityUtils.dip2px(viewContext, 286),
                    DensityUtils.dip2px(viewContext, 48));
            // The top margin is the card top plus the row top, which puts the button over the
            // placeholder in this view's coordinates; for example, a card top of 400px and a row
            // top of 300px give 700px.
            installTextViewLp.topMargin = endingCardView.getTop() + buttonContainer.getTop();
            // Landscape button: 286 by 48dp, pinned right, with the row's right margin or 37dp
            // when the row has no params.
            installTextViewLp.rightMargin = lp != null ? lp.rightMargin : DensityUtils.dip2px(getContext(), 37);
            installTextViewLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            installTextViewLp = new LayoutParams(ll.width, DensityUtils.dip2px(viewContext, 48));
            installTextViewLp.topMargin = endingCardView.getTop() + buttonContainer.getTop();
            // Portrait side margins add the card's 28dp to the row margin, or 22dp when the row
            // has no params; at density 2 with no row params that is 56 + 44 = 100px per side.
            installTextViewLp.leftMargin = DensityUtils.dip2px(getContext(), 28)
                    + (lp != null ? lp.leftMargin : DensityUtils.dip2px(getContext(), 22));
            installTextViewLp.rightMargin = DensityUtils.dip2px(getContext(), 28)
                    + (lp != null ? lp.rightMargin : DensityUtils.dip2px(getContext(), 22));
            installTextViewLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        addView(endingCardView.getAdInstallView(), installTextViewLp);
        // In landscape, the five-element row also moves out: it keeps its own params minus
        // ALIGN_PARENT_LEFT, or gets fresh params with 22dp margins, then is aligned to the card's
        // left edge through the id set in init.
        if (isLandscape()) {
            LinearLayout ll1 = endingCardView.getEndingCardFiveElementView();
            if (ll1 != null) {
                LayoutParams rllt = (LayoutParams) ll1.getLayoutParams();
                if (rllt != null) {
                    rllt.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else {
                    rllt = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    rllt.bottomMargin = DensityUtils.dip2px(getContext(), 22);
                    rllt.leftMargin = DensityUtils.dip2px(getContext(), 22);
                    rllt.rightMargin = DensityUtils.dip2px(getContext(), 22);
                    rllt.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }
                rllt.addRule(RelativeLayout.ALIGN_LEFT, endingCardView.getId());
                endingCardView.removeView(ll1);
                addView(ll1, rllt);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Coordinates are recorded only on ACTION_UP, the event that completes a click, and before
        // super runs, so they are current when the click listener fires; the return value is the
        // one super gives.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touchX = (int) event.getX();
            touchY = (int) event.getY();
            touchRawX = (int) event.getRawX();
            touchRawY = (int) event.getRawY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setAppSize(long size) {
        endingCardView.setAppSize(size);
    }

    @Override
    public void setBg(Bitmap bitmap) {
        // A null or recycled bitmap falls back to a black background on the image view.
        if (bitmap != null && !bitmap.isRecycled()) {
            bgImage.setImageBitmap(bitmap);
        } else {
            bgImage.setBackgroundColor(0xFF000000);
        }
    }

    @Override
    public void setBgClick(final AdWidgetClickListener listener) {
        // There are two click paths. Taps inside the card go through bindClickListener and reach
        // listener only when isBlockedByFlag15 is true for endCardAdData. Taps elsewhere on this
        // view go through the OnClickListener below and reach listener only when isBlockedByFlag3
        // is true.
        if (endingCardView != null) {
            endingCardView.bindClickListener(endCardAdData, new AdWidgetClickListener() {
                @Override
                public void onClick(View view, AdClickInfo clickInfo) {
                    if (listener != null && AdVisibilityUtil.isBlockedByFlag15(endCardAdData)) {
                        listener.onClick(view, clickInfo);
                    }
                }
            });
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (AdVisibilityUtil.isBlockedByFlag3(endCardAdData)) {
                        // If building the click info throws, the empty AdClickInfo created here is
                        // sent instead, so the listener is still called.
                        AdClickInfo clickInfo = new AdClickInfo();
                        try {
                            clickInfo = AdClickInfo.create(touchRawX, touchRawY, touchX, touchY, false,
                                    ((ClickConfig) null).clickType)
                                    .setArea(NativeManager.getInstance().getArea(v))
                                    .setHandlerJump(NativeManager.getInstance().handlerJump(v));
                        } catch (Throwable e) {
                        }
                        listener.onClick(v, clickInfo);
                    }

                }
            }
        });
    }

    @Override
    public void setBtnClick(AdWidgetClickListener listener) {
        // The same listener goes to the base class and to the card's button. Bottom bar taps are
        // routed to performClick on this view, so they pass through the background listener set in
        // setBgClick.
        super.setBtnClick(listener);
        endingCardView.setBtnClick(listener);
        bottomLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                performClick();
            }
        });
    }

    @Override
    public void setBtnText(AdData adData) {
        super.setBtnText(adData);
        endingCardView.setBtnText(adData);
        // Reports the ad as shown once the text is set, with the install view as the shown target.
        ReportSignatureUtil.showAdView(getContext(), scene, adData, endingCardView.getAdInstallView());
    }

    @Override
    public void setCloseClick(OnClickListener listener) {
        // The close listener attaches to whichever control the style created.
        if (style == 0) {
            adTitleView.setOnClickListener(listener);
        }
        if (style == 1) {
            closeComponent.setCloseListener(listener);
        }
    }

    /**
     * These setters forward straight to the card view without checks.
     */
    @Override
    public void setDesc(String desc) {
        endingCardView.setDesc(desc);
    }

    @Override
    public void setDownloadCount(String downloadCount) {
        endingCardView.setDownloadCount(downloadCount);
    }

    @Override
    public void setIcon(Bitmap bitmap) {
        endingCardView.setIcon(bitmap);
    }

    @Override
    public void setRewardText(String text) {
        // Reward text appears only on the style 1 countdown component; in style 0 it is ignored.
        if (style == 1) {
            closeComponent.setRewardText(text);
        }
    }

    @Override
    public void setScore(float rate) {
        endingCardView.setScore(rate);
    }

    @Override
    public void setScoreState(boolean isShow) {
        endingCardView.setScoreState(isShow);
    }

    @Override
    public void setTitle(String title) {
        endingCardView.setTitle(title);
    }

}

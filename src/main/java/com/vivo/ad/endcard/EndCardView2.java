/*
 * Builds a reward-ad end card from four layers, bottom to top: a background image that fills the
 * view, a 313dp content column on the right holding an EndingCardView, an info view pinned to the
 * bottom, and a close control. The close control is a text label when layoutType is 0 and a
 * countdown view when it is 1. Callers feed ad data through the card interface, and most setters
 * forward to the card view; layoutType decides which close widget gets close clicks, reward text
 * and resets. Touch coordinates saved on ACTION_UP are read back by the background click listener,
 * and initView must run after layout because it places the install button using measured tops.
 */
package com.vivo.ad.endcard;

import OOo0o.oOoo.o0OOoO.oOoo.oOoo.o0OOoO_2;
import OOo0o.oOoo.o0OOoO.oOoo.oOoo.oOoo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.FeedbackView;
import com.vivo.ad.model.AdData;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S3View;
import com.vivo.mobilead.unified.base.card.RewardCountdownView;
import com.vivo.mobilead.unified.base.click2.ListenerNativeClickView;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.widget.VerticalAdInfoView;
import com.vivo.mobilead.util.AdTextHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.NativeAdUtil;
import com.vivo.mobilead.util.ReportSignatureUtil;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;

import org.json.JSONObject;

public class EndCardView2 extends RewardAdView implements AppCardApi,S3View {
    private EndingCardView cardView;
    private RelativeLayout contentLayout;
    private ImageView bgImageView;
    private FeedbackView adLogoView;
    /**
     * Only 0 and 1 are handled; any other value creates neither close widget here, and the
     * close-related setters then do nothing.
     */
    private int layoutType = 0;

    /**
     * Saved by setBtnClick so that bindAdInfo can pass the same listener to the info text it adds;
     * it stays null if bindAdInfo runs first.
     */
    private AdWidgetClickListener btnClickListener2;
    // 最近一次抬起手指时的触摸坐标
    private int touchX3;
    private int touchY3;
    /**
     * Screen-relative coordinates from the same ACTION_UP event, kept alongside the view-relative
     * touchX3 and touchY3.
     */
    private int rawTouchX2;
    private int rawTouchY2;

    {
        // This initializer runs once super(context, null) returns and before setupViews, so the
        // keys are set before any views are built.
        textKeyOne = o0OOoO_2.oOoo(new byte[]{}, 147);
        textKeyTwo = oOoo.oOoo(new byte[]{}, 162);
        textKeyThree = oOoo.oOoo(new byte[]{}, 66);
    }


    /**
     * Passes a null attribute set to the parent, then builds the whole view tree; layoutType is
     * fixed from here on.
     */
    public EndCardView2(Context context,int layoutType) {
        super(context,null);
        setupViews(context,layoutType);
    }

    private String textKeyOne;
    private String textKeyTwo;
    private String textKeyThree;

    private void setupViews(Context context, int layoutType) {
        this.layoutType = layoutType;
        bgImageView = new ImageView(context);
        // The background fills the parent, and CENTER_CROP covers the whole area while keeping the
        // bitmap's aspect ratio.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.MATCH_PARENT);
        bgImageView.setLayoutParams(params);
        bgImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        contentLayout = new RelativeLayout(context);
        // A generated id is needed because topLayout's ALIGN_LEFT rule refers to contentLayout by
        // id.
        contentLayout.setId(NativeAdUtil.generateViewId());
        cardView = new EndingCardView(context);
        int bgColor = Color.parseColor(oOoo.oOoo(new byte[]{}, 146));
        cardView.setBackgroundColor(bgColor);

        cardView.setTitleTextSize(20);
        String titleColor = o0OOoO_2.oOoo(new byte[]{}, 105);
        cardView.setTitleTextColor(titleColor);
        cardView.setTitleTop(DensityUtils.dip2px(context, 12));

        cardView.setDescTextSize(14);
        String descTextColor = oOoo.oOoo(new byte[]{}, 222);
        cardView.setDescTextColor(descTextColor);
        cardView.setDescTop(DensityUtils.dip2px(context, 4));

        cardView.setDownloadCountTextSize(13);
        String downloadTextColor = o0OOoO_2.oOoo(new byte[]{}, 42);
        cardView.setDownloadTextColor(downloadTextColor);
        String appSizeColor = oOoo.oOoo(new byte[]{}, 13);
        cardView.setAppSizeTextColor(appSizeColor);
        Drawable downDrawable = ResourceUtils.getDrawable(context, oOoo.oOoo(new byte[]{}, 197));

        // If the resource is not found, no download icon is set on the card.
        if (downDrawable != null) {
            // Bounds must be set by hand; the drawable's reported minimum width and intrinsic
            // height are passed through dip2px as if they were dp values.
            downDrawable.setBounds(0, 0,
                    DensityUtils.dip2px(context, downDrawable.getMinimumWidth()),
                    DensityUtils.dip2px(context, downDrawable.getIntrinsicHeight()));
            cardView.setDownloadIcon(downDrawable);
        }

        cardView.setScoreTextSize(13, 14);
        cardView.setScoreTop(DensityUtils.dip2px(context, 27));

        cardView.setInstallTop(DensityUtils.dip2px(context, 15));
        cardView.setInstallButtonSize(DensityUtils.dip2px(context, 167),
                DensityUtils.dip2px(context, 33));
        // With 34dp of padding on each side of the 313dp column, 245dp is left for content, enough
        // for the 167dp install button.
        cardView.setPadding(DensityUtils.dip2px(context, 34), 0, DensityUtils.dip2px(context, 34), 0);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 313),
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        contentLayout.addView(cardView, layoutParams);

        // In layout 0 this rounded label is the close control, since setCloseClick attaches the
        // close listener to it; it is added last, so it sits above the content.
        if (this.layoutType == 0) {
            adTitleView = new TextView(getContext());
            adTitleView.setBackground(ImageUtils.createRoundDrawable(context, 18,
                    o0OOoO_2.oOoo(new byte[]{}, 213)));
            adTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            adTitleView.setPadding(DensityUtils.dip2px(context, 16), DensityUtils.dip2px(context, 7),
                    DensityUtils.dip2px(context, 16), DensityUtils.dip2px(context, 7));
            adTitleView.setTextColor(Color.WHITE);
            adTitleView.setText(oOoo.oOoo(new byte[]{}, 216));
            // 设置关闭按钮属性
            RelativeLayout.LayoutParams adTitleViewParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            adTitleViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            adTitleViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            adTitleViewParams.rightMargin = DensityUtils.dip2px(context, 15);
            adTitleViewParams.topMargin = DensityUtils.dip2px(context, 15);
            adTitleView.setLayoutParams(adTitleViewParams);
        }

        // In layout 1 a countdown view is the close control; showCloseView is called right away,
        // and initActionButton, setRewardText and showCloseButton drive it later.
        if (this.layoutType == 1) {
            closeComponent = new RewardCountdownView(context);
            // 设置关闭按钮属性
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT        );
            layoutParams1.rightMargin = DensityUtils.dip2px(getContext(), 15);
            layoutParams1.topMargin = DensityUtils.dip2px(getContext(), 24);

            Drawable bg = ImageUtils.createSelectorDrawable(getContext(),
                    20, o0OOoO_2.oOoo(new byte[]{}, 69), o0OOoO_2.oOoo(new byte[]{}, 229), 0.33f);
            closeComponent.setBackground(bg);
            closeComponent.setPadding(DensityUtils.dip2px(getContext(), 13), DensityUtils.dip2px(getContext(), 4),
                    DensityUtils.dip2px(getContext(), 13), DensityUtils.dip2px(getContext(), 4));
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            closeComponent.setLayoutParams(layoutParams1);
            closeComponent.showCloseView();
        }


        // The order of the addView calls sets the z-order: background, then the content column,
        // the info view, and the close widget on top.
        addView(bgImageView);
        params = new RelativeLayout.LayoutParams(
                DensityUtils.dip2px(context, 313),
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(contentLayout, params);

        topLayout = new VerticalAdInfoView(context);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DensityUtils.dip2px(context, 37.33f);
        params.rightMargin = DensityUtils.dip2px(context, 37.33f);
        params.bottomMargin = DensityUtils.dip2px(context, 13);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Aligning left with contentLayout and right with the parent stretches the info view
        // across the column, less 37.33dp of margin on each side.
        params.addRule(RelativeLayout.ALIGN_LEFT, contentLayout.getId());

        addView(topLayout, params);

        if (this.layoutType == 0) {
            addView(adTitleView);
        }
        if (this.layoutType == 1) {
            addView(closeComponent);
        }
    }

    @Override
    public void resetState() {
        // Only the countdown layout resets the card; in layout 0 this does nothing.
        if (layoutType == 1) {
            cardView.reset();
        }
    }

    @Override
    public void bindAppInfo(AdData data, String downResumeSpName) {
        // The parent binds first, then the card binds its install button with the same ad data and
        // preference name.
        super.bindAppInfo(data, downResumeSpName);
        cardView.bindAdInstall(data, downResumeSpName);
    }

    @Override
    public void bindAdInfo(AdData adData, boolean isInstall, String downResumeSpName) {
        super.bindAdInfo(adData, isInstall, downResumeSpName);
        if (null != topLayout) {
            topLayout.bindData(adData, isInstall, downResumeSpName);
        }
        // The returned view is stored and passed back in on the next call; the listener it gets is
        // whatever setBtnClick stored before this call.
        infoTextView = AdTextHelper.addTextToRelativeTopLeft(getContext(), true, this, adData, infoTextView,btnClickListener2);

    }

    @Override
    public void setIconData(byte[] iconByte, File iconFile) {
        cardView.loadIcon(iconByte, iconFile);
    }

    @Override
    public void showInstallTip(String packName, String appTitle, String appIcon) {
        addAdLogo(packName, appTitle, appIcon);
    }

    /**
     * These static accessors let the background click listener in setBgClick read the coordinates
     * saved by onTouchEvent.
     */
    public static int getRawTouchX(EndCardView2 endCardView2) {
        return endCardView2.rawTouchX2;
    }

    public static int getRawTouchY(EndCardView2 endCardView2) {
        return endCardView2.rawTouchY2;
    }

    public static int getTouchX(EndCardView2 endCardView2) {
        return endCardView2.touchX3;
    }

    public static int getTouchY(EndCardView2 endCardView2) {
        return endCardView2.touchY3;
    }

    public static FeedbackView getAdLogoView(EndCardView2 endCardView2) {
        return endCardView2.adLogoView;
    }

    public void addAdLogo(String packName, String appTitle, String appIcon) {
        // Each call builds and adds a new feedback view at the top left; a second call adds
        // another view, and the field keeps only the latest one.
        adLogoView = new FeedbackView.Options(getContext(), packName, appTitle, appIcon).build();
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.leftMargin = DensityUtils.dip2px(getContext(), 20);
        layoutParams.topMargin = DensityUtils.dip2px(getContext(), 20);
        addView(adLogoView, layoutParams);
    }


    @Override
    public void initActionButton() {
        if (layoutType == 1) {
            closeComponent.initState();
        }
    }

    @Override
    public void showRewardEnding() {
        // Posting delays the work until after the current message, including pending layout. Each
        // overlay is detached from its parent and added again, which moves it to the top of the
        // z-order, above views added later such as the install button from initView. The logo is
        // added last, so it ends up topmost.
        post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (null != closeComponent) {
                    if (closeComponent.getParent() instanceof ViewGroup){
                        ((ViewGroup)closeComponent.getParent()).removeView(closeComponent);
                    }
                    addView(closeComponent);
                }

                if (null != adTitleView) {
                    if (adTitleView.getParent() instanceof ViewGroup){
                        ((ViewGroup)adTitleView.getParent()).removeView(adTitleView);
                    }
                    addView(adTitleView);
                }
  
                if (null != adLogoView) {
                    if (adLogoView.getParent() instanceof ViewGroup){
                        ((ViewGroup)adLogoView.getParent()).removeView(adLogoView);
                    }
                    addView(adLogoView);
                }
            }
        });
    }

    @Override
    public void showCloseButton() {
        // Only the countdown layout has a close view to reveal.
        if (layoutType == 1){
            closeComponent.showCloseView();
        }
    }

    @Override
    public JSONObject getBtnCompntInfo() {
        // Returns null when there is no card or no install button, so callers must handle a
        // missing component.
        if (null != cardView) {
            ListenerNativeClickView btn = cardView.getAdInstallView();
            if (null != btn) {
                return ViewPropertyUtil.buildViewInfoJson(btn);
            }
        }
        return null;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void initView() {
        // Moves the install button out of the card's button row into this view. A blank 167x33dp
        // View takes its place, so the row keeps its size and spacing.
        LinearLayout endingCardBtnLayout = cardView.getEndingCardBtnLayout();

        endingCardBtnLayout.removeView(cardView.getAdInstallView());
        endingCardBtnLayout.addView(new View(getContext()),
                new LinearLayout.LayoutParams(DensityUtils.dip2px(getContext(), 167),
                        DensityUtils.dip2px(getContext(), 33)));

        // removeView leaves the child's layout params in place, so the button's LinearLayout size
        // can still be read here and copied.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardView.getAdInstallView().getLayoutParams();

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(layoutParams.width, layoutParams.height);
        // The top is the card's top plus the row's top within its parent. Both are 0 before
        // layout, so calling this too early puts the button at the top edge.
        params1.topMargin = cardView.getTop() + endingCardBtnLayout.getTop();
        // 73dp centres the 167dp button in the 313dp column on the right: (313 - 167) / 2 = 73.
        params1.rightMargin = DensityUtils.dip2px(getContext(), 73);

        params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        addView(cardView.getAdInstallView(), params1);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift is recorded. super.onTouchEvent runs the click on ACTION_UP after these
        // fields are written, so onClick sees this gesture's coordinates.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touchX3 = (int) event.getX();
            touchY3 = (int) event.getY();
            rawTouchX2 = (int) event.getRawX();
            rawTouchY2 = (int) event.getRawY();
        }
        // Returning the parent's result keeps normal click handling, which setBgClick depends on.
        return super.onTouchEvent(event);
    }

    @Override
    public void setAppSize(long appSize) {
        cardView.setAppSize(appSize);
    }

    @Override
    public void setBg(Bitmap bitmap) {
        // The bitmap is shown center-cropped, as set in setupViews.
        bgImageView.setImageBitmap(bitmap);
    }

    @Override
    public void setBgClick(final AdWidgetClickListener adWidgetClickListener) {
        // A click anywhere on this view that a child does not take is reported as a background
        // click, built from the last recorded touch position.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdClickInfo adClickInfo = new AdClickInfo();
                // If building the click info throws, the plain AdClickInfo made on the line above
                // is sent instead, so the listener still runs.
                try {
                    ClickConfig clickConfig = null;
                    adClickInfo = AdClickInfo.create(EndCardView2.getRawTouchX(EndCardView2.this),
                            EndCardView2.getRawTouchY(EndCardView2.this),
                            EndCardView2.getTouchX(EndCardView2.this),
                            EndCardView2.getTouchY(EndCardView2.this),
                            false, clickConfig.clickType)
                            .setArea(NativeManager.getInstance().getArea(v))
                            .setJumpResult(NativeManager.getInstance().handlerJump(v));
                } catch (Throwable throwable) {
                    // 出现异常时保留默认点击信息
                }
                if (adWidgetClickListener != null) {
                    adWidgetClickListener.onClick(v, adClickInfo);
                }
            }
        });
        // The card's icon reports clicks through the same listener as the background.
        if (null != cardView) {
            cardView.setIconClick(adWidgetClickListener);
        }
    }

    @Override
    public void setBtnClick(AdWidgetClickListener adWidgetClickListener) {
        // The parent is set up first; the listener is also stored for bindAdInfo and handed to the
        // card's install button.
        super.setBtnClick(adWidgetClickListener);
        btnClickListener2 = adWidgetClickListener;
        cardView.setBtnClick(adWidgetClickListener);
    }

    @Override
    public void setBtnText(AdData adData) {
        super.setBtnText(adData);
        cardView.setBtnText(adData);
        // Reports the install button as shown once its text is set, using the inherited scene
        // value.
        ReportSignatureUtil.showAdView(getContext(),scene,adData,cardView.getAdInstallView());
    }

    @Override
    public void setCloseClick(OnClickListener onClickListener) {
        // The close listener goes to whichever widget this layout created: the label for 0, the
        // countdown view for 1.
        if ( layoutType == 0){
            adTitleView.setOnClickListener(onClickListener);
        }
        if (layoutType == 1){
            closeComponent.setCloseListener(onClickListener);
        }
    }

    @Override
    public void setDesc(String desc) {
        cardView.setDesc(desc);
    }

    @Override
    public void setDownloadCount(String downloadCount) {
        cardView.setDownloadCount(downloadCount);
    }

    @Override
    public void setIcon(Bitmap bitmap) {
        cardView.setIcon(bitmap);
    }

    @Override
    public void setRewardText(String countDownText) {
        // Layout 0 has no countdown view, so reward text is ignored there.
        if (layoutType == 1){
            closeComponent.setRewardText(countDownText);
        }
    }

    @Override
    public void setScore(float score) {
        cardView.setScore(score);
    }

    /**
     * The score display state is held by the card; this view keeps no copy.
     */
    @Override
    public void setScoreState(boolean isScore) {
        cardView.setScoreState(isScore);
    }

    @Override
    public void setTitle(String title) {
        cardView.setTitle(title);
    }
}

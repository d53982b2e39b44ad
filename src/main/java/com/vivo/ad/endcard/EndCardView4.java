/*
 * Builds a layered end-card screen. From back to front it holds a cropped background image, a
 * translucent mask, a centered app card, a top-right close control, a top-left tip badge and a
 * bottom info strip. The constructor's mode chooses the close control: 0 gives a close icon and 1
 * a reward countdown, and later calls branch on that same field. Most data setters forward to the
 * inner card view, while the badge and bottom strip are fed separately. Touch coordinates captured
 * on release feed the background click, and showRewardEnding and initView move children after
 * construction, so the order of children decides what draws on top.
 */
package com.vivo.ad.endcard;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdData;
import com.vivo.ad.widget.RoundCornerLayout;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S3View;

import com.vivo.mobilead.unified.base.card.RewardCountdownView;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.widget.HorizontalAdInfoView;
import com.vivo.mobilead.util.AdTextHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;

import org.json.JSONObject;

/**
 * getView returns this instance itself, so whoever uses the S3View places this view directly in
 * its own hierarchy.
 */
public class EndCardView4 extends RewardAdView implements S3View {
    private EndingCardView adCardView;
    private ImageView bgImageView;
    private LinearLayout contentLayout;
    // 0 shows a close icon, 1 shows the reward countdown
    private int mode = 0;
    private String presetText = XorDecoder.decode(new byte[]{}, 143);
    private String presetHint = XorDecoder.decode(new byte[]{}, 132);
    private String presetLabel = StringDecryptorKt.decryptFromBase64(new byte[]{}, 78);
    private RoundCornerLayout roundView;
    private AdWidgetClickListener btnClickListener;
    /**
     * Position of the latest ACTION_UP, relative to this view (touchX, touchY) and to the screen
     * (raw values); all four stay 0 until the first release.
     */
    private int rawTouchX;
    private int touchX;
    private int touchY;
    private int rawTouchY;

    /**
     * Null attributes go to the superclass, and the whole child tree is built right away;
     * initLayout is the only writer of mode, so the mode is fixed from here on.
     */
    public EndCardView4(Context context, int mode) {
        super(context, null);
        this.initLayout(context, mode);
    }

    private void initLayout(Context context, int mode) {
        this.mode = mode;
        this.contentLayout = new LinearLayout(context);
        // -1 is MATCH_PARENT and -2 WRAP_CONTENT; rule 13 centers the column inside this view, and
        // orientation 1 makes it vertical.
        LayoutParams params = new LayoutParams(-1, -2);
        this.contentLayout.setOrientation(1);
        params.addRule(13);
        this.contentLayout.setLayoutParams(params);
        this.bgImageView = new ImageView(context);
        params = new LayoutParams(-1, -1);
        this.bgImageView.setLayoutParams(params);
        this.bgImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.adCardView = new EndingCardView(context);
        this.adCardView.setTitleTextSize(20);
        this.adCardView.setTitleTop(18);
        this.adCardView.setDescTextSize(14);
        this.adCardView.setDescTop(DensityUtils.dip2px(context, 4.0F));
        this.adCardView.setScoreTop(DensityUtils.dip2px(context, 26.0F));
        this.adCardView.setDownloadCountTextSize(13);
        this.adCardView.setScoreTextSize(13, 14);
        this.adCardView.setInstallTop(DensityUtils.dip2px(context, 15.0F));
        // The 167 by 33 dp size is repeated in initView for the placeholder that takes the
        // button's slot, so the card's layout does not shift when the button moves out.
        this.adCardView.setInstallButtonSize(DensityUtils.dip2px(context, 167.0F), DensityUtils.dip2px(context, 33.0F));
        this.adCardView.setPadding(DensityUtils.dip2px(context, 34.0F), 0, DensityUtils.dip2px(context, 34.0F), 0);
        // A height of 0 with weight 1 lets the column's spare height size the card rather than the
        // card's own content.
        android.widget.LinearLayout.LayoutParams cardParams = new android.widget.LinearLayout.LayoutParams(-1, 0);
        cardParams.weight = 1.0F;
        this.adCardView.setLayoutParams(cardParams);
        this.contentLayout.addView(this.adCardView);
        RelativeLayout.LayoutParams overlayParams;
        // Mode 0 uses a 40 dp close icon pinned to the top-right corner (rules 11 and 10) with 21
        // dp margins; any mode other than 0 or 1 creates neither close control.
        if (this.mode == 0) {
            this.iconView = new ImageView(this.getContext());
            Drawable closeDrawable = ResourceUtils.getDrawable(context, XorDecoder.decode(new byte[]{}, 152));
            this.iconView.setBackground(closeDrawable);
            int closeSize = DensityUtils.dip2px(context, 40.0F);
            RelativeLayout.LayoutParams closeParams;
            (closeParams = new RelativeLayout.LayoutParams(closeSize, closeSize)).addRule(11);
            closeParams.addRule(10);
            closeParams.rightMargin = DensityUtils.dip2px(context, 21.0F);
            closeParams.topMargin = DensityUtils.dip2px(context, 21.0F);
            this.iconView.setLayoutParams(closeParams);
        }

        // Mode 1 uses the countdown pill, top-right with a 15 dp right margin and a 24 dp top
        // margin; it starts counting as soon as it is built.
        if (this.mode == 1) {
            this.closeComponent = new RewardCountdownView(context);
            overlayParams = new RelativeLayout.LayoutParams(-2, -2);
            overlayParams.rightMargin = DensityUtils.dip2px(this.getContext(), 15.0F);
            overlayParams.topMargin = DensityUtils.dip2px(this.getContext(), 24.0F);
            this.closeComponent.setBackground(
                    ImageUtils.createRoundBackground(this.getContext(), 20.0F,
                            XorDecoder.decode(new byte[]{}, 161),
                            StringDecryptorKt.decryptFromBase64(new byte[]{}, 141), 0.33F));
            this.closeComponent.setPadding(DensityUtils.dip2px(this.getContext(), 13.0F), DensityUtils.dip2px(this.getContext(), 4.0F), DensityUtils.dip2px(this.getContext(), 13.0F), DensityUtils.dip2px(this.getContext(), 4.0F));
            overlayParams.addRule(11);
            overlayParams.addRule(10);
            this.closeComponent.setLayoutParams(overlayParams);
            this.closeComponent.startCountdown();
        }

        this.roundView = new RoundCornerLayout(this.getContext());
        int radius = DensityUtils.dip2px(context, 4.0F);
        // All eight radius entries get the same 4 dp value, so every corner is rounded equally.
        this.roundView.setRoundBackground(Color.parseColor(XorDecoder.decode(new byte[]{}, 5)), new float[]{
                (float) radius,
                (float) radius,
                (float) radius,
                (float) radius,
                (float) radius,
                (float) radius,
                (float) radius,
                (float) radius
        });
        this.roundView.setTextStyle(12, -1);
        // Rules 10 and 9 pin the tip badge to the top-left corner, 24 dp in from the left and 29
        // dp down.
        overlayParams = new RelativeLayout.LayoutParams(-2, -2);
        overlayParams.addRule(10);
        overlayParams.addRule(9);
        overlayParams.leftMargin = DensityUtils.dip2px(this.getContext(), 24.0F);
        overlayParams.topMargin = DensityUtils.dip2px(this.getContext(), 29.0F);
        this.roundView.setLayoutParams(overlayParams);
        // A full-size view at 40% alpha, added right after the background, darkens the image
        // beneath the card.
        View maskView = new View(context);
        maskView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        maskView.setAlpha(0.4F);
        maskView.setBackgroundColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 190)));
        this.bottomLayout = new HorizontalAdInfoView(this.getContext());
        this.bottomLayout.applyCompactLayout();
        RelativeLayout.LayoutParams infoParams;
        // params and infoParams are the same object, so the margins set through params reach the
        // bottom strip; rules 12 and 14 place it at the bottom center, 23 dp in from the left,
        // right and bottom.
        params = infoParams = new RelativeLayout.LayoutParams(-1, -2);
        int infoMargin = DensityUtils.dip2px(this.getContext(), 23.0F);
        params.leftMargin = infoMargin;
        params.rightMargin = infoMargin;
        params.bottomMargin = infoMargin;
        infoParams.addRule(12);
        params.addRule(14);
        // The order of insertion sets the drawing order: background, mask, card column, close
        // control, tip badge, then the bottom strip, each drawn above the ones before it.
        this.addView(this.bgImageView);
        this.addView(maskView);
        this.addView(this.contentLayout);
        if (this.mode == 0) {
            this.addView(this.iconView);
        }

        if (this.mode == 1) {
            this.addView(this.closeComponent);
        }

        this.addView(this.roundView);
        this.addView(this.bottomLayout, infoParams);
    }

    @Override
    public void resetState() {
        // Only mode 1 resets the card; in mode 0 this call changes nothing.
        if (this.mode == 1) {
            this.adCardView.reset();
        }

    }

    @Override
    public void bindAppInfo(AdData adData, String sourceAppend) {
        super.bindAppInfo(adData, sourceAppend);
        this.adCardView.bindAdInstall(adData, sourceAppend);
    }

    @Override
    public void bindAdInfo(AdData adData, boolean flag, String sourceAppend) {
        super.bindAdInfo(adData, flag, sourceAppend);
        if (this.bottomLayout != null) this.bottomLayout.bindData(adData, flag, sourceAppend);
        // This passes the listener saved by setBtnClick; if bindAdInfo runs first, that field is
        // still null here. The previous infoTextView goes in, and the returned view replaces it.
        this.infoTextView = AdTextHelper.addTextToRelativeTopLeft(this.getContext(), false, this, adData, this.infoTextView, this.btnClickListener);
    }

    @Override
    public void showInstallTip(String url, String text, String extra) {
        // The badge bitmap comes from the shared resource cache by url; nothing is downloaded
        // here.
        this.roundView.setContent(ResourceCache.getInstance().getBitmap(url), text, extra, false);
    }

    @Override
    public void setIconData(byte[] data, File file) {
        this.adCardView.loadIcon(data, file);
    }

    @Override
    public void setBg(Bitmap bitmap) {
        // A recycled bitmap can't be drawn, so a null or recycled one falls back to opaque black
        // (-16777216 is 0xFF000000).
        if (bitmap != null && !bitmap.isRecycled()) {
            this.bgImageView.setImageBitmap(bitmap);
        } else {
            this.bgImageView.setBackgroundColor(-16777216);
        }

    }

    @Override
    public void setRewardText(String text) {
        // Reward text exists only on the countdown pill, so mode 0 ignores it.
        if (this.mode == 1) {
            this.closeComponent.setRewardText(text);
        }

    }

    @Override
    public void initActionButton() {
        // Mode 1 stops the countdown when the action button is set up; showCloseButton starts it
        // again.
        if (this.mode == 1) {
            this.closeComponent.stopCountdown();
        }

    }

    @Override
    public void showRewardEnding() {
        // This runs later from the view's message queue. Removing each overlay and adding it back
        // moves it to the end of the child list, so it draws above children added after
        // construction, such as the install button that initView moves in. The badge is re-added
        // last and ends up on top.
        this.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // move the overlays back on top of the other children
                if (EndCardView4.this.closeComponent != null) {
                    // The overlay must be detached first, because ViewGroup.addView throws if the
                    // child still has a parent.
                    if (EndCardView4.this.closeComponent.getParent() instanceof ViewGroup) {
                        ((ViewGroup) EndCardView4.this.closeComponent.getParent()).removeView(EndCardView4.this.closeComponent);
                    }

                    EndCardView4.this.addView(EndCardView4.this.closeComponent);
                }

                if (EndCardView4.this.iconView != null) {
                    if (EndCardView4.this.iconView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) EndCardView4.this.iconView.getParent()).removeView(EndCardView4.this.iconView);
                    }

                    EndCardView4.this.addView(EndCardView4.this.iconView);
                }

                if (EndCardView4.this.roundView != null) {
                    if (EndCardView4.this.roundView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) EndCardView4.this.roundView.getParent()).removeView(EndCardView4.this.roundView);
                    }

                    EndCardView4.this.addView(EndCardView4.this.roundView);
                }

            }
        });
    }

    @Override
    public void showCloseButton() {
        // The countdown restarts only in mode 1; mode 0 has no countdown to show.
        if (this.mode == 1) {
            this.closeComponent.startCountdown();
        }

    }

    @Override
    public void setTitle(String title) {
        this.adCardView.setTitle(title);
    }

    @Override
    public void setScore(float score) {
        this.adCardView.setScore(score);
    }

    @Override
    public void setDesc(String desc) {
        this.adCardView.setDesc(desc);
    }

    @Override
    public void setBtnText(AdData adData) {
        // The button text is set twice, once by the superclass's handling and once on the card's
        // own install button.
        super.setBtnText(adData);
        this.adCardView.setBtnText(adData);
    }

    @Override
    public void setAppSize(long size) {
        this.adCardView.setAppSize(size);
    }

    @Override
    public void setDownloadCount(String count) {
        this.adCardView.setDownloadCount(count);
    }

    @Override
    public void setScoreState(boolean visible) {
        this.adCardView.setScoreState(visible);
    }

    @Override
    public void setIcon(Bitmap bitmap) {
        this.adCardView.setIcon(bitmap);
    }

    @Override
    public void setCloseClick(View.OnClickListener listener) {
        // The close listener goes on whichever control the mode created: the icon's click in mode
        // 0, or the countdown's close callback in mode 1.
        if (this.mode == 0) {
            this.iconView.setOnClickListener(listener);
        }

        if (this.mode == 1) {
            this.closeComponent.setCloseListener(listener);
        }

    }

    @Override
    public void setBtnClick(AdWidgetClickListener listener) {
        super.setBtnClick(listener);
        // The listener is kept so that a later bindAdInfo can hand it to the info text view.
        this.btnClickListener = listener;
        this.adCardView.setBtnClick(listener);
    }

    @Override
    public void setBgClick(final AdWidgetClickListener listener) {
        // This replaces any earlier click listener on this view; it receives taps that no child
        // consumes.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    AdClickInfo clickInfo = new AdClickInfo();

                    // The coordinates were stored in onTouchEvent on the same ACTION_UP that
                    // triggers this click, so they describe this tap. The area and jump handling
                    // come from NativeManager for the clicked view.
                    try {
                        clickInfo = AdClickInfo.create(EndCardView4.getRawTouchX(EndCardView4.this),
                                EndCardView4.getRawTouchY(EndCardView4.this),
                                EndCardView4.getTouchX(EndCardView4.this),
                                EndCardView4.getTouchY(EndCardView4.this), false,
                                ((ClickConfig) null).visitType)
                                .setArea(NativeManager.getInstance().getArea(view))
                                .setHandlerJump(NativeManager.getInstance().handlerJump(view));
                    } catch (Throwable e) {
                        // keep the empty click info
                    }

                    listener.onClick(view, clickInfo);
                }

            }
        });
        // The card's icon gets the same listener, so tapping the icon counts as a background click
        // too.
        if (this.adCardView != null) {
            this.adCardView.setIconClick(listener);
        }

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public JSONObject getBtnCompntInfo() {
        // Returns null when there is no card or no install button; otherwise the install button's
        // properties as JSON.
        if (this.adCardView != null && this.adCardView.getAdInstallView() != null) {
            JSONObject info = ViewPropertyUtil.buildViewInfoJson(this.adCardView.getAdInstallView());
            return info;
        } else {
            return null;
        }
    }

    /**
     * This expects the install button still to sit in the card's button row with LinearLayout
     * params. Once it has run, the button belongs to this view.
     */
    @Override
    public void initView() {
        // move the install button out of the card, leaving a placeholder of the same size
        LinearLayout btnLayout;
        (btnLayout = this.adCardView.getEndingCardBtnLayout()).removeView(this.adCardView.getAdInstallView());
        btnLayout.addView(new View(this.getContext()), new android.widget.LinearLayout.LayoutParams(DensityUtils.dip2px(this.getContext(), 167.0F), DensityUtils.dip2px(this.getContext(), 33.0F)));
        android.widget.LinearLayout.LayoutParams installParams;
        // After removal the button keeps its old LinearLayout params, and their width and height
        // size the new RelativeLayout params.
        installParams = (android.widget.LinearLayout.LayoutParams) this.adCardView.getAdInstallView().getLayoutParams();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(installParams.width, installParams.height);
        // getTop is zero until layout has run, so the button lines up with the placeholder only
        // when this runs after layout. For example, a column top of 200 px plus a row top of 340
        // px places it 540 px down.
        params.topMargin = this.contentLayout.getTop() + btnLayout.getTop();
        // Rule 14 centers the moved button horizontally, matching the centered placeholder.
        params.addRule(14);
        this.addView(this.adCardView.getAdInstallView(), params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Action 1 is ACTION_UP. The values are stored before super.onTouchEvent, where the
        // platform performs the click, so the background click listener reads this release's
        // coordinates.
        if (event.getAction() == 1) {
            this.touchX = (int) event.getX();
            this.touchY = (int) event.getY();
            this.rawTouchX = (int) event.getRawX();
            this.rawTouchY = (int) event.getRawY();
        }

        return super.onTouchEvent(event);
    }

    /**
     * These static readers give the background click listener the last stored release position.
     */
    public static int getRawTouchX(EndCardView4 view) {
        return view.rawTouchX;
    }

    public static int getRawTouchY(EndCardView4 view) {
        return view.rawTouchY;
    }

    public static int getTouchX(EndCardView4 view) {
        return view.touchX;
    }

    public static int getTouchY(EndCardView4 view) {
        return view.touchY;
    }

    /**
     * Exposes the tip badge for code that holds an instance.
     */
    public static RoundCornerLayout getRoundView(EndCardView4 view) {
        return view.roundView;
    }
}

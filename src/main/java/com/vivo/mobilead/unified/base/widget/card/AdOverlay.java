/*
 * Builds and drives the overlay drawn over an ad video: a countdown and close control at the top
 * right, an optional mute toggle at the bottom left, a download button row, an app information
 * block, and an optional web view for light interactive components. A caller sets options such as
 * landscape and the light-component listener first, then calls bindAdDetails or bindAd to store
 * the ad and create the detail dialog and web view, then the init methods that add each view.
 * Later calls update the close control, toggle mute and open the dialog through showDialog, whose
 * clicks are routed by action code to the shadow click listener, a bind listener or a retain
 * listener. Show and dismiss events from the dialog, the download button and the privacy bar all
 * reach the same listener callbacks.
 */
package com.vivo.mobilead.unified.base.widget.card;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.FeedbackView;
import com.vivo.ad.endcard.widget.ImageCache;
import com.vivo.ad.endcard.ImageUtils;
import com.vivo.ad.endcard.TouchImageView;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdState;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.model.NamedCount;
import com.vivo.ad.widget.AdClickLinearLayout;
import com.vivo.ad.widget.AdDetailDialog;
import com.vivo.ad.widget.PrivacyPermissionBar;
import com.vivo.mobilead.base.TouchWebView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.unified.base.card.RewardCountdownView;
import com.vivo.mobilead.unified.base.factory.ActivityUtil;
import com.vivo.mobilead.unified.base.listener.AdBindListener;
import com.vivo.mobilead.unified.base.listener.AdShadowClickListener;
import com.vivo.mobilead.unified.base.listener.InteractiveRetainListener;
import com.vivo.mobilead.unified.base.listener.TemplateCallback;
import com.vivo.mobilead.unified.base.widget.ToastHelper;
import com.vivo.mobilead.unified.base.widget.AdCardDialog;
import com.vivo.mobilead.unified.base.widget.DialogWrapper;
import com.vivo.mobilead.unified.base.widget.dialog.AdDialog;
import com.vivo.mobilead.unified.base.widget.dialog.data.ClickData;
import com.vivo.mobilead.unified.base.widget.dialog.listener.DialogListener;
import com.vivo.mobilead.util.AdDisplayHelper;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.AdTextHelper;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.util.NativeAdUtil;
import com.vivo.mobilead.util.ResourceUtils;

import org.json.JSONObject;

public class AdOverlay extends RelativeLayout {

    /**
     * Read by initCloseView and initDownloadLayout to choose margins, so setLandscape must be
     * called before them to have any effect.
     */
    private boolean landscape;
    /**
     * Set by bindAdDetails; when true, initMuteView adds no mute view, and every mute method then
     * returns early.
     */
    private boolean compact;
    private Context appContext;
    /**
     * Used to show and cancel toasts through reportEvent and pauseLoading.
     */
    private ToastHelper controller;
    private AdData adData;

    public TextView tipView;
    private RewardCountdownView closeView;
    private AdClickLinearLayout infoLayout;
    private LinearLayout downloadLayout;
    /**
     * Created in bindAdDetails only when the ad has ad info and appContext is set; showDialog
     * assumes it exists by then.
     */
    private AdDialog<AdData> dialog;

    private TouchImageView muteView;
    private boolean muted = false;
    /**
     * 1 when the creative type is 1, otherwise 0; showDialog sets a dialog title only for style 1.
     */
    public int videoStyle = 0;
    /**
     * Written through setRewardCountSecond and read by showDialog; volatile so that the latest
     * write from any thread is seen when the title is formatted.
     */
    private volatile int rewardCountSecond = 0;
    /**
     * When true, showDialog uses the plain title and refreshes the dialog text instead of showing
     * the seconds count.
     */
    private boolean clickRewardWatch = false;

    private AdShadowClickListener clickListener;
    private FeedbackView downloadButton;

    private TouchWebView lightInteractiveComponents;
    private TemplateCallback lightComponentsListener;
    /**
     * True only when the replay config has show type 1 and a non-empty URL; only then is the
     * light-interactive web view created.
     */
    private boolean downloadEnabled;
    private DialogInterface.OnShowListener retainShowListener;
    private InteractiveRetainListener retainClickListener;
    /**
     * Set after each showDialog call. The show listener forwards to retainShowListener only while
     * it is true and then clears it, so the retain listener hears at most one show per showDialog
     * call.
     */
    private boolean dialogShown;

    private AdBindListener rewardClickExpandListener;
    /**
     * Selects reward progress over plain progress, scene type 42 over 1, and dialog scene 2 over
     * 1; it also makes showCloseAfterDelay show the button at once.
     */
    private boolean isRewardScene;
    /**
     * Set only by hideAll and never cleared in this class; once true, the close-view update
     * methods return without doing anything.
     */
    private boolean isHidden;

    /**
     * Registered both on the download button options and on the detail dialog, so either source
     * reports onDialogShow to the click listener.
     */
    private DialogInterface.OnShowListener onShowListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialogInterface) {
            if (clickListener != null) {
                clickListener.onDialogShow();
            }
            if (retainShowListener != null && dialogShown) {
                retainShowListener.onShow(dialogInterface);
                dialogShown = false;
            }
        }
    };

    /**
     * Shared by the download button and the detail dialog; every dismiss is reported as
     * onDialogDismiss.
     */
    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            if (clickListener != null) {
                clickListener.onDialogDismiss();
            }
        }
    };

    /**
     * Given to the download button options and the privacy permission bar, mapping their show and
     * dismiss events to the same click listener callbacks as the dialog listeners.
     */
    private AdDetailDialog.AdDialogListener dialogListener = new AdDetailDialog.AdDialogListener() {
        @Override
        public void onShow() {
            if (clickListener != null) {
                clickListener.onDialogShow();
            }
        }

        @Override
        public void dismiss() {
            if (clickListener != null) {
                clickListener.onDialogDismiss();
            }
        }
    };

    public AdOverlay(Context context) {
        this(context, null);
    }

    public AdOverlay(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here, so initView runs for every construction
     * path.
     */
    public AdOverlay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.controller = new ToastHelper(context);
        // Created only for its side effects; the instance is not kept
        new ImageCache(context);
        // Kept so that bindAdDetails can build the dialog and web view; if this were null, no
        // dialog would be created.
        this.appContext = context;
    }

    /**
     * Cancels any toast still pending from reportEvent.
     */
    public void pauseLoading() {
        if (controller != null) {
            controller.cancelToast();
        }
    }

    /**
     * The two values are passed straight through: in a reward scene to setRewardProgress,
     * otherwise to setProgress. The view is then made visible, because initCloseView leaves it
     * GONE.
     */
    public void updateCloseProgress(int i, int i2) {
        if (closeView == null || isHidden) {
            return;
        }
        if (isRewardScene) {
            closeView.setRewardProgress(i, i2);
        } else {
            closeView.setProgress(i, i2);
        }
        if (closeView.getVisibility() != View.VISIBLE) {
            closeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as updateCloseProgress, but outside a reward scene the extra text goes along with the
     * progress; in a reward scene the text is dropped.
     */
    public void updateCloseWithText(int i, int i2, String str) {
        if (closeView == null || isHidden) {
            return;
        }
        if (isRewardScene) {
            closeView.setRewardProgress(i, i2);
        } else {
            closeView.setProgressText(i, i2, str);
        }
        if (closeView.getVisibility() != View.VISIBLE) {
            closeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Top margin by case: landscape 16.5dp; portrait tablet 24dp; portrait phone with style type
     * 4, 16dp; any other portrait phone, 24dp. For example, a portrait phone ad with style type 4
     * gets 16dp converted to pixels by dip2px.
     */
    public void initCloseView(Context context) {
        this.closeView = new RewardCountdownView(context);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = DensityUtils.dip2px(context, 15);
        float topMargin;
        if (this.landscape) {
            topMargin = 16.5f;
        } else {
            if (DeviceInfo.isTablet(getContext())) {
                topMargin = 24;
            } else {
                if (this.adData != null && this.adData.getStyleType() == 4) {
                    topMargin = 16;
                } else {
                    topMargin = 24;
                }
            }
        }
        layoutParams.topMargin = DensityUtils.dip2px(context, topMargin);
        // Runs after closeView is assigned on the line above; setRewardCloseBg does nothing while
        // closeView is null.
        setRewardCloseBg(ImageUtils.createRoundRectDrawable(context, 20f, XorDecoder.decode(new byte[]{}, 74), StringDecryptorKt.decode(new byte[]{}, 213), 0.33f));
        closeView.setPadding(DensityUtils.dip2px(context, 13), DensityUtils.dip2px(context, 4), DensityUtils.dip2px(context, 13), DensityUtils.dip2px(context, 4));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(this.closeView, layoutParams);
        // The close tap is only forwarded; closing is left to the click listener.
        this.closeView.setCloseListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onCloseClick();
                }
            }
        });
        // Hidden until a progress, close or show method makes it visible, and those do nothing
        // after hideAll.
        closeView.setVisibility(View.GONE);
    }

    /**
     * The argument is an extra bottom offset in pixels. The button is a 27dp square, inset 15dp
     * from the left, and its bottom margin is the offset plus 15dp. For example, with an offset of
     * 100px and 15dp equal to 30px, the bottom margin is 130px.
     */
    public void initMuteView(Context context, int i) {
        if (this.compact) {
            return;
        }
        this.muteView = new TouchImageView(context);
        this.muteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle happens only when a click listener is bound: the flag flips, the
                // matching bitmap is loaded, and then the listener is told.
                if (clickListener != null) {
                    muted = !muted;
                    muteView.setImageBitmap(ResourceUtils.loadBitmap(getContext(), muted ? StringDecryptorKt.decode(new byte[]{}, 138) : StringDecryptorKt.decode(new byte[]{}, 50)));
                    clickListener.onMuteClick();
                }
            }
        });
        this.muteView.setId(NativeAdUtil.generateViewId());
        int dip2px = DensityUtils.dip2px(getContext(), 15);
        int dip2px2 = DensityUtils.dip2px(getContext(), 27);
        LayoutParams layoutParams = new LayoutParams(dip2px2, dip2px2);
        layoutParams.addRule(ALIGN_PARENT_LEFT);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = i + dip2px;
        layoutParams.leftMargin = dip2px;
        addView(this.muteView, layoutParams);
    }

    /**
     * Binds with no video URL, not compact and not a reward scene.
     */
    public void bindAd(AdData adData, final AdShadowClickListener listener) {
        bindAdDetails(adData, null, listener, false, false);
    }

    /**
     * Stores the ad, the compact flag and the reward-scene flag, and sets the ad state's scene
     * type. It then creates and binds the detail dialog and, when the replay config allows it,
     * builds the light-interactive web view with the listener set earlier through
     * setLightComponentsListener.
     */
    public void bindAdDetails(final AdData adData, final String videoUrl, final AdShadowClickListener adShadowClickListener, final boolean z, final boolean z2) {
        this.adData = adData;
        this.compact = z;
        this.isRewardScene = z2;
        this.clickListener = adShadowClickListener;
        if (adData != null) {
            AdState adState = adData.getAdState();
            if (adState != null) {
                adState.setSceneType(z2 ? 42 : 1);
            }
            if (!(adData.getAdInfo() == null || this.appContext == null)) {
                this.videoStyle = adData.getCreativeType() == 1 ? 1 : 0;
                Context c = ActivityUtil.getActivityContext(this.appContext);
                // An AdCardDialog is built only when the dialog type is 1 and the dialog style is
                // not 1; every other case gets a DialogWrapper. Both are built on the activity
                // context resolved from appContext.
                this.dialog = (adData.getAdInfo().getDialogType() != 1 || adData.getAdInfo().getDialogStyle() == 1) ? new DialogWrapper(c) : new AdCardDialog(c, adData.getCreativeType() == 1);
            }
            // When the ad has no ad info, no new dialog is made and any dialog from an earlier
            // bind is bound again here.
            if (this.dialog != null) {
                this.dialog.setScene(z2 ? 2 : 1);
                this.dialog.bindAd(adData);
            }
            AdInfo adInfo = adData.getReplayConfig();
            if (adInfo != null) {
                this.downloadEnabled = adInfo.getShowType() == 1 && !TextUtils.isEmpty(adInfo.getUrl());
                if (this.downloadEnabled) {
                    this.lightInteractiveComponents = NativeAdUtil.createWebView(this.appContext, adData, adInfo.getUrl(), videoUrl, this.lightComponentsListener);
                    this.lightInteractiveComponents.setDownloadListener(new DownloadListener() {
                        @Override
                        public void onDownloadStart(String str, String str2, String str3, String str4, long j) {
                            // The last argument is 0 when the web view has registered a click and
                            // 1 otherwise, so the report tells user-started downloads from others.
                            AdReportHelper3.reportDownloadStart(adData, videoUrl, lightInteractiveComponents.isClick() ? 0 : 1);
                        }
                    });
                    this.lightInteractiveComponents.setWebCallBack(this.lightComponentsListener);
                }
            }
        }
    }

    /**
     * Any earlier layout is removed first, so repeated calls replace the row instead of stacking
     * copies.
     */
    public void initDownloadLayout(String str) {
        if (this.downloadLayout != null) {
            removeView(this.downloadLayout);
        }
        this.downloadLayout = new LinearLayout(getContext());
        this.downloadLayout.setGravity(Gravity.CENTER);
        this.downloadLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.downloadLayout.setBackgroundColor(Color.TRANSPARENT);
        this.downloadLayout.setId(View.generateViewId());
        FeedbackView.Options options = new FeedbackView.Options(getContext(), this.adData, str);
        options.setShowListener(this.onShowListener);
        options.setDismissListener(this.dismissListener);
        options.setCallback(this.dialogListener);
        this.downloadButton = options.buildBound();
        this.downloadLayout.addView(this.downloadButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_LEFT);
        // Only the portrait branch reads this: 20dp on a phone with style type 4, 27dp on a
        // tablet, with no ad, or with any other style.
        float f = 20.0f;
        if (this.landscape) {
            layoutParams.leftMargin = DensityUtils.dip2px(getContext(), 15);
            layoutParams.topMargin = DensityUtils.dip2px(getContext(), 20);
            // In landscape the tip text goes at the top left; the returned view replaces tipView
            // so later calls reuse it.
            this.tipView = AdTextHelper.addTextToRelativeTopLeftWithBind(getContext(), this, this.adData, this.tipView, this.rewardClickExpandListener);
        } else {
            layoutParams.leftMargin = DensityUtils.dip2px(getContext(), 23.0f);
            if (DeviceInfo.isTablet(getContext()) || this.adData == null || this.adData.getStyleType() != 4) {
                f = 27.0f;
            }
            layoutParams.topMargin = DensityUtils.dip2px(getContext(), f);
        }
        addView(this.downloadLayout, layoutParams);
    }

    /**
     * Unlike the progress updates, this does not check isHidden, so texts can still be set after
     * hideAll.
     */
    public void updateCloseInfo(String str, String str2, String str3) {
        if (this.closeView == null) {
            return;
        }
        this.closeView.setCloseTexts(str, str2, str3);
    }

    /**
     * Any exception thrown by dismiss is caught and ignored, so calling this when the dialog is
     * not showing has no effect on the caller.
     */
    public void dismissDialog() {
        try {
            if (this.dialog != null) {
                this.dialog.dismiss();
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Needs adData with an app config and an existing downloadLayout, since both are used without
     * null checks; call it after bindAdDetails and initDownloadLayout.
     */
    public void initInfoLayout(String str) {
        AppAdInfo appInfo = this.adData.getAppConfig();
        this.infoLayout = new AdClickLinearLayout(getContext());
        this.infoLayout.setClickable(false);
        this.infoLayout.setId(NativeAdUtil.generateViewId());
        this.infoLayout.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(getContext());
        final TextView textView2 = new TextView(getContext());
        textView.setTextSize(1, 11.0f);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setSingleLine();
        // The size part is the file size divided by 1024 with integer division, so 2,500,000
        // becomes 2441.
        textView.setText(appInfo.getAppTitle() + StringDecryptorKt.decode(new byte[]{}, 190) + appInfo.getVersionText() + XorDecoder.decode(new byte[]{}, 8) + (appInfo.getFileSize() / 1024L) + StringDecryptorKt.decode(new byte[]{}, 67));
        textView.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 18)));
        textView.setShadowLayer((float) DensityUtils.dp2px(getContext(), 1.0f), 0.0f, (float) DensityUtils.dp2px(getContext(), 1.0f), Color.parseColor(XorDecoder.decode(new byte[]{}, 218)));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.infoLayout.addView(textView, layoutParams);
        textView2.setTextSize(1, 11.0f);
        textView2.setEllipsize(TextUtils.TruncateAt.END);
        textView2.setSingleLine();
        textView2.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 202)));
        textView2.setShadowLayer((float) DensityUtils.dp2px(getContext(), 1.0f), 0.0f, (float) DensityUtils.dp2px(getContext(), 1.0f), Color.parseColor(XorDecoder.decode(new byte[]{}, 193)));
        textView2.setText(appInfo.getDeveloper());
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.infoLayout.addView(textView2, layoutParams2);
        final PrivacyPermissionBar privacyPermissionBar = new PrivacyPermissionBar(getContext());
        LayoutParams layoutParams3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The negative left margin pulls the privacy bar 7dp to the left inside its wrapper.
        layoutParams3.leftMargin = DensityUtils.dp2px(getContext(), -7.0f);
        layoutParams3.topMargin = DensityUtils.dp2px(getContext(), 5.0f);
        privacyPermissionBar.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 122)));
        privacyPermissionBar.setShadow((float) DensityUtils.dp2px(getContext(), 1.0f), 0.0f, (float) DensityUtils.dp2px(getContext(), 1.0f), Color.parseColor(StringDecryptorKt.decode(new byte[]{}, 2)));
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.addView(privacyPermissionBar, layoutParams3);
        LayoutParams layoutParams4 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams4.addRule(BELOW, this.infoLayout.getId());
        relativeLayout.setLayoutParams(layoutParams4);
        this.infoLayout.addView(relativeLayout);
        // The whole info block sits below the download row, 25dp from the left and 7dp below it.
        LayoutParams layoutParams5 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams5.addRule(BELOW, this.downloadLayout.getId());
        layoutParams5.leftMargin = DensityUtils.dp2px(getContext(), 25.0f);
        layoutParams5.topMargin = DensityUtils.dp2px(getContext(), 7.0f);
        privacyPermissionBar.setAdInfo(this.adData, str);
        privacyPermissionBar.setDialogListener(this.dialogListener);
        addView(this.infoLayout, layoutParams5);
        // Scene type 44 gets no tip text; showDialog sends clicks for that same scene to the
        // retain listener.
        if (!(this.adData == null || this.adData.getSceneType() == 44)) {
            this.tipView = AdTextHelper.addShadowTextToLinear(getContext(), this.infoLayout, this, this.adData, this.tipView, this.clickListener);
        }
    }

    /**
     * The web view is detached from its parent before it is destroyed, and the field is cleared,
     * so later calls do nothing and getLightInteractiveComponents returns null.
     */
    public void destroyWebView() {
        if (lightInteractiveComponents != null) {
            WebView webView = lightInteractiveComponents;
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            lightInteractiveComponents = null;
        }
    }

    /**
     * Despite the name, this only shows the given text as a toast.
     */
    public void reportEvent(String f) {
        if (this.controller != null) {
            this.controller.showToast(f);
        }
    }

    /**
     * isHidden is set only when a close view exists. Hiding the mute view and download row does
     * not block later changes to them.
     */
    public void hideAll() {
        if (this.closeView != null) {
            isHidden = true;
            this.closeView.setVisibility(View.GONE);
        }
        if (this.muteView != null) {
            this.muteView.setVisibility(View.GONE);
        }
        if (this.downloadLayout != null) {
            this.downloadLayout.setVisibility(View.GONE);
        }
    }

    public void setCloseText(String str) {
        if (this.closeView == null || isHidden) {
            return;
        }
        this.closeView.setCloseText(str);
    }

    public boolean isCloseShowing() {
        if (this.closeView != null) {
            return this.closeView.isCloseShowing();
        }
        return false;
    }

    /**
     * Each view is removed from its current parent and added back last, so it is drawn above the
     * other children. addView is called with no explicit layout params.
     */
    public void reattachViews() {
        if (this.muteView != null) {
            if (this.muteView.getParent() instanceof ViewGroup) {
                ((ViewGroup) this.muteView.getParent()).removeView(this.muteView);
            }
            addView(this.muteView);
        }
        if (this.closeView != null) {
            if (this.closeView.getParent() instanceof ViewGroup) {
                ((ViewGroup) this.closeView.getParent()).removeView(this.closeView);
            }
            addView(this.closeView);
        }
    }

    /**
     * Like the other close-view updates, this is skipped once hideAll has run, and it makes the
     * view visible if it was not.
     */
    public void showCloseStyle() {
        if (this.closeView == null || isHidden) {
            return;
        }
        this.closeView.showCloseStyle();
        if (this.closeView.getVisibility() != View.VISIBLE) {
            this.closeView.setVisibility(View.VISIBLE);
        }
    }

    public JSONObject getCloseCompntInfo() {
        if (this.closeView != null) {
            return this.closeView.getCloseCompntInfo();
        }
        return null;
    }

    /**
     * Status codes: 3 for web or mini-program ads; 1 with no app config; for a quick app, 4 when
     * its package is missing and 2 otherwise; for other apps, 1 when not installed, and when
     * installed 3 if the feed config count is exactly 1, else 2. For example, an installed app
     * whose feed config count is 2 gives 2.
     */
    public int getIconStatus() {
        if (adData.isWebAd() || adData.isMiniProgramAd()) {
            return 3;
        }
        AppAdInfo appInfo = adData.getAppConfig();
        if (appInfo == null) {
            return 1;
        }
        if (adData.isQuickAppAd()) {
            if (!CommonHelper.isAppInstalled(getContext(), appInfo.getQuickAppPackage())) {
                return 4;
            }
        } else if (CommonHelper.isAppInstalled(getContext(), appInfo.getPackageName())) {
            NamedCount namedCount = adData.getFeedConfig();
            if (namedCount == null || 1 != namedCount.getCount()) {
                return 2;
            }
            return 3;
        } else {
            return 1;
        }
        return 2;
    }

    public void setInteractiveRetainClickListener(InteractiveRetainListener listener) {
        this.retainClickListener = listener;
    }

    public TouchWebView getLightInteractiveComponents() {
        return this.lightInteractiveComponents;
    }

    /**
     * Must be set before bindAdDetails, which passes it to the web view it creates there.
     */
    public void setLightComponentsListener(TemplateCallback callback) {
        this.lightComponentsListener = callback;
    }

    /**
     * Called at most once after each showDialog, through the shared show listener.
     */
    public void setRetainReportShowListener(DialogInterface.OnShowListener onShowListener) {
        this.retainShowListener = onShowListener;
    }

    /**
     * Read only by initDownloadLayout in landscape, so it must be set before that call.
     */
    public void setRewardClickExpandListener(AdBindListener listener) {
        this.rewardClickExpandListener = listener;
    }

    /**
     * Rebinds the click, dismiss and show listeners on every call, sets the title for style 1
     * videos, then shows the dialog and arms dialogShown.
     */
    public void showDialog() {
        dialog.setListener(new DialogListener() {
            @Override
            public void onDialogClick(View view, int actionType, ClickData clickData, ClickConfig clickConfig) {
                // 501 reports a dialog close and 502 a dialog action. 503 and 505 build click info
                // and go to the retain listener in scene 44, otherwise to the click listener if it
                // is an AdBindListener. 504 goes to the retain listener in scene 44, otherwise
                // reports a dialog close.
                switch (actionType) {
                    case 501:
                        if (clickListener != null) {
                            clickListener.onDialogClose();
                            return;
                        }
                        return;
                    case 502:
                        if (clickListener != null) {
                            clickListener.onDialogAction();
                            return;
                        }
                        return;
                    case 503:
                        if (adData == null) {
                            return;
                        }
                        if (clickData == null) {
                            return;
                        }
                        // Copies the touch positions, the click config and the click metadata from
                        // the dialog's click data into one AdClickInfo for the listener.
                        AdClickInfo URL = new AdClickInfo().setDownX(clickData.getDownX()).setDownY(clickData.getDownY()).setUpX(clickData.getUpX()).setUpY(clickData.getUpY()).setClickConfig(clickConfig).setClickScene(clickData.getClickScene()).setTriggerType(clickData.getTriggerType()).setAutoClick(clickData.isAutoClick()).setClickArea(clickData.getClickArea()).setClickSource(clickData.getClickSource());
                        if (adData.getSceneType() == 44) {
                            if (retainClickListener != null) {
                                retainClickListener.onRetainClick(URL, actionType);
                                return;
                            }
                            return;
                        } else if (clickListener != null && (clickListener instanceof AdBindListener)) {
                            ((AdBindListener) clickListener).onBindClick(view, URL, actionType);
                            return;
                        } else {
                            return;
                        }
                    case 504:
                        if (adData != null) {
                            if (adData.getSceneType() == 44) {
                                if (retainClickListener != null) {
                                    retainClickListener.onRetainClick(new AdClickInfo().setDownX(clickData.getDownX()).setDownY(clickData.getDownY()).setUpX(clickData.getUpX()).setUpY(clickData.getUpY()).setClickConfig(clickConfig).setClickScene(clickData.getClickScene()).setTriggerType(clickData.getTriggerType()).setAutoClick(clickData.isAutoClick()).setClickArea(clickData.getClickArea()).setClickSource(clickData.getClickSource()), actionType);
                                    return;
                                }
                                return;
                            } else if (clickListener != null) {
                                clickListener.onDialogClose();
                                return;
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    case 505:
                        if (adData == null) {
                            return;
                        }
                        if (clickData == null) {
                            return;
                        }
                        AdClickInfo URL2 = new AdClickInfo().setDownX(clickData.getDownX()).setDownY(clickData.getDownY()).setUpX(clickData.getUpX()).setUpY(clickData.getUpY()).setClickConfig(clickConfig).setClickScene(clickData.getClickScene()).setTriggerType(clickData.getTriggerType()).setAutoClick(clickData.isAutoClick()).setClickArea(clickData.getClickArea()).setClickSource(clickData.getClickSource());
                        if (adData.getSceneType() == 44) {
                            if (retainClickListener != null) {
                                retainClickListener.onRetainClick(URL2, actionType);
                                return;
                            }
                            return;
                        } else if (clickListener != null && (clickListener instanceof AdBindListener)) {
                            ((AdBindListener) clickListener).onBindClick(view, URL2, actionType);
                            return;
                        } else {
                            return;
                        }
                    default:
                        return;
                }
            }
        });
        dialog.bindDismissListener(dismissListener);
        dialog.bindShowListener(onShowListener);
        // For style 1: if no reward watch click has happened and seconds remain, the seconds fill
        // the format string from AdDisplayHelper, for example 5 gives that string with 5 in place;
        // otherwise the plain title is used, and after a reward watch click the text is also
        // refreshed.
        if (this.videoStyle == 1) {
            if (!clickRewardWatch) {
                if (rewardCountSecond > 0) {
                    dialog.setTitle(String.format(AdDisplayHelper.getVideoUrl(adData), Integer.valueOf(rewardCountSecond)));
                } else {
                    dialog.setTitle(AdDisplayHelper.getLogoUrl(adData));
                }
            } else {
                dialog.setTitle(AdDisplayHelper.getLogoUrl(adData));
                dialog.updateText();
            }
        }
        dialog.show();
        dialogShown = true;
    }

    public void showCloseButton() {
        if (this.closeView != null && !isHidden) {
            this.closeView.showCloseButton();
            if (closeView.getVisibility() != VISIBLE) {
                closeView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * In a reward scene the close button shows at once; otherwise the close view runs its own
     * delayed display.
     */
    public void showCloseAfterDelay() {
        if (this.closeView == null || isHidden) {
            return;
        }
        if (isRewardScene) {
            showCloseButton();
            return;
        }
        closeView.showCloseDelayed();
        if (closeView.getVisibility() != View.VISIBLE) {
            closeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches the close view to reward mode and makes this whole overlay visible, not just the
     * close view.
     */
    public void showRewardView() {
        if (this.closeView == null || isHidden) {
            return;
        }
        this.closeView.showReward();
        setVisibility(View.VISIBLE);
    }

    /**
     * downloadLayout and downloadButton are assigned together in initDownloadLayout, so the layout
     * check stands for the button.
     */
    public void refreshDownload() {
        if (downloadLayout != null) {
            downloadButton.refresh();
        }
    }

    /**
     * Has no effect before initCloseView, since closeView is still null.
     */
    public void setRewardCloseBg(Drawable drawable) {
        if (this.closeView != null) {
            this.closeView.setBackground(drawable);
        }
    }

    /**
     * Shows a fixed toast message through reportEvent.
     */
    public void reportDefaultEvent() {
        reportEvent(StringDecryptorKt.decode(new byte[]{}, 80));
    }

    public void setRewardCountSecond(int i) {
        this.rewardCountSecond = i;
    }

    public void setClickRewardWatch(boolean z) {
        this.clickRewardWatch = z;
    }

    /**
     * Rebuilds the same layout as initMuteView, with the pixel offset plus 15dp as the bottom
     * margin, so the mute button can move when the content below it changes height.
     */
    public void setMute(int i) {
        if (this.muteView == null) {
            return;
        }
        int dip2px = DensityUtils.dip2px(getContext(), 15);
        int dip2px2 = DensityUtils.dip2px(getContext(), 27);
        LayoutParams layoutParams = new LayoutParams(dip2px2, dip2px2);
        layoutParams.addRule(ALIGN_PARENT_LEFT);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = i + dip2px;
        layoutParams.leftMargin = dip2px;
        this.muteView.setLayoutParams(layoutParams);
    }

    public void setCloseTextColor(String str) {
        if (this.closeView == null) {
            return;
        }
        this.closeView.setTextColor(str);
    }

    /**
     * Enables or disables both the mute button and the close control together.
     */
    public void setUiClickable(boolean z) {
        if (this.muteView != null) {
            this.muteView.setClickable(z);
        }
        if (this.closeView != null) {
            this.closeView.setCloseEnable(z);
        }
    }

    /**
     * Updates the flag as well as the icon, so the next tap toggles from the state set here.
     */
    public void setMuteUi(boolean z) {
        this.muted = z;
        if (this.muteView != null) {
            this.muteView.setImageBitmap(ResourceUtils.loadBitmap(getContext(), z ? XorDecoder.decode(new byte[]{}, 115) : StringDecryptorKt.decode(new byte[]{}, 100)));
        }
    }

    public void setMuteClickable(boolean z) {
        if (this.muteView != null) {
            this.muteView.setClickable(z);
        }
    }

    public void setCloseClickable(boolean z) {
        if (this.closeView != null) {
            this.closeView.setCloseEnable(z);
        }
    }

    public void setConfigVerify(boolean z) {
    }

    public void setLandscape(boolean z) {
        this.landscape = z;
    }

    /**
     * Applies only when the dialog is an AdCardDialog; otherwise the key is ignored.
     */
    public void setDSPLongKey(long j) {
        if (this.dialog instanceof AdCardDialog) {
            ((AdCardDialog) this.dialog).setDspLongKey(j);
        }
    }
}

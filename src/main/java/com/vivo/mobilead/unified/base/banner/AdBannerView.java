/*
 * Abstract banner view that builds the shared pieces of banner ad layouts and runs an optional web
 * template overlay. The pieces are an ad label row, an icon button, an app info row with score and
 * size, and underlined info links that open a detail dialog. setAd stores the ad and recomputes
 * static pixel sizes from `scale`. When the ad's replay config asks for it, bindAd creates a web
 * view and starts a main-looper countdown of closeDelay seconds. At zero the view goes into a
 * SmallCardLayout over the activity content if the template has loaded; otherwise a failure is
 * reported and the overlay released. Clicks and closes from the template go through webCallback,
 * and onVisibilityChanged, destroy and releaseOverlay stop or restart the countdown and tear the
 * overlay down.
 */
package com.vivo.mobilead.unified.base.banner;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.DownloadListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.widget.AdClickLinearLayout;
import com.vivo.ad.widget.AdDetailDialog;
import com.vivo.ad.widget.AdGifView;
import com.vivo.ad.widget.RoundCornerLayout;
import com.vivo.mobilead.lifecycle.ActivityTracker;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.smallcard.SmallCardLayout;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.factory.ActivityUtil;
import com.vivo.mobilead.unified.base.listener.TemplateCallback;
import com.vivo.mobilead.unified.base.click2.AttributeFrameView;
import com.vivo.mobilead.unified.base.click2.BasicContextView;
import com.vivo.mobilead.unified.base.click2.ReportingLinkView;
import com.vivo.mobilead.unified.base.click2.SimpleClickView;
import com.vivo.mobilead.unified.base.click2.SimpleListenerView;
import com.vivo.mobilead.base.TouchWebView;
import com.vivo.mobilead.util.ActivityUtils;
import com.vivo.mobilead.util.AdImageHelper;
import com.vivo.mobilead.util.AdInfoUtil;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.AdValidUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.NativeAdUtil;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.v1.image.ImageLoader2;
import com.vivo.mobilead.util.v1.image.callback.ImageLoadCallback2;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AdBannerView extends AdBaseView {
    /**
     * Pixel sizes shared by every instance through static fields: they stay 0 until some setAd
     * runs, and each later setAd overwrites them, so the most recently bound view's scale decides
     * them for all.
     */
    public static int dip98 = 0;
    public static int dip100 = 0;
    public static int dip37 = 0;
    public static int dip44 = 0;
    public static int dip144 = 0;
    public static int dip10 = 0;
    public static int dip13 = 0;
    public static int dip212 = 0;
    public static int dip783 = 0;
    public static int dip5 = 0;
    public static int dip6 = 0;
    public static int dip71 = 0;
    public static int dip8 = 0;
    public static int dip53 = 0;
    public static int dip50 = 0;
    public static int dip14 = 0;
    public static int dip12 = 0;
    public static int dip8Point67 = 0;
    public static int dip4 = 0;
    public static int dip60 = 0;
    public static int dip66 = 0;
    public static int dip3 = 0;
    /**
     * Its layout properties are appended to the component info in getBtnCompntInfos.
     */
    public ReportingLinkView btnComponent;
    /**
     * Replaced by a new dialog on each showDialog call.
     */
    private AdDetailDialog dialog;
    public TouchWebView webView;
    /**
     * Set to 0, 1 or 2 by the three info links and passed to showWithTab, so the dialog opens on
     * the tab of the link tapped.
     */
    private int clickType;
    /**
     * True only when the replay config has showType 1 and a non-empty request id; it gates the
     * countdown and the web overlay.
     */
    public boolean isDownloadable;
    /**
     * Seconds from the replay config's closeDelay; bindAd multiplies it by 1000 into
     * countdownMillis.
     */
    private int durationSec;
    /**
     * Set by the template's onLoaded callback and checked when the countdown reaches zero.
     */
    private boolean webReady;
    // Counts the remaining delay down once per second; at zero the web template is shown or dropped
    private Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 0) {
                // An inactive view stops ticking without rescheduling, so only onVisibilityChanged
                // can restart the countdown.
                if (!isActive()) {
                    return;
                }

                // Clears any other queued tick, so two scheduled messages still count down only
                // one second.
                timerHandler.removeMessages(0);
                // Example: closeDelay 3 gives 3000 ms; the ticks leave 2000, then 1000, then 0,
                // when the overlay is decided. With closeDelay 0 the first tick leaves -1000,
                // which takes the stop branch and never shows the overlay.
                countdownMillis -= 1000;
                if (countdownMillis == 0) {
                    if (isDownloadable && webReady) {
                        if (webView != null) {
                            // For material type 4 with a cover video, the video is paused before
                            // the overlay covers it.
                            if (AdInfoUtil.getMaterialType(adData) == 4 && hasCover()) {
                                pause();
                            }

                            // showInActivity needs mContext to be a live Activity; afterwards the
                            // player is paused while the overlay is up.
                            if (ActivityUtils.isActivityAlive(mContext)) {
                                showInActivity((Activity) mContext);
                                setPaused(true);
                            }
                        }
                    } else {
                        // Reached when the template has not reported onLoaded by the deadline;
                        // failure code 2 is reported and the web view destroyed.
                        AdReportHelper3.reportTemplateFailure(adData, adParams == null ? "" : adParams.getSourceAppend(), 2, 1);
                        releaseOverlay();
                    }
                } else if (countdownMillis <= 0) {
                    timerHandler.removeMessages(0);
                } else {
                    // More time is left, so the next one-second tick is queued.
                    timerHandler.sendEmptyMessageDelayed(0, 1000L);
                }
            }

        }
    };
    /**
     * Given to the web view at creation and again through setWebCallBack. Close and click handling
     * is posted to this view so it runs on the main thread.
     */
    private final TemplateCallback webCallback = new TemplateCallback() {
        @Override
        public void onClose() {
            // The overlay is released first; the cover video resumes only for material type 4 and
            // only when the tracker says the activity is not paused.
            AdBannerView.this.post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    AdBannerView.this.releaseOverlay();
                    if (AdInfoUtil.getMaterialType(adData) == 4 && hasCover() && !ActivityTracker.getInstance().isPaused()) {
                        resume();
                    }

                }
            });
        }

        @Override
        public void onProgressChanged(int percent) {
        }

        @Override
        public void onLoaded() {
            // If this arrives after the countdown has hit zero, the web view is already released
            // and the flag has no effect.
            webReady = true;
        }

        @Override
        public void onClick(int clickArea, AdClickInfo clickInfo) {
            AdBannerView.this.post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    // Order and sort indexes are stamped on the ad before the click is forwarded.
                    adData.setOrderIndex(1);
                    adData.setSortIndex(-1);
                    // Click area 1 is forwarded as a manual click; any other area is forwarded as
                    // an automatic click with zero offsets. Each case gets its own freshly created
                    // click view.
                    if (clickArea == 1) {
                        if (null != widgetClickListener) {
                            AttributeFrameView customView2 = new AttributeFrameView(mContext);
                            AdClickInfo adClick3Info = clickInfo.setX(rawTouchX).setY(rawTouchY).setX(touchX).setY(touchY).setAutoClick(false);
                            adClick3Info.setClickView(customView2).setClickArea(((ClickConfig) null).area).setTemplateClick(true);
                            widgetClickListener.onClick(customView2, clickInfo);
                            // Touch coordinates go back to the -999 marker so the next click does
                            // not reuse them.
                            resetOffsets();
                        }
                    } else {
                        if (null != widgetClickListener) {
                            BasicContextView customView2 = new BasicContextView(mContext);
                            AdClickInfo adClick3Info = clickInfo.setX(rawTouchX).setY(rawTouchY).setX(touchX).setY(touchY).setAutoClick(true).setOffsetX(0.0).setOffsetY(0.0);
                            adClick3Info.setClickView(customView2).setClickArea(((ClickConfig) null).area).setTemplateClick(true);
                            widgetClickListener.onClick(customView2, clickInfo);
                            resetOffsets();
                        }
                    }

                    // The overlay is torn down after every template click, even when no widget
                    // listener is set.
                    releaseOverlay();
                }
            });
        }
    };

    /**
     * -999 marks the raw and local touch coordinates as not recorded.
     */
    private void resetOffsets() {
        this.rawTouchX = -999;
        this.rawTouchY = -999;
        this.touchX = -999;
        this.touchY = -999;
    }

    /**
     * Does nothing without ad data or when the host activity is finishing. Otherwise it builds a
     * new dialog on the activity context behind getContext, with an empty source string when
     * adParams is null. It opens the dialog on the tab chosen by clickType and logs any exception
     * thrown while showing.
     */
    private void showDialog() {
        if (this.adData != null) {
            if (ActivityUtils.isActivityFinishing(mContext)) {
                return;
            }

            this.dialog = new AdDetailDialog(ActivityUtil.getActivityContext(this.getContext()), this.adData, this.adParams == null ? "" : this.adParams.getSourceAppend());
            if (!this.dialog.isShowing()) {
                try {
                    this.dialog.showWithTab(this.clickType);
                } catch (Exception e) {
                    VADLog.print(e);
                }

            }
        }
    }

    public AdBannerView(Context context) {
        super(context);
    }

    public AdBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AdBannerView(AdRequest request, @NonNull Context context, AdData adItemData, AdParams params, boolean isShowCloseBtn) {
        super(request, context, adItemData, params, isShowCloseBtn);
    }

    @Override
    public GradientDrawable createBackground(float[] corners) {
        GradientDrawable gradientDrawable = super.createBackground(corners);
        // Only the fill color of the parent's rounded background is changed; Color.parseColor
        // throws IllegalArgumentException if the decoded text is not a color.
        gradientDrawable.setColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 82)));
        return gradientDrawable;
    }

    public LinearLayout buildLayout(AdData item, AdParams params, boolean showInteractiveAd) {
        // Null corners make buildLayoutWithCorners fall back to the default 4dp rounded label.
        return this.buildLayoutWithCorners(item, params, showInteractiveAd, (float[])null);
    }

    /**
     * Builds a horizontal, vertically centered row (gravity 16) holding the ad label at a fixed
     * 15dp height, centered by gravity 17. Null or empty corners select buildDefaultLayout. With
     * showInteractiveAd an icon button follows with margins of 7·scale and 13.67·scale dp, and it
     * replaces the iconButton field.
     */
    public LinearLayout buildLayoutWithCorners(AdData item, AdParams params, boolean showInteractiveAd, float[] corners) {
        LinearLayout containerView = new LinearLayout(this.getContext());
        containerView.setOrientation(0);
        containerView.setGravity(16);
        int height = DensityUtils.dip2px(this.mContext, 15.0F);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-2, height);
        params2.gravity = 17;
        View customView;
        if (corners != null && corners.length != 0) {
            customView = this.buildAdLabel(item, params, corners);
        } else {
            customView = this.buildDefaultLayout(item, params);
        }

        containerView.addView(customView, params2);
        if (showInteractiveAd) {
            int left = DensityUtils.dip2px(this.getContext(), 7.0F * scale);
            int right = DensityUtils.dip2px(this.getContext(), 13.67F * scale);
            RelativeLayout iconButtonView = this.buildIconButton(true);
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(-2, -2);
            params3.setMargins(left, 0, right, 0);
            containerView.addView(iconButtonView, params3);
        }

        return containerView;
    }

    /**
     * Returns null when the ad or its app config is missing. Otherwise it lays out, left to right,
     * the optional alias, the optional short description and three underlined links, each text
     * followed by a divider except the last link. Each link records its tab in clickType, reports
     * an info click with `source` and opens the detail dialog. isPackageCardView chooses
     * SimpleListenerView over SimpleClickView as the container.
     */
    public LinearLayout buildActionButtons(final AdData adItemData, boolean isPackageCardView, final String source, int aliasMaxWidth, int descMaxWidth, int textColor, boolean withShadow) {
        if (adItemData != null && adItemData.getAppConfig() != null) {
            final AdClickLinearLayout btnView;
            if (isPackageCardView) {
                btnView = new SimpleListenerView(this.mContext);
            } else {
                btnView = new SimpleClickView(this.mContext);
            }

            btnView.setOrientation(0);
            AppAdInfo adInfo = adItemData.getAppConfig();
            final LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(-2, -2);
            // Dividers are 0.5dp wide and 10·scale dp high, with dip4 margins, which are 0 if
            // setAd has not run; one LayoutParams object is shared by all of them.
            dividerParams.height = DensityUtils.dip2px(this.mContext, 10.0F * scale);
            dividerParams.width = DensityUtils.dip2px(this.mContext, 0.5F);
            dividerParams.rightMargin = dip4;
            dividerParams.leftMargin = dip4;
            // Truncated to int: scale 1.5 gives 13.5, so the text is 13sp.
            int textSizeSp = (int)(9.0F * scale);
            TextView appNameView;
            if (!TextUtils.isEmpty(adInfo.getAppAlias())) {
                appNameView = new TextView(this.mContext);
                appNameView.setIncludeFontPadding(false);
                appNameView.setSingleLine();
                appNameView.setEllipsize(TextUtils.TruncateAt.END);
                appNameView.setTextSize(1, (float)textSizeSp);
                appNameView.setTextColor(textColor);
                appNameView.setMaxWidth(aliasMaxWidth);
                appNameView.setText(adInfo.getAppAlias());
                btnView.addView(appNameView);
                if (withShadow) {
                    // 1291845632 is 0x4D000000, black at alpha 77, offset 4 px downward with
                    // radius 4.
                    appNameView.setShadowLayer(4.0F, 0.0F, 4.0F, 1291845632);
                }

                View divider = new View(this.mContext);
                divider.setBackgroundColor(textColor);
                btnView.addView(divider, dividerParams);
            }

            if (!TextUtils.isEmpty(adInfo.getShortDesc())) {
                appNameView = new TextView(this.mContext);
                appNameView.setIncludeFontPadding(false);
                appNameView.setSingleLine();
                appNameView.setEllipsize(TextUtils.TruncateAt.END);
                appNameView.setTextSize(1, (float)textSizeSp);
                appNameView.setTextColor(textColor);
                appNameView.setMaxWidth(descMaxWidth);
                appNameView.setText(XorDecoder.decode(new byte[]{}, 202) + adInfo.getShortDesc());
                btnView.addView(appNameView);
                if (withShadow) {
                    appNameView.setShadowLayer(4.0F, 0.0F, 4.0F, 1291845632);
                }

                View divider = new View(this.mContext);
                divider.setBackgroundColor(textColor);
                btnView.addView(divider, dividerParams);
            }

            TextView firstLinkView = new TextView(this.mContext);
            firstLinkView.setIncludeFontPadding(false);
            firstLinkView.setSingleLine();
            firstLinkView.setEllipsize(TextUtils.TruncateAt.END);
            firstLinkView.setTextSize(1, (float)textSizeSp);
            firstLinkView.setTextColor(textColor);
            firstLinkView.setText(XorDecoder.decode(new byte[]{}, 241));
            // Paint flag 8 is Paint.UNDERLINE_TEXT_FLAG, added to the existing flags.
            firstLinkView.setPaintFlags(firstLinkView.getPaintFlags() | 8);
            firstLinkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickType = 0;
                    AdReportHelper3.reportInfoClick(adItemData, source);
                    showDialog();
                }
            });
            btnView.addView(firstLinkView);
            View divider = new View(this.mContext);
            divider.setBackgroundColor(textColor);
            btnView.addView(divider, dividerParams);
            TextView secondLinkView = new TextView(this.mContext);
            secondLinkView.setIncludeFontPadding(false);
            secondLinkView.setSingleLine();
            secondLinkView.setEllipsize(TextUtils.TruncateAt.END);
            secondLinkView.setTextSize(1, (float)textSizeSp);
            secondLinkView.setTextColor(textColor);
            secondLinkView.setText(XorDecoder.decode(new byte[]{}, 111));
            secondLinkView.setPaintFlags(secondLinkView.getPaintFlags() | 8);
            secondLinkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickType = 1;
                    AdReportHelper3.reportInfoClick(adItemData, source);
                    showDialog();
                }
            });
            btnView.addView(secondLinkView);
            divider = new View(this.mContext);
            divider.setBackgroundColor(textColor);
            btnView.addView(divider, dividerParams);
            TextView thirdLinkView = new TextView(this.mContext);
            thirdLinkView.setIncludeFontPadding(false);
            thirdLinkView.setSingleLine();
            thirdLinkView.setEllipsize(TextUtils.TruncateAt.END);
            thirdLinkView.setTextSize(1, (float)textSizeSp);
            thirdLinkView.setTextColor(textColor);
            thirdLinkView.setText(XorDecoder.decode(new byte[]{}, 193));
            thirdLinkView.setPaintFlags(thirdLinkView.getPaintFlags() | 8);
            thirdLinkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickType = 2;
                    AdReportHelper3.reportInfoClick(adItemData, source);
                    showDialog();
                }
            });
            btnView.addView(thirdLinkView);
            // Taps on the container outside the links go to the shared widget click listener.
            btnView.setOnADWidgetClickListener(this.widgetClickListener);
            if (withShadow) {
                // The links get their shadow only after all three are built; alias and description
                // get theirs when they are created.
                thirdLinkView.setShadowLayer(4.0F, 0.0F, 4.0F, 1291845632);
                secondLinkView.setShadowLayer(4.0F, 0.0F, 4.0F, 1291845632);
                firstLinkView.setShadowLayer(4.0F, 0.0F, 4.0F, 1291845632);
            }

            return btnView;
        } else {
            return null;
        }
    }

    @Override
    public RoundCornerLayout createRatingView(Context context) {
        RoundCornerLayout view = new RoundCornerLayout(this.getContext());
        view.setTextStyle((int)(10.0F * scale), -1);
        int dip4 = DensityUtils.dip2px(this.getContext(), 4.0F * scale);
        view.setPadding(dip4, 0, dip4, 0);
        return view;
    }

    /**
     * Places the web view in the activity's SmallCardLayout. If none exists, a full-size card is
     * added over android.R.id.content; if that path finds no window, decor view or content view,
     * failure code 6 is reported. An existing empty card takes the web view directly, while a card
     * that already has content leaves the overlay unshown with failure code 9. overlayShowing is
     * set only when the web view is placed.
     */
    public void showInActivity(Activity activity) {
        SmallCardLayout rootView = SmallCardLayout.fromActivity(activity);
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }

        if (rootView == null) {
            boolean success = false;
            SmallCardLayout container = new SmallCardLayout(activity);
            Window window = activity.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    ViewGroup contentView = (ViewGroup)decorView.findViewById(android.R.id.content);
                    if (null != contentView) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
                        contentView.addView(container, params);
                        container.addContentView(this.webView);
                        this.overlayShowing = true;
                        success = true;
                    }
                }
            }

            if (success) {
                return;
            }

            AdReportHelper3.reportTemplateFailure(this.adData, this.adParams == null ? "" : this.adParams.getSourceAppend(), 6, 1);
        } else if (!rootView.hasContent()) {
            rootView.addContentView(this.webView);
            this.overlayShowing = true;
        } else {
            AdReportHelper3.reportTemplateFailure(this.adData, this.adParams == null ? "" : this.adParams.getSourceAppend(), 9, 1);
        }

    }

    public void loadImage(AdGifView imageView, String url) {
        // Loader callbacks are posted to this view so the image view is updated on the main
        // thread; raw data goes through the GIF path with a rounded overlay color, a decoded
        // bitmap is set directly.
        ImageLoader2.getInstance().loadWithCallback(url, new ImageLoadCallback2() {
            @Override
            public void onDataLoaded(String url, byte[] data, File file) {
                AdBannerView.this.post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (null != imageView) {
                            imageView.setGifRoundWithOverlayColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 152)));
                            imageView.setImageData(data, file);
                        }

                    }
                });
            }

            @Override
            public void onBitmapLoaded(String url, Bitmap bitmap) {
                AdBannerView.this.post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (null != imageView) {
                            imageView.setImageBitmap(bitmap);
                        }

                    }
                });
            }
        });
    }

    /**
     * Returns null for null app info. Video templates get, in order, a score icon 9·scale dp
     * square, the score, a divider, secondary text with an optional left icon, and a second
     * divider. Every row then ends with the file size.
     */
    public LinearLayout buildInfoRow(AppAdInfo adInfo) {
        if (adInfo == null) {
            return null;
        } else {
            LinearLayout container = new LinearLayout(this.mContext);
            container.setOrientation(0);
            container.setGravity(16);
            int interval;
            View vline4;
            if (this.adData.isVideoTemplate() && adInfo != null) {
                Bitmap scoreIcon = ResourceUtils.getBitmap(this.mContext, XorDecoder.decode(new byte[]{}, 23));
                ImageView imgScore = new ImageView(this.mContext);
                interval = DensityUtils.dp2px(this.mContext, 9.0F * scale);
                LinearLayout.LayoutParams scoreIconParams = new LinearLayout.LayoutParams(interval, interval);
                imgScore.setImageBitmap(scoreIcon);
                container.addView(imgScore, scoreIconParams);
                TextView textScore = new TextView(this.getContext());
                textScore.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 41)));
                textScore.setTextSize(1, 10.0F * scale);
                // Rounded to one decimal: a score of 4.26 gives round(42.6) = 43, shown as 4.3.
                textScore.setText(String.valueOf((float)Math.round(adInfo.getScore() * 10.0F) / 10.0F));
                LinearLayout.LayoutParams scoreParams = new LinearLayout.LayoutParams(-2, -2);
                scoreParams.setMargins(DensityUtils.dip2px(this.getContext(), 1.0F * scale), 0, 0, 0);
                container.addView(textScore, scoreParams);
                vline4 = new View(this.getContext());
                vline4.setBackgroundColor(Color.parseColor(StringDecryptorKt.decode(new byte[]{}, 151)));
                interval = DensityUtils.dip2px(this.getContext(), 1.0F);
                // Dividers are 1dp wide and dip6 tall with dip6 margins each side.
                LinearLayout.LayoutParams vline4Params = new LinearLayout.LayoutParams(interval, dip6);
                vline4Params.setMargins(dip6, 0, dip6, 0);
                container.addView(vline4, vline4Params);
                TextView textSecondary = new TextView(this.getContext());
                textSecondary.setTextColor(Color.parseColor(XorDecoder.decode(new byte[]{}, 204)));
                textSecondary.setTextSize(1, 10.0F * scale);
                textSecondary.setText(this.getSecondaryText(adInfo));
                textSecondary.setLines(1);
                Drawable iconDrawable = ResourceUtils.getDrawable(this.mContext, StringDecryptorKt.decode(new byte[]{}, 239));
                if (iconDrawable != null) {
                    // The drawable's own minimum width and intrinsic height are treated as dp
                    // values and converted to pixels for its bounds.
                    iconDrawable.setBounds(0, 0, DensityUtils.dip2px(this.getContext(), (float)iconDrawable.getMinimumWidth()), DensityUtils.dip2px(this.getContext(), (float)iconDrawable.getIntrinsicHeight()));
                    textSecondary.setCompoundDrawables(iconDrawable, (Drawable)null, (Drawable)null, (Drawable)null);
                    textSecondary.setCompoundDrawablePadding(dip4);
                }

                container.addView(textSecondary);
                vline4 = new View(this.getContext());
                vline4.setBackgroundColor(Color.parseColor(StringDecryptorKt.decode(new byte[]{}, 196)));
                interval = DensityUtils.dip2px(this.getContext(), 1.0F);
                LinearLayout.LayoutParams vline5Params = new LinearLayout.LayoutParams(interval, dip6);
                vline5Params.setMargins(dip6, 0, dip6, 0);
                container.addView(vline4, vline5Params);
            }

            TextView textSize = new TextView(this.mContext);
            textSize.setTextColor(Color.parseColor(StringDecryptorKt.decode(new byte[]{}, 227)));
            textSize.setTextSize(1, 10.0F * scale);
            // Integer division drops the remainder: a size of 5,242,880 shows 5120 followed by the
            // decoded suffix.
            textSize.setText(adInfo.getFileSize() / 1024L + XorDecoder.decode(new byte[]{}, 224));
            textSize.setLines(1);
            container.addView(textSize);
            return container;
        }
    }

    @Override
    public void bindAd() {
        // Runs only for supported subtypes that carry a replay config. When isDownloadable holds,
        // it creates the template web view, starts the countdown with its first tick one second
        // out and stamps order index 1 on the ad.
        if (this.adData != null && this.isSupportedSubType(this.adData.getSubType())) {
            AdInfo adInfo = this.adData.getReplayConfig();
            if (adInfo != null) {
                this.isDownloadable = adInfo.getShowType() == 1 && !TextUtils.isEmpty(adInfo.getRequestId());
                this.durationSec = adInfo.getCloseDelay();
                if (this.isDownloadable) {
                    this.webView = (TouchWebView)NativeAdUtil.createWebView(this.mContext, this.adData, adInfo.getRequestId(), this.adParams == null ? "" : this.adParams.getSourceAppend(), this.webCallback);
                    this.webView.setDownloadListener(new DownloadListener() {
                        @Override
                        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                            // A download start is reported with 0 when the web view has recorded a
                            // click and with 1 otherwise.
                            AdReportHelper3.reportDownloadStart(adData, adParams == null ? "" : adParams.getSourceAppend(), webView.isClick() ? 0 : 1);
                        }
                    });
                    this.webView.setWebCallBack(this.webCallback);
                    this.countdownMillis = this.durationSec * 1000;
                    this.timerHandler.sendEmptyMessageDelayed(0, 1000L);
                    this.adData.setOrderIndex(1);
                }
            }

        }
    }

    @Override
    public void setAd(AdData adData, AdParams params) {
        // Every static size below is dip2px of the dp value times scale, so with scale 1.5 dip4
        // holds the pixel size of 6dp. The sizes are recomputed on each call and shared by all
        // instances.
        this.adData = adData;
        this.adParams = params;
        dip3 = DensityUtils.dip2px(this.mContext, 3.0F * scale);
        dip4 = DensityUtils.dip2px(this.mContext, 4.0F * scale);
        dip5 = DensityUtils.dip2px(this.mContext, 5.0F * scale);
        dip6 = DensityUtils.dip2px(this.mContext, 6.0F * scale);
        dip8 = DensityUtils.dip2px(this.mContext, 8.0F * scale);
        dip8Point67 = DensityUtils.dip2px(this.mContext, 8.67F * scale);
        dip10 = DensityUtils.dip2px(this.mContext, 10.0F * scale);
        dip12 = DensityUtils.dip2px(this.mContext, 12.0F * scale);
        dip13 = DensityUtils.dip2px(this.mContext, 13.0F * scale);
        dip14 = DensityUtils.dip2px(this.mContext, 14.0F * scale);
        DensityUtils.dip2px(this.mContext, 16.0F * scale);
        dip37 = DensityUtils.dip2px(this.mContext, 37.0F * scale);
        dip44 = DensityUtils.dip2px(this.mContext, 44.0F * scale);
        dip50 = DensityUtils.dip2px(this.mContext, 50.0F * scale);
        dip53 = DensityUtils.dip2px(this.mContext, 53.0F * scale);
        dip60 = DensityUtils.dip2px(this.mContext, 60.0F * scale);
        dip66 = DensityUtils.dip2px(this.mContext, 66.0F * scale);
        dip71 = DensityUtils.dip2px(this.mContext, 71.0F * scale);
        dip98 = DensityUtils.dip2px(this.mContext, 98.0F * scale);
        dip100 = DensityUtils.dip2px(this.mContext, 100.0F * scale);
        dip144 = DensityUtils.dip2px(this.mContext, 144.0F * scale);
        dip212 = DensityUtils.dip2px(this.mContext, 212.0F * scale);
        dip783 = DensityUtils.dip2px(this.mContext, 783.0F * scale);
    }

    public LinearLayout buildDefaultLayout(AdData adItemData, AdParams params) {
        // The radius is a fixed 4dp, not scaled; the eight entries are the x and y radii of the
        // four corners.
        float cornerRadius = (float)DensityUtils.dip2px(this.getContext(), 4.0F);
        float[] corners = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        return this.buildAdLabel(adItemData, params, corners);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // Only Activity hosts with a downloadable template take part. Becoming visible with time
        // left queues a tick; hiding, or having no time left, cancels pending ticks and freezes
        // countdownMillis where it stood.
        if (this.mContext instanceof Activity) {
            if (!this.isDownloadable) {
                return;
            }

            if (isVisible && this.countdownMillis > 0) {
                this.timerHandler.sendEmptyMessageDelayed(0, 1000L);
            } else {
                this.timerHandler.removeMessages(0);
            }
        }

    }

    @Override
    public void destroy() {
        // The countdown is stopped and the overlay released only when a web view exists.
        super.destroy();
        if (this.webView != null) {
            this.timerHandler.removeMessages(0);
            this.releaseOverlay();
        }

    }

    /**
     * The first match wins: a valid ad uses the app headline, then the exposure config's app
     * title, then the template name, and the result is empty otherwise.
     */
    public String getAdSourceName(AdData adItemData) {
        if (adItemData != null) {
            if (AdValidUtil.isAdValid(adItemData)) {
                return adItemData.getAppConfig().getHeadline();
            }

            if (adItemData.getExposureConfig() != null) {
                return adItemData.getExposureConfig().getAppTitle();
            }

            if (adItemData.getTemplateConfig() != null) {
                return adItemData.getTemplateConfig().getName();
            }
        }

        return "";
    }

    /**
     * Padding is 2dp with background and 6dp without, and the icon is 11.3dp or 8dp. The built
     * button replaces the iconButton field. Taps go straight to iconClickListener, which must be
     * non-null by the time the button is tapped.
     */
    public RelativeLayout buildIconButton(boolean withBackground) {
        int padding = DensityUtils.dip2px(this.getContext(), withBackground ? 2.0F : 6.0F);

        this.iconButton = new RelativeLayout(this.getContext());
        if (withBackground) {
            float cornerRadius = (float)DensityUtils.dip2px(this.getContext(), 4.0F);
            float[] corners = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor(StringDecryptorKt.decode(new byte[]{}, 75)));
            drawable.setCornerRadii(corners);
            this.iconButton.setBackgroundDrawable(drawable);
        }

        this.iconButton.setPadding(padding, padding, padding, padding);
        this.iconButton.setContentDescription(StringDecryptorKt.decode(new byte[]{}, 200));
        ImageView iconView = new ImageView(this.getContext());
        String iconName = withBackground ? XorDecoder.decode(new byte[]{}, 78) : StringDecryptorKt.decode(new byte[]{}, 48);
        Drawable iconDrawable = ResourceUtils.getDrawable(this.getContext(), iconName);
        iconView.setImageDrawable(iconDrawable);
        int iconSize = DensityUtils.dp2px(this.getContext(), withBackground ? 11.3F : 8.0F);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        this.iconButton.addView(iconView, iconParams);
        this.iconButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClickListener.onClick(v);
            }
        });
        return this.iconButton;
    }

    public void setPaused(boolean paused) {
        // No effect when no player view exists.
        if (this.playerView != null) {
            this.playerView.setPaused(paused);
        }

    }

    @Override
    public JSONArray getBtnCompntInfos() {
        // Extends the parent's component list, or a new one when it is null, with btnComponent's
        // view info when that info is non-null.
        JSONArray array = super.getBtnCompntInfos();
        if (array == null) {
            array = new JSONArray();
        }

        JSONObject btnInfo = ViewPropertyUtil.buildViewInfoJson(this.btnComponent);
        if (btnInfo != null) {
            array.put(btnInfo);
        }

        return array;
    }

    /**
     * Requires mContext to be an Activity whenever a web view exists. It removes the web view from
     * the card, drops an emptied card, unpauses the player and destroys the view. Nulling webView
     * makes repeated calls no-ops and stops a later countdown zero from showing the overlay.
     */
    public void releaseOverlay() {
        if (this.webView != null) {
            Activity activity = (Activity)this.mContext;
            SmallCardLayout rootView = SmallCardLayout.fromActivity(activity);
            if (rootView != null && rootView.hasContent()) {
                rootView.removeContentView(this.webView);
                rootView.removeIfEmpty();
            }

            this.setPaused(false);
            this.webView.removeAllViews();
            this.webView.destroy();
            this.webView = null;
            this.overlayShowing = false;
        }

    }

    public void addAdInfoView(LinearLayout container, AdData adData, String sourceAppend) {
        // Fixed settings: alias up to dip144 wide, description up to dip53, gray text, no shadow,
        // SimpleClickView container. Nothing is added when the ad has no app config.
        LinearLayout infoView = this.buildActionButtons(adData, false, sourceAppend, dip144, dip53, Color.GRAY, false);
        if (infoView != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            container.addView(infoView, params);
        }
    }

    /**
     * Dark gray text at 14·scale dp, ellipsized after maxLines. Its content is the getAdSourceName
     * result, applied through the helper with the same scale.
     */
    public TextView createAppInfoText(int maxLines, AdData adData) {
        TextView textView = new TextView(this.mContext);
        textView.setTextColor(0xff333333);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F * scale);
        textView.setMaxLines(maxLines);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        AdImageHelper.applyTextToViewScaled(this.mContext, adData, textView, this.getAdSourceName(adData), scale);
        return textView;
    }

    public boolean hasCover() {
        // Decides whether the video is paused before the overlay shows and resumed after it
        // closes.
        return this.videoView != null;
    }
}

/*
 * A transparent FrameLayout that shows a rounded label and, when the ad can take feedback, opens
 * FeedbackDialog2 on tap. Options holds the label's look and the ad data. build makes a static
 * label from an icon, title and summary, while buildBound stores the options and runs bind. bind
 * decides from the ad's config and result list whether feedback is possible, stores the ad and
 * listeners through setAdParams, and installs the label via setContent. The internal listeners
 * track dialogShowing and an accumulated reported flag across dialog openings, and they forward
 * events to the stored listeners.
 */
package com.vivo.ad.dialog;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.ad.widget.AdDetailDialog;
import com.vivo.ad.widget.RoundCornerLayout;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.listener.ViewClickCallback;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.factory.ActivityUtil;
import com.vivo.mobilead.util.ReportValueUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.NativeAdUtil;

/**
 * The type Feedback view.
 */
public class FeedbackView extends FrameLayout {

    /**
     * The most recent label from createContentView. Each bind replaces it, and the bind listeners
     * and reset act on this field.
     */
    private RoundCornerLayout contentView;

    private AdData ad;
    private String requestId;
    private DialogInterface.OnShowListener showListener;
    private DialogInterface.OnDismissListener dismissListener;
    private FeedbackDialog2.OnFeedbackListener feedbackListener;

    private AdDetailDialog.AdDialogListener callback;

    /**
     * Accumulated reported state. setAdParams sets it from the adBased flag, each dialog result is
     * OR-ed into it, and it is passed as the initial state to the next dialog.
     */
    private boolean reported = false;

    /**
     * True between the dialog's show and dismiss callbacks.
     */
    private boolean dialogShowing;

    /**
     * Options kept by bindConfig so refresh can rebind; it stays null for views made by build.
     */
    private FeedbackView.Options boundConfig;

    /**
     * Instantiates a new Feedback view.
     *
     * @param context the context
     */
    public FeedbackView(@NonNull Context context) {
        super(context);
        clearBackground();
    }

    /**
     * The type Options.
     */
    public static class Options {

        public Context context;
        public AdData ad;
        public String requestId;

        public DialogInterface.OnShowListener showListener;
        public DialogInterface.OnDismissListener dismissListener;
        private FeedbackDialog2.OnFeedbackListener feedbackListener;

        public int indicatorSize = 10;
        public int indicatorColor = Color.WHITE;

        public int paddingLeft;
        public int paddingTop;
        public int paddingRight;
        public int paddingBottom;
        public int backgroundColor;
        public float[] cornerRadii;
        /**
         * bindConfig and refresh pass this as bind's adBased argument.
         */
        private boolean adBased;
        public String iconUrl;
        public String title;
        public String summary;
        private AdDetailDialog.AdDialogListener callback;


        /**
         * Instantiates a new Options.
         *
         * @param context   the context
         * @param iconUrl   the icon url
         * @param title     the title
         * @param summary   the summary
         */
        public Options(Context context, String iconUrl, String title, String summary) {
            // For a static label; ad stays null with this constructor.
            this.context = context;
            this.iconUrl = iconUrl;
            this.title = title;
            this.summary = summary;

            applyDefaults();
        }

        /**
         * Instantiates a new Options.
         *
         * @param context   the context
         * @param ad        the ad
         * @param requestId the request id
         */
        public Options(Context context, AdData ad, String requestId) {
            this.context = context;
            this.ad = ad;
            this.requestId = requestId;

            applyDefaults();
        }

        /**
         * Default padding is 5 dp horizontally and 2 dp vertically, and the background color comes
         * from a decoded string. All eight radius values, an x and a y per corner, are 3 dp.
         * refreshAdItems receives whatever ad is set, which is null for the icon-title-summary
         * constructor.
         */
        private void applyDefaults() {
            paddingLeft = DensityUtils.dp2px(context, 5);
            paddingTop = DensityUtils.dp2px(context, 2);
            paddingRight = DensityUtils.dp2px(context, 5);
            paddingBottom = DensityUtils.dp2px(context, 2);
            backgroundColor = Color.parseColor(
                    StringDecryptorKt.decryptFromBase64(new byte[]{}, 67));
            float r = DensityUtils.dip2px(context, 3);
            cornerRadii = new float[]{r, r, r, r, r, r, r, r};

            ReportValueUtil.refreshAdItems(ad);
        }

        /**
         * Sets dismiss listener.
         *
         * @param dismissListener the dismiss listener
         * @return these options
         */
        public Options setDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        /**
         * Sets show listener.
         *
         * @param showListener the show listener
         * @return these options
         */
        public Options setShowListener(DialogInterface.OnShowListener showListener) {
            this.showListener = showListener;
            return this;
        }

        /**
         * Sets feedback listener.
         *
         * @param feedbackListener the feedback listener
         * @return these options
         */
        public Options setFeedbackListener(FeedbackDialog2.OnFeedbackListener feedbackListener) {
            this.feedbackListener = feedbackListener;
            return this;
        }

        /**
         * Sets callback.
         *
         * @param callback the callback
         * @return these options
         */
        public Options setCallback(AdDetailDialog.AdDialogListener callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Sets ad based. The value becomes the initial reported state
         * handed to the feedback dialog.
         *
         * @param based the based
         * @return these options
         */
        public Options setAdBased(boolean based) {
            adBased = based;
            return this;
        }

        /**
         * Create a new instance of {@link FeedbackView}.
         *
         * @return a new instance of {@link FeedbackView}
         */
        public FeedbackView build() {
            // The label gets no click handler here, so this view never opens the dialog.
            FeedbackView fv = new FeedbackView(context);
            fv.addContentItem(this, iconUrl, title, summary);
            return fv;
        }

        /**
         * Create a new instance of {@link FeedbackView}.
         *
         * @return a new instance of {@link FeedbackView}.
         */
        public FeedbackView buildBound() {
            // Keeps these options on the view so refresh can rebind them.
            FeedbackView fv = new FeedbackView(context);
            fv.bindConfig(this);
            return fv;
        }
    }

    /**
     * Combines each dialog result with earlier ones, so once any choice reports true, later
     * results are forwarded as true even when that dialog's own flag is false. Example: results
     * true and then false forward true both times.
     */
    private FeedbackDialog2.OnFeedbackListener internalFeedbackListener = new FeedbackDialog2.OnFeedbackListener() {
        @Override
        public void onFeedbackResult(String s, boolean b) {
            reported |= b;
            if (feedbackListener != null) {
                feedbackListener.onFeedbackResult(s, reported);
            }
        }
    };

    /**
     * Wired into each dialog opened by setContent. It marks the dialog shown before forwarding to
     * the show listener stored by setAdParams.
     */
    private DialogInterface.OnShowListener internalShowListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialogInterface) {
            dialogShowing = true;
            if (showListener != null) {
                showListener.onShow(dialogInterface);
            }
        }
    };

    /**
     * Marks the dialog gone before forwarding to the dismiss listener stored by setAdParams, which
     * after bind is the wrapper that resets the indicator.
     */
    private DialogInterface.OnDismissListener internalDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            dialogShowing = false;

            if (dismissListener != null) {
                dismissListener.onDismiss(dialogInterface);
            }
        }
    };

    /**
     * Builds a fresh label from the options' indicator, padding and rounded background, and stores
     * it in contentView, replacing any earlier one.
     */
    private RoundCornerLayout createContentView(FeedbackView.Options config) {
        contentView = new RoundCornerLayout(getContext());
        contentView.setIndicator(config.indicatorSize, config.indicatorColor);
        contentView.setPadding(config.paddingLeft, config.paddingTop, config.paddingRight, config.paddingBottom);
        contentView.setRoundBackground(config.backgroundColor, config.cornerRadii);

        return contentView;
    }

    private void clearBackground() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Static label: the icon bitmap is looked up in ResourceCache by URL and set together with the
     * title and summary, with false as the last flag.
     */
    private void addContentItem(FeedbackView.Options config, String iconUrl, String title, String summary) {
        RoundCornerLayout layout = createContentView(config);
        Bitmap b = ResourceCache.getInstance().getBitmap(iconUrl);
        layout.setContent(b, title, summary, false);
        addView(layout);
    }

    /**
     * Sets content.
     *
     * @param view  the view
     * @param based the based
     */
    public void setContent(View view, boolean based) {
        // A null view leaves the current content in place.
        if (view == null) {
            return;
        }
        // Detaches the view from any parent first, since a view cannot be added to two parents.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // A tap opens the dialog only when based is true. The dialog gets this view's stored ad,
        // request id, callback and reported flag, plus the internal listeners, so this view sees
        // its results, show and dismiss.
        if (based) {
            view.setOnClickListener(new ViewClickCallback() {
                @Override
                public void onViewClick(View v) {
                    Activity activity = ActivityUtil.getActivity(getContext());
                    // No dialog opens if the view's context does not resolve to an Activity.
                    if (activity != null) {
                        new FeedbackDialog2.Builder(activity)
                                .setRequestId(requestId)
                                .setAd(ad)
                                .setDismissListener(internalDismissListener)
                                .setShowListener(internalShowListener)
                                .setListener(internalFeedbackListener)
                                .setCallback(callback)
                                .setReported(reported)
                                .showDialog();
                    }
                }
            });
        }
        // Replaces whatever this frame held with this one view.
        removeAllViews();
        addView(view);
    }

    /**
     * Feedback is offered only if the ad's config, when present, has jump enabled and the ad has a
     * non-empty result list. Example: an ad with no config but two results can show; a null ad
     * cannot, and adBased is then forced false. When feedback can show, the stored show and
     * dismiss listeners update the label's indicator text and dialogShowing, then forward to the
     * options' own listeners.
     */
    public void bind(final Options config, boolean adBased) {
        // 重用引用
        createContentView(config);
        setId(NativeAdUtil.nextId());
        // A missing ad or config leaves this true, so the result list alone decides.
        boolean adsState = true;
        AdConfig adInfo = null;
        if (config.ad != null && config.ad.getAdInfo() != null) {
            adInfo = config.ad.getAdInfo();
        }
        if (adInfo != null) {
            adsState = adInfo.isJumpEnabled();
        }

        boolean canShow = adsState
                && config.ad != null
                && config.ad.getResultList() != null
                && config.ad.getResultList().size() > 0;

        AdData ad_ = null;
        String requestId_ = null;
        DialogInterface.OnShowListener showListener_ = null;
        DialogInterface.OnDismissListener dismissListener_ = null;
        FeedbackDialog2.OnFeedbackListener feedbackListener_ = null;
        AdDetailDialog.AdDialogListener callback_ = null;
        if (canShow) {
            ad_ = config.ad;
            requestId_ = config.requestId;
            showListener_ = new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    contentView.setFeedbackIndicator(StringDecryptorKt.decryptFromBase64(new byte[]{}, 28));
                    dialogShowing = true;
                    if (config.showListener != null) {
                        config.showListener.onShow(d);
                    }
                }
            };
            dismissListener_ = new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    contentView.setFeedbackIndicator(XorDecoder.decode(new byte[]{}, 217));
                    dialogShowing = false;
                    if (config.dismissListener != null) {
                        config.dismissListener.onDismiss(d);
                    }
                }
            };
            feedbackListener_ = config.feedbackListener;
            callback_ = config.callback;
        } else {
            adBased = false;
        }
        // When feedback cannot show, every stored value is null and reported resets to false.
        setAdParams(ad_, requestId_, showListener_, dismissListener_, feedbackListener_, adBased, callback_);
        // The label's content is the cached bitmap for the ad's token plus its tracking and
        // channel values, with canShow as the flag; with a null ad the label's content is not set.
        if (config.ad != null) {
            Bitmap b = ResourceCache.getInstance().getBitmap(config.ad.getToken());
            contentView.setContent(b, config.ad.getTracking(), config.ad.getChannel(), canShow);
        }
        // canShow decides whether the label gets the tap handler that opens the dialog.
        setContent(contentView, canShow);
    }

    /**
     * Sets ad params.
     *
     * @param ad               the ad
     * @param requestId        the request id
     * @param showListener     the show listener
     * @param dismissListener  the dismiss listener
     * @param feedbackListener the feedback listener
     * @param based            the based
     * @param callback         the callback
     */
    public void setAdParams(AdData ad, String requestId,
                            DialogInterface.OnShowListener showListener,
                            DialogInterface.OnDismissListener dismissListener,
                            FeedbackDialog2.OnFeedbackListener feedbackListener,
                            boolean based,
                            AdDetailDialog.AdDialogListener callback) {
        // Stores the values that the tap handler and internal listeners read. based resets the
        // accumulated reported flag, and the view is enabled.
        this.showListener = showListener;
        this.dismissListener = dismissListener;
        this.ad = ad;
        this.requestId = requestId;
        this.feedbackListener = feedbackListener;
        this.callback = callback;
        this.reported = based;
        setEnabled(true);
    }

    /**
     * Reset.
     */
    public void reset() {
        // Clears the label and makes it unclickable; a view that has no label yet is left alone.
        if (contentView != null) {
            contentView.clear();
            contentView.setClickable(false);
        }
    }

    /**
     * Bind config.
     *
     * @param config the config
     */
    public void bindConfig(FeedbackView.Options config) {
        this.boundConfig = config;
        bind(config, config.adBased);
    }

    /**
     * Rebinds the stored options, which builds a new label and re-reads the ad; it does nothing if
     * bindConfig was never called.
     */
    public void refresh() {
        if (boundConfig != null) {
            bind(boundConfig, boundConfig.adBased);
        }
    }

    /**
     * Only passes the value through to FrameLayout.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }
}

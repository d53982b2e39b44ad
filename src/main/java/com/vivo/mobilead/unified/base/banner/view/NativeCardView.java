/*
 * Builds a banner-sized ad card entirely in code and rebuilds its children each time an ad is
 * bound. bindData first recreates the shared child views through initViews, then chooses one of
 * four layouts. Video, special and splash templates get the download layout when AdValidUtil
 * accepts the data and the icon layout otherwise; any other ad gets the background layout when its
 * cover config has tags and the text layout when it has none. Every layout reuses the same title,
 * summary, image and button views, so initViews must run before any bind method. Clicks reach the
 * inherited bannerClickListener by three paths: the card and image report onClick, the action and
 * overlay areas report onExpose, and the close controls report onDismiss. Blurred backgrounds are
 * computed asynchronously and posted back to the view before being rounded and applied.
 */
package com.vivo.mobilead.unified.base.banner.view;

import stringcrypt.runtime.codec.text.decode.StringDecoder;
import app.crypto.text.StringDecryptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.endcard.ImageUtils;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdOverlay;
import com.vivo.ad.model.AdMeta;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.widget.AdGifView;
import com.vivo.ad.widget.AdSizedClickView;
import com.vivo.ad.widget.PrivacyPermissionBar;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.listener.MediaAdView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.click2.ClickAreaView;
import com.vivo.mobilead.unified.base.click2.NativeClickFrameView;
import com.vivo.mobilead.unified.base.click2.ReportingLinkView;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.util.AdImageHelper;
import com.vivo.mobilead.util.AdInfoUtil;
import com.vivo.mobilead.util.AdTextHelper;
import com.vivo.mobilead.util.AdValidUtil;
import com.vivo.mobilead.util.BitmapUtil;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.util.ResourceUtils;
import com.vivo.mobilead.util.ReportValueUtil;
import com.vivo.mobilead.util.v1.image.ImageLoader2;
import com.vivo.mobilead.util.v1.image.callback.ImageLoadCallback2;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NativeCardView extends BannerAdView implements S8View, MediaAdView {

    private ImageView infoIcon;
    private TextView infoText;
    private ImageView starIcon;
    private TextView developerText;
    private TextView ratingText;
    private TextView summaryText;
    private TextView sourceText;
    private TextView sizeText;
    /**
     * Created only by bindDownloadLayout, so it stays null after binding any of the other three
     * layouts.
     */
    private PrivacyPermissionBar downloadButton;
    private ReportingLinkView actionButton;
    private RelativeLayout contentLayout;
    /**
     * Rebuilt by every initViews call; its generated id anchors the RIGHT_OF rules that place the
     * text column.
     */
    private NativeClickFrameView mainImage;
    private TextView titleText;
    private String adLabel = StringDecryptor.decryptFromBase64(new byte[]{}, 183);
    private String adTitleHint = StringDecoder.decode(new byte[]{}, 152);
    private String adSourceHint = StringDecryptor.decryptFromBase64(new byte[]{}, 194);
    /**
     * Right-hand container for the action button and any overlay click area; its generated id
     * anchors the LEFT_OF rules that keep text clear of the button.
     */
    private RelativeLayout buttonLayout;
    private RelativeLayout closeLayout;
    private ImageView closeIcon;
    /**
     * Overlay click area placed in buttonLayout by bindDislikeView; it exists only when the
     * selected overlay reports a valid size.
     */
    private ClickAreaView dislikeView;
    private AdSizedClickView closeAdView;
    /**
     * The ad from the latest bindData; every click listener reads this field, so clicks always
     * report the most recently bound ad.
     */
    private AdData adData;

    public NativeCardView(Context context) {
        this(context, null);
    }

    public NativeCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * No children are created here; the view stays empty until bindData calls initViews.
     */
    public NativeCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Clips the bitmap to a rounded rectangle with the given corner radius.
    private Bitmap roundCorners(Bitmap bitmap, float radius) {
        // The output matches the source's dimensions but uses ARGB_4444, so it keeps an alpha
        // channel at reduced colour depth.
        Bitmap circleBitmap = Bitmap.createBitmap(
                bitmap.getWidth(),
                bitmap.getHeight(),
                Bitmap.Config.ARGB_4444
        );

        Canvas canvas = new Canvas(circleBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);

        // Clearing to fully transparent means pixels outside the rounded shape stay transparent
        // after the SRC_IN pass.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // SRC_IN keeps source pixels only where the rounded-rect mask already has alpha, so the
        // mask has to be drawn before this mode is set.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rectF, paint);

        return circleBitmap;
    }

    /**
     * Returns a fixed fallback string when appInfo is null or its icon URL is empty; otherwise it
     * returns the icon URL with a fixed suffix appended. The icon layout shows the result in
     * infoText.
     */
    private String getAppNameWithDescription(AppAdInfo appInfo) {
        if(appInfo == null || TextUtils.isEmpty(appInfo.getIconUrl())){
            return StringDecryptor.decryptFromBase64(new byte[]{}, 241);
        }
        return  appInfo.getIconUrl() + StringDecoder.decode(new byte[]{}, 96);
    }

    /**
     * Recreates every shared child view and listener, so a second bindData never reuses views
     * styled by an earlier layout, such as the white title of the background layout.
     */
    private void initViews(Context context) {
        // Drops the previous layout, close button and overlay views so that rebinding does not
        // stack a new card on top of the old one.
        this.removeAllViews();
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bannerClickListener != null) {
                    // Starts from an empty AdClickInfo, and any exception while building the
                    // detailed info is swallowed, so the listener still gets called, with the
                    // empty info in that case.
                    AdClickInfo clickConfig = new AdClickInfo();
                    try {
                        clickConfig = AdClickInfo.create(rawTouchX, rawTouchY, touchX, touchY, false,
                                        ((ClickConfig) null).config)
                                .withJump(NativeManager.getInstance().handlerJump(view))
                                .withArea(NativeManager.getInstance().getArea(view));
                    } catch (Throwable e) {
                    }

                    bannerClickListener.onClick(view, adData, clickConfig);
                }
            }
        });
        // Gives the card a rounded background with a 16 radius. The background layout later
        // replaces it with a bitmap once the blur finishes.
        setBackground(ImageUtils.createRoundedDrawable(getContext(), 16,
                StringDecryptor.decryptFromBase64(new byte[]{}, 179)));

        // The image is a 60dp square with 14dp top and bottom margins, which comes to 88dp and
        // fits inside the 90dp default height.
        mainImage = new NativeClickFrameView(context, DensityUtils.dip2px(context, 15));
        int imageWidth = DensityUtils.dip2px(context, 60);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(imageWidth, imageWidth);
        int margin = DensityUtils.dip2px(context, 14);
        imageParams.leftMargin = DensityUtils.dip2px(context, 15);
        imageParams.topMargin = margin;
        imageParams.bottomMargin = margin;
        mainImage.setLayoutParams(imageParams);
        // A generated id is required because the icon and download layouts position their text
        // column with RIGHT_OF this view.
        mainImage.setId(ReportValueUtil.generateViewId());
        mainImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // Image clicks go to onClick, whereas the action button path through widgetClickListener
        // calls onExpose.
        mainImage.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onClick(View view, AdClickInfo clickConfig) {
                if (bannerClickListener != null) {
                    bannerClickListener.onClick(view, adData, clickConfig);
                }
            }
        });


        // The title is limited to one line and ellipsized at the end, so long titles never push
        // the button area aside.
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleText.setTextColor(Color.BLACK);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setSingleLine();
        titleText.setEllipsize(TextUtils.TruncateAt.END);

        // The star is drawn at 8x9dp with a 3dp gap before the rating text in the icon layout's
        // score row.
        starIcon = new ImageView(context);
        LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(context, 8),
                DensityUtils.dip2px(context, 9));
        starParams.rightMargin = DensityUtils.dip2px(context, 3);
        starIcon.setImageDrawable(ResourceUtils.loadDrawable(context,
                StringDecoder.decode(new byte[]{}, 103)));
        starIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        starIcon.setLayoutParams(starParams);

        ratingText = new TextView(context);
        ratingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        ratingText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 61)));
        ratingText.setSingleLine();
        ratingText.setIncludeFontPadding(false);

        // infoText sits in the score row after the divider; its 0.7 alpha matches that divider.
        infoText = new TextView(context);
        infoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        infoText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 174)));
        infoText.setSingleLine();
        infoText.setAlpha(0.7f);
        infoText.setIncludeFontPadding(false);

        infoIcon = new ImageView(context);
        infoIcon.setImageDrawable(ResourceUtils.loadDrawable(context,
                StringDecryptor.decryptFromBase64(new byte[]{}, 19)));
        LinearLayout.LayoutParams infoIconParams = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(context, 7.42f),
                DensityUtils.dip2px(context, 7.4f));
        infoIconParams.leftMargin = DensityUtils.dip2px(context, 4.3f);
        infoIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        infoIcon.setLayoutParams(infoIconParams);

        // Starts at 0.5 alpha; the background layout resets this to 1 and turns the text white.
        summaryText = new TextView(context);
        summaryText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        summaryText.setTextColor(Color.BLACK);
        summaryText.setAlpha(0.5f);
        summaryText.setSingleLine();
        summaryText.setEllipsize(TextUtils.TruncateAt.END);

        // sourceText and sizeText are shown only in the download layout, on either side of a
        // divider.
        sourceText = new TextView(context);
        sourceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        sourceText.setTextColor(Color.parseColor(StringDecryptor.decryptFromBase64(new byte[]{}, 52)));
        sourceText.setSingleLine();
        sourceText.setAlpha(0.5f);

        sizeText = new TextView(context);
        sizeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        sizeText.setTextColor(Color.parseColor(StringDecryptor.decryptFromBase64(new byte[]{}, 15)));
        sizeText.setSingleLine();
        sizeText.setAlpha(0.5f);

        // The developer name uses 9dp text and shares the download layout's bottom row with the
        // download bar.
        developerText = new TextView(context);
        developerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        developerText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 2)));
        developerText.setSingleLine();
        developerText.setEllipsize(TextUtils.TruncateAt.END);

        // Width is wrap content and height matches the parent, so the button column spans the
        // card's height and is only as wide as its content.
        buttonLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                -2, LayoutParams.MATCH_PARENT);

        // The action button is vertically centred inside buttonLayout; bindDislikeView may later
        // put an overlay click area beside it.
        actionButton = new ReportingLinkView(context);
        RelativeLayout.LayoutParams actionParams = new RelativeLayout.LayoutParams(-2, -2);
        actionParams.addRule(RelativeLayout.CENTER_VERTICAL);
        actionButton.setLayoutParams(actionParams);

        buttonLayout.setId(ReportValueUtil.generateViewId());
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        buttonParams.rightMargin = DensityUtils.dip2px(context, 15);
        buttonLayout.setLayoutParams(buttonParams);
        buttonLayout.addView(actionButton);
        // Clicks on the button go to widgetClickListener by default; bindDislikeView clears this
        // when an overlay area takes over.
        actionButton.setOnAWClickListener(widgetClickListener);
    }

    @Override
    public void bindData(AdData data, int type) {
        // adData is assigned before the views are rebuilt so that listeners created in initViews
        // read the new ad. data must be non-null because it is dereferenced straight away.
        adData = data;

        initViews(getContext());

        // Template flags take precedence; the cover config is consulted only for the remaining
        // ads.
        if (data.isVideoTemplate() || data.isSpecialTemplate() || data.isSplashTemplate()) {
            if (AdValidUtil.isAdValid(data)) {
                bindDownloadLayout(data);
            } else {
                bindIconLayout(data);
            }
        } else {
            AdMeta templateConfig = data.getCoverConfig();
            // A null cover config, a null tag list and an empty tag list all fall back to the
            // text-only layout.
            if (templateConfig == null || templateConfig.getTagList() == null || templateConfig.getTagList().size() <= 0) {
                bindTextLayout(data);
            } else {
                bindBackgroundLayout(data);
            }
        }

        // The close button must exist before bindCloseView reads closeIcon's layout params, and
        // the overlay area must be added after the layout has placed buttonLayout.
        initCloseButton();
        bindDislikeView(data);
        bindCloseView(data);
        // Clears the inherited adView before addAdView registers this card with the bound data.
        this.adView = null;
        addAdView(this, data);
    }

    @Override
    public JSONObject getAdCompntInfo() {
        return ViewPropertyUtil.buildViewInfoJson(this);
    }

    @Override
    public JSONArray getBtnCompntInfos() {
        return new JSONArray().put(ViewPropertyUtil.buildViewInfoJson(actionButton));
    }

    @Override
    public JSONObject getCloseCompntInfo() {
        return ViewPropertyUtil.buildViewInfoJson(closeIcon);
    }

    /**
     * Loads an image by URL and applies it through one of two callbacks, a decoded bitmap or raw
     * bytes with a file. Both callbacks post to this view, so the image view is updated on the
     * thread that runs this view's message queue.
     */
    private void loadImage(final AdGifView imageView, String imageUrl) {
        ImageLoader2.getInstance().loadWithCallback(imageUrl, new ImageLoadCallback2() {
            @Override
            public void onBitmapLoaded(String url, Bitmap bitmap) {
                NativeCardView.this.post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (imageView != null) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }

            @Override
            public void onDataLoaded(String key, final byte[] data, final File file) {
                NativeCardView.this.post(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (imageView != null) {
                            // In the raw-data path the overlay colour is set before the data is
                            // supplied, so the image view already has it when it receives the
                            // bytes.
                            imageView.setGifRoundWithOverlayColor(Color.parseColor(StringDecryptor.decryptFromBase64(new byte[]{}, 66)));
                            imageView.setImageData(data, file);
                        }
                    }
                });
            }
        });
    }

    /**
     * Lays out the image on the left, a column with the title, a score row and a summary in the
     * middle, and the button column on the right.
     */
    private void bindIconLayout(AdData adData) {
        Context context = getContext();
        contentLayout = new RelativeLayout(context);
        addView(contentLayout, getDefaultWidth(), getDefaultHeight());

        LinearLayout contentParent = new LinearLayout(context);
        contentParent.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams contentParentParams = new RelativeLayout.LayoutParams(
                -2, -2);
        contentParentParams.leftMargin = DensityUtils.dip2px(context, 10);
        contentParentParams.rightMargin = DensityUtils.dip2px(context, 11);
        contentParentParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // Both anchors depend on the generated ids assigned in initViews; without them the column
        // would overlap the image and the button.
        contentParentParams.addRule(RelativeLayout.RIGHT_OF, mainImage.getId());
        contentParentParams.addRule(RelativeLayout.LEFT_OF, buttonLayout.getId());

        // The score row holds the star, the rating, a divider, the info text and the info icon,
        // vertically centred in that order.
        LinearLayout scoreLayout = new LinearLayout(context);
        scoreLayout.setGravity(Gravity.CENTER_VERTICAL);
        scoreLayout.setOrientation(LinearLayout.HORIZONTAL);
        scoreLayout.addView(starIcon);
        scoreLayout.addView(ratingText);
        View divider = new View(context);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(context, 1),
                DensityUtils.dip2px(context, 8));
        dividerParams.leftMargin = DensityUtils.dip2px(context, 7);
        dividerParams.rightMargin = DensityUtils.dip2px(context, 7);
        dividerParams.topMargin = DensityUtils.dip2px(context, 0.33f);
        divider.setLayoutParams(dividerParams);
        divider.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 177)));
        divider.setAlpha(0.7f);
        scoreLayout.addView(divider);
        scoreLayout.addView(infoText);
        scoreLayout.addView(infoIcon);

        contentParent.addView(titleText);
        int margin = DensityUtils.dip2px(context, 4);
        // Each anonymous LayoutParams subclass sets a 4dp top margin in its instance initializer,
        // which spaces the three rows.
        contentParent.addView(scoreLayout, new LinearLayout.LayoutParams(-2, -2) {
            {
                topMargin = margin;
            }
        });
        contentParent.addView(summaryText, new LinearLayout.LayoutParams(-2, -2) {
            {
                topMargin = margin;
            }
        });

        // The helper returns the title view it adds or updates, and that view is kept in the
        // inherited titleView field.
        titleView = AdTextHelper.addTextToLinearCentered(getContext(), contentParent, adData, titleView, widgetClickListener);

        contentLayout.addView(mainImage);
        contentLayout.addView(contentParent, contentParentParams);
        contentLayout.addView(buttonLayout);
        // The image URL comes from AdInfoUtil.getAdDescription for this ad.
        loadImage(mainImage, AdInfoUtil.getAdDescription(adData));

        AdMeta templateConfig = adData.getCoverConfig();
        if (templateConfig != null) {
            // When a cover config exists, its package name is applied to the title text through
            // AdImageHelper.
            AdImageHelper.applyTextToView(getContext(), adData, this.titleText, templateConfig.getPackageName());
        }

        AppAdInfo appAdInfo = adData.getAppConfig();
        // The whole score row is hidden when there is no app info or the ad is a splash template,
        // so the rating and info text are never filled in for those ads.
        if (appAdInfo == null || adData.isSplashTemplate()) {
            scoreLayout.setVisibility(View.GONE);
        } else {
            // The score is shown exactly as String.valueOf formats it, with no rounding applied
            // here.
            ratingText.setText(String.valueOf(appAdInfo.getScore()));
            infoText.setText(getAppNameWithDescription(appAdInfo));
        }

        summaryText.setText(getSourceName(adData));
        // The button is reset and refreshed before its text is set from the ad, the same order
        // used by every layout.
        actionButton.reset();
        actionButton.refresh();
        actionButton.setText(adData);
    }

    /**
     * Uses the same three-column skeleton as the icon layout, but the middle column holds the
     * title, a source and size row, and a row with the developer name and the download bar.
     */
    private void bindDownloadLayout(AdData adData){
        Context context = getContext();
        contentLayout = new RelativeLayout(context);
        addView(contentLayout, getDefaultWidth(), getDefaultHeight());

        LinearLayout contentParent = new LinearLayout(context);
        contentParent.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams contentParentParams = new RelativeLayout.LayoutParams(
                -2, -2);
        contentParentParams.leftMargin = DensityUtils.dip2px(context, 10);
        contentParentParams.rightMargin = DensityUtils.dip2px(context, 11);
        contentParentParams.addRule(RelativeLayout.CENTER_VERTICAL);
        contentParentParams.addRule(RelativeLayout.RIGHT_OF, mainImage.getId());
        contentParentParams.addRule(RelativeLayout.LEFT_OF, buttonLayout.getId());

        LinearLayout infoLayout = new LinearLayout(context);
        infoLayout.setGravity(Gravity.CENTER_VERTICAL);
        infoLayout.setOrientation(LinearLayout.HORIZONTAL);
        infoLayout.addView(sourceText);
        View divider = new View(context);
        LinearLayout.LayoutParams divLp = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1),
                DensityUtils.dip2px(context, 10));
        divLp.leftMargin = DensityUtils.dip2px(context, 7);
        divLp.rightMargin = DensityUtils.dip2px(context, 7);
        divider.setLayoutParams(divLp);
        divider.setBackgroundColor(Color.parseColor(StringDecryptor.decryptFromBase64(new byte[]{}, 103)));
        infoLayout.addView(divider);
        infoLayout.addView(sizeText);

        LinearLayout bottomLayout = new LinearLayout(context);
        bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        bottomLayout.setGravity(Gravity.CENTER_VERTICAL);

        // The developer text gets weight 1 and so absorbs the leftover width, while the divider
        // and the download bar keep weight 0.
        LinearLayout.LayoutParams devLp = new LinearLayout.LayoutParams(-2, -2);
        devLp.weight = 1f;
        bottomLayout.addView(developerText, devLp);
        View div = new View(context);
        int m = DensityUtils.dip2px(context, 4);
        LinearLayout.LayoutParams divvv = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1), DensityUtils.dip2px(context, 8));
        divvv.leftMargin = m;
        divvv.rightMargin = m;
        divvv.weight = 0f;
        div.setBackgroundColor(Color.parseColor(StringDecryptor.decryptFromBase64(new byte[]{}, 34)));
        bottomLayout.addView(div, divvv);

        LinearLayout.LayoutParams downLp = new LinearLayout.LayoutParams(-1, -2);
        downLp.weight = 0f;
        // The download bar gets its own generated id and a 9dp label style before it is added to
        // the bottom row.
        downloadButton = new PrivacyPermissionBar(getContext());
        downloadButton.setLabelStyle(Color.parseColor(StringDecryptor.decryptFromBase64(new byte[]{}, 158)), 9);
        downloadButton.setId(ReportValueUtil.generateViewId());
        bottomLayout.addView(downloadButton, downLp);

        contentParent.addView(titleText);
        int margin = DensityUtils.dip2px(context, 4);
        contentParent.addView(infoLayout, new LinearLayout.LayoutParams(-2, -2) {
            {
                topMargin = margin;
            }
        });
        contentParent.addView(bottomLayout, new LinearLayout.LayoutParams(-2, -2) {
            {
                topMargin = margin;
            }
        });

        titleView = AdTextHelper.addTextToLinearCentered(getContext(), contentParent, adData, titleView, widgetClickListener);

        contentLayout.addView(mainImage);
        contentLayout.addView(contentParent, contentParentParams);
        contentLayout.addView(buttonLayout);
        loadImage(mainImage, AdInfoUtil.getAdDescription(adData));

        AppAdInfo appAdInfo = adData.getAppConfig();
        if (appAdInfo == null || adData.isSplashTemplate()) {
            infoLayout.setVisibility(View.GONE);
        } else {
            // With a privacy URL, a fixed prefix is joined to the URL and cut to its first 8
            // characters. A 30-character result shows only characters 0 to 7, and a 6-character
            // result is shown whole.
            if(!TextUtils.isEmpty(appAdInfo.getPrivacyUrl())){
                String url = appAdInfo.getPrivacyUrl();
                String text = StringDecryptor.decryptFromBase64(new byte[]{}, 125).concat(url);
                String content = text.length() > 8 ? text.substring(0, 8) : text;
                sourceText.setText(content);
            }

            // Divides the file size by 1024 and truncates to an int, with a minimum of 1. For
            // example 3000 gives 2, 500 gives 0 and is raised to 1, and any negative size also
            // shows 1.
            long l = appAdInfo.getFileSize() / 1024;
            int kb = (int) l;
            if (kb <= 0) {
                kb = 1;
            }
            sizeText.setText(kb + StringDecryptor.decryptFromBase64(new byte[]{}, 254));
            developerText.setText(appAdInfo.getAppAlias());

            // The app headline overrides the title text, but only when app info exists and the ad
            // is not a splash template.
            AdImageHelper.applyTextToView(getContext(), adData, titleText, appAdInfo.getHeadline());
        }
        // The download bar receives the ad even when the info row is hidden.
        downloadButton.setAdInfo(adData, sourceAppend);
        actionButton.reset();
        actionButton.refresh();
        actionButton.setText(adData);
    }

    /**
     * Places a rounded frame the size of the card, then centres a 52dp-tall row in it with white
     * bold text on the left and the button column on the right; the cover image, once blurred,
     * becomes the card background.
     */
    private void bindBackgroundLayout(AdData adData) {
        Context context = getContext();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getDefaultWidth(), getDefaultHeight());
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackground(ImageUtils.createRoundedDrawable(context, 16, StringDecoder.decode(new byte[]{}, 219)));
        addView(frameLayout, layoutParams);

        contentLayout = new RelativeLayout(context);
        LinearLayout contentParent = new LinearLayout(context);
        contentParent.setOrientation(LinearLayout.VERTICAL);


        // These style changes apply only to this binding, because initViews creates new title and
        // summary views on each bindData.
        titleText.setTextColor(Color.WHITE);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setShadowLayer(4, 0, 4, Color.parseColor(StringDecoder.decode(new byte[]{}, 234)));
        summaryText.setTextColor(Color.WHITE);
        summaryText.setTypeface(Typeface.DEFAULT_BOLD);
        summaryText.setShadowLayer(4, 0, 4, Color.parseColor(StringDecoder.decode(new byte[]{}, 29)));
        // Raises the summary from the 0.5 alpha set in initViews to fully opaque, so it reads on
        // an image background.
        summaryText.setAlpha(1);
        contentParent.addView(titleText);
        contentParent.addView(summaryText);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(-2, -2);
        buttonParams.leftMargin = DensityUtils.dip2px(context, 24);
        buttonParams.topMargin = buttonParams.bottomMargin = DensityUtils.dip2px(context, DensityUtils.dip2px(context, 27));
        buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // LEFT_OF buttonLayout stops the text column before the button even though it is also
        // aligned to the parent's left.
        buttonParams.addRule(RelativeLayout.LEFT_OF, buttonLayout.getId());
        contentLayout.addView(contentParent, buttonParams);

        RelativeLayout.LayoutParams buttonParams2 = new RelativeLayout.LayoutParams(-2, -2);
        buttonParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        buttonParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonParams2.rightMargin = DensityUtils.dip2px(context, 15);
        contentLayout.addView(buttonLayout, buttonParams2);
        actionButton.reset();
        actionButton.refresh();
        actionButton.setText(adData);

        AdMeta templateConfig = adData.getCoverConfig();
        if (templateConfig != null) {
            AdImageHelper.applyTextToView(getContext(), adData, titleText, templateConfig.getPackageName());
            List<String> tagList = templateConfig.getTagList();
            if (tagList != null && !tagList.isEmpty()) {
                String url = tagList.get(0);
                // Only the first tag is used, as a key into ResourceCache; when nothing is cached
                // under it, no background image is set and the rounded frame background stays.
                Bitmap bitmap = ResourceCache.getInstance().getBitmap(url);
                if (bitmap != null) {
                    // The unblurred bitmap is shown on the content row at once, and the blurred
                    // result replaces the card background later.
                    contentLayout.setBackground(new BitmapDrawable(bitmap));
                    // Crops to the card's default size so the blurred background matches the
                    // card's proportions.
                    Bitmap scaledBitmap = BitmapUtil.centerCrop(bitmap, getDefaultWidth(), getDefaultHeight());
                    float scale = 1;
                    int radius = 50;
                    // The callback keeps the cropped bitmap, so a failed blur can still fall back
                    // to the unblurred crop.
                    BitmapUtil.blurAsync(scaledBitmap, scale, radius, new BackgroundLoadCallback(this, context, scaledBitmap));
                }
            }
        }

        summaryText.setText(getSourceName(adData));
        // The content row takes the full card width but only 52dp of height, centred vertically in
        // the 90dp frame.
        ViewGroup.LayoutParams contentParams = new FrameLayout.LayoutParams(
                getDefaultWidth(),
                DensityUtils.dip2px(context, 52));
        ((FrameLayout.LayoutParams) contentParams).gravity = Gravity.CENTER_VERTICAL;
        frameLayout.addView(contentLayout, contentParams);
        // Unlike the other layouts, the title helper adds to the outer frame rather than to the
        // text column.
        titleView = AdTextHelper.addTextToFrame(getContext(), frameLayout, adData, titleView, widgetClickListener);
    }

    /**
     * Returns at once when the ad has no selected overlay, leaving the action button wired to
     * widgetClickListener.
     */
    private void bindDislikeView(AdData adData) {
        AdOverlay selectedAd = adData.getSelectedAd();
        if (selectedAd == null) {
            return;
        }
        if (dislikeView != null) buttonLayout.removeView(dislikeView);
        // The action button is bound with mode 1 whenever a selected overlay exists, even if that
        // overlay has no valid size.
        actionButton.bindData(adData, 1);
        if (selectedAd.hasValidSize()) {
            dislikeView = new ClickAreaView(getContext());
            // With a sized overlay, the button's listener is removed so the click area, and not
            // the button, reports clicks through widgetClickListener.
            actionButton.setOnAWClickListener(null);
            dislikeView.setOnADWidgetClickListener(widgetClickListener);
            dislikeView.setDataToView(selectedAd);
            buttonLayout.addView(dislikeView);
        }
    }

    /**
     * Builds a 16dp close icon inside its own RelativeLayout, placed 8dp from the left and 2.33dp
     * from the top. It is added after the layout, so it draws above the content.
     */
    private void initCloseButton() {
        closeLayout = new RelativeLayout(getContext());
        closeIcon = new ImageView(getContext());
        int size = DensityUtils.dip2px(getContext(), 16.0F);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        // Adding the icon to a RelativeLayout converts these FrameLayout params into
        // RelativeLayout params, which is why bindCloseView's instanceof check can match.
        closeIcon.setLayoutParams(params);
        closeIcon.setImageDrawable(ResourceUtils.loadDrawable(getContext(),
                StringDecoder.decode(new byte[]{}, 164)));
        closeIcon.setOnClickListener(closeClickListener);
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layout.leftMargin = DensityUtils.dip2px(getContext(), 8);
        layout.topMargin = DensityUtils.dip2px(getContext(), 2.33f);
        closeLayout.addView(closeIcon);
        addView(closeLayout, layout);
    }

    private void bindCloseView(AdData adData) {
        // Without an overlay the plain icon keeps its 16dp size and its own dismiss listener.
        AdOverlay sourceAd = adData.getAdOverlay();
        if (sourceAd == null) {
            return;
        }
        closeAdView = new AdSizedClickView(getContext());
        ViewGroup.LayoutParams params = closeIcon.getLayoutParams();
        closeIcon.setScaleType(ImageView.ScaleType.FIT_XY);

        if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_IN_PARENT);
            // The overlay resolves the icon's width and height, with 16 as the default value
            // passed in.
            params.width = sourceAd.resolveWidth(getContext(), 16);
            params.height = sourceAd.resolveHeight(getContext(), 16);
            closeIcon.setLayoutParams(params);
        }

        // With a sized overlay, the icon's listener is removed and the overlay view reports
        // dismissal instead.
        if (sourceAd.hasValidSize()) {
            closeIcon.setOnClickListener(null);
            closeAdView.setDataToView(sourceAd);
            closeAdView.setOnClickListener(closeClickListener);
            closeLayout.addView(closeAdView);
        }
    }

    /**
     * The simplest layout: the title and summary column is inset 24dp from the left, and the
     * button column is aligned right with a 15dp margin.
     */
    private void bindTextLayout(AdData adData) {
        Context context = getContext();
        contentLayout = new RelativeLayout(context);
        addView(contentLayout, getDefaultWidth(), getDefaultHeight());

        LinearLayout contentParent = new LinearLayout(context);
        contentParent.setOrientation(LinearLayout.VERTICAL);
        contentParent.addView(titleText);
        contentParent.addView(summaryText);
        titleView = AdTextHelper.addTextToLinearCentered(getContext(), contentParent, adData, titleView, widgetClickListener);

        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(-2, -2);
        contentParams.leftMargin = DensityUtils.dip2px(context, 24);
        contentParams.topMargin = contentParams.bottomMargin = DensityUtils.dip2px(context, DensityUtils.dip2px(context, 27));
        contentParams.addRule(RelativeLayout.CENTER_VERTICAL);
        contentParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // LEFT_OF buttonLayout keeps long titles from running under the button, since the title
        // ellipsizes at the column edge.
        contentParams.addRule(RelativeLayout.LEFT_OF, buttonLayout.getId());
        contentLayout.addView(contentParent, contentParams);

        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(-2, -2);
        buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonParams.rightMargin = DensityUtils.dip2px(context, 15);
        contentLayout.addView(buttonLayout, buttonParams);

        AdMeta templateConfig = adData.getCoverConfig();
        if (templateConfig != null) {
            // The cover config's package name is applied to the title when a cover config exists.
            AdImageHelper.applyTextToView(getContext(), adData, titleText, templateConfig.getPackageName());
        }

        summaryText.setText(getSourceName(adData));
        actionButton.reset();
        actionButton.refresh();
        actionButton.setText(adData);
    }

    // At most 360dp wide, bounded by the shorter screen side, minus a 15dp margin on each side.
    @Override
    public int getDefaultWidth() {
        // On a screen 1080px wide and 2400px tall at density 3, 360dp is 1080px and the shorter
        // side is 1080px, so the width is 1080 - 2*45 = 990px.
        return Math.min(DensityUtils.dip2px(getContext(), 360),
                Math.min(DeviceInfo.getScreenWidthFromAd(), DeviceInfo.getScreenHeightFromAd()))
                - DensityUtils.dip2px(getContext(), 15) * 2;
    }

    @Override
    public int getDefaultHeight() {
        // The height is a fixed 90dp regardless of screen size or layout.
        return DensityUtils.dip2px(getContext(), 90);
    }

    /**
     * Receives the blur outcome; both branches post a task so the card background is set through
     * the card's message queue.
     */
    private static class BackgroundLoadCallback implements BitmapUtil.BlurCallback {
        private final NativeCardView card;
        private final Context context;
        private final Bitmap bitmap;

        public BackgroundLoadCallback(NativeCardView card, Context context, Bitmap bitmap) {
            this.card = card;
            this.context = context;
            this.bitmap = bitmap;
        }

        @Override
        public void onFailed() {
            // On failure the unblurred centre-cropped bitmap is rounded and used instead.
            card.post(new SetCapturedBackgroundTask(this));
        }

        @Override
        public void onSuccess(Bitmap bitmap) {
            // On success the blurred bitmap is rounded with a 16dp radius and set as the card
            // background.
            card.post(new SetRoundedBackgroundTask(this, bitmap));
        }
    }

    private static class SetCapturedBackgroundTask extends SafeRunnable {
        private final BackgroundLoadCallback owner;

        public SetCapturedBackgroundTask(BackgroundLoadCallback owner) {
            this.owner = owner;
        }

        @Override
        public void safelyRun() {
            // Rounds the crop kept by the callback, so the card still gets an image background
            // when the blur fails.
            Bitmap roundedBitmap = owner.card.roundCorners(owner.bitmap, DensityUtils.dip2px(owner.context, 16));
            owner.card.setBackground(new BitmapDrawable(roundedBitmap));
        }
    }

    private static class SetRoundedBackgroundTask extends SafeRunnable {
        private final BackgroundLoadCallback owner;
        private final Bitmap bitmap;

        public SetRoundedBackgroundTask(BackgroundLoadCallback owner, Bitmap bitmap) {
            this.owner = owner;
            this.bitmap = bitmap;
        }

        @Override
        public void safelyRun() {
            // Uses the blurred bitmap delivered to onSuccess, not the crop that the callback
            // keeps.
            Bitmap roundedBitmap = owner.card.roundCorners(this.bitmap, DensityUtils.dip2px(owner.context, 16));
            owner.card.setBackground(new BitmapDrawable(roundedBitmap));
        }
    }

    /**
     * Shared by the action button, the overlay click area and the title helpers; it reports
     * onExpose with the current adData.
     */
    private final AdWidgetClickListener widgetClickListener = new AdWidgetClickListener() {
        @Override
        public void onClick(View view, AdClickInfo clickConfig) {
            if (bannerClickListener != null) {
                bannerClickListener.onExpose(view, adData, clickConfig);
            }
        }
    };

    /**
     * Shared by the close icon and the sized close overlay; it only forwards onDismiss when a
     * listener is set.
     */
    private final OnClickListener closeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (bannerClickListener != null) {
                bannerClickListener.onDismiss();
            }
        }
    };
}

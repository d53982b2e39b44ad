/*
 * Abstract base for banner-style ad views. It sets up a vertical content column, stores the ad
 * data and parameters, and offers factory helpers that subclasses use to build rounded containers,
 * image and video views, labels and backgrounds. Subclasses supply the material container size,
 * which drives both video view sizing and image downsampling, and they receive decoded bitmaps
 * through onImageLoaded. pause, resume and destroy act on the optional video view. The geometry of
 * the material container and icon button is exported as JSON for reporting.
 */
package com.vivo.mobilead.unified.base.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.widget.LottieShakeView;
import com.vivo.ad.widget.RoundCornerLayout;
import com.vivo.ad.widget.RoundImageView;
import com.vivo.mobilead.base.TouchRelativeLayout;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.listener.MediaAdView;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.model.AdRequest;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.click2.InterstitialClickView;
import com.vivo.mobilead.unified.base.click2.ListenerWidgetView;
import com.vivo.mobilead.unified.base.click2.MultiConstructorClickView;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.listener.LoadCallback;
import com.vivo.mobilead.unified.interstitial.rounded.RoundCornerView;
import com.vivo.mobilead.util.AdImageHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AdBaseView extends TouchRelativeLayout implements MediaAdView {
    public Context mContext;
    public float scale = 1.0f;
    public AdData adData;
    public AdParams adParams;
    public AdWidgetClickListener widgetClickListener;
    public View.OnClickListener iconClickListener;
    public RelativeLayout iconButton;
    public LinearLayout contentLayout;
    public RoundCornerView materialContainer;
    public AppInfoView videoView;
    public ImageView coverImage;
    public TextView tagTextView;
    public LottieShakeView playerView;
    /**
     * Set to 4 dp in pixels during init. It is reused, truncated to int, as the radius of every
     * container and rounded image built here.
     */
    public float cornerRadius;
    public int countdownMillis;
    public boolean overlayShowing;
    /**
     * 0 until a load result arrives, then 1 for success or 2 for failure.
     */
    public int materialState;
    public boolean rendered;
    /**
     * Only destroy sets this, and nothing here clears it, so isActive stays false afterwards.
     */
    private boolean destroyed;

    public AdBaseView(Context context) {
        super(context);
        init(context);
    }

    public AdBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Runs the common init before storing the ad, so the content column exists even when the ad
     * data is null.
     */
    public AdBaseView(AdRequest request, Context context, AdData adItemData, AdParams params, boolean isShowCloseBtn) {
        super(context);
        init(context);
        this.adData = adItemData;
        this.adParams = params;
    }

    private void init(Context context) {
        this.mContext = context;
        this.cornerRadius = DensityUtils.dip2px(context, 4.0F);
        this.contentLayout = new LinearLayout(context);
        this.contentLayout.setOrientation(LinearLayout.VERTICAL);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the column spans the full width and is
        // as tall as its children.
        addView(this.contentLayout, new RelativeLayout.LayoutParams(-1, -2));
    }

    public abstract int getMaterialContainerWidth();

    public abstract int getMaterialContainerHeight();

    public abstract int[] getMinSize();

    public abstract void onImageLoaded(String url, Bitmap bitmap);

    public void setAd(AdData adData, AdParams params) {
        this.adData = adData;
        this.adParams = params;
    }

    public void bindAd() {
    }

    public boolean isSupportedSubType(int subType) {
        return false;
    }

    public boolean isBigCardStyle() {
        return false;
    }

    public boolean isActive() {
        return !destroyed;
    }

    public void onVisibilityChanged(boolean isVisible) {
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only VISIBLE counts as visible; INVISIBLE and GONE both report false to the hook.
        onVisibilityChanged(visibility == View.VISIBLE);
    }

    public void pause() {
        // Pausing is skipped once the video has completed, so a finished player is left alone.
        if (videoView != null && videoView.isPlaying() && !videoView.isCompleted()) {
            videoView.pause();
        }
    }

    public void resume() {
        // Resume is sent whenever the player is not playing, including after completion.
        if (videoView != null && !videoView.isPlaying()) {
            videoView.resume();
        }
    }

    public void destroy() {
        destroyed = true;
        // The flag is set before pausing, so isActive already reads false while the video pauses.
        pause();
    }

    public void onLoadResult(boolean success) {
        // A failure leaves rendered untouched, so a view that rendered earlier stays marked
        // rendered.
        materialState = success ? 1 : 2;
        if (success) {
            notifyRendered();
        }
    }

    public void notifyRendered() {
        rendered = true;
    }

    public GradientDrawable createBackground(float[] corners) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // GradientDrawable expects eight radii here: an x and y pair for each corner, starting
        // top-left.
        drawable.setCornerRadii(corners);
        return drawable;
    }

    public GradientDrawable createBackground(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public RoundCornerLayout createRatingView(Context context) {
        return new RoundCornerLayout(context);
    }

    public LinearLayout buildAdLabel(AdData adData, AdParams params, float[] corners) {
        RoundCornerLayout label = createRatingView(mContext);
        // Without ad data the label keeps only its background. With it, the logo comes from the
        // bitmap cache keyed by the ad token.
        label.setBackground(createBackground(corners));
        if (adData != null) {
            Bitmap logo = ResourceCache.getInstance().getBitmap(adData.getToken());
            label.setContent(logo, adData.getTracking(), adData.getChannel(), false);
        }
        return label;
    }

    public String getSecondaryText(AppAdInfo appInfo) {
        // Returns an empty string rather than null when there is no app info.
        return appInfo == null ? "" : appInfo.getAppAlias();
    }

    public RoundCornerView createVideoContainer() {
        InterstitialClickView container = new InterstitialClickView(mContext);
        // Opaque black background. The float radius is truncated, so 10.5 px becomes 10.
        container.setBackgroundColor(0xFF000000);
        container.setRadius((int) cornerRadius);
        return container;
    }

    public RoundCornerView createImageContainer() {
        ListenerWidgetView container = new ListenerWidgetView(mContext);
        container.setRadius((int) cornerRadius);
        return container;
    }

    public AppInfoView createVideoView() {
        AppInfoView view = new AppInfoView(mContext, cornerRadius);
        // The listener looks up widgetClickListener at click time, so a listener assigned after
        // this view is built is still used.
        view.setBtnClickListener(new AdWidgetClickListener() {
            @Override
            public void onClick(View v, AdClickInfo clickInfo) {
                if (widgetClickListener != null) {
                    widgetClickListener.onClick(v, clickInfo);
                }
            }
        });
        // The size is read from the subclass when the view is built; later size changes are not
        // applied.
        view.setLayoutParams(new RelativeLayout.LayoutParams(getMaterialContainerWidth(), getMaterialContainerHeight()));
        return view;
    }

    public ImageView createImageView() {
        ImageView view = new ImageView(mContext);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }

    public RoundImageView createRoundImageView() {
        MultiConstructorClickView view = new MultiConstructorClickView(mContext, (int) cornerRadius);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Unlike the video view, this passes the current listener reference, so assigning
        // widgetClickListener later does not reach this view.
        view.setOnADWidgetClickListener(widgetClickListener);
        return view;
    }

    public void bindView(View view, AdData adData) {
        AdImageHelper.applyIconToView(mContext, adData, view);
    }

    public void bindMaterialInfo(AdData adData) {
    }

    public void loadImage(String url) {
        int[] imgSize = ResourceCache.getInstance().getImageSize(url);
        int sampleSize = 1;
        // Downsamples only when the cached size is a width-height pair and the container width is
        // positive; otherwise the full image is requested with sample size 1.
        if (imgSize != null && imgSize.length == 2 && getMaterialContainerWidth() > 0) {
            // Integer ratio, at least 1. A 1080 px wide image in a 360 px container gives 3, in a
            // 400 px container gives 2, and a 300 px image gives 1.
            sampleSize = Math.max(1, imgSize[0] / getMaterialContainerWidth());
        }
        ResourceCache.getInstance().requestAsync(url, sampleSize, new LoadCallback() {
            @Override
            public void onBitmapLoaded(String url, Bitmap bitmap) {
                // Hands each decoded bitmap and its url to the subclass hook.
                onImageLoaded(url, bitmap);
            }
        });
    }

    @Override
    public JSONObject getAdCompntInfo() {
        // Reports the material container's geometry; the container may still be null if the
        // subclass never set it.
        return ViewPropertyUtil.buildViewInfoJson(materialContainer);
    }

    @Override
    public JSONObject getCloseCompntInfo() {
        return ViewPropertyUtil.buildViewInfoJson(iconButton);
    }

    @Override
    public JSONArray getBtnCompntInfos() {
        // This base class reports no button components.
        return null;
    }
}

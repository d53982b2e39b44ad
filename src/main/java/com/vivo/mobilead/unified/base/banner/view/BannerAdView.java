/*
 * Abstract banner ad view whose subclasses draw the ad through bindData and react to onShow and
 * onHide. Window focus and window visibility callbacks drive those two hooks, sharing the focused
 * flag so a show needs both. addAdView builds the feedback badge on its first call and rebinds
 * that same badge afterwards. The refresh flag, which the badge's feedback callback sets, is
 * passed back into the badge's options on the next addAdView call.
 */
package com.vivo.mobilead.unified.base.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.ad.dialog.FeedbackDialog2;
import com.vivo.ad.dialog.FeedbackView;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdMeta;
import com.vivo.mobilead.base.TouchRelativeLayout;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.listener.ViewAdListener;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.NativeAdUtil;

public abstract class BannerAdView extends TouchRelativeLayout {
    /**
     * Last window focus state, read by onWindowVisibilityChanged so that a visibility change alone
     * cannot trigger onShow.
     */
    private boolean focused;

    public TextView titleView;
    public TextView descView;
    public FeedbackView adView;
    public boolean refresh;
    public int scene;
    public String sourceAppend;
    public ViewAdListener bannerClickListener;

    public int index;

    public BannerAdView(@NonNull Context context) {
        super(context);
    }

    public BannerAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onInit() {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void onDestroy() {
    }

    public abstract int getDefaultWidth();

    public abstract int getDefaultHeight();

    public abstract void bindData(AdData data, int index);

    public void setIsRefresh(boolean isRefresh) {
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    /**
     * Returns the cover config's version name, or an empty string when the data or its cover
     * config is null.
     */
    public String getSourceName(AdData adData) {
        if (adData != null) {
            AdMeta meta = adData.getCoverConfig();
            if (meta != null) {
                return meta.getVersionName();
            }
        }
        return "";
    }

    /**
     * The first call builds the badge and adds it at the top-right of target, with margins of 15dp
     * on the right and 3dp on top. Later calls ignore target and rebind the existing badge with
     * the new options.
     */
    public FeedbackView addAdView(ViewGroup target, AdData adData) {
        FeedbackView.Options options = new FeedbackView.Options(getContext(), adData, sourceAppend);
        options.setFeedbackListener(new FeedbackDialog2.OnFeedbackListener() {
            @Override
            public void onFeedbackResult(String adId, boolean isSuccess) {
                // Options have already read refresh by now, so this result only affects the next
                // addAdView call.
                refresh = isSuccess;
            }
        });
        options.setAdBased(refresh);
        if (adView == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.TOP | Gravity.RIGHT;
            params.rightMargin = DensityUtils.dip2px(this.getContext(), 15.0F);
            params.topMargin = DensityUtils.dip2px(this.getContext(), 3.0F);
            adView = options.build();
            adView.setId(NativeAdUtil.generateViewId());
            target.addView(adView, params);
        } else {
            adView.bind(options, refresh);
        }
        return adView;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        focused = hasWindowFocus;
        // Any change that is not focused plus visible calls onHide, so the hooks can run
        // repeatedly for the same state.
        if (hasWindowFocus && getVisibility() == View.VISIBLE) {
            onShow();
        } else {
            onHide();
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // This checks the window's visibility, not the view's own visibility.
        if (focused && visibility == View.VISIBLE) {
            onShow();
        } else {
            onHide();
        }
    }

    public void setSourceAppend(String append) {
        sourceAppend = append;
    }

    public void setBannerClickListener(ViewAdListener onBannerClickListener) {
        this.bannerClickListener = onBannerClickListener;
    }
}

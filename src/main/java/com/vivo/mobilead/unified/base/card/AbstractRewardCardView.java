/*
 * Abstract base for reward-video card views. The three-argument constructor stores the context and
 * immediately calls the subclass's initView; the one-argument constructor does neither. Subclasses
 * supply listener wiring, startPlay and the show, play-start, play-stop, end and mute hooks.
 * showEndCard builds a single AdIconView in the bottom-right corner on its first visible call and
 * afterwards only switches that view between VISIBLE and GONE.
 */
package com.vivo.mobilead.unified.base.card;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.base.TouchRelativeLayout;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.icon.AdIconView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.DensityUtils;

public abstract class AbstractRewardCardView extends TouchRelativeLayout {
    public long mediaPosition;
    private AdIconView endCardImage;
    /**
     * Set only by the three-argument constructor, so it stays null when the one-argument
     * constructor is used.
     */
    public Context context;

    public AbstractRewardCardView(Context context) {
        super(context);
    }

    public AbstractRewardCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Runs inside the superclass constructor, so subclass field initializers have not run yet
        // when a subclass's initView executes.
        initView();
    }

    /**
     * Puts all four inherited touch coordinates back to the same sentinel, -999.
     */
    public void resetTrackingIds() {
        this.rawTouchX = -999;
        this.rawTouchY = -999;
        this.touchX = -999;
        this.touchY = -999;
    }

    public abstract void initView();

    public abstract void setRewardVideoAdListener(UnifiedVivoRewardVideoAdListener rewardVideoAdListener);

    public abstract void setMediaListener(MediaListener mediaListener);

    public abstract void startPlay(AdData adData, BackUrlInfo backUrlInfo, String posId, int scene, int adCount, boolean autoClose);

    public abstract void onShow3();

    public abstract void onPlayStart();

    public abstract void onPlayStop();

    public abstract void onEnd();

    public abstract void setMute(boolean mute);

    /**
     * With isShow true the icon is created at most once, and only when getContext() is non-null.
     * With isShow false nothing happens until an icon exists, and the icon is hidden but never
     * removed.
     */
    public void showEndCard(AdData ad, boolean isShow, AdWidgetClickListener clickListener) {
        if (isShow) {
            if (this.endCardImage == null && getContext() != null) {
                Context context = getContext();
                this.endCardImage = new AdIconView(getContext());
                this.endCardImage.bindAd(ad, context);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // The bottom margin is 86dp when the ad's bid config code is 2 and 126dp
                // otherwise; a null ad or null config also gives 126dp.
                params.bottomMargin = DensityUtils.dp2px(context, ad != null && ad.getBidConfig() != null &&
                        ad.getBidConfig().getCode() == 2 ? 86 : 126);
                this.endCardImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                addView(this.endCardImage, params);
                this.endCardImage.setDownloadListener(clickListener);
            }
            if (this.endCardImage != null && this.endCardImage.getVisibility() != VISIBLE) {
                this.endCardImage.setVisibility(VISIBLE);
            }
        } else {
            if (this.endCardImage == null) {
                return;
            }
            if (this.endCardImage.getVisibility() != GONE) {
                this.endCardImage.setVisibility(GONE);
            }
        }
    }
}

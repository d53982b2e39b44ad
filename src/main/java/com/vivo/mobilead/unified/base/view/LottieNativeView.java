/*
 * Element that hosts a LottieAnimView and links it to an ad and a NativeAdController. The template
 * supplies one string attribute, parsed into a LayoutSize through AdSizeHelper and read back with
 * getBackgroundSource. bindAd loads the animation from the cache file named by the material's
 * title, sets looping by ad type and installs a text delegate. setPlaying, startVideo, stopVideo,
 * reportExposure and getAdCover use the controller set through setAdViewHolder; without it they do
 * nothing and return 0 or null.
 */
package com.vivo.mobilead.unified.base.view;

import app.crypto.text.StringDecryptorKt;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.LayoutSize;
import com.vivo.ad.widget.ShakeDetector;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase.IBuilder;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.lottie.TextDelegate;
import com.vivo.mobilead.unified.base.render.AdViewCallback;
import com.vivo.mobilead.unified.base.click.AdSizeHelper;
import com.vivo.mobilead.unified.base.click.NativeAdController;

import java.io.FileNotFoundException;

public class LottieNativeView extends NativeViewBase {
    private LottieAnimView animView;

    private int textAttrId;
    private LayoutSize backgroundSource;

    private AdMaterialInfo adData;
    private NativeAdController adViewHolder;

    public LottieNativeView(VafContext context, ViewCache cache) {
        super(context, cache);
        this.animView = new LottieAnimView(context.forViewConstruction());
        this.__mNative = animView;
        this.animView.setDynamicCondition(context.getDynamicCondition());
        this.animView.setViewBase(this);

        StringLoader loader = context.getStringLoader();

        textAttrId = loader.getStringId(StringDecryptorKt.decryptFromBase64(new byte[] {}, 136), false);
    }

    public LottieAnimView getAnimView() {
        return animView;
    }

    @Override
    public boolean setAttribute(int key, String value) {
        boolean result = super.setAttribute(key, value);
        if (!result) {
            // The parsed size is stored, but the method still returns the base class result.
            if (key == textAttrId) {
                this.backgroundSource = loadBackground(value);
            }
        }

        return result;
    }

    private LayoutSize loadBackground(String backgroundImage) {
        LayoutSize layoutSize = AdSizeHelper.parseRectParams(mContext, backgroundImage);
        return layoutSize;
    }

    /**
     * Always forwards mode and flag to the shake update, and resumes the animation only for mode 0
     * with appear true.
     */
    public void setAnimVisible(int appearMode, boolean appear) {
        if (this.animView != null) {
            this.animView.updateShake(appearMode, appear);
            if (appearMode == 0 && appear) {
                this.animView.resumeAnimation();
            }
        }
    }

    /**
     * The material is stored before the content null check, so it is kept even when binding stops
     * early.
     */
    public void bindAd(AdData content, ViewBase viewBase, AdMaterialInfo item) throws FileNotFoundException {
        this.adData = item;
        if (content == null) {
            return;
        }

        this.animView.setAnimationFromFile(ResourceCache.getInstance().getCacheFilePath(mContext.forViewConstruction(), item.getTitle()), item.getTitle());

        // Ad type 7 plays once; every other type loops.
        if (item != null && item.getAdType() == 7) {
            this.animView.loop(false);
        } else {
            this.animView.loop(true);
        }

        TextDelegate delegate = new TextDelegate(animView);
        animView.setTextDelegate(delegate);

        // The delegate is attached first and then switched to cache its text.
        delegate.setCacheText(true);
        this.animView.setType(item.getAdType());
    }

    public void setAdViewHolder(NativeAdController adViewHolder) {
        this.adViewHolder = adViewHolder;
    }

    /**
     * The flag is passed unchanged as the controller's paused state.
     */
    public void setPlaying(boolean isPlaying) {
        if (adViewHolder != null) {
            adViewHolder.setPaused(isPlaying);
        }
    }

    public LayoutSize getBackgroundSource() {
        return backgroundSource;
    }

    /**
     * IBuilder factory that returns a new LottieNativeView on each call.
     */
    public static class LottieViewBuilder implements IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new LottieNativeView(context, viewCache);
        }
    }

    /**
     * Hands the parsed click area to the animation view once parsing is done.
     */
    @Override
    public void onParseValueFinished(float rate) {
        super.onParseValueFinished(rate);

        this.animView.setClickArea(this.mClickArea);
    }

    public int startVideo() {
        if (adViewHolder != null) {
            ShakeDetector shakeManager = adViewHolder.getShakeManager();
            if (shakeManager != null) {
                shakeManager.getRateB();
            }
        }
        return 0;
    }

    public double reportExposure() {
        if (adViewHolder != null) {
            AdViewCallback viewCallback = adViewHolder.getViewCallback();
            if (viewCallback != null) {
                viewCallback.getSlideAngle(adData);
            }
        }
        return 0;
    }

    public int stopVideo() {
        if (adViewHolder != null) {
            ShakeDetector shakeDetector = adViewHolder.getShakeManager();
            if (shakeDetector != null) {
                shakeDetector.getPeakRate();
            }
        }
        return 0;
    }

    public AdCoverView getAdCover() {
        AdCoverView coverView = null;
        if (this.adViewHolder != null) {
            coverView = adViewHolder.getLayoutView();
        }
        return coverView;
    }

    public void pauseAnimation() {
        this.animView.pauseAnimation();
    }

    public void stopAnimation() {
        this.animView.stopAnimation();
    }

    public void resumeAnimation() {
        this.animView.resumeAnimation();
    }
}

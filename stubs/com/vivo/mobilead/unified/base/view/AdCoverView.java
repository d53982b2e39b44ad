// Stand-in for the ad SDK's cover node of dynamic templates (not in the source): a view over its target that reports clicks on itself.
package com.vivo.mobilead.unified.base.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.ScaledRect;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;

public class AdCoverView extends NativeViewBase {
    private ViewBase targetView;
    private float scaledExtent;
    private AdMaterialInfo adItem;
    private ScaledRect videoRect;
    private int click2;
    private AdWidgetClickListener clickListener;

    public AdCoverView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        this.__mNative = new View(context.forViewConstruction());
    }

    public static class Builder implements ViewBase.IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new AdCoverView(context, viewCache);
        }
    }

    public void setTargetView(ViewBase targetView) {
        this.targetView = targetView;
    }

    public void setClickArea(int clickArea) {
        this.mClickArea = clickArea;
    }

    public void setScaledExtent(float scaledExtent) {
        this.scaledExtent = scaledExtent;
    }

    public void setAdItem(AdMaterialInfo adItem) {
        this.adItem = adItem;
    }

    public void setVideoRect(ScaledRect videoRect) {
        this.videoRect = videoRect;
    }

    public void setClick2(int click2) {
        this.click2 = click2;
    }

    public void setCoverDrawable(Drawable drawable) {
        __mNative.setBackground(drawable);
    }

    public void setClickListener(AdWidgetClickListener clickListener) {
        this.clickListener = clickListener;
    }
}

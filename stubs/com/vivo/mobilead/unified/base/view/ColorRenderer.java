// Stand-in for the ad SDK's native colour renderer of dynamic templates (not in the source): a view showing its colour.
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.unified.base.dynamic.DynamicCondition;

public class ColorRenderer extends View {
    private DynamicCondition dynamicCondition;
    private ColorAdView adView;
    private int clickArea;
    private float progress;

    public ColorRenderer(Context context) {
        super(context);
    }

    public void setDynamicCondition(DynamicCondition dynamicCondition) {
        this.dynamicCondition = dynamicCondition;
    }

    public void setAdView(ColorAdView adView) {
        this.adView = adView;
    }

    public void setClickArea(int clickArea) {
        this.clickArea = clickArea;
    }

    public void setColor(int color) {
        setBackgroundColor(color);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}

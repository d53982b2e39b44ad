// Stand-in for the ad SDK's Lottie view of dynamic templates (not in the source): a LottieShakeView holding the template hooks it is given.
package com.vivo.mobilead.unified.base.view;

import android.content.Context;

import com.vivo.ad.widget.LottieShakeView;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.unified.base.dynamic.DynamicCondition;

public class LottieAnimView extends LottieShakeView {
    private DynamicCondition dynamicCondition;
    private ViewBase viewBase;
    private int clickArea;

    public LottieAnimView(Context context) {
        super(context);
    }

    public void setDynamicCondition(DynamicCondition dynamicCondition) {
        this.dynamicCondition = dynamicCondition;
    }

    public void setViewBase(ViewBase viewBase) {
        this.viewBase = viewBase;
    }

    public void setClickArea(int clickArea) {
        this.clickArea = clickArea;
    }

    public void stopAnimation() {
        cancelAnimation();
    }
}

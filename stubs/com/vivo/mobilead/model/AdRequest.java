// Stand-in for the ad SDK's rendered dynamic-template holder (not in the source): VirtualView context, its container and scale.
package com.vivo.mobilead.model;

import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.IContainer;

public class AdRequest {
    private final VafContext vafContext;
    private final IContainer container;
    private float scale = 1f;

    public AdRequest(VafContext vafContext, IContainer container) {
        this.vafContext = vafContext;
        this.container = container;
    }

    public VafContext getVafContext() {
        return vafContext;
    }

    public IContainer getContainer() {
        return container;
    }

    public View getContainerView() {
        return container instanceof View ? (View) container : null;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}

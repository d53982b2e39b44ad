// Stand-in for the ad SDK's view state passed through click reports (not in the source).
package com.vivo.ad.model;

public class AdViewState {
    private final AdMaterialInfo materialInfo;
    private int visibleWidth;
    private int visibleHeight;

    public AdViewState(AdMaterialInfo materialInfo) {
        this.materialInfo = materialInfo;
    }

    public void setVisibleWidth(int visibleWidth) {
        this.visibleWidth = visibleWidth;
    }

    public void setVisibleHeight(int visibleHeight) {
        this.visibleHeight = visibleHeight;
    }
}

// Stand-in for the ad SDK's drawn compliance button interface (not in the source).
package com.vivo.mobilead.unified.base.view;

public interface ComplianceButtonInterface extends ComplianceViewInterface {
    int getBgColor();

    void setBackgroundColor(int bgColor);

    void onSizeChanged(int width, int height, int oldWidth, int oldHeight);
}

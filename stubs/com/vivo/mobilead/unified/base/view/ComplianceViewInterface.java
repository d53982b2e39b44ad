// Stand-in for the ad SDK's drawn compliance text interface (not in the source).
package com.vivo.mobilead.unified.base.view;

import android.graphics.Canvas;
import android.view.MotionEvent;

public interface ComplianceViewInterface {
    void draw(Canvas canvas);

    void onDraw(Canvas canvas, String text);

    void onMeasure(int widthSpec, int heightSpec);

    int getWidthMeasureSpec();

    int getHeightMeasureSpec();

    CharSequence ellipsize(CharSequence text, float availableWidth);

    String getText();

    int getTextColor();

    float getTextSize();

    void setTextSize(float textSize);

    void setTextSizeRaw(float textSize);

    void setTextColorRaw(int textColor);

    void onTouchEvent(MotionEvent motionEvent);

    boolean onTouchEventFixedText(MotionEvent motionEvent);
}

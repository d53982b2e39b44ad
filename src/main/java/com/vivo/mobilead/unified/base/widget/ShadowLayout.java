/*
 * A FrameLayout that paints a white rectangle, rounded when cornerRadius is above 0, with a drop
 * shadow behind its children. The padding is sized from the shadow radius and offset so the shadow
 * has room. onDraw fills the rectangle inside that padding, and dispatchDraw then clips the
 * children to the same rectangle when corners are rounded. Every setter invalidates the view, and
 * the setters that change the shadow's extent also recompute the padding.
 */
package com.vivo.mobilead.unified.base.widget;

import app.crypto.text.XorDecoder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private float    cornerRadius        = 0f;   // 圆角Radius
    private Paint    shadowPaint;
    private RectF    contentRect;
    private Path     clipPath;
    private float    shadowRadius        = 20f;  // 阴影模糊半径
    private float    shadowDx            = 0f;   // X轴阴影偏移
    private float    shadowDy            = 0f;   // Y轴阴影偏移
    private int      shadowColor         = Color.parseColor(XorDecoder.decode(new byte[]{}, 134));
    public ShadowLayout(Context context) {
        super(context);
        initView();
    }
    private void initView() {
        // ViewGroups skip onDraw by default; this turns it back on so the card and its shadow are
        // painted.
        setWillNotDraw(false);
        setClipToPadding(false);  // 设置padding区域阴影绘制
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(Color.WHITE);
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);

        // Shadow layers on shapes are drawn by the software pipeline, so the view uses a software
        // layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, shadowPaint);

        contentRect = new RectF();
        clipPath = new Path();

        // 设置padding来为阴影留出空间
        updatePadding();
    }
    private void updatePadding() {
        // 保留额外4px的padding空间以确保阴影完整显示
        final float extraPadding = 4;
        // Negative offsets widen the left and top padding, positive ones the right and bottom. For
        // example, radius 20 and dx 6 give left = 20+0+4 = 24 and right = 20+6+4 = 30.
        int left = (int) (shadowRadius + Math.abs(Math.min(0, shadowDx)) + extraPadding);
        int top = (int) (shadowRadius + Math.abs(Math.min(0, shadowDy)) + extraPadding);
        int right = (int) (shadowRadius + Math.max(0, shadowDx) + extraPadding);
        int bottom = (int) (shadowRadius + Math.max(0, shadowDy) + extraPadding);
        setPadding(left, top, right, bottom);
    }
    public void setShadowOffset(float dx, float dy) {
        shadowDx = dx;
        shadowDy = dy;
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        updatePadding();  // 更新padding以适应新的阴影位置
        invalidate();
    }
    @Override
    public void dispatchDraw(Canvas canvas) {
        // contentRect is filled in onDraw, which runs before dispatchDraw in each draw pass, so
        // the clip matches the rectangle just painted.
        if (cornerRadius > 0) {
            clipPath.reset();
            clipPath.addRoundRect(contentRect, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(clipPath);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangle is the area inside the padding, so the shadow falls within the padding.
        contentRect.set(
                getPaddingLeft(),
                getPaddingTop(),
                getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom()
        );
        if (cornerRadius > 0) {
            canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, shadowPaint);
        } else {
            canvas.drawRect(contentRect, shadowPaint);
        }
    }
    /**
     * Only redraws, since the padding does not depend on the corner radius.
     */
    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }
    /**
     * The color does not change the shadow's size, so the padding stays as it is.
     */
    public void setShadowColor(int color) {
        shadowColor = color;
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        invalidate();
    }
    /**
     * A larger radius needs more room, so the padding is recomputed before the redraw.
     */
    public void setShadowRadius(float radius) {
        shadowRadius = radius;
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        updatePadding();  // 更新padding以适应新的阴影大小
        invalidate();
    }
}

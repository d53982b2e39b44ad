/*
 * Draws two stacked image layers of the same size, adding the back layer first so the front layer
 * draws over it. addContentView puts the card content inside the front layer, so the content moves
 * with that layer. startAnimation drives a property of the front layer from 0 to 5 and of the back
 * layer from 0 to -5 over the same duration. Only the front animator carries the listener, so each
 * run reports one end event. Only the scale constructor creates the layers; with the attrs
 * constructor alone, startAnimation and addContentView return early.
 */
package com.vivo.mobilead.unified.base.animation;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ResourceUtils;

public class SwingAnimationView extends AnimatedFrameLayout {
    // 背面旋转动画
    private ObjectAnimator reverseAnimator;
    // 正面旋转动画
    private ObjectAnimator forwardAnimator;
    // 正面图层
    private FrameLayout frontLayer;
    // 背面图层
    private FrameLayout backLayer;
    // 动画时间
    private int duration = 200;
    /**
     * Multiplier for every dp size and for the layer bitmaps; it is set before initViews runs,
     * because the chained constructor leaves it at 0.
     */
    private float scale;

    public SwingAnimationView(Context context, float scale) {
        this(context, null);
        this.scale = scale;
        initViews();
    }

    public SwingAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Bitmap缩放
     *
     * @param origin 原始的Bitmap
     * @param scale  缩放比例
     * @return 缩放后的Bitmap
     */
    private Bitmap scaleBitmap(Bitmap origin, float scale) {
        // Null or zero-sized input yields null, leaving the layer image empty; otherwise both
        // sides are multiplied by scale with filtering, so 100x200 at 1.5 becomes 150x300.
        if (origin == null || origin.getWidth() <= 0 || origin.getHeight() <= 0) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);//长和宽放大缩小的比例
        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
    }

    private void initViews() {
        int layerPadding = DensityUtils.dip2px(getContext(), 24 * scale);
        int layerWidth = DensityUtils.dip2px(getContext(), 268 * scale);
        // At scale 1 each layer image is 268 by 479.3 dp, the same width as the card's material
        // area.
        int layerHeight = DensityUtils.dip2px(getContext(), 479.3f * scale);
        LayoutParams backLayoutParams = new LayoutParams(layerWidth, layerHeight);
        backLayer = new FrameLayout(getContext());
        Bitmap backBitmap = scaleBitmap(ResourceUtils.getBitmap(getContext(),
                XorDecoder.decode(new byte[]{}, 80)), scale);
        ImageView backImage = new ImageView(getContext());
        backImage.setScaleType(ImageView.ScaleType.FIT_XY);
        backImage.setImageBitmap(backBitmap);
        backLayer.addView(backImage);
        backImage.setLayoutParams(backLayoutParams);
        backLayer.setPadding(layerPadding, layerPadding, layerPadding, layerPadding);
        addView(backLayer);

        Bitmap frontBitmap = scaleBitmap(ResourceUtils.getBitmap(getContext(),
                StringDecryptorKt.decryptFromBase64(new byte[]{}, 69)), scale);
        LayoutParams frontLayoutParams = new LayoutParams(layerWidth, layerHeight);
        frontLayer = new FrameLayout(getContext());
        ImageView frontImage = new ImageView(getContext());
        frontImage.setScaleType(ImageView.ScaleType.FIT_XY);
        frontImage.setImageBitmap(frontBitmap);
        frontLayer.addView(frontImage);
        frontImage.setLayoutParams(frontLayoutParams);
        frontLayer.setPadding(layerPadding, layerPadding, layerPadding, layerPadding);
        addView(frontLayer);
    }

    @Override
    public void startAnimation() {
        if (forwardAnimator != null && forwardAnimator.isStarted()) {
            return;
        }
        // 图层未创建或已处于旋转终点时不启动
        if (backLayer == null || backLayer.getRotation() == 5) {
            return;
        } else if (backLayer.getRotation() == -5) {
            return;
        }
        // Hardware layers are set before the animators start, so each layer's contents render into
        // an offscreen buffer while it moves.
        frontLayer.setLayerType(View.LAYER_TYPE_HARDWARE, new Paint());
        forwardAnimator = ObjectAnimator.ofFloat(frontLayer, StringDecryptorKt.decryptFromBase64(new byte[]{}, 245), 0, 5);
        forwardAnimator.setDuration(duration);
        // Only the forward animator gets the listener; both share one duration, so its end marks
        // the end of the pair.
        forwardAnimator.addListener(animatorListener);

        backLayer.setLayerType(View.LAYER_TYPE_HARDWARE, new Paint());
        reverseAnimator = ObjectAnimator.ofFloat(backLayer, XorDecoder.decode(new byte[]{}, 178), 0, -5);
        reverseAnimator.setDuration(duration);

        forwardAnimator.start();
        reverseAnimator.start();
    }

    @Override
    public void addContentView(View view) {
        if (frontLayer == null || view == null) {
            return;
        }
        // The wrapper pads the content 35.6 dp (times scale) at the top and bottom inside the
        // front layer.
        int marginTop = DensityUtils.dip2px(getContext(), 35.6f * scale);
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.addView(view);
        frameLayout.setPadding(0, marginTop, 0, marginTop);
        frontLayer.addView(frameLayout);
    }

    @Override
    public void stopAnimation() {
        if (forwardAnimator != null) {
            // cancel runs before the listener is removed, and Animator.cancel on a running
            // animator calls onAnimationEnd, so stopping mid-run still delivers one end event.
            forwardAnimator.cancel();
            forwardAnimator.removeListener(animatorListener);
        }
        if (reverseAnimator != null) {
            reverseAnimator.cancel();
        }
    }


    // 动画开启，或者禁用
    @Override
    public void setAnimationEnable(boolean isEnable) {
        super.setAnimationEnable(isEnable);
        if (!isEnable) {
            // Duration stays 0 from here on, and the immediate start moves the layers to their end
            // values without visible motion while still producing an end event.
            duration = 0;
            startAnimation();
        }
    }

    @Override
    public void setAnimatorListener(Animator.AnimatorListener animatorListener) {
        this.animatorListener = animatorListener;
    }
}

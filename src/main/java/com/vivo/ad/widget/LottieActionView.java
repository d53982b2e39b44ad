/*
 * Adapts a LottieShakeView to IActionView by forwarding play, cancel and state queries to it, and
 * ignores them if the wrapped view is null.
 */
package com.vivo.ad.widget;

import android.view.View;

import com.vivo.ad.view.IActionView;

/**
 * 使用lottie 方式生成的view
 */
public class LottieActionView implements IActionView {

    private final LottieShakeView animationView;

    public LottieActionView(LottieShakeView view) {
        this.animationView = view;
    }

    @Override
    public void cancelAnimation() {
        if (animationView != null) {
            animationView.cancelAnimation();
        }
    }

    @Override
    public View getView() {
        // Returns null if the adapter was built with a null view.
        return animationView;
    }

    @Override
    public void playAnimation() {
        if (animationView != null) {
            animationView.playAnimation();
        }
    }

    @Override
    public boolean isAnimating() {
        return animationView != null && animationView.isAnimating();
    }
}

// Stand-in for the relocated Lottie text replacement helper (not in the source).
package com.vivo.mobilead.lottie;

public class TextDelegate {
    private final LottieAnimationView animationView;
    private boolean cacheText = true;

    public TextDelegate(LottieAnimationView animationView) {
        this.animationView = animationView;
    }

    public void setCacheText(boolean cacheText) {
        this.cacheText = cacheText;
    }
}

// Stand-in for the relocated Lottie animation view (not in the source): an ImageView that plays nothing.
package com.vivo.mobilead.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    private LottieComposition composition;
    private FontAssetDelegate fontAssetDelegate;
    private TextDelegate textDelegate;
    private boolean looping;
    private float progress;

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setComposition(LottieComposition composition) {
        this.composition = composition;
    }

    public LottieComposition getComposition() {
        return composition;
    }

    /**
     * Loads nothing, unlike Lottie, which loads the named asset.
     */
    public void setAnimation(String assetName) {
    }

    public void setFontAssetDelegate(FontAssetDelegate delegate) {
        this.fontAssetDelegate = delegate;
    }

    public void setTextDelegate(TextDelegate delegate) {
        this.textDelegate = delegate;
    }

    public void loop(boolean loop) {
        this.looping = loop;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public long getDuration() {
        return 0;
    }

    public boolean isAnimating() {
        return false;
    }

    /**
     * Plays nothing, unlike Lottie; isAnimating stays false and getDuration 0.
     */
    public void playAnimation() {
    }

    public void resumeAnimation() {
    }

    public void pauseAnimation() {
    }

    public void cancelAnimation() {
    }
}

package animation.property;

import android.animation.ValueAnimator;
import android.os.Build;
import ad.render.engine.core.key.PropertyKey;

public class FractionAnimator {

    public static final boolean isBelowApi24 = Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
    /**
     * Current value of this animation.
     **/
    public float fraction;

    public boolean running;

    public PropertyKey config;
    public ValueAnimator animator;

    public abstract static class Config {
        public String tag = "DL-Animation-Builder";
    }

    public void setFraction(float fraction) {
        // Skips the animator call when the value is unchanged; the comparison uses the stored,
        // unclamped value.
        if (this.fraction == fraction) return;
        // The field keeps the requested value, so fraction can read 3 while the animator sits at
        // 1.
        this.fraction = fraction;
        // Before API 24, whole fractions above 1 are clamped to the end of the animation
        if (isBelowApi24 && fraction > 1 && fraction == (int) fraction && (config.isActive() || ((int) fraction % 2 == 1)))
            fraction = 1f;
        animator.setCurrentFraction(fraction);
    }
}

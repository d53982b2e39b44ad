// Stand-in for the relocated Lottie composition (not in the source): frame range only.
package com.vivo.mobilead.lottie;

public class LottieComposition {
    private float startFrame;
    private float endFrame;

    public void setFrames(float startFrame, float endFrame) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public float getStartFrame() {
        return startFrame;
    }

    public float getEndFrame() {
        return endFrame;
    }

    public float getDurationFrames() {
        return endFrame - startFrame;
    }
}

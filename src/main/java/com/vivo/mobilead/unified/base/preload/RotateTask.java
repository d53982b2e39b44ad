/*
 * Runs once per second on the scheduler thread created by AdRotator.startRotation and holds the
 * views to rotate. It does no view work itself; it posts a RotateStep to the rotator's main
 * handler so that all view changes happen on the main thread.
 */
package com.vivo.mobilead.unified.base.preload;

import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.unified.base.view.LottieNativeView;
import com.vivo.mobilead.util.thread.SafeRunnable;

/**
 *  定时任务：把一次轮播步骤投递到主线程执行。
 */
public class RotateTask extends SafeRunnable {

    public final ViewBase primaryView;
    public final ViewBase companionView;
    public final LottieNativeView lottieView;

    public final AdRotator rotator;

    public RotateTask(AdRotator rotator, ViewBase primaryView, LottieNativeView lottieView, ViewBase companionView) {
        this.rotator = rotator;
        this.primaryView = primaryView;
        this.lottieView = lottieView;
        this.companionView = companionView;
    }

    @Override
    public void safelyRun() {
        // The main handler is created in startRotation before the task is scheduled.
        rotator.getMainHandler().post(new RotateStep(this));
    }

}

/*
 * Performs one rotation tick on the main thread: it asks the rotator's obtainView for the next
 * view using the next counter value, then applies the hidden state. Touches on the current
 * renderer are blocked or allowed, and a view returned on this tick is shown or hidden to match.
 */
package com.vivo.mobilead.unified.base.preload;

import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.util.thread.SafeRunnable;

/**
 *
 *  在主线程执行的一次轮播步骤。
 */
public class RotateStep extends SafeRunnable {

    private final RotateTask task;

    public RotateStep(RotateTask task) {
        this.task = task;
    }

    @Override
    public void safelyRun() {
        /**
         * 使用rotator里的obtainView选取下一个要展示的广告，并更新展示与隐藏。
         */
        ViewBase view = task.rotator.obtainView(task.rotator.getAndIncrementCounter(),
                task.rotator.getPrimaryPosition(),
                task.primaryView,
                task.lottieView,
                task.companionView,
                task.rotator.isHidden());

        // 预加载的交互类
        AdTouchInteractionView renderer = task.rotator.getRenderer();

        // 根据隐藏状态更新交互与视图可见性（1 为显示，2 为隐藏）
        if (task.rotator.isHidden()) {
            // The hidden state blocks touches on whichever renderer is current, even one created
            // on an earlier tick.
            if (null != renderer) {
                renderer.setTouchBlocked(true);
            }
            if (null != view) {
                // Visibility is set only on a view returned on this tick; views from earlier ticks
                // keep their state.
                view.setVisibility(2);
            }
        } else {
            if (null != renderer) {
                renderer.setTouchBlocked(false);
            }
            if (null != view) {
                view.setVisibility(1);
            }
        }
    }
}

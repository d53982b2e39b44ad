/*
 * Shows one countdown banner at a time in a popup at the bottom of the context's activity, through
 * a lazily created singleton. show builds a PopupWindow holding a CountdownBanner, and both the
 * banner's cancel button and its countdown finish call dismiss, which clears the window and banner
 * so a later show can run. startCountdown separately runs a CountdownTimer and allows only one
 * active timer. PopupCallback reports when the popup is shown and when the countdown ends.
 */
package com.vivo.mobilead.popup;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.vivo.mobilead.unified.base.factory.ActivityUtil;
import com.vivo.mobilead.unified.base.listener.ShowListener;
import com.vivo.mobilead.unified.base.widget.CountdownBanner;
import com.vivo.mobilead.util.ActivityUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.CountdownTimer;
import com.vivo.mobilead.util.PopupHelper;

/**
 * 弹窗广告控制器，负责显示/隐藏广告 Banner。
 *
 */
public class PopupAdController {

    private PopupWindow popupWindow;
    /**
     * Volatile so reads in startCountdown see the latest timer; replacement happens under the
     * method's lock.
     */
    private volatile CountdownTimer countdownTimer;
    private CountdownBanner countdownView;

    // 单例持有者
    public static class Holder {
        /**
         * Created when Holder is first loaded, that is on the first getInstance call.
         */
        private static final PopupAdController INSTANCE = new PopupAdController();

        public static PopupAdController getInstance() {
            return INSTANCE;
        }
    }

    private PopupAdController() {
    }

    public static PopupAdController getInstance() {
        return Holder.getInstance();
    }

    /**
     * While a previous timer is still running this returns null and starts nothing, so callers
     * must handle null; a stopped timer is replaced by a new one.
     */
    public synchronized CountdownTimer startCountdown(long totalMs, long intervalMs, CountdownTimer.Listener listener) {
        if (countdownTimer != null && !countdownTimer.isStopped()) {
            return null;
        }
        countdownTimer = new CountdownTimer(totalMs, intervalMs, listener);
        countdownTimer.start();
        return countdownTimer;
    }

    /**
     * Listeners are cleared so the banner cannot call back into the controller after dismissal;
     * nulling popupWindow makes isShowing false and lets show run again.
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (countdownView != null) {
            countdownView.cancelCountdown();
            countdownView.setOnCancelClickListener(null);
            countdownView.setOnCountdownFinishListener(null);
            countdownView = null;
        }
    }

    public void show(final Context context, final String pic, final String title, final int count,  final PopupCallback callback) {
        // A popup already visible makes the call a no-op.
        if (isShowing()) {
            return;
        }
        Activity activity = ActivityUtil.getActivity(context);
        // Nothing is shown, and no callback fires, when no live activity can be found for the
        // context.
        if (ActivityUtils.isActivityAlive(activity)) {
            popupWindow = new PopupWindow(activity);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.TRANSPARENT);

            popupWindow.setBackgroundDrawable(drawable);

            // In portrait the popup spans the width; otherwise the screen height is used as its
            // width.
            int orientation = DensityUtils.getOrientation(activity);
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                // 横屏时以屏幕高度作为弹窗宽度
                popupWindow.setWidth(DensityUtils.getScreenHeight(activity));
            }
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            countdownView = new CountdownBanner(activity, pic, title, count);
            countdownView.setOnCancelClickListener(new CountdownBanner.CancelClickListener() {
                @Override
                public void onCancelClick() {
                    // Cancelling dismisses without calling callback.onDismiss, which only the
                    // countdown finish triggers.
                    dismiss();
                }
            });
            countdownView.setOnCountdownFinishListener(new CountdownBanner.CountdownFinishListener() {
                @Override
                public void onCountdownFinish() {
                    dismiss();
                    if (callback != null) {
                        callback.onDismiss();
                    }
                }
            });
            popupWindow.setContentView(countdownView);
           
            PopupHelper.showPopupWindowWithCallback(activity, popupWindow, null, Gravity.BOTTOM, 0, 0, new ShowListener() {
                @Override
                public void onShow() {
                    if (callback != null) {
                        callback.onShow2();
                    }
                }
            });
        }
    }

    /**
     * Passes the flag to the banner's setRunning; has no effect when no banner is shown.
     */
    public void setCountdownVisible(boolean visible) {
        if (countdownView != null) {
            countdownView.setRunning(visible);
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * onShow2 fires once the popup is shown; onDismiss fires only when the countdown finishes.
     */
    public interface PopupCallback {
        void onShow2();
        void onDismiss();
    }
}

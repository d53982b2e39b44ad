/*
 * Shows a PopupWindow over an Activity's window, with an optional callback once it is shown. The
 * actual show is wrapped in a Showable and handed to ActivityStateChecker together with the
 * activity, which decides whether and when show() runs. If the activity has no window or decor
 * view at that point, nothing is shown and the callback is not called.
 */
package com.vivo.mobilead.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

import com.vivo.mobilead.unified.base.listener.ShowListener;

/**
 * Popup弹窗工具类
 */
public class PopupHelper {

    /**
     * Same as the callback variant with a null listener, so no one is told when the popup appears.
     */
    public static void showPopupWindow(final Activity activity, final PopupWindow popupWindow, final View anchorView, final int gravity, final int x, final int y) {
        showPopupWindowWithCallback(activity, popupWindow, anchorView, gravity, x, y, null);
    }

    /**
     * x and y are offsets passed straight to PopupWindow.showAtLocation with the given gravity;
     * anchorView may be null, in which case the decor view is used as the token view.
     */
    public static void showPopupWindowWithCallback(final Activity activity, final PopupWindow popupWindow, final View anchorView, final int gravity, final int x, final int y, final ShowListener callback) {
        // Returns silently on a missing activity or popup, so callers get no signal that nothing
        // was shown.
        if (activity == null || popupWindow == null) {
            return;
        }
        // The window and decor view are looked up inside show() rather than here, so they are read
        // at the moment ActivityStateChecker runs it, not when this method is called.
        ActivityStateChecker.checkAndShow(new Showable() {
            @Override
            public void show() {
                Window window = activity.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        // showAtLocation only needs a view to take a window token from, so the
                        // activity's decor view is a valid fallback when no anchor is given.
                        View viewForLocation = anchorView != null ? anchorView : decorView;
                        popupWindow.showAtLocation(viewForLocation, gravity, x, y);
                        // Called only after showAtLocation returns, so it is skipped whenever the
                        // window or decor view is null.
                        if (callback != null) {
                            callback.onShow();
                        }
                    }
                }
            }
        }, activity);
    }
}

/*
 * Shows a draggable floating ad in a PopupWindow over an activity and tracks whether that activity
 * is resumed. show() builds a FloatingAdView, wires its close, click, drag and exposure listeners,
 * and places the window at the stored offsets. The drag listener then moves the window by adding
 * each delta to those same offsets, so getBounds() reports the current position. updateContent()
 * swaps the image only after show() has run and while the window is showing. The window ignores
 * dismiss() and closes only through dismissPopup(), and a lifecycle callback registered at
 * construction sets the resumed flag for its own activity and removes itself when that activity is
 * destroyed.
 */
package com.vivo.mobilead.unified.base.widget;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.listener.ExposureListener;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.PopupHelper;

import java.io.File;

public class AdPopupWindow extends PopupWindow {
    private android.app.Activity activity;
    private FloatingAdView popupView;
    /**
     * Left and top position of the window in pixels. A negative value in either makes show()
     * replace both with a default spot, and drags keep adding to them.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Starts true and is changed only by the lifecycle callbacks for this window's activity.
     */
    private boolean resumed = true;

    private FloatingAdView.DragListener dragListener = new FloatingAdView.DragListener() {
        @Override
        public void onDrag(float deltaX, float deltaY) {
            // The compound assignment narrows the float sum back to int and drops the fraction:
            // offsetX 100 plus deltaX 2.7 gives 102.
            offsetX += deltaX;
            offsetY += deltaY;
            // Passing -1 for width and height keeps the window's current size and only moves it.
            update(offsetX, offsetY, -1, -1);
        }
    };

    public AdPopupWindow(Activity activity, int offsetX, int offsetY) {
        super(activity);
        this.activity = activity;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        setFocusable(false);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        // lifecycleCallbacks is declared further down, but as a field initializer it is already
        // set when the constructor body runs.
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void dismissPopup() {
        // Calls PopupWindow's own dismiss and bypasses the no-op override.
        super.dismiss();
    }

    // Ignored on purpose; the window is closed only through dismissPopup().
    @Override
    public void dismiss() {
    }

    public void updateContent(AdData adData, Bitmap bitmap, byte[] gifBytes, File apkFile) {
        // Before show(), or once the window has closed, the call does nothing. When it does run,
        // adData must be non-null.
        if (popupView != null && isShowing()) {
            popupView.setImage(bitmap, gifBytes, apkFile, adData.getToken(), adData.getTracking(), adData.getChannel());
        }
    }

    public void show(AdData adData, Bitmap bitmap, byte[] gifBytes, File apkFile,
                     View.OnClickListener closeListener, AdWidgetClickListener clickListener,
                     ExposureListener exposureListener) {
        // Each call builds a new view and replaces the previous reference.
        popupView = new FloatingAdView(activity);
        popupView.setCloseListener(closeListener);
        popupView.bindClickListener(clickListener, adData);
        popupView.setDragListener(dragListener);
        popupView.setExposureListener(exposureListener);
        popupView.setImage(bitmap, gifBytes, apkFile,
                adData.getToken(), adData.getTracking(), adData.getChannel());

        setContentView(popupView);

        // A negative offset on either axis selects a default position. On a 1080 x 2340 screen
        // where dip2px maps 1dp to 3px, y is 2340 / 4 = 585 and x is 1080 - 42 - 180 = 858. The
        // defaults are stored in the fields, so later drags start from them.
        if (offsetX < 0 || offsetY < 0) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            offsetY = metrics.heightPixels / 4;
            offsetX = metrics.widthPixels - DensityUtils.dip2px(activity, 14) - DensityUtils.dip2px(activity, 60);
        }
        PopupHelper.showPopupWindow(activity, this, popupView, Gravity.LEFT | Gravity.TOP, offsetX, offsetY);
    }

    public Rect getBounds() {
        if (popupView != null) {
            // Width and height come from the view's last layout, so they are zero until it has
            // been measured.
            return new Rect(offsetX, offsetY, offsetX + popupView.getWidth(), offsetY + popupView.getHeight());
        }
        // Before show() the rect is empty, with both corners at the stored offsets.
        return new Rect(offsetX, offsetY, offsetX, offsetY);
    }

    public int getContentVisibility() {
        if (popupView != null) {
            return popupView.getVisibility();
        }
        // -1 differs from every View visibility constant (0, 4, 8), so callers can tell that
        // show() has not run.
        return -1;
    }

    public boolean isResumed() {
        return resumed;
    }

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Callbacks fire for every activity in the application, so only the activity passed to
            // the constructor changes the flag.
            if (activity.equals(AdPopupWindow.this.activity)) {
                resumed = true;
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity.equals(AdPopupWindow.this.activity)) {
                resumed = false;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity.equals(AdPopupWindow.this.activity)) {
                // Unregistering here stops the Application from holding this window through the
                // callback after its activity ends.
                AdPopupWindow.this.activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }
    };
}

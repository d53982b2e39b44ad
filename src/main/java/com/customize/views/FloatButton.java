/*
 * Inflates a layout once and adds it as an overlay window at a top-left offset, forwarding clicks
 * on the whole view to the given listener.
 */
package com.customize.views;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

public class FloatButton {
    private final WindowManager windowManager;
    private final View view;

    public FloatButton(Context context, int layoutId, int iconId) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Inflated with no parent, so the root's layout attributes are ignored and the window
        // params in show decide its size.
        view = LayoutInflater.from(context).inflate(layoutId, null);
    }

    public void show(int x, int y) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // x and y are measured from the top-left corner of the screen.
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = x;
        params.y = y;
        // The same view can't be added to the window manager twice, so show is meant to be called
        // once per instance.
        windowManager.addView(view, params);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}

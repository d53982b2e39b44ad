/*
 * Shows a centered custom toast of white 16sp text on a rounded black background, built on the
 * context from AppComponent. showToastOnMainThread routes the work through MainThreadHandler and
 * swallows any error, while showToast and displayToast run on the calling thread.
 */
package app.util;

import app.core.AppComponent;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class Toasts {

    public static void showToastOnMainThread(final String message) {
        MainThreadHandler.runOrPost(new Runnable() {
            @Override
            public void run() {
                try {
                    // Catching Throwable stops a failure in building or showing the toast from
                    // escaping the queued task.
                    Toasts.displayToast(message);
                } catch (Throwable t) {
                    // Silently ignore errors
                }
            }
        });
    }

    /**
     * Call this only on a thread with a Looper, since Toast needs one; from other threads use
     * showToastOnMainThread.
     */
    public static void showToast(String message) {
        Toast toast = createToast(message);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static Toast createToast(String message) {
        Context ctx = AppComponent.getInstance().getContext();

        TextView textView = new TextView(ctx);
        textView.setText(message);
        // The padding is 20dp on the sides and 12dp at top and bottom, turned into pixels for this
        // context's density.
        textView.setPadding(
                DensityUtils.dp(ctx, 20),
                DensityUtils.dp(ctx, 12),
                DensityUtils.dp(ctx, 20),
                DensityUtils.dp(ctx, 12));
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setBackgroundDrawable(DrawableFactory.createRoundedBackground(
                60, Color.BLACK, 100));

        Toast toast = new Toast(ctx);
        // The custom view replaces the standard toast layout, and the zero offsets keep it at the
        // exact center.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(textView);
        return toast;
    }

    public static void displayToast(String message) {
        showToast(message);
    }
}

/*
 * Wraps an Android Dialog around a DialogContentView that counts down and then closes on its own.
 * The constructor builds the dialog and starts a one-second tick on AsyncExecutor at once, so the
 * countdown runs from construction rather than from show3. Each way out (timeout, the sure or
 * cancel buttons, or a cancel by back press or outside touch) reports through the optional
 * DialogCallback and then calls dismiss, which stops the tick.
 */
package com.vivo.mobilead.unified.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.vivo.mobilead.util.ActivityUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.NativeAdUtil;
import com.vivo.mobilead.util.Showable;
import com.vivo.mobilead.util.thread.AsyncExecutor;

import java.util.concurrent.atomic.AtomicInteger;

public class CountdownDialog {
    private DialogCallback callback;
    private Context context;
    private Dialog dialog;
    /**
     * Starts at 3: the first tick lowers it to 2 and the second to 1, each shown on the sure
     * label, and the third tick, about three seconds after construction, reaches 0 and times out.
     */
    private AtomicInteger countdown = new AtomicInteger(3);
    private DialogContentView contentView;

    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (countdown.decrementAndGet() > 0) {

                if (contentView != null) {
                    contentView.setTvSure(countdown.get());
                }
                // Reposts itself, so the tick repeats every second until the count runs out or
                // dismiss removes it.
                AsyncExecutor.postDelayed(countdownTask, 1000);
            } else {
                // The callback runs before dismiss, so onTimeout is reported while the dialog is
                // still open.
                if (callback != null) {
                    callback.onTimeout();
                }
                dismiss();
            }
        }
    };

    public CountdownDialog(Context context) {
        this.context = context;
        contentView = new DialogContentView(context);
        contentView.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.cancel();
                }
                dismiss();
            }
        });
        contentView.setSureClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onSure();
                }
                dismiss();
            }
        });

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(NativeAdUtil.createDialogBackground(context));
        }
        dialog.setContentView(contentView,
                new ViewGroup.LayoutParams(DensityUtils.dip2px(context, 304),
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        // An outside touch cancels the dialog, which goes through the cancel listener below, so it
        // is reported exactly like the cancel button.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (callback != null) {
                    callback.cancel();
                }
                dismiss();
            }
        });

        // The tick is scheduled here rather than in show3, so the count starts when the object is
        // created.
        AsyncExecutor.postDelayed(countdownTask, 1000);
    }

    public void dismiss() {
        // The pending tick is removed first, so no later tick can fire onTimeout after the dialog
        // has closed by another path; dialog.dismiss itself is skipped when ActivityUtils reports
        // the context's activity is not alive.
        AsyncExecutor.removeCallbacks(countdownTask);
        if (dialog != null && ActivityUtils.isActivityAlive(context)) {
            dialog.dismiss();
        }
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    public void setIcon(String icon) {
        if (contentView != null) {
            contentView.setIcon(icon);
        }
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        } else {
            return false;
        }
    }

    public void show3() {
        // Showing is skipped if the dialog is already up; the actual show call is handed to
        // ActivityUtils.safeShow together with the context.
        if (dialog != null && !dialog.isShowing() && context != null) {
            ActivityUtils.safeShow(new Showable() {
                @Override
                public void show() {
                    dialog.show();
                }
            }, context);
        }
    }

    public interface DialogCallback {

        void onTimeout();

        void onSure();

        void cancel();
    }

}

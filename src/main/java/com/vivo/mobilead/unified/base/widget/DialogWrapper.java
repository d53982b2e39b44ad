/*
 * Wraps a plain Dialog whose content is an ActionButtonsView, forwarding its two callbacks to the
 * DialogListener as codes 501 and 502 and closing the dialog after each. The dialog is built fully
 * in the constructor, and bindAd, setTitle, setScene and updateText do nothing here. show and
 * dismiss act only while the context resolves to an activity that is still alive.
 */
package com.vivo.mobilead.unified.base.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.unified.base.factory.ActivityUtil;
import com.vivo.mobilead.unified.base.listener.ViewEventListener;
import com.vivo.mobilead.unified.base.widget.dialog.AdDialog;
import com.vivo.mobilead.unified.base.widget.dialog.data.ClickData;
import com.vivo.mobilead.unified.base.widget.dialog.listener.DialogListener;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.util.ActivityUtils;
import com.vivo.mobilead.util.NativeAdUtil;
import com.vivo.mobilead.util.Showable;

public class DialogWrapper implements AdDialog<AdData> {

    private Context context;
    private Dialog dialog;
    private DialogListener listener;

    public DialogWrapper(Context context) {
        this.context = context;
        ActionButtonsView root = new ActionButtonsView(context);
        root.setActionClickListener(new ViewEventListener() {
            @Override
            public void onExpose(View view, ClickData clickData, ClickConfig clickConfig) {
                if (listener != null) {
                    listener.onDialogClick(view, 501, clickData, clickConfig);
                }
                dismiss();
            }

            @Override
            public void onClick(View view, ClickData clickData, ClickConfig clickConfig) {
                if (listener != null) {
                    listener.onDialogClick(view, 502, clickData, clickConfig);
                }
                dismiss();

            }
        });
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(NativeAdUtil.getWindowBackground(context));
        }
        dialog.setContentView(root);
        // Outside taps do not close it, so the action callbacks are the ways out.
        dialog.setCanceledOnTouchOutside(false);
    }


    @Override
    public void bindDismissListener(DialogInterface.OnDismissListener listener) {
        if (dialog != null) {
            dialog.setOnDismissListener(listener);
        }
    }

    @Override
    public void bindShowListener(DialogInterface.OnShowListener listener) {
        if (dialog != null) {
            dialog.setOnShowListener(listener);
        }
    }

    @Override
    public void bindAd(AdData adData) {

    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * Skips the dismiss when the context resolves to no activity, or to one that is finishing or
     * destroyed.
     */
    @Override
    public void dismiss() {
        Activity activity = ActivityUtil.getActivity(context);
        if (dialog != null && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            dialog.dismiss();
        }
    }


    @Override
    public void setScene(int scene) {

    }

    /**
     * Skips when the dialog is already showing or the activity is missing or finishing. Otherwise
     * it hands the actual show call to ActivityUtils.runWhenVisible with that activity.
     */
    @Override
    public void show() {
        Activity activity = ActivityUtil.getActivity(context);
        if (dialog != null && !dialog.isShowing() && activity != null && !activity.isFinishing()) {
            ActivityUtils.runWhenVisible(new Showable() {
                @Override
                public void show() {
                    dialog.show();
                }
            }, activity);
        }
    }

    @Override
    public void updateText() {

    }
}

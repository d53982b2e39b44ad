// Stand-in for the ad SDK's app-detail dialog (not in the source): a plain dialog that opens on the asked tab and tells its listener when it shows and goes.
package com.vivo.ad.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.vivo.ad.model.AdData;

public class AdDetailDialog extends Dialog {
    public interface AdDialogListener {
        void onShow();

        void dismiss();
    }

    private final AdData adData;
    private final String source;
    private AdDialogListener listener;
    private int tab;

    public AdDetailDialog(Context context, AdData adData, String source) {
        super(context);
        this.adData = adData;
        this.source = source;
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (listener != null) {
                    listener.onShow();
                }
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
    }

    public void setListener(AdDialogListener listener) {
        this.listener = listener;
    }

    public void showWithTab(int tab) {
        this.tab = tab;
        show();
    }
}

// Stand-in for the ad SDK's retain dialog interface (not in the source).
package com.vivo.mobilead.unified.base.widget.dialog;

import android.content.DialogInterface;

import com.vivo.mobilead.unified.base.widget.dialog.listener.DialogListener;

public interface AdDialog<T> {
    void bindAd(T ad);

    void setTitle(String title);

    void setScene(int scene);

    void setListener(DialogListener listener);

    void bindDismissListener(DialogInterface.OnDismissListener listener);

    void bindShowListener(DialogInterface.OnShowListener listener);

    void updateText();

    void show();

    void dismiss();
}

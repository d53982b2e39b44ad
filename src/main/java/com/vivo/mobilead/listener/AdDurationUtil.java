/*
 * Dialog show listener that forwards onShow to a wrapped listener held only weakly, so the dialog
 * does not keep it reachable. Once the wrapped listener is collected, show events are dropped.
 */
package com.vivo.mobilead.listener;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class AdDurationUtil<T extends DialogInterface.OnShowListener> implements DialogInterface.OnShowListener {

    public WeakReference<T> listenerRef;

    public AdDurationUtil(T t) {
        listenerRef = new WeakReference<T>(t);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        DialogInterface.OnShowListener onShowListener = listenerRef.get();
        if (onShowListener != null) {
            onShowListener.onShow(dialog);
        }
    }
}

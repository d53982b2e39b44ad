/*
 * Forwards dialog dismiss events to a listener held only weakly, so the dialog does not keep that
 * listener alive.
 */
package com.vivo.mobilead.listener;

import app.crypto.text.StringDecryptorKt;

import android.content.DialogInterface;

import com.vivo.mobilead.util.VADLog;

import java.lang.ref.WeakReference;

/**
 * 为了防止内存泄漏，使用弱引用代替强引用来管理dismisslistener
 */
public class WeakDismissListener<T extends DialogInterface.OnDismissListener> implements DialogInterface.OnDismissListener{

    public WeakReference<T> listenerRef;

    public WeakDismissListener(T t){
        listenerRef = new WeakReference<T>(t);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            // The listener may already have been collected, in which case the event is dropped;
            // anything the listener throws is logged, not propagated.
            DialogInterface.OnDismissListener onDismissListener = listenerRef.get();
            if (onDismissListener != null) {
                onDismissListener.onDismiss(dialog);
            }
        }catch (Throwable e){
            VADLog.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 72), StringDecryptorKt.decryptFromBase64(new byte[]{}, 109) + e.getMessage());
        }
    }
}

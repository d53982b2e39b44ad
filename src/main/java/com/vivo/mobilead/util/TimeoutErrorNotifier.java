/*
 * SafeRunnable that, when run, sends the given callback a single failure: code 402122, a message
 * from StringDecryptorKt, and null for the other two AdError arguments.
 */
package com.vivo.mobilead.util;

import app.crypto.text.StringDecryptorKt;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.net.RequestCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

public class TimeoutErrorNotifier extends SafeRunnable {
    public final RequestCallback callback;
    
    public TimeoutErrorNotifier(RequestCallback callback) {
        this.callback = callback;
    }
    
    public void safelyRun() {
        int code = 402122;
        String msg = StringDecryptorKt.decryptFromBase64(new byte[]{}, 3);
        callback.onFailure(new AdError(code, msg, null, null));
    }
}

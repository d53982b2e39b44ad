/*
 * Dispatches handler messages to a callback that it holds only weakly, so the handler does not
 * keep the callback alive. Once the callback is collected, messages are dropped.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakCallbackHandler extends Handler {
    public final WeakReference<Callback> callbackRef;

    public WeakCallbackHandler(Callback callback, Looper looper) {
        super(looper);
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        // The base handling runs first; the callback is reached only while it is still referenced
        // and the message is non-null.
        super.handleMessage(msg);
        Callback callback = callbackRef.get();
        if (callback != null && msg != null) {
            callback.handleMessage(msg);
        }
    }
}

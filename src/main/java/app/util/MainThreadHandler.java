/*
 * Runs or schedules work on the Android main thread through a single Handler bound to the main
 * Looper, created on first request by getHandler and reused after.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler {

    public static Handler handler;
    public static final Looper mainLooper = Looper.getMainLooper();

    public static Handler getHandler(){
        if (handler == null) {
            handler = new Handler(mainLooper);
        }
        return handler;
    }
    /**
     * On the main thread the runnable runs at once and true is returned; elsewhere the result is
     * whatever Handler.post reports, which is false if the message could not be queued. A null
     * runnable returns false.
     */
    public static boolean runOrPost(Runnable runnable) {
        if (runnable == null) {
            return false;
        }
        if (Thread.currentThread() == mainLooper.getThread()) {
            runnable.run();
            return true;
        }
        return post2(runnable);
    }

    public static final boolean post2(Runnable runnable) {
        return getHandler().post(runnable);
    }
    public static final boolean postDelayed2(Runnable runnable, long time) {
        return getHandler().postDelayed(runnable, time);
    }

    /**
     * Posting at the front of the queue lets this run before messages already waiting.
     */
    public static final boolean runOrPostAtFront(Runnable r) {
        if (Thread.currentThread() == mainLooper.getThread()) {
            r.run();
            return true;
        } else {
            return getHandler().postAtFrontOfQueue(r);
        }
    }
    public static final void removeCallback(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        getHandler().removeCallbacks(runnable);
    }

    public static final void removeCallbacksForToken(Object token) {
        getHandler().removeCallbacksAndMessages(token);
    }

}

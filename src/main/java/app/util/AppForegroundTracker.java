/*
 * Tracks whether the app is in the foreground and tells registered listeners when it starts or
 * stops. Each listener can ask to be dropped by returning true from its callback. dispatchStarted
 * and dispatchStopped set status at once, while the listener loop and every add or remove go to
 * MainThreadHandler as Runnables. The dispatching flag marks a loop in progress. Add and remove
 * requests made during a loop go through post2 instead of runOrPostAtFront, so the ArrayList is
 * not edited outside its own iterator mid-loop.
 */
package app.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppForegroundTracker {
    /**
     * Registered listeners with no duplicates, because addListener checks contains inside its task
     * before adding.
     */
    public final List<Listener> listeners = new ArrayList<>();
    public int activityHash;
    public volatile Activity activity;
    public Context appContext;
    public volatile boolean dispatching;
    public volatile int pendingHash = -1;
    /**
     * Cached foreground state, starting as STATE_UNKNOWN. isAppForeground fills it lazily on first
     * query, and the two dispatch methods overwrite it.
     */
    public volatile int status = States.STATE_UNKNOWN;

    /**
     * Values stored in status: 1 for foreground, 0 for background, -1 for not yet known.
     */
    public static class States {
        public static int STATE_OFF = 0;
        public static int STATE_ON = 1;
        public static int STATE_UNKNOWN = -1;

    }

    /**
     * Start and stop callbacks. Returning true from either removes the listener during that
     * dispatch loop.
     */
    public interface Listener {
        boolean shouldRemoveOnStart();

        boolean shouldRemoveOnStop();
    }

    public static AppForegroundTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * A null listener is ignored. The duplicate check runs when the task runs, not when it is
     * posted, so two quick adds of the same listener still leave one entry.
     */
    public void addListener(final Listener listener) {
        if (listener == null) {
            return;
        }

        Runnable addTask = new Runnable() {
            @Override
            public void run() {
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }
            }
        };
        // while listeners are being dispatched the list must not be modified in place
        if (dispatching)
            MainThreadHandler.post2(addTask);
        else
            MainThreadHandler.runOrPostAtFront(addTask);
    }


    /**
     * ProcessUtils is queried only while status is unknown. After that the cached value, or the
     * one a dispatch set, is returned without asking again.
     */
    public boolean isAppForeground() {
        if (status == States.STATE_UNKNOWN) {
            status = ProcessUtils.isAppInForeground(appContext) ? States.STATE_ON : States.STATE_OFF;
        }
        return status == States.STATE_ON;
    }

    /**
     * Status flips to on before the listener task runs, so isAppForeground already reports true
     * even if the loop runs later.
     */
    public final void dispatchStarted() {
        status = States.STATE_ON;
        MainThreadHandler.runOrPostAtFront(new Runnable() {
            @Override
            public void run() {
                Iterator<Listener> it = listeners
                        .iterator();
                while (it.hasNext()) {
                    Listener next = it.next();
                    // The flag is raised around each callback, so add or remove calls made from
                    // inside shouldRemoveOnStart are posted for later. A callback that asks for
                    // removal is taken out through the iterator, which keeps the loop valid.
                    dispatching = true;
                    if (next.shouldRemoveOnStart()) {
                        it.remove();
                    }
                    dispatching = false;
                }
            }
        });
    }

    /**
     * Ignores null. Removing a listener that was never added changes nothing, because
     * ArrayList.remove just returns false.
     */
    public void removeListener(final Listener listener) {
        if (listener == null) {
            return;
        }
        Runnable removeTask = new Runnable() {
            @Override
            public void run() {
                listeners.remove(listener);
            }
        };
        if (dispatching) {
            MainThreadHandler.post2(removeTask);
        } else {
            MainThreadHandler.runOrPostAtFront(removeTask);
        }
    }

    /**
     * Same as dispatchStarted for the stop transition: status goes to off first, then each
     * listener is asked shouldRemoveOnStop.
     */
    public final void dispatchStopped() {
        status = States.STATE_OFF;
        MainThreadHandler.runOrPostAtFront(new Runnable() {
            @Override
            public void run() {
                Iterator<Listener> it = listeners
                        .iterator();
                while (it.hasNext()) {
                    Listener next = it.next();
                    dispatching = true;
                    if (next.shouldRemoveOnStop()) {
                        it.remove();
                    }
                    dispatching = false;
                }
            }
        });
    }


    public final void onLifecycle(String event, Activity activity) {
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, when getInstance first touches this class.
     */
    public static class InstanceHolder {
        public static final AppForegroundTracker INSTANCE = new AppForegroundTracker();
    }
}

/*
 * Owns a fixed set of handler threads addressed by small integer lanes and routes Runnables to
 * them. The constructor starts one HandlerThread per worker lane and fills two lookups: thread id
 * to lane, and lane to Handler. Lane 3 is bound to the main looper instead of a new thread.
 * getInstance lazily builds the singleton under the class lock. releaseAll quits every worker
 * looper and drops the instance, so the next getInstance starts fresh threads. Work is posted
 * through postTask, which silently drops it for lanes without a handler.
 */
package com.vivo.mobilead.antifraud.threads;

import app.crypto.text.StringDecryptorKt;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

public class ThreadManager {

    /**
     * These lanes each get their own background thread; 3 is absent because that lane is bound to
     * the main looper.
     */
    private static int[] workerLanes = {1, 2, 4, 6, 7};
    private static String namePrefix;
    private static int LANE_SECOND;
    private static int LANE_MAIN;
    private static int LANE_FIRST;
    private static int LANE_FOURTH;
    private static int LANE_SEVENTH;
    private static int LANE_SIXTH;
    private static ThreadManager instance;


    static {
        LANE_MAIN = 3;
        namePrefix = "";
        LANE_FIRST = 1;
        LANE_SECOND = 2;
        LANE_FOURTH = 4;
        LANE_SIXTH = 6;
        LANE_SEVENTH = 7;
    }

    private Map<Long, Integer> laneByThreadId = new HashMap();
    private SparseArray<Handler> handlersByLane = new SparseArray();

    private ThreadManager() {
        int[] lanes = workerLanes;
        int count = lanes.length;

        for (int i = 0; i < count; ++i) {
            int lane = lanes[i];
            // Each thread name is a decoded prefix followed by its lane number, so lane 4 gives
            // the prefix plus "4".
            HandlerThread thread = new HandlerThread(new StringBuilder(StringDecryptorKt.decryptFromBase64(new byte[]{}, 172))
                    .append(lane).toString());
            thread.start();
            Handler handler = new Handler(thread.getLooper());
            // getLooper blocks until the started thread has prepared its looper. The recorded
            // thread ids are the keys that currentLane looks up.
            this.laneByThreadId.put(thread.getLooper().getThread().getId(), lane);
            this.handlersByLane.put(lane, handler);
        }

        // The main thread is registered under its own lane.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        this.laneByThreadId.put(mainHandler.getLooper().getThread().getId(), LANE_MAIN);
        this.handlersByLane.put(LANE_MAIN, mainHandler);
    }

    private int laneForThread(long threadId) {
        Long key = threadId;
        // Unboxing throws NullPointerException for any thread that is neither one of the workers
        // nor the main thread.
        return ((Integer)this.laneByThreadId.get(key)).intValue();
    }

    public synchronized static void releaseAll() {
        if (instance != null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());

            for (Map.Entry<Long, Integer> entry : instance.laneByThreadId.entrySet()) {
                // The main looper cannot be quit, so only the worker lanes are stopped.
                if (entry.getKey().longValue() != mainHandler.getLooper().getThread().getId()) {
                    Handler handler = instance.getHandler(entry.getValue().intValue());
                    handler.removeCallbacksAndMessages((Object)null);
                    // On API 18 and later, quitSafely still runs messages that are already due
                    // before stopping. Older versions use quit, which discards everything that is
                    // pending.
                    if (Build.VERSION.SDK_INT >= 18) {
                        handler.getLooper().quitSafely();
                    } else {
                        handler.getLooper().quit();
                    }
                }
            }

            instance.laneByThreadId.clear();
            instance.handlersByLane.clear();
            // Clearing the instance lets the next getInstance call build a new set of threads.
            instance = null;
        }

    }

    public static ThreadManager getInstance() {
        ThreadManager result;
        // The whole check-and-create runs under the class lock that releaseAll also holds, so a
        // release cannot interleave with creation.
        synchronized (ThreadManager.class) {
            if (instance == null) {
                synchronized (ThreadManager.class) {
                    if (instance == null) {
                        instance = new ThreadManager();
                    }
                }
            }
            result = instance;
        }

        return result;
    }

    public final int currentLane() {
        // Calling this from a thread that has no lane throws NullPointerException on unboxing.
        return this.laneByThreadId.get(Thread.currentThread().getId()).intValue();
    }

    public final Handler getHandler(int lane) {
        // Returns null for a lane with no handler, which includes every lane on an instance after
        // releaseAll has cleared it.
        return this.handlersByLane.get(lane);
    }

    public final void post(Runnable runnable, int lane) {
        postTask(runnable, lane, false, 0L, false);
    }

    public final void postDelayed(Runnable runnable, int lane, long delay, boolean shouldCanceled) {
        postTask(runnable, lane, false, delay, shouldCanceled);
    }

    public final void postTask(Runnable runnable, int lane, boolean atTheFront, long delay, boolean shouldCanceled) {
        Handler handler = this.getHandler(lane);
        if (handler == null) {
            return;
        }
        // Removes pending posts of this same Runnable first, so repeated calls leave only one copy
        // queued.
        if (shouldCanceled) {
            handler.removeCallbacks(runnable);
        }
        // A front-of-queue post ignores delay and runs before messages that are already queued.
        if (atTheFront) {
            handler.postAtFrontOfQueue(runnable);
        } else {
            handler.postDelayed(runnable, delay);
        }
    }

}

/*
 * Gives the app one lazily created instance holding a general thread pool and a map of named
 * looper threads. Posting to a name creates that name's thread on first use. Its
 * LooperWatchdogHandler later calls removeHandler after idling, which drops the entry and quits
 * the looper, so the next post under the same name starts a fresh thread. Create and remove share
 * the instance lock.
 */
package com.vivo.ic.dm.thread;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.vivo.ic.VLog;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadManager {
    private static final int CORE_POOL_SIZE = 4;

    private static final int MAX_POOL_SIZE = Integer.MAX_VALUE;
    private static final int KEEP_ALIVE_SECONDS = 10;

    /**
     * Produces PriorityThread workers so the shared background-priority flag applies to pool
     * threads; names get a counter suffix starting at 1.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new PriorityThread(r, XorDecoder.decode(new byte[]{}, 180) + threadNumber.getAndIncrement());
        }
    };

    private static final String TAG = XorDecoder.decode(new byte[]{}, 167);

    private static ThreadManager instance;

    private final ExecutorService executor;
    private final ConcurrentHashMap<String, LooperWatchdogHandler> handlers = new ConcurrentHashMap<String, LooperWatchdogHandler>();
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    private ThreadManager() {
        executor = createExecutorService();
    }

    private static ExecutorService createExecutorService() {
        SynchronousQueue<Runnable> workQueue = new SynchronousQueue<Runnable>();
        // A SynchronousQueue holds no tasks, so each execute hands off to an idle worker or starts
        // a new one, with no cap below Integer.MAX_VALUE; ten tasks submitted at once while all
        // workers are busy create ten threads.
        ThreadPoolExecutor executorService = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                10L,
                TimeUnit.SECONDS,
                workQueue,
                threadFactory);
        // Lets even the four core threads exit after 10 idle seconds, so an unused pool shrinks to
        // zero threads.
        executorService.allowCoreThreadTimeOut(true);
        return executorService;
    }

    private synchronized Handler getOrCreateHandler(String name) {
        Handler h = handlers.get(name);
        if (h == null) {
            VLog.d(StringDecryptorKt.decode(new byte[]{}, 183), StringDecryptorKt.decode(new byte[]{}, 150) + name);

            HandlerThread handlerThread = new PriorityHandlerThread(name);
            handlerThread.start();
            // getLooper blocks until the new thread has prepared its looper, so the handler is
            // usable on return.
            LooperWatchdogHandler handler = new LooperWatchdogHandler(name, handlerThread.getLooper());
            handlers.put(name, handler);
            return handler;
        } else {
            return h;
        }
    }

    public static synchronized ThreadManager getInstance() {
        if (instance == null) {
            instance = new ThreadManager();
        }
        return instance;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public void execute(Runnable r) {
        executor.execute(r);
    }

    public void postTo(Runnable task, String name) {
        Handler handler = getOrCreateHandler(name);
        handler.post(task);
    }

    public void postMessage(Runnable task, String name, int what) {
        Handler handler = getOrCreateHandler(name);
        // Cancels pending messages with the same id on this name's thread, so a burst of posts
        // collapses to the last pending one; postMessageDelayed does the same with a delay.
        handler.removeMessages(what);
        Message msg = Message.obtain(handler, task);
        msg.what = what;
        msg.sendToTarget();
    }

    public void postMessageDelayed(Runnable task, String name, int what, long delay) {
        Handler handler = getOrCreateHandler(name);
        handler.removeMessages(what);
        Message message = Message.obtain(handler, task);
        message.what = what;
        handler.sendMessageDelayed(message, delay);
    }

    public void postDelayed(Runnable task, String name, long delay) {
        Handler handler = getOrCreateHandler(name);
        handler.postDelayed(task, delay);
    }

    public synchronized void removeHandler(String name) {
        VLog.d(XorDecoder.decode(new byte[]{}, 233), XorDecoder.decode(new byte[]{}, 77) + name);

        Handler handler = handlers.remove(name);
        if (handler != null && handler.getLooper() != null) {
            // Quitting discards all pending messages, delayed ones included, so tasks still queued
            // under this name are dropped.
            handler.getLooper().quit();
        }
    }
}

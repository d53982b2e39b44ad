/*
 * Process-wide singleton that runs a Runnable, paired with an AdData, under a positive task id.
 * The task runs either after a delay, through a main-looper Handler, or at once through runNow.
 * schedule stores both objects under the id and posts a Message that carries it. fire removes both
 * entries and runs the task on the UI thread only if both were still there, marking the ad
 * preloaded when it fires early. cancel removes the entries, so a later delayed message finds
 * nothing, and each stored pair runs at most once.
 */
package com.vivo.mobilead.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.mobilead.unified.base.annotation.NonNull;

import java.util.concurrent.ConcurrentHashMap;

public final class DelayedTaskManager {
    private static DelayedTaskManager instance;
    private Handler mainHandler;
    private ConcurrentHashMap<Long, Runnable> pendingTasks;
    private ConcurrentHashMap<Long, AdData> pendingAds;
    
    private DelayedTaskManager() {
        mainHandler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // The Long in msg.obj is the task id. The false flag marks a timed firing rather
                // than an early one.
                if (msg != null && msg.obj instanceof Long) {
                    long taskId = (Long) msg.obj;
                    DelayedTaskManager.this.fire(taskId, false);
                }
            }
        };
        pendingTasks = new ConcurrentHashMap();
        pendingAds = new ConcurrentHashMap();
    }
    
    public static DelayedTaskManager getInstance() {
        if (instance == null) {
            synchronized (com.vivo.mobilead.util.DelayedTaskManager.class) {
                if (instance == null) {
                    instance = new DelayedTaskManager();
                }
            }
        }
        
        return instance;
    }
    
    /**
     * Synchronized so a delayed message and runNow for the same id cannot both take the pair.
     */
    private synchronized void fire(long taskId, boolean preloaded) {
        Runnable task = (Runnable) pendingTasks.remove(taskId);
        AdData ad = (AdData) pendingAds.remove(taskId);
        if (task != null && ad != null) {
            ad.setPreloaded(preloaded);
            com.vivo.mobilead.util.thread.AsyncExecutor.runOnUiThread(task);
        }
    }
    
    public void cancel(long taskId) {
        if (taskId > 0L) {
            pendingTasks.remove(taskId);
            pendingAds.remove(taskId);
        }
    }
    
    /**
     * Ids of 0 or less are ignored. Scheduling an existing id replaces its stored pair, and every
     * message posted for that id stays queued.
     */
    public void schedule(long taskId, Runnable runnable, long delayMs, AdData adData) {
        if (taskId > 0L) {
            pendingTasks.put(taskId, runnable);
            pendingAds.put(taskId, adData);
            Message msg = new Message();
            msg.obj = taskId;
            mainHandler.sendMessageDelayed(msg, delayMs);
        }
    }
    
    /**
     * Reads the task id from the view's tag under key 538120228 and uses config.getLoadType() as
     * the delay in milliseconds. Nothing is scheduled if the tag is missing or is not a Long.
     */
    public void scheduleForView(View view, AdConfig config, Runnable runnable, AdData adData) {
        if (view != null && config != null && runnable != null) {
            Object taskIdObj = view.getTag(538120228);
            if (taskIdObj instanceof Long) {
                long taskId = (Long) taskIdObj;
                schedule(taskId, runnable, config.getLoadType(), adData);
            }
        }
    }
    
    /**
     * Fires at once with preloaded set to true. Does nothing if the id was cancelled or has
     * already fired.
     */
    public void runNow(long taskId) {
        if (taskId > 0L) {
            fire(taskId, true);
        }
    }
}

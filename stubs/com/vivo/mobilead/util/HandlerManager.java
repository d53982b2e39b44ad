// Stands in for the ad SDK's main-thread handler holder.
package com.vivo.mobilead.util;

import android.os.Handler;
import android.os.Looper;

public class HandlerManager {
    private static volatile HandlerManager instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HandlerManager getInstance() {
        if (instance == null) {
            synchronized (HandlerManager.class) {
                if (instance == null) {
                    instance = new HandlerManager();
                }
            }
        }
        return instance;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public Handler getHandler() {
        return mainHandler;
    }

    public void post(Runnable r) {
        mainHandler.post(r);
    }

    public void postDelayed(Runnable r, long delayMillis) {
        mainHandler.postDelayed(r, delayMillis);
    }
}

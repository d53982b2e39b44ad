// Stand-in for the ad SDK's app foreground state holder (not in the source).
package com.vivo.mobilead.manager;

public class AppStateManager {
    private static final AppStateManager INSTANCE = new AppStateManager();
    private volatile boolean foreground;
    private volatile long lastResumeTime;
    private volatile long lastPauseTime;

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    public void onResume() {
        lastResumeTime = System.currentTimeMillis();
    }

    public void onPause() {
        lastPauseTime = System.currentTimeMillis();
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public boolean isForeground() {
        return foreground;
    }
}

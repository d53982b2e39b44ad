// Stand-in for the anti-fraud SDK's task base (not in the source); start() posts the task on its ThreadManager lane.
package com.vivo.mobilead.antifraud.threads;

public abstract class PollingTask implements Runnable {
    private final boolean active;
    private final int lane;
    private final boolean atFront;
    private final long delay;
    private final boolean cancelPrevious;

    public PollingTask(boolean active, int lane) {
        this(active, lane, false, 0L, false);
    }

    public PollingTask(boolean active, int lane, boolean atFront, long delay, boolean cancelPrevious) {
        this.active = active;
        this.lane = lane;
        this.atFront = atFront;
        this.delay = delay;
        this.cancelPrevious = cancelPrevious;
    }

    public void start() {
        if (active) {
            ThreadManager.getInstance().postTask(this, lane, atFront, delay, cancelPrevious);
        }
    }
}

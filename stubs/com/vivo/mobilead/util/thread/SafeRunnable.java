// Stands in for the ad SDK's runnable that runs its body and swallows what it throws.
package com.vivo.mobilead.util.thread;

public class SafeRunnable implements Runnable {
    @Override
    public void run() {
        try {
            safelyRun();
        } catch (Throwable ignored) {
        }
    }

    public void safelyRun() {
    }
}

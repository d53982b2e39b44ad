// Stand-in for the union pay/login SDK's device-state helper (com.vivo.unionsdk, not in the source): tracks whether it is started and in the foreground.
package com.vivo.unionsdk;

import android.content.Context;

public class DeviceHelper {
    private boolean started;
    private boolean foreground;

    public DeviceHelper(Context context, int appType) {
    }

    public void prepare() {
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void onForeground() {
        foreground = true;
    }

    public void onBackground() {
        foreground = false;
    }
}

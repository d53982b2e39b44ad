// Stand-in for the anti-fraud SDK's vendor id reader base (not in the source); reads on a worker thread within a timeout.
package com.vivo.mobilead.antifraud.device.id;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public abstract class DeviceIdReader {
    public abstract String readDeviceId();

    public String getDeviceId(long timeoutMs) {
        FutureTask<String> task = new FutureTask<>(this::readDeviceId);
        new Thread(task).start();
        try {
            String id = task.get(timeoutMs, TimeUnit.MILLISECONDS);
            return id == null ? "" : id;
        } catch (Exception e) {
            task.cancel(true);
            return "";
        }
    }
}

// Stand-in for the anti-fraud SDK's server id request job (not in the source).
package com.vivo.mobilead.antifraud.deviceid;

import android.text.TextUtils;

import com.vivo.mobilead.antifraud.VivoAntiFraud;

public class DeviceIdRunnable implements Runnable {
    private final DeviceIdManager manager;
    private final boolean force;
    private final VivoAntiFraud.IServerSmidCallback callback;

    public DeviceIdRunnable(DeviceIdManager manager, boolean force, VivoAntiFraud.IServerSmidCallback callback) {
        this.manager = manager;
        this.force = force;
        this.callback = callback;
    }

    @Override
    public void run() {
        String saved = DeviceIdentifier.getInstance().getHashedValue();
        if (!force && !TextUtils.isEmpty(saved)) {
            if (callback != null) {
                callback.onSuccess(saved);
            }
            return;
        }
        if (callback != null) {
            VivoAntiFraud.registerServerIdCallback(callback);
        }
        manager.refresh();
    }
}

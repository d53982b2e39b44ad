/*
 * Runs when SDK init finishes, first forwarding the event to any callback registered on the
 * manager. It then stores in the shared stability record the time elapsed since the ready
 * callback's timestamp, and logs that record.
 */
package com.vivo.unionsdk.client.loader;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.utils.LOG;

public class InitFinishListener implements SdkInitCallback {

    public final ConnectCallbackImpl connectCallback;
    public final long startTime;

    public InitFinishListener(ConnectCallbackImpl connectCallback, long startTime) {
        this.connectCallback = connectCallback;
        this.startTime = startTime;
    }

    @Override
    public void onInitFinished() {
        // setInitCallback may never have been called, so a null callback is skipped and only the
        // timing below is recorded.
        if (SdkManager.getInitCallback(connectCallback.manager) != null) {
            SdkManager.getInitCallback(connectCallback.manager).onInitFinished();
        }

        // Example: a start of 2000 ms and a finish at 2600 ms store 600.
        connectCallback.record.initFinishTime = System.currentTimeMillis() - startTime;
        String msg = XorDecoder.decode(new byte[]{}, 143) + connectCallback.record;
        LOG.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 64),
                msg);

    }
}

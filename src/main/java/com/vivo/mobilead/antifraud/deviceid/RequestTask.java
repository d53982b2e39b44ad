/*
 * Performs one upload of the device identifier. Each run copies device info and the app key from
 * the request's providers into the request, builds an HttpRequest from the app key, SDK version
 * and package name, and sends the device info bytes through HttpSender, whose reply goes to the
 * request's callback.
 */
package com.vivo.mobilead.antifraud.deviceid;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.network.HttpRequest;
import com.vivo.mobilead.antifraud.network.HttpSender;
import com.vivo.mobilead.antifraud.threads.PollingTask;

public final class RequestTask extends PollingTask {
    private DeviceIdManager.Request2 request;

    public RequestTask(DeviceIdManager.Request2 request, boolean active, int priority, boolean ignoredFlag, long ignoredTime, boolean ignoredOption) {
        // Only active and priority reach the superclass; the last three arguments are replaced by
        // fixed values.
        super(active, priority, false, 0L, false);
        this.request = request;
    }

    @Override
    public final void run() {
        try {
            // Providers are queried on every run, so each upload carries current device info.
            if(DeviceIdManager.Request2.getIdProvider(this.request) != null) {
                DeviceIdManager.Request2.setDeviceId(this.request, DeviceIdManager.Request2.getIdProvider(this.request).getDeviceInfo());
            }

            if(DeviceIdManager.Request2.getKeyProvider(this.request) != null) {
                DeviceIdManager.Request2.setSessionKey(this.request, DeviceIdManager.Request2.getKeyProvider(this.request).getAppKey());
            }

            HttpRequest uploadRequest = HttpRequest.create(DeviceIdManager.Request2.getSessionKey(this.request), VivoAntiFraud.option.getVersion(), VivoAntiFraud.option.getPackageName());
            // Whether the device info contains a fixed marker decides the flag passed to send.
            boolean hasSafeCodes = DeviceIdManager.Request2.getDeviceId(this.request).contains(StringDecryptorKt.decode(new byte[]{}, 26));
            HttpSender httpSender = (new HttpSender()).prepare(uploadRequest);
            String data = DeviceIdManager.Request2.getDeviceId(this.request);
            httpSender.send(data.getBytes(XorDecoder.decode(new byte[]{}, 47)), hasSafeCodes, null, this.request.callback);
        } catch (Exception e) {
            ;
        }

    }
}

/*
 * Hands a ready client from the loader to SdkManager, fills in the stability record's load timing,
 * reports it, then runs a ClientReadyTask on the UI thread with an InitFinishListener. The fields
 * carry the state of one initialize call (manager, loader, record, start time, context, app key,
 * config) into this later callback.
 */
package com.vivo.unionsdk.client.loader;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;

import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

public class ConnectCallbackImpl implements ClientLoader.ClientCallback {

    public final SdkManager manager;
    public final ClientLoader loader;
    public final StabilityReporter.StabilityRecord record;
    /**
     * Taken just before initialize starts the load, so clientLoadTime spans the whole load up to
     * this callback.
     */
    public final long startTime;
    public final Context context;
    public final String appKey;
    public final VivoConfigInfo info;

    public ConnectCallbackImpl(SdkManager manager, ClientLoader loader, StabilityReporter.StabilityRecord record, long startTime, Context context, String appKey, VivoConfigInfo info) {
        this.manager = manager;
        this.loader = loader;
        this.record = record;
        this.startTime = startTime;
        this.context = context;
        this.appKey = appKey;
        this.info = info;
    }

    @Override
    public void onClientReady(ISdkClient client, int appType) {
        String msg = XorDecoder.decode(new byte[]{}, 167) + client.getClass().getClassLoader();
        LOG.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 94), msg);

        // Once sdkClient is set, the proxy stops warning about calls made before the client
        // existed; the loader's degrade client becomes pendingClient, which start hands to the
        // task queue.
        SdkManager.setSdkClient(manager, client);
        SdkManager.setPendingClient(manager, loader.getDegradeClient());
        // Example: a load started at 1000 ms that reports ready at 1350 ms records 350.
        record.clientLoadTime = System.currentTimeMillis() - startTime;
        // Taken before the stability report, so the init time measured by the listener also
        // includes the time spent reporting.
        final long start = System.currentTimeMillis();
        StabilityReporter.report(context, appType, record);
        InitFinishListener initCallback1 = new InitFinishListener(this, start);
        ThreadUtils.runOnUiThread(new ClientReadyTask(this, initCallback1));

    }
}

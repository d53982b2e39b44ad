// Stand-in for the union pay/login SDK's client-ready step (com.vivo.unionsdk.client.loader, not in the source): starts the loaded client through the proxy's task queue.
package com.vivo.unionsdk.client.loader;

import com.vivo.unionsdk.utils.SafetyTask;

public class ClientReadyTask extends SafetyTask {
    private final ConnectCallbackImpl connectCallback;
    private final InitFinishListener initFinishListener;

    public ClientReadyTask(ConnectCallbackImpl connectCallback, InitFinishListener initFinishListener) {
        this.connectCallback = connectCallback;
        this.initFinishListener = initFinishListener;
    }

    @Override
    public void doTask() {
        SdkManager manager = connectCallback.manager;
        SdkManager.getConfigInitializer(manager).init(SdkManager.getSdkClient(manager), connectCallback.context,
                connectCallback.appKey, SdkManager.getExtraParams(manager), initFinishListener,
                connectCallback.info.getInitCallback());
    }
}

// Stand-in for the union pay/login SDK's public callback VivoExitCallback (com.vivo.unionsdk.open, not in the source).
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}

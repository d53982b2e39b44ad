// Stand-in for the union pay/login SDK's public callback VibrateStatusCallback (com.vivo.unionsdk.open, not in the source).
package com.vivo.unionsdk.open;

public interface VibrateStatusCallback {
    void onReceivedVibrateStatus(int status);
}

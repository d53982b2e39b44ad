// Stand-in for the union pay/login SDK's public callback VivoCallback (com.vivo.unionsdk.open, not in the source).
package com.vivo.unionsdk.open;

public interface VivoCallback {
    void onCallbackResult(String cmd, String code, String data);
}

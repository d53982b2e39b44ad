// Stand-in for the union pay/login SDK's public callback SignPayResultCallback (com.vivo.unionsdk.open, not in the source).
package com.vivo.unionsdk.open;

public interface SignPayResultCallback {
    void onSignPayResult(int code, String message);
}

// Stand-in for the union pay/login SDK's public callback VivoPayCallback (com.vivo.unionsdk.open, not in the source).
package com.vivo.unionsdk.open;

public interface VivoPayCallback {
    void onVivoPayResult(int code, OrderResultInfo result);
}

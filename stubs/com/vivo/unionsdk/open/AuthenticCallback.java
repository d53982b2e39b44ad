// Stand-in for the union pay/login SDK's public callback AuthenticCallback (com.vivo.unionsdk.open, not in the source).
package com.vivo.unionsdk.open;

public interface AuthenticCallback {
    void verifyOk();

    void verifyFailed(int code);
}

// Stand-in for the union pay/login SDK's public callback FillRealNameCallback (com.vivo.unionsdk.open, not in the source).
package com.vivo.unionsdk.open;

public interface FillRealNameCallback {
    void onRealNameStatus(int status);
}

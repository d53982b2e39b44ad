// Stand-in for the union pay/login SDK's public callback InitCallback (com.vivo.unionsdk.open, not in the source).
package com.vivo.unionsdk.open;

public interface InitCallback {
    void onSuccess();

    void onFailed(int code);
}

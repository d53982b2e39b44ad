// Stand-in for the union pay/login SDK's public callback SecretaryHandler (com.vivo.unionsdk.open, not in the source).
package com.vivo.unionsdk.open;

public interface SecretaryHandler {
    void onSecretaryEnable(boolean enable, int count);

    void onMessageCountChanged(int count);
}

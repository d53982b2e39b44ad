// Stand-in for the union pay/login SDK's public callback VivoAccountCallback (com.vivo.unionsdk.open, not in the source).
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String name, String openId, String token);

    void onVivoAccountLoginCancel();

    void onVivoAccountLogout(int code);
}

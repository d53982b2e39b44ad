// Stand-in for the pay/login SDK plugin's result callback (com.vivo.sdkplugin.callback, not in the source).
package com.vivo.sdkplugin.callback;

public interface ResultCallback {
    void onResult(int code);
}

// Stand-in for the union pay/login SDK's public callback SdkInitCallback (com.vivo.unionsdk.open, not in the source).
package com.vivo.unionsdk.open;

public interface SdkInitCallback {
    void onInitFinished();
}

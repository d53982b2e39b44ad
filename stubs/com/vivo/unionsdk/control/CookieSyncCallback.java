// Stand-in for the union pay/login SDK's cookie-sync callback (com.vivo.unionsdk.control, not in the source).
package com.vivo.unionsdk.control;

public interface CookieSyncCallback {
    void onSyncFinished();
}

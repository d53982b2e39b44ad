// Stand-in for the union pay/login SDK's connection to an old game-centre app (com.vivo.unionsdk.auth, not in the source): that app is absent, so it answers failure.
package com.vivo.unionsdk.auth;

import android.content.Context;

public class LegacyAuthTask extends AuthTask {
    public LegacyAuthTask(Context context, String packageName, int appId, AuthCallback authCallback) {
        super(context, packageName, appId, authCallback);
    }

    @Override
    public void connect() {
        if (authCallback != null) {
            authCallback.onAuthResult(3);
        }
    }
}

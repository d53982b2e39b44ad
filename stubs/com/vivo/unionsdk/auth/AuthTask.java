// Stand-in for the union pay/login SDK's connection task base (com.vivo.unionsdk.auth, not in the source): context, package, app id and the callback it answers.
package com.vivo.unionsdk.auth;

import android.content.Context;

public abstract class AuthTask {
    protected final Context context;
    protected final String packageName;
    protected final int appId;
    protected final AuthCallback authCallback;
    protected int registerType;

    public AuthTask(Context context, String packageName, int appId, AuthCallback authCallback) {
        this.context = context;
        this.packageName = packageName;
        this.appId = appId;
        this.authCallback = authCallback;
    }

    public void start() {
        connect();
    }

    public abstract void connect();

    public void cancel() {
    }

    public interface AuthCallback {
        void onAuthResult(int result);
    }
}

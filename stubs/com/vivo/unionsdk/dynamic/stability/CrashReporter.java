// Stand-in for the union pay/login SDK's crash reporter (not in the source): as with the report server absent, logs and sends nothing.
package com.vivo.unionsdk.dynamic.stability;

import android.content.Context;
import android.util.Log;

public final class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void report(Throwable throwable, boolean fatal) {
        Log.w("CrashReporter", throwable);
    }

    public void reportException(Throwable throwable, boolean fatal) {
        Log.w("CrashReporter", throwable);
    }
}

// Stand-in for the union pay/login SDK's plugin hook installer (not in the source): installs no hook and runs the follow-up task at once.
package com.vivo.unionsdk.dynamic.client.hook;

import android.content.Context;

public final class HookInstaller {
    public static void install(Context context, String config, Runnable onDone) {
        if (onDone != null) {
            onDone.run();
        }
    }
}

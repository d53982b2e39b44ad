// Stand-in for the union pay/login SDK's command server side (com.vivo.unionsdk.cmd, not in the source): knows no app type.
package com.vivo.unionsdk.cmd;

import android.content.Context;

public final class CommandServer {
    private static final CommandServer INSTANCE = new CommandServer();

    public static CommandServer getInstance(Context context) {
        return INSTANCE;
    }

    public int getAppType(String packageName) {
        return -1;
    }
}

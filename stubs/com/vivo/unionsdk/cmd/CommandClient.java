// Stand-in for the union pay/login SDK's command channel to the game-centre app (com.vivo.unionsdk.cmd, not in the source): as with that app absent, sends nothing and reports no ability.
package com.vivo.unionsdk.cmd;

import android.content.Context;
import com.vivo.unionsdk.auth.AuthTask;

public final class CommandClient {
    private static final CommandClient INSTANCE = new CommandClient();

    public static CommandClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public boolean checkApkAbility(String packageName) {
        return false;
    }

    public void sendCommandToServer(String packageName, BaseCommand command) {
    }

    public void onInvokerChanged(AuthTask task) {
    }

    public void onReceiveServerCommand(int commandCode, String params, boolean inExtend) {
    }
}

// Stand-in for the union pay/login SDK's command from the game-centre app (com.vivo.unionsdk.cmd, not in the source): reads its parameters and runs doExec.
package com.vivo.unionsdk.cmd;

import android.content.Context;
import java.util.Map;

public abstract class Callback extends BaseCommand {
    public Callback(int commandKey) {
        super(commandKey);
    }

    public void setParams(Map<String, String> values) {
        if (values != null) {
            params.putAll(values);
        }
    }

    public abstract void doExec(Context context, boolean inExtend);
}

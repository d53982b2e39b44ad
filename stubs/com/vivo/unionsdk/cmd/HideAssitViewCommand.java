// Stand-in for the union pay/login SDK's HideAssitViewCommand (com.vivo.unionsdk.cmd, not in the source): a command that carries its parameters.
package com.vivo.unionsdk.cmd;

public class HideAssitViewCommand extends BaseCommand {
    public void setCommandParams(long delay, String result) {
        putParam("delay", delay);
        putParam("result", result);
    }
}

// Stand-in for the union pay/login SDK's ShowCoolLightCommand (com.vivo.unionsdk.cmd, not in the source): a command that carries its parameters.
package com.vivo.unionsdk.cmd;

public class ShowCoolLightCommand extends BaseCommand {
    public void setLevel(int level) {
        putParam("level", level);
    }
}

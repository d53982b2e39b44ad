// Stand-in for the union pay/login SDK's ClientRequestLogoutCommand (com.vivo.unionsdk.cmd, not in the source): a command that carries its parameters.
package com.vivo.unionsdk.cmd;

public class ClientRequestLogoutCommand extends BaseCommand {
    public void setCommandParams(int type) {
        putParam("type", type);
    }
}

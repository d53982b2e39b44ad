// Stand-in for the union pay/login SDK's VivoUnionCommand (com.vivo.unionsdk.cmd, not in the source): a command that carries its parameters.
package com.vivo.unionsdk.cmd;

public class VivoUnionCommand extends BaseCommand {
    public void setCommandParams(String callbackKey, String methodName) {
        putParam("callbackKey", callbackKey);
        putParam("methodName", methodName);
    }
}

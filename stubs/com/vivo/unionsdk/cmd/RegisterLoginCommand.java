// Stand-in for the union pay/login SDK's RegisterLoginCommand (com.vivo.unionsdk.cmd, not in the source): a command that carries its parameters.
package com.vivo.unionsdk.cmd;

public class RegisterLoginCommand extends BaseCommand {
    public void setCommandParams(String openId, String accountId, String accountType, String origin) {
        putParam("openId", openId);
        putParam("accountId", accountId);
        putParam("accountType", accountType);
        putParam("origin", origin);
    }
}

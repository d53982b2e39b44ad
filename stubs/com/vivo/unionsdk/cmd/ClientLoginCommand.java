// Stand-in for the union pay/login SDK's ClientLoginCommand (com.vivo.unionsdk.cmd, not in the source): a command that carries its parameters.
package com.vivo.unionsdk.cmd;

import java.util.Map;

public class ClientLoginCommand extends BaseCommand {
    public void setCommandParams(Map<String, String> loginParams, boolean clearInfo) {
        if (loginParams != null) {
            params.putAll(loginParams);
        }
        putParam("clearInfo", clearInfo);
    }
}

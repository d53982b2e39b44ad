// Stand-in for the union pay/login SDK's ClientLaunchCommand (com.vivo.unionsdk.cmd, not in the source): a command that carries its parameters.
package com.vivo.unionsdk.cmd;

public class ClientLaunchCommand extends BaseCommand {
    public void setParams(String channelInfo, String packageVersion) {
        putParam("channelInfo", channelInfo);
        putParam("packageVersion", packageVersion);
    }
}

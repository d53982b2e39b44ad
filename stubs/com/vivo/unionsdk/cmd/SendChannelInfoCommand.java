// Stand-in for the union pay/login SDK's SendChannelInfoCommand (com.vivo.unionsdk.cmd, not in the source): a command that carries its parameters.
package com.vivo.unionsdk.cmd;

public class SendChannelInfoCommand extends BaseCommand {
    public void setParams(String channelInfo) {
        putParam("channelInfo", channelInfo);
    }
}

// Stand-in for the union pay/login SDK's SendCompleteOrderCommand (com.vivo.unionsdk.cmd, not in the source): a command that carries its parameters.
package com.vivo.unionsdk.cmd;

public class SendCompleteOrderCommand extends BaseCommand {
    public void setParams(String transNos) {
        putParam("transNos", transNos);
    }
}

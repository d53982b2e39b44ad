// Stand-in for the union pay/login SDK's QueryOrderCommand (com.vivo.unionsdk.cmd, not in the source): a command that carries its parameters.
package com.vivo.unionsdk.cmd;

public class QueryOrderCommand extends BaseCommand {
}

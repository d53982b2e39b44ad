// Stand-in for the union pay/login SDK's RequestCommunityCommand (com.vivo.unionsdk.cmd, not in the source): a command that carries its parameters.
package com.vivo.unionsdk.cmd;

public class RequestCommunityCommand extends BaseCommand {
}

// Stand-in for the union pay/login SDK's GameVibrateCommand (com.vivo.unionsdk.cmd, not in the source): a command that carries its parameters.
package com.vivo.unionsdk.cmd;

public class GameVibrateCommand extends BaseCommand {
    public void setEffectID(int effectId) {
        putParam("effectId", effectId);
    }
}

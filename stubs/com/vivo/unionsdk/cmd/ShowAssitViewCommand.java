// Stand-in for the union pay/login SDK's ShowAssitViewCommand (com.vivo.unionsdk.cmd, not in the source): a command that carries its parameters.
package com.vivo.unionsdk.cmd;

public class ShowAssitViewCommand extends BaseCommand {
    public void setCommandParams(int width, int height, boolean fullScreen, String result) {
        putParam("width", width);
        putParam("height", height);
        putParam("fullScreen", fullScreen);
        putParam("result", result);
    }
}

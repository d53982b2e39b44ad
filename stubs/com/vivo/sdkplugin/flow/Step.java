// Stand-in for the pay/login SDK plugin's verification step (com.vivo.sdkplugin.flow, not in the source).
package com.vivo.sdkplugin.flow;

public interface Step {
    void execute(StepContext stepContext);
}

// Stand-in for the pay/login SDK plugin's step chain (com.vivo.sdkplugin.flow, not in the source): runs its steps in order, each going on with proceed().
package com.vivo.sdkplugin.flow;

import java.util.ArrayList;
import java.util.List;

public class StepContext {
    private final List<Step> steps = new ArrayList<>();
    private int index;

    public StepContext addStep(Step step) {
        steps.add(step);
        return this;
    }

    public void start() {
        index = 0;
        proceed();
    }

    public void proceed() {
        if (index < steps.size()) {
            steps.get(index++).execute(this);
        } else {
            onFinished();
        }
    }

    protected void onFinished() {
    }
}

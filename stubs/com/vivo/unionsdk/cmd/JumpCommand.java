// Stand-in for the union pay/login SDK's jump command (com.vivo.unionsdk.cmd, not in the source): a jump type and its parameters.
package com.vivo.unionsdk.cmd;

import android.app.Activity;
import java.util.Map;

public class JumpCommand extends BaseCommand {
    private final int jumpType;

    public JumpCommand(Activity activity, int jumpType, Map<String, String> values) {
        this.jumpType = jumpType;
        putParam("jumpType", jumpType);
        if (values != null) {
            params.putAll(values);
        }
    }

    public int getJumpType() {
        return jumpType;
    }
}

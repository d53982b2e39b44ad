// Stand-in for the union pay/login SDK's channel switch answer (com.vivo.unionsdk.channel, not in the source).
package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.request.DataResult;

public class AdModel extends DataResult {
    private boolean success;
    private boolean enabled;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

// Stand-in for the anti-fraud SDK's server config (not in the source).
package com.vivo.mobilead.antifraud.context;

public class ServerConfig {
    private int retryLimit;
    private boolean enabled = true;

    public int getRetryLimit() {
        return retryLimit;
    }

    public void setRetryLimit(int retryLimit) {
        this.retryLimit = retryLimit;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

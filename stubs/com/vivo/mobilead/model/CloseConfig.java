// Stand-in for the ad SDK's close-button config (not in the source).
package com.vivo.mobilead.model;

public class CloseConfig {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

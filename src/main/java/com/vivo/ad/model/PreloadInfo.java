/*
 * Serializable read-only holder of an enabled flag and a URL, exposed through getters only.
 */
package com.vivo.ad.model;

import java.io.Serializable;

public class PreloadInfo implements Serializable {
    private boolean enabled;
    private String url;

    public boolean isEnabled() {
        return enabled;
    }

    public String getUrl() {
        return url;
    }
}

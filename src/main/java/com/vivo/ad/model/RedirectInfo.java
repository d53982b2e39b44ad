/*
 * Serializable read-only holder of an integer limit and a target URL string.
 */
package com.vivo.ad.model;

import java.io.Serializable;

public class RedirectInfo implements Serializable {
    private int limit;
    private String targetUrl;

    public int getLimit() {
        return limit;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}

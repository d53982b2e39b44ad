/*
 * Serializable read-only holder exposing a single integer request identifier.
 */
package com.vivo.ad.model;

import java.io.Serializable;

public class RequestInfo implements Serializable {
    private int requestId;

    public int getRequestId() {
        return requestId;
    }
}

/*
 * Serializable model that exposes a single integer action type, read-only.
 */
package com.vivo.ad.model;

import java.io.Serializable;

public class ActionConfig implements Serializable {
    private int actionType;

    public int getActionType() {
        return actionType;
    }
}

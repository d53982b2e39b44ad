/*
 * Serializable read-only holder exposing two integers, a style and a type.
 */
package com.vivo.ad.model;

import java.io.Serializable;

public class StyleConfig implements Serializable {
    private int style;
    private int type;

    public int getStyle() {
        return style;
    }

    public int getType() {
        return type;
    }
}

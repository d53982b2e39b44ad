/*
 * A serializable type built from a type, a target URL and a link type; it declares no fields or
 * methods.
 */
package com.vivo.ad.model;

import java.io.Serializable;

public class BlankConfig implements Serializable {
    public BlankConfig(int type, String targetUrl, int linkType) {
    }

}

/*
 * Serializable read-only holder for three strings (a URL, content and text), with no parsing or
 * setters here.
 */
package com.vivo.ad.model;

import java.io.Serializable;

public class DialogConfig implements Serializable {
    private String url;
    private String content;
    private String text;

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getText() {
        return text;
    }
}

/*
 * A plain mutable holder for a code, type, name and value, with no parsing.
 */
package com.vivo.ad.model;

public class AdRecord {
    public int code;
    public int type;
    public String name;
    public String value;
}

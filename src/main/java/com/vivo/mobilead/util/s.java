package com.vivo.mobilead.util;

public class s {
    public boolean b = true;
    public int c;
    public String a;
}

package com.vivo.mobilead.util;

public class DeepLinkResult {
    public boolean b = true;
    public int c;
    public String a;
}

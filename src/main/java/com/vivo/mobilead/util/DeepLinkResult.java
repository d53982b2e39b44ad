/*
 * Mutable result holder whose opened flag starts true, while c starts at 0 and a at null.
 */
package com.vivo.mobilead.util;

public class DeepLinkResult {
    public boolean opened = true;
    public int c;
    public String a;
}

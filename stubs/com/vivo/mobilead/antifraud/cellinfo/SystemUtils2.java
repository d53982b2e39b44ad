// Stand-in for the anti-fraud SDK's network availability check (not in the source).
package com.vivo.mobilead.antifraud.cellinfo;

public class SystemUtils2 {
    public static boolean isUnavailable() {
        return true;
    }
}

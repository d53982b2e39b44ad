// Stands in for the ad SDK's missing installed-app list collector (util.y): collects nothing.
package com.vivo.mobilead.util;

public class y {
    public static void c(boolean allowed) {
    }
}

// Stands in for the ad SDK's missing device-data refresher (util.j1): does nothing.
package com.vivo.mobilead.util;

public class j1 {
    public static void c() {
    }
}

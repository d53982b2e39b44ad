// Stands in for the ad SDK's missing installed-app list collector (util.AppListCollector): collects nothing.
package com.vivo.mobilead.util;

public class AppListCollector {
    public static void collect(boolean allowed) {
    }
}

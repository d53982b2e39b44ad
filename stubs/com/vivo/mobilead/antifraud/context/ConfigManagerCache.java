// Stand-in for the anti-fraud SDK's cached server id (not in the source).
package com.vivo.mobilead.antifraud.context;

public class ConfigManagerCache {
    public static String serverId;
}

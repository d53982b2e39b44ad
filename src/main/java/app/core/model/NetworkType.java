/*
 * Network kinds: unknown, Wi-Fi, and 2G, 3G or 4G mobile.
 */
package app.core.model;

public enum NetworkType {
    UNKNOWN,
    WIFI,
    NET_2G,
    NET_3G,
    NET_4G
}

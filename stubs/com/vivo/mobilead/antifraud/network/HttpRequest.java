// Stand-in for the anti-fraud SDK's upload request description (not in the source).
package com.vivo.mobilead.antifraud.network;

public class HttpRequest {
    public final String appKey;
    public final String version;
    public final String packageName;

    private HttpRequest(String appKey, String version, String packageName) {
        this.appKey = appKey;
        this.version = version;
        this.packageName = packageName;
    }

    public static HttpRequest create(String appKey, String version, String packageName) {
        return new HttpRequest(appKey, version, packageName);
    }
}

// Stand-in for the ic download library's connection factory (not in the source): opens no connection.
package com.vivo.ic.dm.network;

import java.net.URL;
import java.net.URLConnection;

public class HttpConnectionFactory {
    private static final HttpConnectionFactory INSTANCE = new HttpConnectionFactory();

    public static HttpConnectionFactory getInstance() {
        return INSTANCE;
    }

    public URLConnection createConnection(URL url, Object proxy, int mode) {
        return null;
    }
}

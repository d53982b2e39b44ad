// Stand-in for the download SDK's connection factory (com.vivo.ic.dm.network, not in the source): opens no connection, answers null.
package com.vivo.ic.dm.network;

import java.net.URL;
import java.net.URLConnection;

public final class HttpConnectionFactory {
    private static final HttpConnectionFactory INSTANCE = new HttpConnectionFactory();

    public static HttpConnectionFactory getInstance() {
        return INSTANCE;
    }

    public URLConnection createConnection(URL url, Object proxy, int mode) {
        return null;
    }
}

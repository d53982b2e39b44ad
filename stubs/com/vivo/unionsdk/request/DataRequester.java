// Stand-in for the union pay/login SDK's server requests (com.vivo.unionsdk.request, not in the source): the servers are absent, so every request fails with a request error.
package com.vivo.unionsdk.request;

import java.util.Map;

public final class DataRequester {
    public static void request(String url, Map<String, String> params, DataLoadListener listener, DataParser parser) {
        fail(listener);
    }

    public static void requestData(String url, Map<String, String> params, DataLoadListener listener, DataParser parser) {
        fail(listener);
    }

    public static void requestData(String url, int method, Map<String, String> params, DataLoadListener listener, DataParser parser) {
        fail(listener);
    }

    private static void fail(DataLoadListener listener) {
        if (listener != null) {
            listener.onDataLoadFailed(new LoadError(0));
        }
    }
}

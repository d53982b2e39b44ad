// Stand-in for the anti-fraud SDK's HTTP sender (not in the source); there is no network, every send fails.
package com.vivo.mobilead.antifraud.network;

import java.util.Map;

public class HttpSender {
    public static final int ERROR_NETWORK = 2;
    private HttpRequest httpRequest;

    public HttpSender prepare(HttpRequest request) {
        this.httpRequest = request;
        return this;
    }

    public void send(byte[] payload, boolean secure, Map<String, String> headers, ResponseHandler<?> handler) {
        if (handler == null) {
            return;
        }
        handler.request.payload = payload;
        handler.onFailure("", ERROR_NETWORK);
    }

    public static class Request {
        public byte[] payload = new byte[0];
        public String tag = "";
        public boolean cancelled;
        public int retryCount;
        public int maxRetries;
    }

    public abstract static class ResponseHandler<T> {
        public final Request request = new Request();
        public final boolean active;
        public final int priority;

        public ResponseHandler(boolean active, int priority) {
            this.active = active;
            this.priority = priority;
        }

        public abstract void onResponse(String responseBody);

        public boolean onFailure(String errorMessage, int errorCode) {
            return true;
        }
    }
}

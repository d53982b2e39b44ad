// Stand-in for the network layer's sender: with no network every request fails through its listener.
package app.net;

import app.net.request.HttpRequest;

import java.io.IOException;

public class HttpSenderHolder {
    private static final HttpSenderHolder INSTANCE = new HttpSenderHolder();

    public static HttpSenderHolder getInstance() {
        return INSTANCE;
    }

    public void send(HttpRequest request, RequestOptions.Priority priority, HttpListener listener) {
        if (listener != null) {
            listener.onFailure(request, new IOException("no network"));
        }
    }
}

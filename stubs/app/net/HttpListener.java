// Stand-in for the network layer's request listener.
package app.net;

import app.net.request.HttpRequest;
import app.net.request.HttpResponse;

public interface HttpListener {
    void onResponse(HttpRequest request, HttpResponse response);

    void onFailure(HttpRequest request, Exception exception);
}

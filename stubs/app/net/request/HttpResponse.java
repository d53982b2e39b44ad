// Stand-in for the network layer's response: holds the status code it is given.
package app.net.request;

public class HttpResponse {
    private final int code;

    public HttpResponse(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

// Stand-in for the outside network layer's HTTP result: holds the status code and body it is given.
package app.network.http;

public class HttpResult {
    public final int code;
    public final String body;

    public HttpResult(int code, String body) {
        this.code = code;
        this.body = body;
    }
}

// Stand-in for the outside network layer's HTTP call: only its result listener type is named here.
package app.network.http;

public class HttpCall {
    public interface Listener {
        void oOoo(HttpResult result);
    }
}

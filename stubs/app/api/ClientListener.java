// Stand-in for the share/login SDK's result callback used by com.torletor.share.bridge.
package app.api;

public interface ClientListener {
    void onResult(ClientInfo result);
}

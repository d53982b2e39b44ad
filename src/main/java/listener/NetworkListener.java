/*
 * Declares code and account queries, event and status reporting, a CountCallback-driven request,
 * result handling, reset and a connectivity check.
 */
package listener;

import org.json.JSONObject;

import callback.CountCallback;

public interface NetworkListener {

    int queryCode(String type, String name);

    void recordEvent(int type, String date);

    boolean checkAccount(String account);

    void reset();

    /**
     * The configuration comes back as an org.json JSONObject, looked up by a module string and a
     * boolean flag.
     */
    JSONObject getConfig(String module, boolean single);

    boolean isConnected();

    void onStatus(int status, String type, String msg);

    void request(CountCallback callback, int err, String category, String msg);

    boolean handleResult(boolean success, String message, String msg);
}

/*
 * Declares three notifications: readiness, an error carrying code, message and result strings, and
 * a bare int code.
 */
package callback.result;

public interface ResultCallback {

    void onReady();

    void onError(String errCode, String errMsg, String result);

    void onCode(int code);
}

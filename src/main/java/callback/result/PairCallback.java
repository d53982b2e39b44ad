/*
 * Declares a start notification and a progress notification carrying an int result and a message
 * string.
 */
package callback.result;

public interface PairCallback {

    void onStart();

    void onProgress(int result, String errMsg);
}

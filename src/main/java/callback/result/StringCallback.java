/*
 * Declares a callback whose only method delivers one String result.
 */
package callback.result;

public interface StringCallback {

    void onResult(String result);
}

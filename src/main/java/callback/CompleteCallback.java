/*
 * Declares one completion notification, onFinish, with no arguments and no return value.
 */
package callback;

public interface CompleteCallback {

    void onFinish();
}

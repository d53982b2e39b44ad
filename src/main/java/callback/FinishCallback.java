/*
 * Declares a single onFinish callback that takes no arguments and returns nothing.
 */
package callback;

public interface FinishCallback {

    void onFinish();
}

/*
 * Declares one no-argument onFinish notification, the same shape as CompleteCallback and
 * FinishCallback.
 */
package callback;

public interface DoneCallback {

    void onFinish();
}

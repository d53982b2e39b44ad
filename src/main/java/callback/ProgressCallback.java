/*
 * Declares a callback whose only method receives a single int progress value.
 */
package callback;

public interface ProgressCallback {

    void onProgress(int progress);
}

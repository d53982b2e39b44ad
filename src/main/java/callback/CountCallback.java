/*
 * Declares a callback whose only method receives a single int count.
 */
package callback;

public interface CountCallback {

    void onCount(int count);
}

/*
 * Declares a callback whose only method receives a single int index.
 */
package callback;

public interface IndexCallback {

    void onIndex(int index);
}

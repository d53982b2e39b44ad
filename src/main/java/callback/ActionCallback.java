/*
 * Declares a single callback method, run, taking no arguments and returning nothing.
 */
package callback;

public interface ActionCallback {

    void run();
}

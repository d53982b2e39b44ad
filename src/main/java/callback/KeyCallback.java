/*
 * Declares a memberless interface, the callback type passed to DataListener.setKeyCallback.
 */
package callback;

public interface KeyCallback {


}

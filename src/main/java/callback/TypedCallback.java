/*
 * Declares a memberless interface, the argument type of ViewListener.setTypedCallback.
 */
package callback;

public interface TypedCallback {


}

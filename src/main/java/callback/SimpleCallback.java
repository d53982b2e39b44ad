/*
 * Declares a memberless interface, the callback type that ConfigListener.setCallback accepts.
 */
package callback;

public interface SimpleCallback {


}

/*
 * Declares a memberless interface, the callback type passed to RequestListener.setMarkerCallback.
 */
package callback;

public interface MarkerCallback {



}

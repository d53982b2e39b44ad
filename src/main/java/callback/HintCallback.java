/*
 * Declares a memberless interface, the callback type accepted by
 * ViewTouchListener.setHintCallback.
 */
package callback;

public interface HintCallback {


}

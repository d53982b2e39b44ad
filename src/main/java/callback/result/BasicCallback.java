/*
 * Declares a memberless interface in the result package; implementers need supply nothing.
 */
package callback.result;

public interface BasicCallback {


}

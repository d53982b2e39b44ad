/*
 * Declares a memberless interface; implementing it requires no methods at all.
 */
package callback;

public interface ExtraCallback {


}

/*
 * Declares a memberless interface; implementing it requires no methods.
 */
package listener;

public interface StateListener {


}

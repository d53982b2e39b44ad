/*
 * Declares a memberless interface; implementers need write no methods.
 */
package listener;

public interface MessageTag {


}

/*
 * Declares a memberless interface; implementing it adds no obligations.
 */
package listener;

public interface EventTag {


}

/*
 * Declares a memberless interface that any class can implement without code.
 */
package listener;

public interface OptionListener {


}

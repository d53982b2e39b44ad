/*
 * Declares a memberless interface that any class can implement without writing code.
 */
package listener;

public interface ErrorListener {


}

/*
 * Declares a memberless interface that needs no implementation code.
 */
package listener;

public interface SessionListener {
}

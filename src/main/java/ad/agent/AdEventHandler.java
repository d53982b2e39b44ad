/*
 * Declares an empty marker interface with no methods of its own.
 */
package ad.agent;

public interface AdEventHandler {
}

/*
 * Declares an empty marker interface with no methods of its own.
 */
package ad.sdk.core.impl.feed.model;

public interface TextCallback {
}

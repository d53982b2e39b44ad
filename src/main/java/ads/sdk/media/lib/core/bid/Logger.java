/*
 * Declares an empty marker interface with no methods of its own.
 */
package ads.sdk.media.lib.core.bid;

public interface Logger {
}

/*
 * Declares an empty class with no fields or methods of its own.
 */
package ad.sdk.core.impl.feed.render;

public class RenderInfo {
}

/*
 * Declares an empty marker interface with no methods of its own.
 */
package app.ads.framework.common.service.callback;

public interface AttachCallback {
}

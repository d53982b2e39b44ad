/*
 * Empty marker interface; it declares no methods to implement.
 */
package app.ads.sdk.adapter.core.task;

public interface TaskCallback {
}

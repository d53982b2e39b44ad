/*
 * Extends LifecycleListener without adding members, so only the inherited hooks apply.
 */
package listener;

public interface LoadListener extends LifecycleListener {


}

/*
 * Extends LifecycleListener without new members; implementers supply only the inherited hooks.
 */
package listener;

public interface ActivityListener extends LifecycleListener {



}

/*
 * Extends LifecycleListener with no new members; only the inherited hooks apply.
 */
package listener;

public interface ShareListener extends LifecycleListener {


}

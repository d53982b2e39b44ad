/*
 * Adds nothing to LifecycleListener, so implementers must supply every inherited lifecycle hook.
 */
package listener;

public interface ActivityEventListener extends LifecycleListener {


}

/*
 * Single-method callback that fires an action with no arguments and no result.
 */
package ads.sdk.media.lib.core.callback.event;

public interface EventTrigger {
    void trigger();
}

/*
 * Extends LifecycleListener with a single setter that registers a FinishCallback.
 */
package listener;

import callback.FinishCallback;

public interface MediaListener2 extends LifecycleListener {

    void setFinishCallback(FinishCallback callback);

}

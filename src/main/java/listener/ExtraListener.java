/*
 * Declares one setter that registers a CompleteCallback, whose only method is onFinish.
 */
package listener;

import callback.CompleteCallback;

public interface ExtraListener {

    void setCompleteCallback(CompleteCallback callback);

}

/*
 * Declares one setter registering a HintCallback, which is a memberless interface.
 */
package listener;

import callback.HintCallback;

public interface ViewTouchListener {

    void setHintCallback(HintCallback callback);


}

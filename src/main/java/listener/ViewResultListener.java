/*
 * Declares one setter that registers an EmptyCallback, itself an interface without members.
 */
package listener;

import callback.EmptyCallback;

public interface ViewResultListener {

    void setCallback(EmptyCallback callback);


}

/*
 * Declares a string receiver setter and registration of a TypedCallback.
 */
package listener;

import callback.TypedCallback;

public interface ViewListener {

    void setReceiver(String receiver);

    void setTypedCallback(TypedCallback callback);

}

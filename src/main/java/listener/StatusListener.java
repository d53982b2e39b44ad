/*
 * Has the same method set as LoaderListener, except the TagCallback goes through setTagCallback
 * and status is read by getState.
 */
package listener;

import callback.TagCallback;

public interface StatusListener {

    int getState();

    void onStart();

    void setTagCallback(TagCallback callback);

    void onStop();

    void init();

    void setName(String name);

}

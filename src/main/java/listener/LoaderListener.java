/*
 * Declares a named component with init, start and stop steps, an int status query and TagCallback
 * binding.
 */
package listener;

import callback.TagCallback;

public interface LoaderListener {


    void init();

    void bindDevice(TagCallback callback);


    void onStop();

    void onStart();

    int getStatus();

    void setName(String des);
}

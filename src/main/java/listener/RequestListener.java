/*
 * Has the same init, text setters, open, close and cancel methods as DownloadListener2, but
 * registers a MarkerCallback instead of a TypeCallback state hook.
 */
package listener;

import callback.MarkerCallback;

public interface RequestListener {

    void setMarkerCallback(MarkerCallback callback);


    void setMessage(String msg);

    void setUrl(String url);

    void setTitle(String name);

    void init();

    void onOpen();

    void onClose();

    void cancel();


}

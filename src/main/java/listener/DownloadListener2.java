/*
 * Declares a component given a URL, title and message, driven through init, open, close and
 * cancel, with a TypeCallback state hook.
 */
package listener;

import callback.TypeCallback;

public interface DownloadListener2 {


    void init();

    void setUrl(String url);

    void setMessage(String msg);

    void cancel();

    void onClose();

    void setState(TypeCallback callback);

    void onOpen();

    void setTitle(String msg);

}

/*
 * Declares a component fed a content string and driven through init, load, start, cancel and
 * clear, with a KeyCallback setter.
 */
package listener;

import callback.KeyCallback;

public interface DataListener {

    void init();

    void setContent(String content);

    void load();

    void setKeyCallback(KeyCallback callback);

    void cancel();

    void start();

    void clear();

}

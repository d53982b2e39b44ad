/*
 * Declares string key-value reads and writes, an active setting given as a string, and
 * registration of a SimpleCallback.
 */
package listener;

import callback.SimpleCallback;

public interface ConfigListener {

    void setCallback(SimpleCallback callback);

    String getValue(String key, String value);

    void putValue(String key, String value);

    void setActive(String active);

}

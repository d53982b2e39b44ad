/*
 * Declares attaching an Android Context and setting a string key.
 */
package listener;

import android.content.Context;

public interface ContextEventListener {
    void attach(Context context);

    void setKey(String key);
}

/*
 * Declares attaching an Android Context plus a boolean readiness query.
 */
package listener;

import android.content.Context;

public interface ContextListener {
    void attachContext(Context context);

    boolean isReady();
}

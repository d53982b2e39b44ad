/*
 * Declares initialisation with a Context and string events delivered together with a Context.
 */
package listener;

import android.content.Context;

public interface ContextStringListener {
    void init(Context context);

    void onEvent(Context context, String event);
}

/*
 * Declares only attaching an Android Context, with nothing returned.
 */
package listener;

import android.content.Context;

public interface ContextOnlyListener {

    void attach(Context context);




}

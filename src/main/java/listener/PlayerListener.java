/*
 * Declares a component with an int state, a playing query, view attachment, release, and a handle
 * call taking two strings and three boolean flags.
 */
package listener;

import android.view.View;

public interface PlayerListener {

    int getState();

    boolean handle(String func, String tag, boolean output, boolean match, boolean context);

    void release();

    boolean isPlaying();

    void attachView(View view, int type, String name, String message);
}

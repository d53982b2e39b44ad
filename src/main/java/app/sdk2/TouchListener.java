/*
 * Receives a MotionEvent through a single onTouch method.
 */
package app.sdk2;

import android.view.MotionEvent;

public interface TouchListener {
    void onTouch(MotionEvent event);
}

/*
 * Callback for a view to report window focus gains and losses.
 */
package com.vivo.mobilead.unified.base.widget;

public interface WindowFocusListener {

    void onWindowFocusChanged(boolean hasFocus);
}

/*
 * Captures a View, an int code, a key and a value in final fields at construction, so they stay
 * fixed until the native run executes; run is marked as needing API level 15.
 */
package app.core.web;

import android.support.util.tlHwJcdc;
import android.view.View;

import androidx.annotation.RequiresApi;

public class ViewUpdateTask implements Runnable {
    public final View view;
    public final int code;
    public final String key;
    public final String value;

    static {
        tlHwJcdc.classes3Init0(598);
    }

    public ViewUpdateTask(final View view, final  int code, final  String key, final  String value) {
        this.view = view;
        this.code = code;
        this.key = key;
        this.value = value;
    }

    @Override
    @RequiresApi(api = 15)
    public native void run();
}

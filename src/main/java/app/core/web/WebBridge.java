/*
 * Implements PlayerListener and is annotated with ServiceImpl. Its listener methods report the
 * state and whether it is playing, handle a call identified by func and tag with three boolean
 * flags, release, and attach a View with a type, a name and a message. Its extra native methods
 * follow the same shapes: for example, OOo0o takes the View, code, key and value that
 * ViewUpdateTask stores.
 */
package app.core.web;

import android.support.util.tlHwJcdc;
import android.view.View;

import listener.PlayerListener;

import com.razerdp.annotations.modules.ServiceImpl;

@ServiceImpl
public class WebBridge implements PlayerListener {
    static {
        tlHwJcdc.classes3Init0(637);
    }

    public native void O0OOo();

    public native boolean O0Oo0oo();

    public native void OOo0o(View view, int code, String key, String value);

    public native boolean o0OOoO(String url, String extra, boolean firstFlag, boolean secondFlag, boolean thirdFlag);

    public final native void o0oO0o();

    public native void oOOOOOO();

    public native int oOoo();

    @Override
    public native int getState();

    @Override
    public native boolean handle(String func, String tag, boolean output, boolean match, boolean context);

    @Override
    public native void release();

    @Override
    public native boolean isPlaying();

    @Override
    public native void attachView(View view, int type, String name, String message);
}

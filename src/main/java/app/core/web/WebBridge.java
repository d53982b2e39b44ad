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

    @Override
    public native void O0OOo();

    @Override
    public native boolean O0Oo0oo();

    @Override
    public native void OOo0o(View view, int code, String key, String value);

    @Override
    public native boolean o0OOoO(String url, String extra, boolean firstFlag, boolean secondFlag, boolean thirdFlag);

    public final native void o0oO0o();

    public native void oOOOOOO();

    @Override
    public native int oOoo();
}

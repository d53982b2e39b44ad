package ad.agent;

import android.support.util.tlHwJcdc;

public class NativeDispatchTask implements Runnable {
    public final NativeDispatchProxy proxy;
    public final AdInfo ad;
    public final AdOpenCallback listener;

    static {
        tlHwJcdc.classes3Init0(69);
    }

    public NativeDispatchTask(NativeDispatchProxy nativeDispatchProxy, AdInfo adInfo, AdOpenCallback adOpenCallback) {
        this.proxy = nativeDispatchProxy;
        this.ad = adInfo;
        this.listener = adOpenCallback;
    }

    @Override
    public native void run();
}

package ad.agent;

import app.sdk.feature.nativead.AdDownloadCallback;
import app.ad.nativead.NativeAdBridge;

import android.support.util.tlHwJcdc;

/**
 * 原生广告事件派发代理。
 */
public class NativeDispatchProxy {
    public static NativeDispatchProxy instance;
    public static String TAG = "NativeDispachProxy";
    public NativeAdBridge nativeImpl = null;

    static {
        tlHwJcdc.classes3Init0(489);
    }

    public NativeDispatchProxy() {
        try {
            this.nativeImpl = new NativeAdBridge();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static native NativeDispatchProxy getInstance();

    public static NativeAdBridge getNativeImpl(NativeDispatchProxy proxy) {
        return proxy.nativeImpl;
    }

    public native void setFlag(int i);

    public native boolean openAd(AdInfo adInfo, AdOpenCallback adOpenCallback);

    public native void setMode(int i);

    public native void setName(String str);

    public native void dispatch(int i, Object obj);

    public native boolean isAdReady(AdInfo adInfo);

    public native boolean bindDownload(AdDownloadCallback adDownloadCallback, AdOpenCallback adOpenCallback);

    public native Object getValue(int i);

    public native void setState(int i);
}

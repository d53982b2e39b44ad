package ad.agent;

import app.sdk.feature.nativead.AdDownloadCallback;
import app.registry.ServiceRegistry;

import android.support.util.tlHwJcdc;

import java.util.HashMap;

/**
 * 广告注册表。
 */
public class AdRegistry extends ServiceRegistry {
    public final HashMap<String, AdOpenListener> adsByName = new HashMap<>();
    public final HashMap<String, AdLoadListener> loadersByName = new HashMap<>();
    public final HashMap<Integer, AdLoadListener> loadersById = new HashMap<>();

    static {
        tlHwJcdc.classes3Init0(189);
    }

    public static native AdRegistry getInstance();

    public native void register(AdInfo adInfo);

    public native void unregister(AdInfo adInfo);

    public native void load(AdInfo adInfo);

    public native void reportError(AdInfo adInfo, AdConfig adConfig);

    public native void pause(AdInfo adInfo);

    public final native void remove(AdInfo adInfo);

    public native void resume(AdInfo adInfo);

    public final native AdLoadListener getLoader(AdInfo adInfo);

    public native void reportOpen(AdInfo adInfo, AdConfig adConfig);

    public native AdDownloadCallback getDownloadCallback(String str);

    public native void removeAd(String str);

    public final native AdOpenListener getOpenListener(AdInfo adInfo);

    public interface AdLoadListener {
        void onAdReady(AdInfo adInfo);

        void onAdLoadFailed(AdInfo adInfo);

        void onAdOpened(AdInfo adInfo, AdConfig adConfig);

        void onAdClosed(AdInfo adInfo);

        void onClicked(AdInfo adInfo);
    }

    public interface AdOpenListener {
        void onAdRequested(AdInfo adInfo);

        void onAdError(AdInfo adInfo, AdConfig adConfig);

        void onLoadEnd();
    }
}

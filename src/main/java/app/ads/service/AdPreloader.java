package app.ads.service;

import app.registry.ServiceRegistry;
import app.crypto.text.XorDecoder;

import android.support.util.tlHwJcdc;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告组件预加载调度器。
 */
public class AdPreloader extends ServiceRegistry {
    public static final List<String> loadedKeys;
    public final List<AdComponent> listeners = new ArrayList<>();
    public boolean loaded = false;
    public FinishCallback finishCallback = null;

    static {
        tlHwJcdc.classes3Init0(792);
        loadedKeys = new ArrayList<>();
        // 返回值未使用
        XorDecoder.decode(new byte[]{}, 220);
    }

    public AdPreloader(){
    }

    public static native AdPreloader getInstance();

    public native void addListener(FinishCallback listener);

    public native void setRetryCount(int retryCount);

    public final native void load();

    public final native boolean isPreloaded(String name);

    public native void init();

    public native void preload();

    public interface PreloadTag {
    }
    
    public interface FinishCallback {
        void onFinish();
    }
    
}

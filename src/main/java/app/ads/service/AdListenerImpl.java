package app.ads.service;

import app.ads.framework.common.service.callback.AttachCallback;

import android.support.util.tlHwJcdc;

/**
 * 广告预加载器监听器实现。
 */
public class AdListenerImpl implements AdPreloader.FinishCallback {

    public final AttachCallback callback;

    static {
        tlHwJcdc.classes3Init0(313);
    }

    public AdListenerImpl(AdServiceImpl adServiceImpl, AttachCallback callback){
        this.callback = callback;
    }

    @Override
    public native void onFinish();
}

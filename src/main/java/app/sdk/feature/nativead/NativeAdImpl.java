/*
 * Native ad object built on AdDownloadCallback, whose constructor passes the Context and AdParam
 * straight to the superclass. Getters for title, description, button text and media view override
 * the superclass. Setters take a headline, body, call to action, icon, image list, store, price,
 * media view, listener, callback and an extra object. Every other method is native.
 */
package app.sdk.feature.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.tlHwJcdc;
import android.view.View;

import ad.agent.AdParam;

import java.util.List;

public class NativeAdImpl extends AdDownloadCallback {
    static {
        tlHwJcdc.classes3Init0(42);
    }

    public native AdDownloadCallback.VideoController getVideoController();

    public native void setListener(AdDownloadCallback.RegistrarCallback listener);

    public native void setMediaView(View mediaView);

    @Override
    public native String getTitle();

    @Override
    public native String getDesc();

    public native void setIcon(Bitmap icon);

    public native void setHeadline(String headline);

    @Override
    public native String getButtonText();

    public native void setBody(String body);

    public native void setCallToAction(String callToAction);

    @Override
    public native View getMediaView();

    public native void setImages(List<String> images);

    public native AdParam getAdData();

    public native void setStore(String store);

    public native void setPrice(String price);

    public native void setCallback(AdDownloadCallback.ViewRegisterCallback callback);

    public NativeAdImpl(Context context, AdParam adParam) {
        super(context, adParam);
    }

    /**
     * The extra is typed Object, so a value read back with getExtra must be cast by the reader.
     */
    public native void setExtra(Object extra);
    public native Object getExtra();
}

/*
 * Receives ImageCache results for one BaseTemplateAdView together with the AdHost to use. onBitmap
 * and onError report success or failure for a url, and o0OOoO and oOoo take matching arguments.
 */
package app.ad.view;

import ad.agent.AdHost;
import app.image.cache.ImageCache;

import android.graphics.Bitmap;
import android.support.util.tlHwJcdc;

public class ImageLoadListener implements ImageCache.ResultListener {
    public final BaseTemplateAdView templateView;
    public final AdHost host;

    static {
        tlHwJcdc.classes3Init0(573);
    }

    public ImageLoadListener(BaseTemplateAdView templateView, AdHost host) {
        this.templateView = templateView;
        this.host = host;
    }

    public native void o0OOoO(String url, Bitmap bitmap);

    public native void oOoo(String url, String errorMsg);

    @Override
    public native void onBitmap(String url, Bitmap bitmap);

    @Override
    public native void onError(String url, String msg);
}

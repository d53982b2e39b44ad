/*
 * ImageCache result listener that pairs a CountdownAdView with a target ImageView. onBitmap
 * receives the cache key and the loaded bitmap, and onError receives the URL and an error message;
 * both are native.
 */
package ad.view.widget;

import android.graphics.Bitmap;
import android.support.util.tlHwJcdc;
import android.widget.ImageView;

import app.image.cache.ImageCache;

public class ImageLoadCallback implements ImageCache.ResultListener {
    public final CountdownAdView countdownAdView;
    public final ImageView imageView;

    static {
        tlHwJcdc.classes3Init0(335);
    }

    public ImageLoadCallback(CountdownAdView countdownAdView, ImageView imageView) {
        this.countdownAdView = countdownAdView;
        this.imageView = imageView;
    }

    @Override
    public native void onBitmap(String key, Bitmap bitmap);

    @Override
    public native void onError(String url, String errorMessage);
}

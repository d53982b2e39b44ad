/*
 * Result listener for ImageCache loads started for a BannerAdView, carrying the banner, a
 * FrameLayout and an ImageView fixed at construction. Both outcomes go to native methods: an error
 * reported with its url and message, or a loaded Bitmap for its url.
 */
package ad.view.widget;

import android.graphics.Bitmap;
import android.support.util.tlHwJcdc;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.image.cache.ImageCache;

public class ImageCallback implements ImageCache.ResultListener {
    public final BannerAdView banner;
    public final FrameLayout layout;
    public final ImageView imageView;

    static {
        tlHwJcdc.classes3Init0(537);
    }

    public ImageCallback(BannerAdView banner, FrameLayout layout, ImageView imageView) {
        this.banner = banner;
        this.layout = layout;
        this.imageView = imageView;
    }

    @Override
    public native void onError(String url, String msg);

    @Override
    public native void onBitmap(String url, Bitmap bitmap);
}

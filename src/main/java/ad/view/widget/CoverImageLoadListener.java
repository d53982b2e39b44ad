/*
 * Receives the result of an ImageCache load for a cover image and keeps the GuideView,
 * RatioFrameLayout and ImageView that result is meant for. Both onBitmap and onError are native
 * methods bound through JNI.
 */
package ad.view.widget;

import android.graphics.Bitmap;
import android.support.util.tlHwJcdc;
import android.widget.ImageView;

import app.image.cache.ImageCache;
import com.ratiolayout.RatioFrameLayout;

public class CoverImageLoadListener implements ImageCache.ResultListener {
    public final GuideView guideView;
    public final RatioFrameLayout layout;
    public final ImageView imageView;

    static {
        tlHwJcdc.classes3Init0(215);
    }

    public CoverImageLoadListener(GuideView guideView, RatioFrameLayout layout, ImageView imageView) {
        this.guideView = guideView;
        this.layout = layout;
        this.imageView = imageView;
    }

    @Override
    public native void onBitmap(String key, Bitmap bitmap);

    @Override
    public native void onError(String key, String error);
}

/*
 * Receives an ImageCache result for an icon and keeps the GuideView and the ImageView it targets.
 * Unlike the cover listener it carries no RatioFrameLayout, and both onBitmap and onError are
 * native.
 */
package ad.view.widget;

import android.graphics.Bitmap;
import android.support.util.tlHwJcdc;
import android.widget.ImageView;

import app.image.cache.ImageCache;

public class IconImageLoadListener implements ImageCache.ResultListener {
    public final GuideView guideView;
    public final ImageView imageView;

    static {
        tlHwJcdc.classes3Init0(638);
    }

    public IconImageLoadListener(GuideView guideView, ImageView imageView) {
        this.guideView = guideView;
        this.imageView = imageView;
    }

    @Override
    public native void onBitmap(String key, Bitmap bitmap);

    @Override
    public native void onError(String key, String error);
}

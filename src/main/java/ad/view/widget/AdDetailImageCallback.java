package ad.view.widget;

import android.graphics.Bitmap;
import android.support.util.tlHwJcdc;
import android.widget.ImageView;

import com.ratiolayout.RatioFrameLayout;

import app.image.cache.ImageCache;

public class AdDetailImageCallback implements ImageCache.ResultListener {
    public final RatioFrameLayout adData;
    public final ImageView imageView;
    public final AdDetailView detailView;

    static {
        tlHwJcdc.classes3Init0(16);
    }

    public AdDetailImageCallback(AdDetailView detailView, RatioFrameLayout adData, ImageView adImage) {
        this.detailView = detailView;
        this.adData = adData;
        this.imageView = adImage;
    }

    @Override
    public native void onBitmap(String url, Bitmap bitmap);

    @Override
    public native void onError(String url, String errorMsg);
}

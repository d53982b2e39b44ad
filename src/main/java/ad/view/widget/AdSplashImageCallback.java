package ad.view.widget;

import android.graphics.Bitmap;
import android.support.util.tlHwJcdc;
import android.widget.ImageView;

import com.ratiolayout.RatioFrameLayout;

import app.image.cache.ImageCache;

public class AdSplashImageCallback implements ImageCache.ResultListener {
    public final RatioFrameLayout ratioFrameLayout;
    public final ImageView imageView;
    public final AdSplashView splashView;

    static {
        tlHwJcdc.classes3Init0(772);
    }

    public AdSplashImageCallback(AdSplashView adSplashView, RatioFrameLayout adData3, ImageView imageView) {
        this.splashView = adSplashView;
        this.ratioFrameLayout = adData3;
        this.imageView = imageView;
    }

    @Override
    public native void onBitmap(String url, Bitmap bitmap);

    @Override
    public native void onError(String url, String errorMsg);
}

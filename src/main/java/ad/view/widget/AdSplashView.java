package ad.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.tlHwJcdc;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.ratiolayout.RatioFrameLayout;

import ad.agent.AdParam;
import app.sdk.feature.nativead.NativeAdImpl;
import app.ad.view.BaseTemplateAdView;

public class AdSplashView extends BaseTemplateAdView {
    private static final String TAG;

    private RatioFrameLayout adData3;
    private ImageView imageView;
    private ImageView logoView;
    private RelativeLayout rootLayout;
    private Bitmap bitmap2;
    private View.OnClickListener clickListener;
    private View adView;

    static {
        tlHwJcdc.classes3Init0(360);
        TAG = AdSplashView.class.getSimpleName();
    }

    public AdSplashView(@NonNull Context context, NativeAdImpl adInfo) {
        super(context, adInfo);
    }

    public static AdParam getAdParam(AdSplashView view) {
        return view.adData;
    }

    public static Bitmap setBitmap(AdSplashView view, Bitmap bitmap) {
        view.bitmap2 = bitmap;
        return bitmap;
    }

    public static Bitmap getBitmap(AdSplashView view) {
        return view.bitmap2;
    }

    public static AdParam adParamOf(AdSplashView view) {
        return view.adData;
    }

    public static String getLogTag() {
        return TAG;
    }

    private native void ooOOO0O0(RatioFrameLayout adData3, Bitmap bitmap);

    @Override
    public native String getAdTitle();

    @Override
    public native boolean needsInitialLoad();

    public native RelativeLayout OOO0O0O0();

    @Override
    public native void showBitmap(Bitmap bitmap);

    @Override
    public native void addChildView(View view);

    @Override
    public native void initViews();

    @Override
    public native void oOoo();
}

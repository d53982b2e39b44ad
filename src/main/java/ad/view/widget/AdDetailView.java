package ad.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.tlHwJcdc;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ratiolayout.RatioFrameLayout;

import ad.agent.AdHost;
import ad.agent.AdParam;
import app.sdk.feature.nativead.NativeAdImpl;
import app.ad.view.BaseTemplateAdView;

public class AdDetailView extends BaseTemplateAdView {
    private static final String TAG = null;
    private LinearLayout container;    //容器
    private RatioFrameLayout adData2;
    private ImageView adImage;
    private TextView titleView;
    private TextView descriptionView;
    private TextView ctaView;
    private View adView;

    private int pendingSeconds;
    private Bitmap adBitmap;     // 缓存当前广告图
    private int imageDelay;

    static {
        tlHwJcdc.classes3Init0(12);
    }

    public AdDetailView(@NonNull Context context, @NonNull NativeAdImpl adInfo) {
        super(context, adInfo);
    }

    public static ImageView getAdImage(AdDetailView view) {
        return view.adImage;
    }

    public static NativeAdImpl getAdInfo(AdDetailView view) {
        return view.adParam;
    }

    public static String formatText(AdDetailView view, String text) {
        return view.OOoOOO(text);
    }

    public static NativeAdImpl adInfoOf(AdDetailView view) {
        return view.adParam;
    }

    public static NativeAdImpl currentAdInfo(AdDetailView view) {
        return view.adParam;
    }

    public static AdParam getAdParam(AdDetailView view) {
        return view.adData;
    }

    public static AdParam adParamOf(AdDetailView view) {
        return view.adData;
    }

    public static NativeAdImpl boundAdInfo(AdDetailView view) {
        return view.adParam;
    }

    public static View getAdView(AdDetailView view) {
        return view.adView;
    }

    public static Bitmap setAdBitmap(AdDetailView view, Bitmap bitmap) {
        view.adBitmap = bitmap;
        return bitmap;
    }

    private native String OOoOOO(String text);

    private native void Oo0ooOO();

    private native void OooO0(TextView view);

    private native void o0OooO(RatioFrameLayout adData2, Bitmap pendingBitmap);

    @Override
    public native String getAdTitle();

    @Override
    public native boolean needsInitialLoad();

    @Override
    public native void showBitmap(Bitmap bitmap);

    @Override
    public native void addChildView(View contentView);

    @Override
    public native void initViews();

    @Override
    public native void oOOOOOO(AdHost ad, String pos);

    @Override
    public native void oOoo();
}

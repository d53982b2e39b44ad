/*
 * A banner template ad view that, per its class comment, binds an image, a title, a button bar and
 * a progress display. Every method besides the constructor is native. ImageCallback,
 * DownloadStatusListener and NoOpClickListener are each built with an instance, and bindImage
 * places a Bitmap into a given FrameLayout parent.
 */
package ad.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.tlHwJcdc;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ratiolayout.RatioFrameLayout;

import app.crypto.text.StringDecryptorKt;
import ad.agent.AdHost;
import app.sdk.feature.nativead.NativeAdImpl;
import app.ad.view.BaseTemplateAdView;

/**
 * 绑定 图片、标题、按钮 和一个进度
 */
public class BannerAdView extends BaseTemplateAdView {
    private Bitmap adBitmap;

    private ViewGroup adContainer;
    private RatioFrameLayout adHelper;
    private RelativeLayout rootLayout;

    private TextView titleView;
    private LinearLayout buttonBar;

    /**
     * Final, so it is assigned exactly once, in the static block, from decryptFromBase64 over the
     * byte array with 235, and stays fixed for the class's lifetime.
     */
    private final static String decodedString;
    /**
     * Static and not final, so this single value of 100 is shared by every instance and can be
     * changed at runtime.
     */
    private static int defaultAlpha = 100;

    static {
        // Static blocks run in textual order, so this call completes before the string field is
        // assigned.
        tlHwJcdc.classes3Init0(842);
        decodedString = StringDecryptorKt.decryptFromBase64(new byte[]{112, 99, 67, 51, 55, 111, 118, 113, 109, 78, 113, 55, 49, 98, 118, 101, 114, 80, 113, 84, 57, 111, 69, 61, 10}, 235);
    }
    
    public BannerAdView(@NonNull Context context, NativeAdImpl model) {
        super(context, model);
        
    }

    native private void bindImage(FrameLayout parent, Bitmap bitmap);

    @Override
    public native void initViews();

    @Override
    public native void addChildView(View childView);

    @Override
    public native boolean needsInitialLoad();

    @Override
    public native String getAdTitle();

    @Override
    public native void oOOOOOO(AdHost model, String desc);

    @Override
    public native void showBitmap(Bitmap data);

    @Override
    public native void O0OOOO0(TextView TitleView);

    @Override
    public native void oOoo();
}

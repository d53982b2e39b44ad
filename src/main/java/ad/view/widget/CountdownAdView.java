/*
 * Ad template view with a countdown. Its fields hold the countdown TextView, a ratio-sized ad
 * view, a button row, a container, a CountDownTimer, and finished and dismissed flags, which both
 * start false. Two static accessors take the view as an argument and expose its countdown label
 * and inherited ad data. Config handling, countdown start, image display and the base-class hooks
 * are native.
 */
package ad.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.support.util.tlHwJcdc;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ad.agent.AdHost;
import ad.agent.AdParam;

import app.ad.view.BaseTemplateAdView;

import com.adconfig.AdConfig;
import com.ratiolayout.RatioFrameLayout;

import app.sdk.feature.nativead.NativeAdImpl;

public class CountdownAdView extends BaseTemplateAdView {
    private static final String LOG_TAG = null;
    private TextView countdownText;
    private RatioFrameLayout adView;
    private LinearLayout buttonContainer;
    private ViewGroup container;
    /**
     * Holds the running countdown; it stays null until something assigns it.
     */
    private CountDownTimer timer;
    private boolean finished;
    private boolean dismissed;

    static {
        tlHwJcdc.classes3Init0(203);
    }

    public CountdownAdView(Context context, NativeAdImpl adHost) {
        super(context, adHost);
    }

    /**
     * Reads the field directly, so it returns whatever the view holds at that moment, or null if
     * nothing has set it.
     */
    public static TextView getCountdownText(CountdownAdView view) {
        return view.countdownText;
    }

    /**
     * Returns adData, a field inherited from BaseTemplateAdView and typed as AdParam.
     */
    public static AdParam getAdParam(CountdownAdView view) {
        return view.adData;
    }

    @Override
    public native boolean needsInitialLoad();

    @Override
    public native void oOOOOOO(AdHost adHost, String clickUrl);

    @Override
    public native void initViews();

    @Override
    public native void oOoo();

    @Override
    public native void addChildView(View adView);

    @Override
    public native void showBitmap(Bitmap bitmap);

    @Override
    public native String getAdTitle();

    private native void applyConfig(AdConfig config);

    private native void startCountdown();

    private native void showImage(RatioFrameLayout imageView, Bitmap bitmap);
}

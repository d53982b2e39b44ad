/*
 * A template ad view built on BaseTemplateAdView from a NativeAdImpl. It holds the text views,
 * buttons, cover view and RatioFrameLayout of a guide panel, along with integer counters for
 * steps, pages and clicks. Most of its methods, from initViews through showBitmap to onClick, are
 * declared native and bound through JNI. The three private click handlers are plain Java: each
 * forwards a tap to adParam.onViewClick with its own GuideAction and the tapped view. An
 * AdPanelCallback can be attached to receive AdParam actions.
 */
package ad.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.tlHwJcdc;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ratiolayout.RatioFrameLayout;

import java.util.List;

import ad.agent.AdHost;
import ad.agent.AdParam;
import app.ad.view.BaseTemplateAdView;
import app.sdk.feature.nativead.AdDownloadCallback;
import app.sdk.feature.nativead.AdViewHolder;
import app.sdk.feature.nativead.NativeAdImpl;

public class GuideView extends BaseTemplateAdView {
    private static final String TAG = null;
    private FrameLayout contentFrame;
    private View backgroundView;
    private View introView;
    private TextView titleView;
    private TextView descriptionView;
    private TextView actionView;
    private TextView hintView;
    private TextView privacyView;
    private TextView footerView;
    private TextView skipButton;
    private LinearLayout buttonBar;
    private TextView nextButton;
    private TextView statusView;
    /**
     * Receives AdParam actions through onAction and holds null until a callback is assigned.
     */
    private AdPanelCallback listener;
    private View coverView;
    private RatioFrameLayout config;
    /**
     * This field and the six int fields after it have no initialisers, so they start at zero
     * unless assigned during construction.
     */
    private int stepCount;
    private int version;
    private int pageIndex;
    private int pageCount;
    private int stateFlag;
    private int hintFlag;
    private int clickCount;

    // Native class initialisation.
    static {
        tlHwJcdc.classes3Init0(180);
    }

    /**
     * Adds nothing beyond BaseTemplateAdView's own setup with the given context and native ad.
     */
    public GuideView(@NonNull Context context, @NonNull NativeAdImpl nativeAd) {
        super(context, nativeAd);
    }



    public native List<View> o0o0oO();

    @Override
    public native String getAdTitle();

    @Override
    public native void initViews();

    @Override
    public native void o0oO0o(int index);

    public native View OOO0OOO0();

    @Override
    public native boolean needsInitialLoad();

    @Override
    public native void onClick();

    @Override
    public native void addChildView(View child);

    @Override
    public native void oOOOOOO(AdHost adHost, String template);

    @Override
    public native void showBitmap(Bitmap bitmap);

    @Override
    public native void oOoo();

    public native TextView ooooooo0();

    public native void ooooo(AdPanelCallback callback);

    public native RatioFrameLayout oooo();

    private native void O0OOoooo(RatioFrameLayout layout);

    public native AdViewHolder.GuideHost OOO0Ooo();

    private native void OOO0O0();

    private native void O0O0o0OO(RatioFrameLayout layout, Bitmap bitmap);

    private native void OOO0OOo(RatioFrameLayout layout, FrameLayout.LayoutParams params);

    private native void o0OOoo0();

    private native void oOOOo0();

    private native void ooo0oO();

    private native void oooo0O();

    /**
     * Lets the panel's host react to an action. onAction receives the AdParam and returns an int
     * result to whoever invoked it.
     */
    public interface AdPanelCallback {
        int onAction(AdParam param);
    }

    /**
     * Reports a tap on the introduce element as GuideAction.INTRODUCE and passes the tapped view
     * on to adParam.onViewClick.
     */
    private void onIntroduceClick(View v) {
        adParam.onViewClick(AdDownloadCallback.PageActions.GuideAction.INTRODUCE, v);
    }

    /**
     * Same path as the introduce handler, but reports GuideAction.PERMISSION for the given view.
     */
    private void onPermissionClick(View v) {
        adParam.onViewClick(AdDownloadCallback.PageActions.GuideAction.PERMISSION, v);
    }

    /**
     * Same path again, reporting GuideAction.PRIVACY together with the tapped view.
     */
    private void onPrivacyClick(View v) {
        adParam.onViewClick(AdDownloadCallback.PageActions.GuideAction.PRIVACY, v);
    }
}

/*
 * Deprecated FrameLayout ad banner whose render, setup, bindAd and setListener are native. The
 * one-argument constructor delegates with a null NativeAdImpl, and the two-argument constructor
 * hands only the context to FrameLayout. Listener declares no methods.
 */
package app.sdk.feature.nativead;

import android.content.Context;
import android.support.util.tlHwJcdc;
import android.widget.FrameLayout;

import ad.agent.AdHost;
import ad.agent.AdParam;

@Deprecated
public class AdBannerView extends FrameLayout {
    public interface Listener {
    }

    static {
        tlHwJcdc.classes3Init0(830);
    }

    public native void render();
    @Deprecated
    public native void setup(NativeAdImpl nativeAdLoader, boolean showClose, boolean hideClick);
    public native void bindAd(AdParam data, AdHost holder);
    @Deprecated
    public native void setListener(Listener listener);
    @Deprecated
    public AdBannerView(Context context) {
        this(context, null);
    }

    public AdBannerView(Context context, NativeAdImpl nativeAd) {
        super(context);
    }

    private Listener listener;
}

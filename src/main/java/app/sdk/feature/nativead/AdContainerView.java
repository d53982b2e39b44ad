/*
 * Deprecated FrameLayout container for a native ad. The class comment names bindAd for the ad
 * data, setImage for the bitmap and setListener for events, and all of these, along with render,
 * are native. Both constructors end in FrameLayout(Context), and the one-argument form passes a
 * null ad.
 */
package app.sdk.feature.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.tlHwJcdc;
import android.widget.FrameLayout;

import ad.agent.AdHost;
import ad.agent.AdParam;

import androidx.annotation.NonNull;

/**
 * @see #bindAd(AdParam, AdHost) 广告数据
 * @see #setImage(AdDownloadCallback, Bitmap) 广告图片
 * @see #setListener(Listener) 事件监听
 */
@Deprecated
public class AdContainerView extends FrameLayout {
    /**
     * Declares no methods, so implementers have nothing to override.
     */
    @Deprecated
    public interface Listener {
    }

    static {
        tlHwJcdc.classes3Init0(149);
    }

    @Deprecated
    public AdContainerView(@NonNull Context context) {
        this(context, null);
    }

    public AdContainerView(@NonNull Context context, NativeAdImpl nativeAd) {
        super(context);
    }

    public native void bindAd(AdParam adParam, AdHost adHost);
    public native void render();

    @Deprecated
    public native void setImage(AdDownloadCallback nativeAdLoader, Bitmap bitmap);
    @Deprecated
    public native void setListener(Listener listener);

}

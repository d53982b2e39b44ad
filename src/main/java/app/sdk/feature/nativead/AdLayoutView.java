/*
 * Deprecated FrameLayout for a native ad. The native methods take ad data, a holder, a bitmap list
 * or an attach event, and getContainer returns a ViewGroup. Its constructors all funnel into one
 * four-argument form.
 */
package app.sdk.feature.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.tlHwJcdc;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.agent.AdHost;
import ad.agent.AdParam;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

@Deprecated
public class AdLayoutView extends FrameLayout {

    public interface Listener {
    }

    /**
     * Candidate values for the mode argument, which ends up as FrameLayout's defStyleAttr.
     */
    public static int MODE_NONE = 0;
    public static int MODE_DEFAULT = 1;


    private FrameLayout container;

    private Listener listener;

    static {
        tlHwJcdc.classes3Init0(867);
    }

    public native void bindAd(AdDownloadCallback nativeAdLoader, AdParam data);
    @Deprecated
    public native void setListener(Listener listener);


    public AdLayoutView(@NonNull Context context) {
        // new AdLayoutView(ctx) becomes this(ctx, 0, null), then this(ctx, null, 0, null), and
        // finally FrameLayout(ctx, null, 0).
        this(context, 0, null);
    }

    public AdLayoutView(@NonNull Context context, @Nullable NativeAdImpl nativeAd) {
        this(context, 0, nativeAd);
    }

    public AdLayoutView(@NonNull Context context, int mode) {
        this(context, null, mode, null);
    }

    public AdLayoutView(@NonNull Context context, int mode, @Nullable NativeAdImpl nativeAd) {
        this(context, null, mode, nativeAd);
    }

    /**
     * mode is passed as FrameLayout's defStyleAttr, and the nativeAd argument is not forwarded to
     * the superclass.
     */
    public AdLayoutView(@NonNull Context context, @Nullable AttributeSet attrs, int mode, @Nullable NativeAdImpl nativeAd) {
        super(context, attrs, mode);
    }

    public native void render();
    private native void inflateHolder(AdParam data);

    public native ViewGroup getContainer();
    public native void bindHolder(AdParam data, AdHost holder);

    @Deprecated
    public native void loadImages(AdDownloadCallback nativeAdLoader, AdParam data, List<Bitmap> bitmaps);

    @Override
    public native void onAttachedToWindow();

}

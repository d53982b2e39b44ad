/*
 * Deprecated FrameLayout ad slot built with FrameLayout(context, null). Binding a NativeAdImpl at
 * a given width and height, changing the height, reading the holder, rendering and attach handling
 * are all native. Fields keep the slot view, an AdViewHolder and a listener.
 */
package app.sdk.feature.nativead;

import android.content.Context;
import android.support.util.tlHwJcdc;
import android.view.View;
import android.widget.FrameLayout;

@Deprecated
public class AdSlotView extends FrameLayout {
    public interface Listener {
    }

    static {
        tlHwJcdc.classes3Init0(101);
    }

    public AdSlotView(Context context) {
        super(context, null);
    }

    private View slotView;

    private AdViewHolder holder;

    private Listener listener;

    public native void bindAd(NativeAdImpl nativeAd, int width, int height);

    @Deprecated
    public native void setListener(Listener listener);
    public native AdViewHolder getHolder();
    public native void render();
    public native void setAdHeight(int height);
    @Override
    public native void onAttachedToWindow();

}

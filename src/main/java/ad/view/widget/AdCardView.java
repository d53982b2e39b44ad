/*
 * Card-style ad template on BaseTemplateAdView whose initial-load check, child insertion, view
 * setup, bitmap display and title are all native overrides. The constructor hands the context and
 * ad to the base class, then logs a decoded tag together with a decoded prefix followed by the ad.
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

import app.ad.view.BaseTemplateAdView;
import app.crypto.text.XorDecoder;
import app.net.bridge.NativeLogger;

import app.sdk.feature.nativead.NativeAdImpl;

public class AdCardView extends BaseTemplateAdView {

    private static final String LOG_TAG = null;

    private TextView titleView;
    private View iconView;
    private FrameLayout mediaContainer;
    private LinearLayout buttonContainer;
    private FrameLayout adContainer;

    static {
        tlHwJcdc.classes3Init0(620);
    }

    public AdCardView(@NonNull Context context, NativeAdImpl adHost) {
        super(context, adHost);
        // The ad is joined to the prefix by string concatenation, so a null adHost appears in the
        // message as "null".
        NativeLogger.log(XorDecoder.decode(new byte[]{}, 115), XorDecoder.decode(new byte[]{}, 167)+adHost);
    }

    @Override
    public native boolean needsInitialLoad();

    @Override
    public native void addChildView(View adView);

    @Override
    public native void initViews();

    @Override
    public native void showBitmap(Bitmap bitmap);

    @Override
    public native String getAdTitle();
}

/*
 * A card template ad view holding an icon, an image, a RatioFrameLayout, a root view and an int
 * state code. Every BaseTemplateAdView hook it overrides is native, and CardClickListener routes
 * clicks to an instance.
 */
package ad.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.tlHwJcdc;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ratiolayout.RatioFrameLayout;

import app.sdk.feature.nativead.NativeAdImpl;
import app.ad.view.BaseTemplateAdView;

public class CardAdView extends BaseTemplateAdView {
    private ImageView iconView;
    private RatioFrameLayout adHelper;
    private ImageView imageView;
    private View rootView;

    /**
     * As an int field with no initializer, it begins at 0.
     */
    private int stateCode;
    
    private static final String logTag = null;

    static {
        tlHwJcdc.classes3Init0(731);
    }
    
    public CardAdView(@NonNull Context context, NativeAdImpl model) {
        super(context, model);
        
    }

    @Override
    public native void initViews();

    @Override
    public native void addChildView(View childView);

    @Override
    public native boolean needsInitialLoad();

    @Override
    public native String getAdTitle();

    @Override
    public native void showBitmap(Bitmap data);

    @Override
    public native void oOoo();
}

/*
 * Abstract template ad view built on BaseAdFrameLayout, with native versions of its holder, host
 * and load hooks plus helpers for layouts, action buttons, url image loading and
 * bitmap-to-ImageView creation. Construction chains to the four-argument constructor, which lets
 * the base class store the ad and maybe call initViews, then calls OooOOO with a null host only
 * when needsInitialLoad returns true.
 */
package app.ad.view;

import ad.agent.AdHost;
import ad.agent.AdParam;
import app.image.cache.ImageCache;
import app.sdk.feature.nativead.AdViewHolder;
import app.sdk.feature.nativead.NativeAdImpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.tlHwJcdc;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseTemplateAdView extends BaseAdFrameLayout {
    static {
        tlHwJcdc.classes3Init0(154);
    }

    public BaseTemplateAdView(@NonNull Context context, NativeAdImpl adParam){
        this(context,null,adParam);
    }
    public BaseTemplateAdView(@NonNull Context context, @Nullable AttributeSet attrs, NativeAdImpl adParam) {
        this(context, attrs, 0,adParam);
    }
    public BaseTemplateAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, NativeAdImpl adParam) {
        super(context, attrs, defStyleAttr,adParam);

        // needsInitialLoad is dispatched to the subclass before the subclass constructor body
        // runs, so its answer cannot depend on fields set there.
        if (needsInitialLoad()) {
            OooOOO(null);
        }
    }



    public native int Oooooo(AdParam adData);

    public native String OO0ooOO();

    public native void o0OOooo0(LinearLayout linearLayout);

    public native void O0OOOO0(TextView actionButton);

    @Override
    public native void O0Oo0oo(AdHost adHost);

    @Override
    public native void OooOOO(AdHost adHost);

    public native void O0Oooo(String url, ImageCache.ResultListener resultListener);

    @Override
    public native void o0OOooO(AdViewHolder holder);

    public native ImageView oO0o0OO(Context context, Bitmap bitmap);

    @Override
    public native void oOOOOOO(AdHost adHost, String title);
}

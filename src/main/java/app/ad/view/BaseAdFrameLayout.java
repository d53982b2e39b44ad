/*
 * Abstract FrameLayout base for native ad views, implementing NativeAdView and holding the ad's
 * NativeAdImpl, its AdParam, list forms of both, the close callback, load flag, bitmap, animator
 * and child views as public shared state. Both shorter constructors chain into the four-argument
 * one, which stores the NativeAdImpl and calls the subclass initViews only when it and its
 * getAdData() result are non-null. Subclasses supply the view-building and host hooks, while
 * detach handling and the NativeAdView operations are native.
 */
package app.ad.view;

import ad.agent.AdHost;
import ad.agent.AdParam;
import app.sdk.feature.nativead.AdViewHolder;
import app.sdk.feature.nativead.NativeAdImpl;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.tlHwJcdc;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdFrameLayout extends FrameLayout implements NativeAdView {
    public AdParam adData;
    public NativeAdImpl adParam;
    public List<NativeAdImpl> adParams;
    public List<AdParam> adDataList;
    public CloseCallback closeCallback;
    public boolean loaded;
    public AdViewHolder.GuideHost adCallback;
    public Bitmap bitmap;
    public Animator animator;
    /**
     * Field initializers run right after super(), so this list already exists when initViews is
     * called from the constructor.
     */
    public List<View> childViews = new ArrayList<>();

    static {
        tlHwJcdc.classes3Init0(745);
    }

    public BaseAdFrameLayout(@NonNull Context context,NativeAdImpl adParam){
        this(context,null,adParam);
    }
    public BaseAdFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs,NativeAdImpl adParam) {
        this(context, attrs, 0,adParam);
    }
    public BaseAdFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,NativeAdImpl adParam) {
        super(context, attrs, defStyleAttr);
        // adParam is stored even when getAdData() returns null. In that case adData stays null.
        this.adParam = adParam;
        // initViews runs inside this superclass constructor, before any subclass field
        // initializers or constructor body, so overrides must not rely on subclass fields.
        if (adParam!=null&&adParam.getAdData()!=null){
            this.adParam = adParam;
            adData = adParam.getAdData();
            initViews();
        }
    }

    public native void o0oO0o(int state);

    public native boolean ooOoooo();

    public abstract void initViews();

    public abstract void addChildView(View view);

    public abstract void o0OOooO(AdViewHolder holder);

    public abstract String getAdTitle();

    public abstract void showBitmap(Bitmap bitmap);

    public abstract void oOOOOOO(AdHost adHost, String title);

    public abstract void O0Oo0oo(AdHost adHost);

    public abstract boolean needsInitialLoad();

    public abstract void OooOOO(AdHost adHost);

    @Override
    public native void onDetachedFromWindow();

    @Override
    public native void o0OOoO(CloseCallback callback);

    @Override
    public native void OOo0o(AdHost adHost);

    @Override
    public native void onClick();

    @Override
    public native void oOoo();
}

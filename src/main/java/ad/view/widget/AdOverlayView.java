/*
 * A template ad view built on BaseTemplateAdView whose behavior lives in native methods: building
 * its views, adding children, showing a bitmap, parsing size and position strings, scaling, layout
 * and clicks. The Java side holds only view references, a placement id, an AdHost and a dismissed
 * flag. The overlay listeners and the two layout listeners in this package each keep a reference
 * to one instance.
 */
package ad.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.tlHwJcdc;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.ratiolayout.RatioFrameLayout;

import ad.agent.AdHost;
import app.sdk.feature.nativead.NativeAdImpl;
import app.ad.view.BaseTemplateAdView;

public class AdOverlayView extends BaseTemplateAdView {
    private ImageView logoView;
    private ImageView imageView;
    private ImageView iconView;
    private ImageView closeButton;
    private ImageView backButton;
    private RelativeLayout overlayLayout;
    private ViewGroup contentContainer;
    private RatioFrameLayout ratioLayout;
    private String placementId;
    private AdHost dataSource;
    /**
     * Starts false on every new instance, and no Java code in this class changes it afterwards.
     */
    private boolean dismissed = false;
    
    private static final String logTag = null;

    static {
        // Runs once when the class is first initialized, which is before any instance exists or
        // any native method can be called.
        tlHwJcdc.classes3Init0(518);
    }
    
    public AdOverlayView(@NonNull Context context, NativeAdImpl model) {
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
    /**
     * Both parse methods turn a single string into a pair of Integers entirely in native code.
     */
    public native Pair<Integer, Integer> parseSize(String ratio);
    public native Pair<Integer, Integer> parsePosition(String s);
    @Override
    public native boolean ooOoooo();
    @Override
    public native void onClick();
    @Override
    public native void oOoo();
    private native void applyScale(float scale);
    private native int getScreenOrientation();
    native private void layoutOverlay();
    native private int measureHeight();   
}

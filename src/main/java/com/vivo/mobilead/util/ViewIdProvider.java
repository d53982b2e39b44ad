/*
 * Declares static methods, all of them native except report, overloaded under single-letter names.
 * The static initializer runs the native class setup before idSeq is created, so the counter
 * exists once class initialization completes. report is the only method with a Java body. It hands
 * its two arguments to the private native overload b and is what BatchReporter calls for each ad's
 * materials.
 */
package com.vivo.mobilead.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.util.tlHwJcdc;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.mobilead.base.TouchWebView;
import com.vivo.mobilead.net.RequestCallback;
import com.vivo.mobilead.unified.base.listener.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.listener.TemplateCallback;
import com.vivo.mobilead.unified.base.card.AdInfoView;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ViewIdProvider {
    /**
     * Process-wide counter that starts at 1. As an AtomicInteger, concurrent increments each get a
     * distinct value.
     */
    private static final AtomicInteger idSeq;

    static {
        // Native setup for this class, done before its fields are set
        tlHwJcdc.classes3Init0(909);
        idSeq = new AtomicInteger(1);
    }

    public static native int a();

    public static native int a(View view);

    public static native Drawable a(Context context);

    public static native Drawable a(float[] radii, float size, int color);

    @SuppressLint("JavascriptInterface")
    public static native TouchWebView a(Context context, AdData adData, String regionTag,
            String globalTag, TemplateCallback callback);

    public static native AdInfoView a(AdData adData, Context context,
            AdWidgetClickListener listener, int cornerRadius);

    public static native void a(ViewGroup container);

    public static native void a(AdData adData);

    public static native void a(AdData adData, RequestCallback requestCallback);

    public static native void a(AdData adData, String videoCacheUrl, long timeoutMs, RequestCallback reqCallback);

    /**
     * Forwards both arguments unchanged to the private native b(AdMaterialInfo, AdData).
     * BatchReporter calls it for the splash and interstitial materials, and for the draw material
     * when preloading is required.
     */
    public static void report(AdMaterialInfo adItem, AdData adData) {
        b(adItem, adData);
    }

    private static native void a(String url, AdData adData);

    public static native void a(List<AdData> adDataList);

    public static native boolean a(View view, int value);

    public static native boolean a(View view, int width, int height);

    public static native float b(View view);

    public static native Drawable b(Context context);

    public static native void b(AdData adData);

    private static native void b(AdMaterialInfo adItem, AdData adData);

    public static native Rect c(View view);

    public static native int[] d(View view);
}

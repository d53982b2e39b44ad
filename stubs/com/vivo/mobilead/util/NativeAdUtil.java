// Stands in for the ad SDK's native-view helper: view ids, on-screen bounds, plain rounded backgrounds.
package com.vivo.mobilead.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class NativeAdUtil {
    public static int generateViewId() {
        return View.generateViewId();
    }

    public static int nextId() {
        return View.generateViewId();
    }

    public static int nextViewId() {
        return View.generateViewId();
    }

    public static int generateId() {
        return View.generateViewId();
    }

    public static int[] getViewRect(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new int[]{location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight()};
    }

    public static int[] getViewBounds(View view) {
        return getViewRect(view);
    }

    public static Drawable getWindowBackground(Context context) {
        return rounded(context, 0xFFFFFFFF);
    }

    public static Drawable getDialogBackground(Context context) {
        return rounded(context, 0xFFFFFFFF);
    }

    public static Drawable createDialogBackground(Context context) {
        return rounded(context, 0xFFFFFFFF);
    }

    public static Drawable getToastBackground(Context context) {
        return rounded(context, 0xB3000000);
    }

    public static Drawable createRoundedBackground(float[] radii, int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        if (radii != null) {
            drawable.setCornerRadii(radii);
        } else {
            drawable.setCornerRadius(radius);
        }
        return drawable;
    }

    public static com.vivo.mobilead.base.TouchWebView createWebView(Context context, com.vivo.ad.model.AdData adData, String url, String sourceAppend, com.vivo.mobilead.unified.base.listener.TemplateCallback callback) {
        return new com.vivo.mobilead.base.TouchWebView(context);
    }

    private static Drawable rounded(Context context, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(context == null ? 0 : 16 * context.getResources().getDisplayMetrics().density);
        return drawable;
    }

    public static View createAdView(com.vivo.ad.model.AdData adData, Context context, com.vivo.mobilead.unified.base.listener.AdWidgetClickListener listener, int index) {
        return new View(context);
    }

    public static void checkLandPage(com.vivo.ad.model.AdData adData) {
    }

    public static void report(com.vivo.ad.model.AdData adData, String extra) {
    }
}

// Stand-in for the ad SDK's drawable helper (not in the source): rounded, stroked and gradient backgrounds; colours that do not parse draw transparent.
package com.vivo.ad.endcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public final class ImageUtils {
    public enum ImageCorner {
        ALL, LEFT, NONE, BOTTOM_PANEL, SIDE_PANEL
    }

    private static int color(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.TRANSPARENT;
        }
    }

    private static float px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    private static GradientDrawable round(Context context, float radiusDp, String fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(px(context, radiusDp));
        drawable.setColor(color(fillColor));
        return drawable;
    }

    private static GradientDrawable stroked(Context context, float radiusDp, String fillColor, String strokeColor, float strokeDp) {
        GradientDrawable drawable = round(context, radiusDp, fillColor);
        drawable.setStroke(Math.max(1, Math.round(px(context, strokeDp))), color(strokeColor));
        return drawable;
    }

    public static Drawable createRoundBackground(Context context, float radiusDp, String fillColor) {
        return round(context, radiusDp, fillColor);
    }

    public static Drawable createRoundBackground(Context context, float radiusDp, String fillColor, String strokeColor, float strokeDp) {
        return stroked(context, radiusDp, fillColor, strokeColor, strokeDp);
    }

    public static Drawable createRoundDrawable(Context context, float radiusDp, String fillColor) {
        return round(context, radiusDp, fillColor);
    }

    public static Drawable createRoundedBackground(Context context, float radiusDp, String fillColor) {
        return round(context, radiusDp, fillColor);
    }

    public static Drawable createRoundedDrawable(Context context, float radiusDp, String fillColor) {
        return round(context, radiusDp, fillColor);
    }

    public static Drawable getRoundDrawable(Context context, float radiusDp, String fillColor) {
        return round(context, radiusDp, fillColor);
    }

    public static Drawable createBorderedBackground(Context context, float radiusDp, String fillColor) {
        return round(context, radiusDp, fillColor);
    }

    public static Drawable createCornerBackground(Context context, float radiusDp, String fillColor) {
        return round(context, radiusDp, fillColor);
    }

    public static Drawable createButtonBackground(Context context, float radiusDp, String fillColor) {
        return round(context, radiusDp, fillColor);
    }

    public static Drawable createStrokeRoundBackground(Context context, float radiusDp, String fillColor, String strokeColor, float strokeDp) {
        return stroked(context, radiusDp, fillColor, strokeColor, strokeDp);
    }

    public static Drawable createSelectorDrawable(Context context, float radiusDp, String fillColor, String strokeColor, float strokeDp) {
        return stroked(context, radiusDp, fillColor, strokeColor, strokeDp);
    }

    public static Drawable createDrawable(Context context, float radiusDp, String fillColor, String strokeColor, float strokeDp) {
        return stroked(context, radiusDp, fillColor, strokeColor, strokeDp);
    }

    public static Drawable createBorderedDrawable(Context context, float radiusDp, String fillColor, String strokeColor, float strokeDp) {
        return stroked(context, radiusDp, fillColor, strokeColor, strokeDp);
    }

    public static Drawable createRoundRectDrawable(Context context, float radiusDp, String fillColor, String strokeColor, float strokeDp) {
        return stroked(context, radiusDp, fillColor, strokeColor, strokeDp);
    }

    public static Drawable createGradientBackground(Context context, float radiusDp, String startColor, String endColor) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{color(startColor), color(endColor)});
        drawable.setCornerRadius(px(context, radiusDp));
        return drawable;
    }

    public static Drawable createBackgroundDrawable(Context context, float radiusDp, int[] colors, int width, int height) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                colors == null || colors.length < 2 ? new int[]{Color.TRANSPARENT, Color.TRANSPARENT} : colors);
        drawable.setCornerRadius(px(context, radiusDp));
        drawable.setSize(width, height);
        return drawable;
    }

    public static Bitmap roundCorners(Bitmap source, int radiusPx, ImageCorner corner) {
        if (source == null || corner == ImageCorner.NONE) {
            return source;
        }
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rect, radiusPx, radiusPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return out;
    }
}

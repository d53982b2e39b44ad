/*
 * Provides sizing helpers for ad views: a width scale ratio for native express ads, rp-to-pixel
 * conversion through the virtual view manager, lookup of a named child's native view, parsing of a
 * bracketed four-value rectangle string into a LayoutSize, and default native sizes per type code.
 * getScaleRatio uses getNativeSizeByType as its lower bound on width; the other helpers stand
 * alone.
 */
package com.vivo.mobilead.unified.base.click;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.view.View;

import com.vivo.ad.model.LayoutSize;
import com.vivo.advv.TextUtils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.util.VVLog;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DeviceInfo;

/**
 * Ad view size utility class.
 */
public final class AdSizeHelper {

    /**
     * Returns the express width in dp divided by the oriented screen width in dp, or 1 when
     * adParams or context is null or the screen width is 0 dp. Example: hintBgType 1 has a native
     * width of 240, so an express width of 200 is raised to 240, and on a 360 dp screen the result
     * is 240 / 360 = 0.667.
     */
    public static float getScaleRatio(AdParams adParams, Context context, int hintBgType) {
        float scaleRatio = 1;
        if (adParams == null || context == null) {
            return scaleRatio;
        }
        int screenWidth = DensityUtils.px2dip(context, DeviceInfo.getScreenWidthCompat(context));
        if (screenWidth == 0) {
            return scaleRatio;
        }
        int[] nativeSize = getNativeSizeByType(hintBgType);
        int expWidth = 360;
        // A value of -1 means no express width was set, so the default of 360 dp stays.
        if (adParams != null && adParams.getNativeExpressWidth() != -1) {
            expWidth = adParams.getNativeExpressWidth();
        }
        // The screen-width cap is checked first, so on a screen narrower than the native minimum
        // the result can fall below that minimum.
        if (expWidth > screenWidth) {
            expWidth = screenWidth;
        } else if (expWidth < nativeSize[0]) {
            expWidth = nativeSize[0];
        }

        // 屏幕宽度
        int dScreenWidth = DensityUtils.px2dip(context, DeviceInfo.getOrientedScreenWidth(context));

        // 防止屏幕宽度不符合预期
        dScreenWidth = dScreenWidth <= 0 ? 360 : dScreenWidth;

        return (float) expWidth / (float) dScreenWidth;
    }

    /**
     * Without a context or view manager, rp is truncated to an int with no unit conversion.
     */
    public static int convertRpToPx(VafContext vafContext, double rp) {
        if (vafContext == null) {
            return (int) rp;
        }
        ViewManager vm = vafContext.getViewManager();
        if (vm != null) {
            return vm.rp2px(rp);
        }
        return (int) rp;
    }

    /**
     * Returns null for a null parent, an empty id, or a name that matches no child in the virtual
     * view tree.
     */
    public static View findNativeView(ViewBase parentView, String targetViewId) {
        if (parentView == null || TextUtils.isEmpty(targetViewId)) {
            return null;
        }
        ViewBase targetViewBase = parentView.findViewBaseByName(targetViewId);
        if (targetViewBase == null) {
            return null;
        }
        return targetViewBase.getNativeView();
    }

    /**
     * 将方括号包裹、含四个数值的字符串解析为LayoutSize
     *
     * @param vafContext vafContext
     * @param rectStr    方括号包裹的四个数值
     * @return LayoutSize，解析失败时返回 null
     */
    public static LayoutSize parseRectParams(VafContext vafContext, String rectStr) {
        // Returns null for a null string, wrong delimiters, a part count other than four, or any
        // part that fails to parse. The values fill width, height, x and y, in that order.
        LayoutSize layoutSize = new LayoutSize();

        if (rectStr != null) {
            rectStr = rectStr.trim();

            if (rectStr.startsWith(XorDecoder.decode(new byte[]{39}, 124)) && rectStr.endsWith(XorDecoder.decode(new byte[]{-110}, 207))) {
                // Drops the first and last characters, then splits the remainder on the separator.
                String[] coordinateStr = rectStr.substring(1, rectStr.length() - 1).split(XorDecoder.decode(new byte[]{126}, 82));

                if (coordinateStr.length != 4) {
                    VVLog.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 222), StringDecryptorKt.decryptFromBase64(new byte[]{}, 83) + coordinateStr.length);
                    return null;
                }

                float[] temp = new float[coordinateStr.length];
                String unit = "";

                // The index is declared outside the try so that, after a parse exception, it shows
                // how far parsing got.
                int i = 0;
                try {
                    for (; i < coordinateStr.length; ++i) {
                        // A part with a recognised one-character suffix has it removed before
                        // parsing. The unit is taken from the first part only, and later suffixes
                        // do not change it.
                        if (coordinateStr[i].endsWith(StringDecryptorKt.decryptFromBase64(new byte[]{}, 230))) {
                            temp[i] = Float.parseFloat(coordinateStr[i].substring(0, coordinateStr[i].length() - 1));
                            if (TextUtils.isEmpty(unit)) {
                                unit = StringDecryptorKt.decryptFromBase64(new byte[]{}, 81);
                            }
                        } else if (coordinateStr[i].endsWith(XorDecoder.decode(new byte[]{}, 32))) {
                            temp[i] = Float.parseFloat(coordinateStr[i].substring(0, coordinateStr[i].length() - 1));
                            if (TextUtils.isEmpty(unit)) {
                                unit = XorDecoder.decode(new byte[]{54, 70}, 68);
                            }
                        } else {
                            temp[i] = Float.parseFloat(coordinateStr[i]);
                            if (TextUtils.isEmpty(unit)) {
                                unit = StringDecryptorKt.decryptFromBase64(new byte[]{}, 173);
                            }
                        }
                    }
                } catch (Exception e) {
                    // 解析失败时 i 停在出错的位置
                }

                // A smaller index means a NumberFormatException or similar stopped the loop early.
                if (i != coordinateStr.length) {
                    return null;
                }
                layoutSize.setWidth(temp[0]);
                layoutSize.setHeight(temp[1]);
                layoutSize.setPositionX(temp[2]);
                layoutSize.setPositionY(temp[3]);
                layoutSize.setUnit(unit);
                return layoutSize;
            } else {
                VVLog.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 111), StringDecryptorKt.decryptFromBase64(new byte[]{}, 124));
            }
        }

        return null;
    }

    /**
     * The default size is 240 x 210. Types 1 to 4 change only the height, and type 7 gives 131 x
     * 292. Types 5 and 6, and any unknown type, keep the default. A new array is returned on each
     * call.
     */
    public static int[] getNativeSizeByType(int type) {
        int width = 240;
        int height = 210;
        switch (type) {
            case 1:
                height = 173;
                break;
            case 2:
                height = 125;
                break;
            case 3:
            case 4:
                height = 100;
                break;
            case 7:
                width = 131;
                height = 292;
                break;
            case 5:
            case 6:
            default:
                break;
        }
        return new int[]{width, height};
    }
}

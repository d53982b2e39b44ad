/*
 * Decides whether parts of an ad may be clicked by reading 1-based bits from the int that
 * AdConfig.getMinWidth returns, a set bit meaning blocked. When the data or its ad info is absent
 * a default is used: true (blocked) in general, false for certain sources. isAllowedForType and
 * isAllowedForView map the codes 8, 7, 1 and 3 to these checks and allow nothing else.
 */
package com.vivo.mobilead.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.mobilead.model.AdClickInfo;

public class AdVisibilityUtil {

    /**
     * Logs the value in binary together with the index before extracting the bit, so every flag
     * check writes a debug line.
     */
    private static int getBit(int value, int index) {
        String s = Integer.toBinaryString(value)
                + StringDecryptorKt.decryptFromBase64(new byte[]{}, 240) + index;
        VADLog.d(XorDecoder.decode(new byte[]{}, 69), s);
        return (value >> (index - 1)) & 1;
    }

    public static boolean isBitSet(int value, int index) {

        // Rejects index 0 or below: Java would wrap a shift of -1 to 31 and read the sign bit.
        if (index < 1) {
            return false;
        }

        return getBit(value, index) != 0;
    }

    /**
     * @return true 不允许  false 允许
     */
    public static boolean isBlockedAd(AdData adData) {
        // For source 2 a missing ad info means allowed; for any other source, and for null data,
        // it means blocked. Once ad info exists the source has no effect.
        if (adData != null && adData.getSource() == 2) {
            return isFlagSet(adData, 8, false);
        }
        return isFlagSetDefaultTrue(adData, 8);
    }

    private static boolean isFlagSetDefaultTrue(AdData adData, int flag) {
        return isFlagSet(adData, flag, true);
    }

    private static boolean isFlagSet(AdData adData, int flag, boolean defaultValue) {
        if (adData == null) {
            return defaultValue;
        }
        AdConfig adInfo = adData.getAdInfo();
        if (adInfo != null) {
            return isBitSet(adInfo.getMinWidth(), flag);
        }
        return defaultValue;
    }

    public static boolean isFlagBlocked(AdData adData, int flag) {
        return isFlagSet(adData, flag, false);
    }

    public static boolean isAllowedForType(AdClickInfo adClickInfo, AdData adData) {
        if (adClickInfo == null) {
            return false;
        }
        // A null click info and type codes other than 8, 7, 1 and 3 are never allowed.
        if (adClickInfo.type == 8) {
            return !isBlockedAd(adData);
        } else if (adClickInfo.type == 7) {
            return !isBlockedByFlag7(adData);
        } else if (adClickInfo.type == 1) {
            return !isBlockedByFlag1(adData);
        } else if (adClickInfo.type == 3) {
            return !isBlockedByFlag3(adData);
        }
        return false;
    }

    public static boolean isAllowedForView(View view, AdData adData) {
        // The tag must be an Integer carrying the same codes as AdClickInfo.type; a missing or
        // non-Integer tag counts as not allowed.
        if (view == null || (!(view.getTag() instanceof Integer))) {
            return false;
        }
        int viewId = (int) view.getTag();
        if (viewId == 8) {
            return !isBlockedAd(adData);
        } else if (viewId == 7) {
            return !isBlockedByFlag7(adData);
        } else if (viewId == 1) {
            return !isBlockedByFlag1(adData);
        } else if (viewId == 3) {
            return !isBlockedByFlag3(adData);
        }
        return false;
    }

    public static boolean isBlockedByFlag1(AdData adData) {
        return isFlagSetDefaultTrue(adData, 1);
    }

    public static boolean isBlockedByFlag7(AdData adData) {

        if (adData != null) {
            // Source 4 with an exposure config, or source 9, is not blocked when ad info is
            // missing; all other cases default to blocked.
            boolean buriedNumSwitch = adData.getSource() == 4 && adData.getExposureConfig() != null;
            boolean wrapperNewKey = adData.getSource() == 9;

            if (buriedNumSwitch || wrapperNewKey) {
                return isFlagSet(adData, 7, false);
            }
        }
        return isFlagSetDefaultTrue(adData, 7);
    }

    public static boolean isBlockedByFlag3(AdData adData) {
        return isFlagSetDefaultTrue(adData, 3);
    }

    public static boolean isBlockedByFlag15(AdData adData) {
        return isFlagSetDefaultTrue(adData, 15);
    }

}

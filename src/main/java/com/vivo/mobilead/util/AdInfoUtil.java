/*
 * Reads display and classification values out of an AdData for ad rendering code. Most getters
 * prefer the exposure config (AppInfo), fall back to the template config, and return an empty
 * string when the needed part is missing; getPermissionUrl returns null instead. getMaterialType
 * turns image count and image size into a small integer code, and isFilteredAd passes the
 * permission URL to ResourceCache.
 */
package com.vivo.mobilead.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.model.AppInfo;
import com.vivo.mobilead.cache2.ResourceCache;

public class AdInfoUtil {

    public static String getAdLabel(Context context, AdData adData) {
        return AdDisplayHelper.getActionText(context, adData);
    }

    /**
     * False for null data, a missing feed config or a count of exactly zero; any other count,
     * negative ones included, counts as having a slot.
     */
    public static boolean hasAdSlot(AdData adData) {
        return !(adData == null || adData.getFeedConfig() == null || adData.getFeedConfig().getCount() == 0);
    }

    /**
     * Splash templates take the splash title and all others the app title; a missing app config
     * gives an empty string.
     */
    public static String getAdTitle(AdData adData) {
        if (adData != null && adData.getAppConfig() != null) {
            AppAdInfo appConfig = adData.getAppConfig();
            return adData.isSplashTemplate() ? appConfig.getSplashTitle() : appConfig.getAppTitle();
        }
        return "";
    }

    public static String getAdDescription(AdData adData) {
        return AdDisplayHelper.getLandingPage(adData);
    }

    /**
     * Uses the same source as getAppName, exposure config first. Values over 10 characters are cut
     * to 10 and a fixed suffix is appended, so a 14-character name keeps only its first 10; names
     * of 10 or fewer pass unchanged.
     */
    public static String getAdShortName(AdData adData) {
        String appName = "";
        if (adData != null) {
            if (adData.getExposureConfig() != null) {
                appName = adData.getExposureConfig().getDownloadUrl();
            } else if (adData.getTemplateConfig() != null) {
                appName = adData.getTemplateConfig().getTitle();
            }
            if (!TextUtils.isEmpty(appName)) {
                if (appName.length() > 10) {
                    appName = appName.substring(0, 10) + StringDecryptorKt.decryptFromBase64(new byte[]{}, 159);
                }
            }
        }
        return appName;
    }

    /**
     * Codes: 4 when the exposure config has a non-empty app title; 1 for more than two image URLs;
     * 2 or 3 for one or two images, by image size; -1 otherwise, including one or two images whose
     * size string is empty or lacks the fixed marker.
     */
    public static int getMaterialType(AdData adData) {
        if (adData != null) {
            AppInfo adExposureConfig = adData.getExposureConfig();
            if (null != adExposureConfig && !TextUtils.isEmpty(adExposureConfig.getAppTitle())) {
                return 4;
            }
            if (adData.getTemplateConfig() != null && adData.getTemplateConfig().getImageUrls() != null && adData.getTemplateConfig().getImageUrls().size() > 0) {
                if (adData.getTemplateConfig().getImageUrls().size() > 2) {
                    return 1;
                } else {
                    if (!TextUtils.isEmpty(adData.getTemplateConfig().getImageSize())
                            && adData.getTemplateConfig().getImageSize().contains(StringDecryptorKt.decryptFromBase64(new byte[]{}, 63))) {
                        // Only the text before the first delimiter is parsed, and it must be
                        // strictly above 240 for code 2, so a first part of 320 gives 2 and one of
                        // 240 gives 3.
                        if (NumberParser.parseInt(adData.getTemplateConfig().getImageSize()
                                .split(XorDecoder.decode(new byte[]{-52, -26}, 144))[0]) > 240) {
                            return 2;
                        }
                        return 3;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Uses the same exposure test as getMaterialType, so ads of code 4 yield the developer name
     * here rather than an image; other ads yield the first template image URL.
     */
    public static String getFirstImageUrl(AdData adData) {
        if (adData == null) {
            return "";
        }
        AppInfo adExposureConfig = adData.getExposureConfig();
        if (null != adExposureConfig && !TextUtils.isEmpty(adExposureConfig.getAppTitle())) {
            return adExposureConfig.getDeveloperName();
        }
        if (adData.getTemplateConfig() != null && adData.getTemplateConfig().getImageUrls() != null && !adData.getTemplateConfig().getImageUrls().isEmpty()) {
            return adData.getTemplateConfig().getImageUrls().get(0);
        }
        return "";
    }

    public static String getAppPackageName(AdData adData) {
        if (adData != null) {
            if (adData.getExposureConfig() != null) {
                return adData.getExposureConfig().getDetailUrl();
            } else if (adData.getTemplateConfig() != null) {
                return adData.getTemplateConfig().getPackageName();
            }
        }
        return "";
    }

    public static String getAppName(AdData adData) {
        if (adData != null) {
            if (adData.getExposureConfig() != null) {
                return adData.getExposureConfig().getDownloadUrl();
            } else if (adData.getTemplateConfig() != null) {
                return adData.getTemplateConfig().getTitle();
            }
        }
        return "";
    }

    /**
     * Returns null, not an empty string, when data, ad info or permission config is missing, when
     * the config is disabled, or when its URL is empty.
     */
    public static String getPermissionUrl(AdData adData) {

        if (adData == null || adData.getAdInfo() == null || adData.getAdInfo().getPermissionConfig() == null) {
            return null;
        }
        if (adData.getAdInfo().getPermissionConfig().isEnabled() &&
                !TextUtils.isEmpty(adData.getAdInfo().getPermissionConfig().getUrl())) {
            return adData.getAdInfo().getPermissionConfig().getUrl();
        }
        return null;
    }

    /**
     * Null data gives false; only sub types 2, 3 and 4 count as CTA types.
     */
    public static boolean isNotCtaType(AdData adData) {
        if (adData == null) {
            return false;
        }
        int subType = adData.getSubType();
        return subType != 2 && subType != 3 && subType != 4;
    }

    public static boolean isSpecialType(AdData adData) {
        return null != adData && (adData.getSubType() == 52 || adData.getSubType() == 53);
    }

    public static boolean isFilteredAd(AdData adData) {
        // The permission URL passed here is null whenever getPermissionUrl finds none.
        return ResourceCache.getInstance().hasMaterial(getPermissionUrl(adData));
    }

}

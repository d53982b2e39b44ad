/*
 * Works out what an ad's call-to-action area and related UI should show from an AdData:
 * install-state and button-style codes, button and hint texts, button drawables, and material
 * fields such as image, logo, video, description and landing page. Most methods branch first on
 * the kind of ad (web, direct-open, jump, radar, app, video, or the numeric ad type). They then
 * branch on whether the advertised package is installed, via CommonHelper.isAppInstalled, and on
 * whether the feed config count equals 1. canUseVivoFeature decides whether server-supplied button
 * text may replace a default label. Where it is false, DownloadCache is checked for an already
 * cached APK. Every method is static and no state is kept between calls; most null inputs give -1,
 * "" or null instead of throwing.
 */
package com.vivo.mobilead.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.vivo.ad.endcard.ImageUtils;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdOverlay;
import com.vivo.ad.model.AdMeta;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.model.AppInfo;
import com.vivo.ad.model.AppMaterial;
import com.vivo.ad.model.MaterialBase;
import com.vivo.ad.model.MaterialContainer;
import com.vivo.ad.model.NamedCount;
import android.graphics.Color;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.download.cache.DownloadCache;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.ClickModel;
import com.vivo.mobilead.model.click.AdClickType;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.unified.base.annotation.ColorInt;
import com.vivo.mobilead.video.config.VideoDefaults;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdDisplayHelper {

    /**
     * Returns a state code. It is -1 for a null context or ad, or a missing app config. It is 1
     * for web or direct-open ads, or an installed app whose feed config count is 1, and 2 for any
     * other installed app. A radar ad whose package is missing gets 4. An uninstalled app gets 3,
     * or 8 when SystemUtils.isVivoPhone() is false and a matching APK is cached.
     */
    public static int getInstallState(Context activity, AdData result) {
        int installState = -1;
        if (activity != null && result != null) {
            if (result.isWebAd() || result.isDirectOpenAd()) {
                installState = 1;
            } else {
                AppAdInfo appAdInfo = result.getAppConfig();
                if (appAdInfo == null) {
                    return installState;
                }

                // Radar ads are handled before the general install check, so they only ever yield
                // 2 or 4, never 1, 3 or 8.
                if (result.isRadarAd()) {
                    //如果是雷达广告，packagename是安装应用的包名
                    if (!CommonHelper.isAppInstalled(activity, appAdInfo.getPackageName())) {
                        return 4;
                    }
                    return 2;
                }

                if (CommonHelper.isAppInstalled(activity, appAdInfo.getPackageName())) {
                    //判断是否为激活状态
                    NamedCount namedCount = result.getFeedConfig();
                    if (namedCount != null && 1 == namedCount.getCount()) {
                        return 1;
                    }
                    return 2;
                }

                // 3 is the default for an uninstalled app; the block below can only upgrade it to
                // 8.
                installState = 3;
                // 非vivo设备时，需要检查apk是否存在
                if (!SystemUtils.isVivoPhone()) {
                    String downloadUrl = appAdInfo.getInstallUrl();
                    String pkgName = appAdInfo.getPackageName();
                    // All three must hold: no forced download, a non-empty install URL, and a
                    // cache entry for this package at this exact version code.
                    if (!appAdInfo.isForceDownload() && !TextUtils.isEmpty(downloadUrl)
                            && DownloadCache.getInstance().isCached(GalbeTecHelper.from().getContext(), pkgName, appAdInfo.getVersionCode())) {
                        // 检测apk存在且有效
                        installState = 8;
                    }
                }
            }

        }
        return installState;
    }

    /**
     * 获取行动按钮的图标
     *
     * @param action      跳转类型
     * @param color       图标颜色
     * @return 行动按钮图标
     */
    public static Drawable getActionDrawable(Context context, AdData result, String action, int color) {
        // A redirect URL takes precedence over the action. getRedirectUrl returns null when any
        // link is missing, which TextUtils.isEmpty treats as empty.
        if (!TextUtils.isEmpty(getRedirectUrl(result))) {
            return ImageUtils.createRoundBackground(context, color, getRedirectUrl(result));
        }
        // An action that equals neither of the two decoded constants gets the first gradient pair.
        // An action matching either one falls through to the second pair below.
        if (!XorDecoder.decode(new byte[]{}, 144).equals(action) && !XorDecoder.decode(new byte[]{}, 49).equals(action)) {
            return ImageUtils.createGradientBackground(context, (float) color, XorDecoder.decode(new byte[]{}, 149), XorDecoder.decode(new byte[]{}, 170));
        }
        return ImageUtils.createGradientBackground(context, (float) color, StringDecryptorKt.decryptFromBase64(new byte[]{}, 49), XorDecoder.decode(new byte[]{}, 254));
    }

    /**
     * 根据广告类型 从素材配置中选择一个素材
     *
     * @param result          广告数据
     * @param config 素材配置
     * @return 选中的素材
     */
    public static AdOverlay selectMaterial(AdData result, HashMap<Integer, AdOverlay> config) {
        if (result == null || config == null) {
            return null;
        }
        // The material key is picked in this order: web video 3, other web 2, radar 4, direct-open
        // 5, app video 3, anything else 1. Because web is tested first, a web video ad and an app
        // video ad share key 3. A missing key makes config.get return null.
        int type;
        if(result.isWebAd()) {
            if(result.isVideoAd()) {
                type = 3;
            }else {
                type = 2;
            }
        }else if(result.isRadarAd()) {
            type = 4;
        }else if(result.isDirectOpenAd()) {
            type = 5;
        }else if(result.isAppAd() && result.isVideoAd()) {
            type = 3;
        }else {
            type = 1;
        }

        return config.get(type);
    }

    /**
     * 根据广告类型和安装状态获取展示文案
     * @return title
     */
    public static String getDisplayText(Context activity, AdData result, AdOverlay config) {
        // Any null argument gives "" rather than a default text from config.
        if (activity == null || result == null || config == null) {
            return "";
        }
        // Web, radar and direct-open ads always show the default text, whatever their install
        // state.
        if (result.isWebAd() || result.isRadarAd() || result.isDirectOpenAd()) {
            return config.getDefaultText();
        }

        if (!result.isAppAd()) {
            return config.getDefaultText();
        }

        AppAdInfo appItem = result.getAppConfig();
        boolean isAppInstalled = false;
        if (appItem != null) {
            isAppInstalled = CommonHelper.isAppInstalled(activity, appItem.getPackageName());
        }
        // An uninstalled app may show the server button text only when canUseVivoFeature passes
        // and ad info exists. Otherwise, or when that text is empty, non-video ads get the
        // download text and video ads the default text.
        if (!isAppInstalled && !result.isRadarAd()) {
            AdConfig unit = result.getAdInfo();
            // canUseVivoFeature(null) can return true, so the separate unit == null test is what
            // keeps getButtonText from being called on null.
            if (!canUseVivoFeature(unit) || unit == null) {
                if (!result.isVideoAd()) {
                    return config.getDownloadText();
                }
                return config.getDefaultText();
            }
            String text = unit.getButtonText();
            if (!TextUtils.isEmpty(text)) {
                return text;
            }
            if (!result.isVideoAd()) {
                return config.getDownloadText();
            }
            return config.getDefaultText();
        }
        // For an installed app, non-video ads show the open text, while video ads always show the
        // default text.
        if (!result.isVideoAd()) {
            return isAppInstalled ? config.getOpenText() : config.getDownloadText();
        }else {
            return config.getDefaultText();
        }
    }

    /**
     * Only the CUSTOM click type yields a value. The extra map of the ad info is looked up with
     * the button id converted to a string; for example, id 7 reads key "7".
     */
    public static String getExtraValue(AdData result, AdClickType clickConfig, ClickConfig buttonConfig) {
        if (clickConfig != AdClickType.CUSTOM) {
            return "";
        }
        if (result == null) {
            return "";
        }
        AdConfig unit = result.getAdInfo();
        if (unit != null) {
            Map<String, Object> param = unit.getExtraMap();
            if (param == null) {
                return "";
            }

            if (buttonConfig == null) {
                return "";
            }
            Object value = param.get(String.valueOf(buttonConfig.getId()));
            // Only String entries are returned; a number or any other object under that key gives
            // "".
            if (value instanceof String) {
                return value + "";
            }
        }
        return "";
    }

    /**
     * Falls back to a fixed decoded text when there is no title. Otherwise it appends a decoded
     * suffix to the app title.
     */
    public static String getAppTitle(AppAdInfo appAdInfo) {
        if (appAdInfo == null || TextUtils.isEmpty(appAdInfo.getAppTitle())) {
            return StringDecryptorKt.decryptFromBase64(new byte[]{}, 20);
        } else {
            return appAdInfo.getAppTitle() + XorDecoder.decode(new byte[]{}, 203);
        }
    }

    /**
     * Writes at most one entry into extra_params, overwriting any existing value under that key.
     * The primary extra wins over the secondary one when both are flagged.
     */
    public static void fillExtraParams(AdData result, Map<String, String> extra_params) {
        if (result == null || extra_params == null) {
            return;
        }

        AdConfig unit = result.getAdInfo();
        if (unit == null) {
            return;
        }
        if (unit.hasPrimaryExtra()) {
            extra_params.put(XorDecoder.decode(new byte[]{}, 110), XorDecoder.decode(new byte[]{}, 208));
        } else if (unit.hasSecondaryExtra()) {
            extra_params.put(XorDecoder.decode(new byte[]{}, 34), XorDecoder.decode(new byte[]{}, 187));
        }
    }

    /**
     * Valid means ad info is present with a positive id, non-empty title and URL, and a type of
     * exactly 1 or 2.
     */
    public static boolean hasValidAdInfo(AdData result) {
        return result != null && result.getAdInfo() != null && result.getAdInfo().getId() > 0 && !TextUtils.isEmpty(result.getAdInfo().getTitle()) &&
                !TextUtils.isEmpty(result.getAdInfo().getUrl()) && (result.getAdInfo().getType() == 1 || result.getAdInfo().getType() == 2);
    }

    /**
     * Matches pkgName against the app config by substring, not equality. Title, version text and
     * md5 must all be non-null before any comparison.
     */
    public static boolean isSameApp(AdData result, String pkgName) {
        if (pkgName == null || result == null || result.getAppConfig() == null) {
            return false;
        }

        AppAdInfo appAdInfo = result.getAppConfig();
        if (appAdInfo.getAppTitle() == null || appAdInfo.getVersionText() == null || appAdInfo.getMd5() == null) {
            return false;
        }

        // First a decoded substring is removed. The remainder is then split on a decoded
        // separator, which String.split treats as a regular expression, and it must give exactly
        // four parts.
        pkgName = pkgName.replace(XorDecoder.decode(new byte[]{}, 176), "");
        String[] pkgTmp = pkgName.split(XorDecoder.decode(new byte[]{}, 109));
        if (pkgTmp == null || pkgTmp.length != 4) {
            // Part 0 must occur in the app title. Part 2, with ClickModel.VERSION_PREFIX removed,
            // must occur in the version text. Part 3 must occur in the md5. Part 1 is never
            // compared.
            return false;
        } else if (appAdInfo.getAppTitle().contains(pkgTmp[0]) &&
                appAdInfo.getVersionText().contains(pkgTmp[2].replace(ClickModel.VERSION_PREFIX, "")) &&
                appAdInfo.getMd5().contains(pkgTmp[3])) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 当为vivo手机未配置强制马甲包时，可以使用vivo特色功能
     * @param unit 配置
     * @return 开关
     */
    public static boolean canUseVivoFeature(AdConfig unit) {
        // With no config, only the device check decides. With a config, a force-shell-package flag
        // turns the feature off even on a matching device.
        if (unit == null) {
            return SystemUtils.isVivoPhone();
        }

        return !unit.isForceShellPackage() && SystemUtils.isVivoPhone();
    }

    /**
     * Builds a new AdData carrying only the nine fields set below; app config, policy, video and
     * every other field are left unset on the copy.
     */
    public static AdData copyAd(AdData result) {
        if (result == null) {
            return null;
        }

        AdData data = new AdData();
        data.setAdId(result.getAdId());
        data.setPositionId(result.getPositionId());
        data.setToken(result.getToken());
        data.setDspId(result.getDspId());
        data.setRequestId(result.getRequestId());
        data.setExposureConfig(result.getExposureConfig());
        data.setCoverConfig(result.getCoverConfig());
        data.setTemplateId(result.getTemplateId());
        data.setAdInfo(result.getAdInfo());
        return data;
    }

    /**
     * 获取跳转类型
     * @return 跳转类型
     */
    public static String getActionText(Context activity, AdData result) {
        // Follows the same branch order as getInstallState but returns label texts, and it also
        // sends jump ads to the first label.
        if (activity == null || result == null) {
            return "";
        }

        if (result.isWebAd() || result.isDirectOpenAd() || result.isJumpAd()) {
            return StringDecryptorKt.decryptFromBase64(new byte[]{}, 235);
        }
        AppAdInfo appAdInfo = result.getAppConfig();
        if (appAdInfo == null) {
            return StringDecryptorKt.decryptFromBase64(new byte[]{}, 235);
        }

        // Radar ads show one label when their package is missing and another when it is installed,
        // regardless of the feed config.
        if (result.isRadarAd()) {
            //如果是雷达广告，packagename是安装应用的包名
            if (!CommonHelper.isAppInstalled(activity, appAdInfo.getPackageName())) {
                return StringDecryptorKt.decryptFromBase64(new byte[]{}, 234);
            }

            return StringDecryptorKt.decryptFromBase64(new byte[]{}, 147);
        }

        if (CommonHelper.isAppInstalled(activity, appAdInfo.getPackageName())) {
            //判断是否为激活状态
            NamedCount namedCount = result.getFeedConfig();
            // Installed but with no feed config, or a count other than 1, gives the same label as
            // an installed radar ad. Only a count of 1 gets the separate label below.
            if (namedCount == null || 1 != namedCount.getCount()) {
                return StringDecryptorKt.decryptFromBase64(new byte[]{}, 147);
            }

            return XorDecoder.decode(new byte[]{}, 23);
        } else {
            // Uninstalled apps start from a default label. On the canUseVivoFeature path,
            // non-empty server button text replaces it. On the other path, a cached, non-forced
            // APK with an install URL swaps it for another label.
            String action = XorDecoder.decode(new byte[]{}, 134);
            AdConfig unit = result.getAdInfo();
            if (canUseVivoFeature(unit)) {
                if (unit != null) {
                    String text = unit.getButtonText();
                    if (!TextUtils.isEmpty(text)) {
                        return text;
                    }
                }
                return action;
            } else {
                String downloadUrl = appAdInfo.getInstallUrl();
                String pkgName = appAdInfo.getPackageName();
                if (!appAdInfo.isForceDownload() && !TextUtils.isEmpty(downloadUrl)
                        && DownloadCache.getInstance().isCached(GalbeTecHelper.from().getContext(), pkgName, appAdInfo.getVersionCode())) {
                    action = StringDecryptorKt.decryptFromBase64(new byte[]{}, 251);
                }
                return action;
            }
        }
    }

    /**
     * Same shape as getAppTitle, but with its own fallback text and suffix.
     */
    public static String getAppDetailTitle(AppAdInfo appAdInfo) {
        if (appAdInfo == null || TextUtils.isEmpty(appAdInfo.getAppTitle())) {
            return StringDecryptorKt.decryptFromBase64(new byte[]{}, 201);
        } else {
            return appAdInfo.getAppTitle() + XorDecoder.decode(new byte[]{}, 214);
        }
    }

    /**
     * Returns a style code. It is -1 for null input or a missing app config. It is 3 for web or
     * direct-open ads, or an installed app with feed count 1, and 2 for other installed apps and
     * installed radar ads. A radar ad whose package is missing gets 4, and any other uninstalled
     * app gets 1. Unlike getInstallState, there is no APK cache check.
     */
    public static int getButtonStyle(Context activity, AdData result) {
        int buttonStyle = -1;
        if (activity == null || result == null) {
            return buttonStyle;
        }

        if (result.isWebAd() || result.isDirectOpenAd()) {
            buttonStyle = 3;
            return buttonStyle;
        }
        AppAdInfo appAdInfo = result.getAppConfig();
        if (appAdInfo == null) {
            return buttonStyle;
        }
        if (result.isRadarAd()) {
            //如果是雷达广告，packagename是安装应用的包名
            if (!CommonHelper.isAppInstalled(activity, appAdInfo.getPackageName())) {
                return 4;

            }
            return 2;
        } else {
            if (CommonHelper.isAppInstalled(activity, appAdInfo.getPackageName())) {
                //判断是否为激活状态
                NamedCount namedCount = result.getFeedConfig();
                if (namedCount == null || 1 != namedCount.getCount()) {
                    return 2;
                }
                return 3;
            }else {
                return 1;
            }
        }
    }

    /**
     * 获取图片资源原数据url
     * @return 图片原数据url
     */
    public static String getImageUrl(AdData result) {
        // Only an AppMaterial policy carries these URLs; a null policy or any other MaterialBase
        // gives "".
        if (result == null) {
            return "";
        }

        MaterialBase materialBase = result.getPolicy();
        if (materialBase instanceof AppMaterial) {
            AppMaterial appMaterial = (AppMaterial) materialBase;
            return appMaterial.getImageUrl();
        }

        return "";
    }

    /**
     * 获取下载配置中的延迟时长，条件不满足时返回Integer.MAX_VALUE
     * @return 延迟时长
     */
    public static int getDelayedThreshold(Context activity, AdData result) {
        // The threshold applies only to an app ad with app config whose package is not installed
        // and whose silent-install switch is on.
        if (result != null && result.isAppAd() && result.getAppConfig() != null
                && !CommonHelper.isAppInstalled(activity, result.getAppConfig().getPackageName()) && isSilentInstall(result)) {
            // isSilentInstall has already checked that ad info and download config are non-null,
            // so this chain cannot hit null at those links.
            return result.getAdInfo().getDownloadConfig().getThreshold();
        }
        return Integer.MAX_VALUE;
    }

    /**
     * 获取logo资源原数据url
     * @return logo原数据url
     */
    public static String getLogoUrl(AdData result) {
        if (result == null) {
            return "";
        }

        MaterialBase materialBase = result.getPolicy();
        if (materialBase instanceof AppMaterial) {
            AppMaterial appMaterial = (AppMaterial) materialBase;
            return appMaterial.getLogoUrl();
        }

        return "";
    }

    /**
     * 获取按钮标题
     * @return 按钮显示的文字
     */
    public static String getCtaText(Context activity, AdData result) {
        // result must be non-null because it is dereferenced at once; context may be null as far
        // as this method is concerned.
        boolean isAppInstall = false;
        AppAdInfo data = result.getAppConfig();
        if (data != null) {
            isAppInstall = CommonHelper.isAppInstalled(activity, data.getPackageName());
        }
        // For types 2, 5 and 6, an uninstalled app gets a decoded default. That default is
        // replaced by non-empty server button text when canUseVivoFeature passes and ad info
        // exists.
        if (result.getAdType() == 2 || result.getAdType() == 5 || result.getAdType() == 6) {
            if(!isAppInstall){
                String text = XorDecoder.decode(new byte[]{}, 79);
                AdConfig unit = result.getAdInfo();
                if (canUseVivoFeature(unit)) {
                    if (unit != null) {
                        String text2 = unit.getButtonText();
                        if (!TextUtils.isEmpty(text2)) {
                            text = text2;
                        }
                    }
                }
                return text;
            }
            // An installed app gets the label decoded with 213 only for type 2 without feed
            // config. Types 5 and 6, or any ad with a feed config, get the general fallback label;
            // for example, an installed type 2 with feed config gets the fallback.
            return isAppInstall && result.getAdType() != 5 && result.getAdType() != 6 && result.getFeedConfig() == null ? XorDecoder.decode(new byte[]{}, 213) : XorDecoder.decode(new byte[]{}, 0);
        } else if (result.getAdType() == 9) {
            // Type 9 ads switch between two labels on install state only, and type 8 always gets
            // one fixed label.
            return !isAppInstall ? StringDecryptorKt.decryptFromBase64(new byte[]{}, 151) : XorDecoder.decode(new byte[]{}, 213);
        } else if (result.getAdType() == 8) {
            return XorDecoder.decode(new byte[]{}, 124);
        }
        return XorDecoder.decode(new byte[]{}, 0);
    }

    public static String getDescription(AdData result) {
        if (result == null) {
            return "";
        }

        MaterialBase materialBase = result.getPolicy();
        if (materialBase instanceof AppMaterial) {
            AppMaterial appMaterial = (AppMaterial) materialBase;
            return appMaterial.getDescription();
        }

        return "";
    }

    /**
     * 标题、包名和落地页都不为空时返回1，否则返回0
     */
    public static int getInfoCompleteFlag(AdData result) {
        // Returns 1 only when the exposure config is present and has non-empty app title and
        // package name, and getLandingPage is non-empty; otherwise it returns 0.
        if (result == null) {
            return 0;
        }

        AppInfo appInfo = result.getExposureConfig();
        if (appInfo == null) {
            return 0;
        }

        // url holds the app title and title holds the package name; only whether each is empty
        // matters here.
        String url = result.getExposureConfig().getAppTitle();
        String title = result.getExposureConfig().getPackageName();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(getLandingPage(result))) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Picks a hint by ad type. Types 1 and 8 share one text. Types 2, 5, 6 and 12 depend on
     * install state. Every other type gets a default text.
     */
    public static String getActionHint(Context activity, AdData result) {
        if (activity == null || result == null) {
            return "";
        }

        String hintText;
        int adType = result.getAdType();
        switch (adType) {
            case 1:
            case 8:
                hintText = StringDecryptorKt.decryptFromBase64(new byte[]{}, 199);
                break;
            case 2:
            case 5:
            case 6:
            case 12:
                // These types need a non-null app config, since its package name is read without a
                // check.
                AppAdInfo appAdInfo = result.getAppConfig();
                String appName;
                if (CommonHelper.isAppInstalled(activity, appAdInfo.getPackageName())) {
                    // When installed, the hint wraps the app title between two decoded fragments.
                    appName = XorDecoder.decode(new byte[]{}, 219) + appAdInfo.getAppTitle() + XorDecoder.decode(new byte[]{}, 24);
                } else {
                    appName = StringDecryptorKt.decryptFromBase64(new byte[]{}, 212);
                }
                hintText = appName;
                break;
            default:
                hintText = StringDecryptorKt.decryptFromBase64(new byte[]{}, 25);
        }
        return hintText;
    }

    /**
     * 获取视频资源原数据url
     * @return 视频原数据url
     */
    public static String getVideoUrl(AdData result) {
        if (result == null) {
            return "";
        }

        MaterialBase materialBase = result.getPolicy();
        if (materialBase instanceof AppMaterial) {
            AppMaterial appMaterial = (AppMaterial) materialBase;
            return appMaterial.getVideoUrl();
        }

        return "";
    }

    public static String getAdSource(AdData result) {
        if (result == null) {
            return "";
        }

        MaterialBase materialBase = result.getPolicy();
        if (materialBase instanceof AppMaterial) {
            AppMaterial appMaterial = (AppMaterial) materialBase;
            return appMaterial.getSource();
        }

        return "";
    }

    /**
     * Returns -1 only for a null ad. The video's own duration is used when video config is enabled
     * and a video exists; otherwise the shared default applies.
     */
    public static int getDurationOrDefault(AdData result) {
        if (result == null) {
            return -1;
        }
        if (result.isVideoConfigEnabled() && result.getVideo() != null) {
            return result.getVideo().getDuration();
        }
        // 未配置时使用默认值
        return VideoDefaults.DEFAULT_DURATION.intValue();
    }

    /**
     * -1 means the ad info or its redirect info is missing.
     */
    public static int getPlaybackLimit(AdData result) {
        if (result == null || result.getAdInfo() == null || result.getAdInfo().getRedirectInfo() == null) {
            return -1;
        }
        return result.getAdInfo().getRedirectInfo().getLimit();
    }

    /**
     * Unlike the other getters, this returns null rather than "" when a link is missing.
     */
    public static String getRedirectUrl(AdData result) {
        if (result == null || result.getAdInfo() == null || result.getAdInfo().getRedirectInfo() == null) {
            return null;
        }
        return result.getAdInfo().getRedirectInfo().getTargetUrl();
    }

    /**
     * 获取广告包名
     *
     * @return 广告包名
     */
    public static String getPackageName(AdData result) {
        // The cover config wins over the exposure config. A cover config with an empty package
        // name is returned as is, without falling back.
        if (result == null) {
            return "";
        }
        if (result.getCoverConfig() != null) {
            return result.getCoverConfig().getPackageName();
        }
        if (result.getExposureConfig() != null) {
            return result.getExposureConfig().getPackageName();
        }
        return "";
    }

    /**
     * result must be non-null. Every type except 1 returns the app config title or "". Type 1
     * returns the cover config app name; for example, type 8 and type 3 both give the app title.
     */
    public static String getAppId(AdData result) {
        if (result.getAdType() == 2
                || result.getAdType() == 5 ||
                result.getAdType() == 6 || result.isRadarAd()) {
            AppAdInfo appAdInfo = result.getAppConfig();
            return appAdInfo == null ? "" : appAdInfo.getAppTitle();
        }
        if (result.getAdType() == 8) {
            AppAdInfo data = result.getAppConfig();
            return data != null ? data.getAppTitle() : "";
        }
        if (result.getAdType() == 1) {
            AdMeta AdMeta = result.getCoverConfig();
            return AdMeta != null ? AdMeta.getAppName() : "";
        } else {
            AppAdInfo appAdInfo = result.getAppConfig();
            return appAdInfo == null ? "" : appAdInfo.getAppTitle();
        }
    }

    /**
     * App-style ads (types 2, 5, 6, 12, and radar) and type 8 return the deep link or "". They
     * never fall back to the ad's landing page, which only the other types use.
     */
    public static String getLandingPage(AdData result) {
        if (result == null) {
            return "";
        }

        if (!(result.getAdType() == 2 || result.getAdType() == 5 ||
                result.getAdType() == 6 || result.getAdType() == 12 || result.isRadarAd())) {
            if (result.getAdType() == 8) {
                AppAdInfo data = result.getAppConfig();
                return data != null && !TextUtils.isEmpty(data.getDeepLink()) ? data.getDeepLink() : "";
            }
        } else {
            AppAdInfo data = result.getAppConfig();
            return data != null && !TextUtils.isEmpty(data.getDeepLink()) ? data.getDeepLink() : "";
        }
        return result.getLandingPage();
    }

    /**
     * 获取广告背景颜色
     *
     * @return 广告背景颜色
     */
    @ColorInt
    public static int getBackgroundColor(AdData result) {
        // Only strings of "#" plus 6 or 8 characters are parsed, such as "#FF0000" or "#80FF0000".
        // Color.parseColor throws IllegalArgumentException on bad hex digits; that is caught and
        // logged, and -1 is returned.
        try {
            if (result == null) {
                return -1;
            }
            AdConfig unit = result.getAdInfo();
            if (unit == null) {
                return -1;
            }
            String bgColorStr = unit.getBackgroundColor();
            if (bgColorStr == null) {
                return -1;
            }
            if ((bgColorStr.length() == 9 || bgColorStr.length() == 7) && bgColorStr.charAt(0) == '#') {
                return Color.parseColor(bgColorStr);
            }
        } catch (Exception e) {
            VADLog.print(e);
        }
        // As an ARGB int, -1 is opaque white, the same value "#FFFFFFFF" parses to.
        return -1;
    }

    /**
     * result must be non-null; a missing app config gives "".
     */
    public static String getAppCode(AdData result) {
        AppAdInfo data = result.getAppConfig();
        return data != null ? data.getPackageName() : "";
    }

    /**
     * 获取广告主图
     *
     * @return 广告主图地址
     */
    public static String getFirstImageUrl(AdData result) {
        // The first cover image is preferred. If the cover config is absent or its list is null or
        // empty, the exposure config image URL is used instead.
        if (result != null) {
            AdMeta AdMeta = result.getCoverConfig();
            if (AdMeta != null) {
                List<String> imgList = AdMeta.getImageList();
                if (imgList != null && !imgList.isEmpty()) {
                    return imgList.get(0);
                }
            }
            AppInfo appInfo = result.getExposureConfig();
            if (appInfo != null) {
                return result.getExposureConfig().getImageUrl();
            }
        }
        return "";
    }

    /**
     * 获取广告素材停留时间
     *
     * @return 时间
     */
    public static int getCountdownSeconds(AdData result) {
        // Stays 0 when ad info, SDK config or its content is missing; otherwise it returns the
        // content's getTemp value.
        int seconds = 0;

        if (result != null && result.getAdInfo() != null) {
            MaterialContainer container = result.getAdInfo().getSdkConfig();
            if (container != null) {
                MaterialBase materialBase = container.getContent();
                if (materialBase != null) {
                    seconds = materialBase.getTemp();
                }
            }
        }

        return seconds;
    }


    /**
     * 获取广告title
     * @return 广告标题
     */
    public static String getAdTitle(AdData result) {
        // The app config title is used only when AdValidUtil.isAdValid accepts the ad. After that,
        // the cover app name and then the exposure app title are tried.
        if (result != null) {
            if (AdValidUtil.isAdValid(result)) {
                return result.getAppConfig().getAppTitle();
            } else if (result.getCoverConfig() != null) {
                return result.getCoverConfig().getAppName();
            } else if (result.getExposureConfig() != null) {
                return result.getExposureConfig().getAppTitle();
            }
        }
        return "";
    }

    /**
     * 获取广告副标题
     * @return 副标题
     */
    public static String getAdSubtitle(AdData result) {
        // The cover config subtitle wins; the exposure config is read only when there is no cover
        // config.
        if (result != null) {
            if (result.getCoverConfig() != null){
                return result.getCoverConfig().getSubtitle();
            } else if (result.getExposureConfig() != null) {
                return result.getExposureConfig().getSubtitle();
            }
        }
        return "";
    }

    /**
     * 获取用户配置的是否静默安装开关
     * @param result 广告数据
     * @return 是否静默安装开关
     */
    public static boolean isSilentInstall(AdData result) {
        // False when ad info or download config is missing, so callers need no null checks of
        // their own.
        return result != null && result.getAdInfo() != null && result.getAdInfo().getDownloadConfig() != null
                && result.getAdInfo().getDownloadConfig().isSilentInstall();
    }

    /**
     * 获取用户配置的下载完成后是否允许直接打开的开关
     * @param result 广告数据
     * @return 是否直接打开
     */
    public static boolean isAutoOpen(AdData result) {
        // Same null-safe chain as isSilentInstall, reading the auto-open switch instead.
        return result != null && result.getAdInfo() != null && result.getAdInfo().getDownloadConfig() != null
                && result.getAdInfo().getDownloadConfig().isAutoOpen();
    }

    /**
     * 广告item数据是否不完整
     */
    public static boolean isInfoIncomplete(AdData adData) {
        // adData must be non-null. Returns true when any of title, package name, click URL or
        // first image URL is empty.
        int mAdType = adData.getAdType();
        String title = "";
        // The title prefers the exposure config over the cover config, the reverse of the order
        // used by getPackageName and getFirstImageUrl.
        AppInfo mAppInfo = adData.getExposureConfig();
        if (mAppInfo != null) {
            title = mAppInfo.getAppTitle();
        } else {
            AdMeta mAdMeta = adData.getCoverConfig();
            if (mAdMeta != null) {
                title = mAdMeta.getAppName();
            }
        }
        String pkg = getPackageName(adData);
        String imageUrl = getFirstImageUrl(adData);
        AppAdInfo appItem = adData.getAppConfig();
        AppAdInfo gItem = adData.getAppConfig();
        String clickUrl = "";
        // Type 2, radar, app-detail and type 12 ads use the app deep link. Type 8 also uses the
        // deep link. Every other type uses the landing page.
        if (mAdType == 2 || adData.isRadarAd() || adData.isAppDetailAd() || mAdType == 12) {
            if (appItem != null) {
                clickUrl = appItem.getDeepLink();
            }
        } else if (mAdType == 8) {
            if (gItem != null) {
                clickUrl = gItem.getDeepLink();
            }
        } else {
            clickUrl = adData.getLandingPage();
        }
        return TextUtils.isEmpty(title) ||
                TextUtils.isEmpty(pkg) ||
                TextUtils.isEmpty(clickUrl) ||
                TextUtils.isEmpty(imageUrl);
    }

    /**可玩性广告*/
    public static boolean isPlayableAd(AdData result) {
        // Playable means type 12 with a non-empty playable URL; a type 12 ad without that URL is
        // not treated as playable.
        return result != null && result.getAdType() == 12
                && !TextUtils.isEmpty(result.getPlayableUrl());
    }
}

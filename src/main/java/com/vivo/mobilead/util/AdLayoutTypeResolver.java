/*
 * Maps the asset shape of four native ad types (TTNativeAd, KsNativeAd, NativeUnifiedADData and
 * AdData) onto one shared set of small integer layout codes, with -1 for null input or a shape
 * that is not recognised. Each static method reads only its own ad object, so no state is shared
 * and the methods can be called in any order. Where one source value covers both orientations, the
 * code compares width with height and picks 6 when the asset is strictly taller than wide,
 * otherwise 2, or 5 and 4 for one NativeUnifiedADData case.
 */
package com.vivo.mobilead.util;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AppInfo;

/**
 * 将不同平台原生广告的素材形态映射为统一的布局类型, 无法识别时返回 -1.
 */
public class AdLayoutTypeResolver {

    /**
     * 穿山甲: 依据 TTNativeAd#getImageMode() 映射.
     */
    public static int getTtPatternType(TTNativeAd ad) {
        if (ad == null) {
            return -1;
        }
        // Only image modes 2, 3, 4, 15 and 16 are mapped; 2 and 3 swap into codes 3 and 2, and
        // every other mode falls to -1.
        int mode = ad.getImageMode();
        switch (mode) {
            case 2:
                return 3;
            case 3:
                return 2;
            case 4:
                return 1;
            case 15:
                return 5;
            case 16:
                return 6;
            default:
                return -1;
        }
    }

    /**
     * 快手: 依据 KsNativeAd#getMaterialType() 映射, 视频和单图按宽高区分竖版(6)与横版(2).
     */
    public static int getKsPatternType(KsNativeAd ad) {
        if (ad == null) {
            return -1;
        }
        switch (ad.getMaterialType()) {
            case 3:
                return 1;
            case 1: {
                int width = ad.getVideoWidth();
                int height = ad.getVideoHeight();
                // The strict comparison treats a square video, or one whose sizes are both 0, as
                // landscape: 720x1280 gives 6, while 1280x720 and 0x0 give 2.
                return width < height
                        ? 6
                        : 2;
            }
            case 2: {
                // Only the first image decides orientation; an absent or empty list yields -1.
                if (ad.getImageList() == null || ad.getImageList().isEmpty()) {
                    return -1;
                }
                KsImage firstImage = ad.getImageList().get(0);
                int imgWidth = firstImage.getWidth();
                int imgHeight = firstImage.getHeight();
                return imgWidth < imgHeight
                        ? 6
                        : 2;
            }
            default:
                return -1;
        }
    }

    /**
     * 优量汇: 依据 NativeUnifiedADData#getAdPatternType() 映射, 类型 1 和 2 按图片宽高再区分.
     */
    public static int getYlhPatternType(NativeUnifiedADData ad) {
        if (ad != null) {
            switch (ad.getAdPatternType()) {
                case 1: {
                    int pictureWidth = ad.getPictureWidth();
                    int pictureHeight = ad.getPictureHeight();
                    // Types 1 and 2 both split on orientation but into different codes, so a
                    // 1080x1920 picture maps to 6 under type 1 and to 5 under type 2.
                    return pictureWidth < pictureHeight ? 6
                            : 2;
                }
                case 2: {
                    int pictureWidth = ad.getPictureWidth();
                    int pictureHeight = ad.getPictureHeight();
                    return pictureWidth < pictureHeight ? 5
                            : 4;
                }
                case 3:
                    return 1;
                case 4:
                    return 3;

            }
        }

        // Reached both for a null ad and for any pattern type the switch has no case for, because
        // the switch has no default branch.
        return -1;
    }

    /**
     * 自有广告 (AdData): 有应用信息时按其数值映射, 否则按图片数量和图片尺寸映射.
     */
    public static int getVivoPatternType(AdData ad) {
        if (ad == null) {
            return -1;
        }
        AppInfo exposureConfig = ad.getExposureConfig();
        if (exposureConfig != null && !TextUtils.isEmpty(exposureConfig.getAppTitle())) {
            // An app title takes priority over any image data; the method then compares
            // getDownloadCount() with getRating() and returns 4 when the count is at least the
            // rating, 5 otherwise.
            return exposureConfig.getDownloadCount() >= exposureConfig.getRating()
                    ? 4
                    : 5;
        }
        if (ad.getTemplateConfig() != null && ad.getTemplateConfig().getImageList() != null
                && ad.getTemplateConfig().getImageList().size() > 0) {
            int size = ad.getTemplateConfig().getImageList().size();
            if (size > 2) {
                // 三图及以上
                return 1;
            }
            // With one or two images, the size string is parsed only when it contains the decoded
            // marker; otherwise the method falls through to -1.
            if (!TextUtils.isEmpty(ad.getTemplateConfig().getImageSize())
                    && ad.getTemplateConfig().getImageSize().contains(StringDecryptorKt.decryptFromBase64(new byte[]{}, 63))) {
                String[] imgRatio = ad.getTemplateConfig().getImageSize().split(XorDecoder.decode(new byte[]{18, 56}, 78));
                // The first split part is read as width and the second as height: a width of 240
                // or less gives 3 whatever the orientation, while 720 and 1280 give 6 and 1280 and
                // 720 give 2.
                if (NumberParser.parseInt(imgRatio[0]) > 240) {
                    return NumberParser.parseInt(imgRatio[0]) < NumberParser.parseInt(imgRatio[1])
                            ? 6
                            : 2;
                } else {
                    return 3;
                }
            }
        }
        return -1;
    }
}

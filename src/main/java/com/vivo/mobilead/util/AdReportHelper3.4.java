package com.vivo.mobilead.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdSizeRule;
import com.vivo.ad.model.MaterialBase;
import com.vivo.mobilead.cache.ReportInfo;
import com.vivo.mobilead.config.constant.AdConstants;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.manager2.CacheManager;
import com.vivo.mobilead.cache4.CacheEntry;

import android.text.TextUtils;
import android.util.Base64;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Builds ad report parameter maps and sends them as report events.
 */
public class AdReportHelper3 {

    public static void reportAdEvent(final AdData adData, final int action,
                                     final String message) {
        if (adData == null) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put(
                StringDecryptorKt.decryptFromBase64(new byte[]{}, 162),
                StringDecryptorKt.decryptFromBase64(new byte[]{}, 107));
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 36),
                String.valueOf(action));
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 97),
                adData.getDisplayTitle());
        params.put(XorDecoder.decode(new byte[]{}, 136),
                adData.getCacheKey());

        int sourceConfigType = -1;
        if (adData.getSourceConfig() != null) {
            sourceConfigType = adData.getSourceConfig().getType();
        }
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 80),
                String.valueOf(sourceConfigType));

        if (adData.getExposureConfig() != null) {
            String exposureConfigId = adData.getExposureConfig().getId();
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 152), exposureConfigId);
        } else if (adData.getTemplateConfig() != null) {
            String templateConfigId = adData.getTemplateConfig().getId();
            params.put(XorDecoder.decode(new byte[]{}, 245), templateConfigId);
        }

        String url = ReportInfo.applyParams(XorDecoder.decode(new byte[]{},
                123), params);
        ReportInfo rInfo = new ReportInfo(url,
                XorDecoder.decode(new byte[]{}, 79));
        rInfo.setAppName(adData.getSourceId());
        rInfo.setPackageName(adData.getName());
        rInfo.setMessage(message);
        rInfo.setExtra(adData.getCacheKey());
        sendReport(rInfo);
    }

    public static void reportAdEventDetail(final AdData adData,
                                           final int action, final String editor, final int tempType,
                                           final int shake, final String autoEditor, final String site,
                                           final String message) {

        if (adData == null) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 27),
                StringDecryptorKt.decryptFromBase64(new byte[]{}, 112));
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 2),
                autoEditor);
        params.put(XorDecoder.decode(new byte[]{}, 125),
                adData.getUrl());

        params.put(XorDecoder.decode(new byte[]{}, 47),
                adData.getDisplayTitle());

        int sourceConfigType = -1;
        if (adData.getSourceConfig() != null) {
            sourceConfigType = adData.getSourceConfig().getType();
        }
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 184),
                String.valueOf(sourceConfigType));

        params.put(XorDecoder.decode(new byte[]{}, 32),
                String.valueOf(adData.getTemplateType()));

        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 143),
                site);

        if (action == 1) {
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 69), message);
        }

        if (adData.getExposureConfig() != null) {
            String exposureConfigId = adData.getExposureConfig().getId();
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 202), exposureConfigId);
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 84), String.valueOf(tempType));
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 103), String.valueOf(shake));
        } else if (adData.getTemplateConfig() != null) {
            String templateConfigId = adData.getTemplateConfig().getId();
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 128), templateConfigId);
        }

        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 203),
                String.valueOf(action));
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 131),
                String.valueOf(adData.getClickCount()));

        ReportSignatureUtil.fillReportData(StringDecryptorKt.decryptFromBase64(new byte[]{}, 243), params, adData);
        sendReportWithParams(adData.getSourceId(), adData.getName(), editor, null, params);
    }

    public static void reportAdEventWithExtra(AdData adData, int actionType,
                                              String param1, String param2) {
        reportAdDurations(adData, actionType, param1, param2, null);
    }

    public static void reportAdEventFull(final AdData adData, final int actionType,
                                         final String editor, final String tempDetail, final String autoEditor,
                                         final int adType, final int style, final AdSizeRule adSizeRule,
                                         final int subType, final String extra, final int statusCode, final int pageStatus) {
        buildReportParamsWithStart(adData, null, actionType, editor, tempDetail,
                autoEditor, adType, style, adSizeRule, subType, extra, statusCode, pageStatus, null);
    }

    public static void reportAdEventSimple(AdData adData, int actionType,
                                           String param1, String param2, String param3, int param4, int param5,
                                           String param6, int param7, int param8) {
        buildReportParams(adData, null, actionType, param1, param2,
                param3, param4, param5, null, -1, param6, param7, param8);
    }

    // ============================================================
    // reportAdDurations
    // ============================================================

    public static void reportAdDurations(final AdData adData,
                                         final int actionType, final String editor,
                                         final String tempDetail, final List<Long> durations) {
        if (adData == null) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();

        if (durations != null && durations.size() > 0) {
            long totalDuration = 0L;
            for (Long duration : durations) {
                totalDuration += duration;
            }
            params.put(XorDecoder.decode(new byte[]{},
                    153), String.valueOf(totalDuration));
            params.put(XorDecoder.decode(new byte[]{},
                    205), String.valueOf(durations.size()));
        }

        if (adData.getSource() == 9) {
            if (adData.getExposureConfig() != null
                    && !TextUtils.isEmpty(adData.getExposureConfig().getCacheKey())) {
                String cacheKey = adData.getExposureConfig().getCacheKey();
                CacheEntry entry = CacheManager.getInstance().getEntry(
                        cacheKey);
                if (entry != null) {
                    boolean isValid = ConfigManager.getInstance().isCacheEnabled()
                            && !TextUtils.isEmpty(CacheManager
                            .getInstance().getString(cacheKey));
                    params.put(XorDecoder.decode(new byte[]{},
                            254), String.valueOf(isValid ? 1 : 0));
                    params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 210),
                            String.valueOf(entry.lastModified));
                    params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 33),
                            String.valueOf(entry.size));
                    params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 113),
                            entry.path);
                }
            }
        }

        params.put(
                StringDecryptorKt.decryptFromBase64(new byte[]{}, 23),
                XorDecoder.decode(new byte[]{}, 253));
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 47),
                adData.getDisplayTitle());
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 208), tempDetail);
        params.put(XorDecoder.decode(new byte[]{}, 85),
                adData.getUrl());

        if (adData.getExposureConfig() != null) {
            String exposureConfigId = adData.getExposureConfig().getId();
            params.put(XorDecoder.decode(new byte[]{}, 157), exposureConfigId);
        } else if (adData.getTemplateConfig() != null) {
            String templateConfigId = adData.getTemplateConfig().getId();
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 227), templateConfigId);
        }

        int sourceConfigType = -1;
        if (adData.getSourceConfig() != null) {
            sourceConfigType = adData.getSourceConfig().getType();
        }
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 195),
                String.valueOf(sourceConfigType));
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 47),
                String.valueOf(adData.getClickCount()));
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 162),
                String.valueOf(actionType));

        sendReportWithParams(adData.getSourceId(), adData.getName(), editor, null,
                params);
    }

    /**
     * 埋点上报
     */
    public static void reportAdTiming(final AdData nativeAd,
                                      final long duration, final int actionType, final String param,
                                      final String message) {
        if (nativeAd == null) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();

        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 163),
                StringDecryptorKt.decryptFromBase64(new byte[]{}, 30));
        params.put(XorDecoder.decode(new byte[]{}, 32),
                param);
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 64),
                nativeAd.getUrl());

        if (nativeAd.getTemplateConfig() != null) {
            String templateConfigId = nativeAd.getTemplateConfig().getId();
            params.put(XorDecoder.decode(new byte[]{}, 164), templateConfigId);
        }

        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 6),
                String.valueOf(nativeAd.getDuration()));
        params.put(XorDecoder.decode(new byte[]{}, 127),
                String.valueOf(duration));
        params.put(XorDecoder.decode(new byte[]{}, 171),
                String.valueOf(nativeAd.getClickCount()));
        params.put(XorDecoder.decode(new byte[]{}, 95),
                nativeAd.getDisplayTitle());
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 60),
                String.valueOf(actionType));

        params.put(XorDecoder.decode(new byte[]{}, 203),
                String.valueOf(System.currentTimeMillis() - nativeAd.getShowTime()));

        params.put(XorDecoder.decode(new byte[]{}, 165),
                String.valueOf(System.currentTimeMillis() - parseLeadingLong(nativeAd.getSourceId())));

        AdDurationUtil.appendParams(nativeAd, params);

        String url = ReportInfo.applyParams(XorDecoder.decode(new byte[]{},
                171), params);
        ReportInfo rInfo = new ReportInfo(url,
                XorDecoder.decode(new byte[]{}, 188));
        rInfo.setAppName(nativeAd.getSourceId());
        rInfo.setMessage(message);
        rInfo.setExtra(param);
        sendReport(rInfo);
    }


    public static void reportAdPlayback(AdData adData, AdItem2 adItem,
                                        int localType) {
        reportAdPlaybackDetail(adData, adItem, localType, 0, 0);
    }

    public static void reportAdPlaybackDetail(final AdData adData,
                                              final AdItem2 adItem, final int localType, final int errCode,
                                              final int cdnType) {
        if (adData == null) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();

        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 140),
                StringDecryptorKt.decryptFromBase64(new byte[]{}, 218));
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 203),
                adData.getCacheKey());
        params.put(XorDecoder.decode(new byte[]{}, 146),
                adData.getUrl());
        params.put(XorDecoder.decode(new byte[]{}, 184),
                adData.getDisplayTitle());
        params.put(XorDecoder.decode(new byte[]{}, 48),
                String.valueOf(adData.getClickCount()));

        // exposure config 和 template config 二选一
        if (adData.getExposureConfig() != null) {
            String exposureConfigId = adData.getExposureConfig().getId();
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 137), exposureConfigId);
        } else if (adData.getTemplateConfig() != null) {
            String templateConfigId = adData.getTemplateConfig().getId();
            params.put(XorDecoder.decode(new byte[]{}, 161), templateConfigId);
        }

        int sourceConfigType = -1;
        if (adData.getSourceConfig() != null) {
            sourceConfigType = adData.getSourceConfig().getType();
        }
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 28),
                String.valueOf(sourceConfigType));

        params.put(XorDecoder.decode(new byte[]{}, 125),
                String.valueOf(AdConstants.mode));
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 18),
                String.valueOf(1));

        if (adData.getSource() == 9) {
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 77),
                    String.valueOf(adData.getSceneType()));
        }
        long nowTime = System.currentTimeMillis();
        params.put(XorDecoder.decode(new byte[]{}, 236),
                String.valueOf(nowTime - parseLeadingLong(adData.getSourceId())));
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 19),
                String.valueOf(nowTime - adData.getExpireTime()));

        if (adItem != null && !TextUtils.isEmpty(adItem.getTitle())) {
            String encoderTitle = Base64.encodeToString(adItem.getTitle().getBytes(), Base64.NO_WRAP);
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 252), encoderTitle);
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 45), String.valueOf(adItem.getAdType()));
        }

        if (localType == 7) {
            params.put(XorDecoder.decode(new byte[]{}, 23), String.valueOf(errCode));
            params.put(XorDecoder.decode(new byte[]{}, 28), String.valueOf(cdnType));
        }

        MaterialBase option = adData.getSourceOption();
        params.put(XorDecoder.decode(new byte[]{}, 46), option != null ? String.valueOf(option.getStyle()) : StringDecryptorKt.decryptFromBase64(new byte[]{}, 204));

        params.put(XorDecoder.decode(new byte[]{}, 253),
                String.valueOf(localType));
        params.put(XorDecoder.decode(new byte[]{}, 26),
                StringDecryptorKt.decryptFromBase64(new byte[]{}, 4));

        sendReportWithParams(adData.getSourceId(), adData.getName(), "", null,
                params);
    }
}

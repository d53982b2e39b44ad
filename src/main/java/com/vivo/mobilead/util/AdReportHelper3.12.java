package com.vivo.mobilead.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.text.TextUtils;
import android.util.Base64;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdMeta;
import com.vivo.ad.model.AppInfo;
import com.vivo.ad.model.NamedCount;
import com.vivo.mobilead.cache.CacheDatabase;
import com.vivo.mobilead.cache.ReportInfo;
import com.vivo.mobilead.cache4.CacheEntry;
import com.vivo.mobilead.manager2.CacheManager;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.model.click.AdClickType;
import com.vivo.mobilead.net.Decoder;
import com.vivo.mobilead.parser.ResponseParser.AdConstants;
import com.vivo.mobilead.util.ads.AdCacheManager;
import com.vivo.mobilead.util.ads.AdDispatcher;

import java.util.HashMap;
import java.util.Map;

public class AdReportHelper3 {

    /**
     * 添加广告事件上报，带缓存相关信息
     */
    public static void reportAdEventWithCache(AdData adData, String eventCode, String reportUrl, String targetType, String eventName) {
        if (adData == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();

        if (!TextUtils.isEmpty(eventName)) {
            CacheEntry entry = CacheManager.getInstance().getEntry(eventName);
            if (entry != null) {
                boolean isUseCache = ConfigManager.getInstance().isCacheEnabled()
                        && !TextUtils.isEmpty(CacheManager.getInstance().getString(eventName));
                params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 252), String.valueOf(isUseCache ? 1 : 0));
                params.put(XorDecoder.decode(new byte[]{}, 130), String.valueOf(entry.lastModified));
                params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 114), String.valueOf(entry.size));
            }
        }

        params.put(XorDecoder.decode(new byte[]{}, 222), StringDecryptorKt.decryptFromBase64(new byte[]{}, 60));
        params.put(XorDecoder.decode(new byte[]{}, 206), reportUrl);
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 146), adData.getUrl());
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 45), adData.getDisplayTitle());
        params.put(XorDecoder.decode(new byte[]{}, 124), adData.getExposureConfig() == null ? "" : adData.getExposureConfig().getPackageName());
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 208), String.valueOf(adData.getClickCount()));
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 25), targetType);
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 167), String.valueOf(adData.getSourceConfig() == null ? -1 : adData.getSourceConfig().getType()));
        ExtraParamsHelper.fillExtraParams(adData,params);
        ReportInfo info = new ReportInfo(ReportInfo.applyParams(XorDecoder.decode(new byte[]{}, 28), params), XorDecoder.decode(new byte[]{}, 90));
        info.setPackageName(adData.getName());
        info.setAppName(adData.getSourceId());
        info.setMessage(eventCode);
        info.setExtra(reportUrl);
        sendReport(info);
    }

    public static void reportAdTiming(AdData adData, String type, String customData, String eventName, String message, long adLoadStartTime, long sdkStartTime, long adLoadEndTime) {
        Map<String, String> params = new HashMap<>();
        params.put(XorDecoder.decode(new byte[]{}, 184), XorDecoder.decode(new byte[]{}, 63));
        params.put(XorDecoder.decode(new byte[]{}, 172), String.valueOf(adData.getClickCount()));
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 236), customData);
        params.put(XorDecoder.decode(new byte[]{}, 62), type);
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 243), adData.getUrl());
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 31), String.valueOf(adLoadStartTime));
        params.put(XorDecoder.decode(new byte[]{}, 144), String.valueOf(sdkStartTime));
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 225), String.valueOf(adLoadEndTime));
        if (adData.getExposureConfig() != null) {
            params.put(XorDecoder.decode(new byte[]{}, 80),
                    adData.getExposureConfig().getPackageName());
        }
        sendReport(message, eventName, null, null, params);
    }

    public static void reportAdDetail(AdData adData, String eventName, String targetType, String eventCode, String errorMsg, String message, String extra) {
        if (adData == null) {
            return;
        }
        NamedCount subscript = adData.getFeedConfig();
        boolean isH5 = subscript != null && 1 == subscript.getCount();

        AdMeta adMeta = adData.getTemplateConfig();
        AppInfo appInfo = adData.getExposureConfig();

        String packageName = adMeta != null ? adMeta.getAppName() : "";
        if (appInfo != null) {
            packageName = appInfo.getPackageName();
        }
        Map<String, String> params = new HashMap<>();

        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 216), StringDecryptorKt.decryptFromBase64(new byte[]{}, 156));
        params.put(XorDecoder.decode(new byte[]{}, 146), adData.getCacheKey());
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 94), targetType);
        if (XorDecoder.decode(new byte[]{}, 57).equals(eventCode)) {
            params.put(XorDecoder.decode(new byte[]{}, 124), message);
        }
        params.put(XorDecoder.decode(new byte[]{}, 151), extra);
        params.put(XorDecoder.decode(new byte[]{}, 18), adData.getDisplayTitle());
        params.put(XorDecoder.decode(new byte[]{}, 145), adData.getUrl());
        params.put(XorDecoder.decode(new byte[]{}, 186), packageName);
        params.put(XorDecoder.decode(new byte[]{}, 251), String.valueOf(adData.getTemplateType()));
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 133), String.valueOf(isH5 ? 1 : 0));
        params.put(XorDecoder.decode(new byte[]{}, 130), eventCode);
        params.put(XorDecoder.decode(new byte[]{}, 99), errorMsg);
        sendReport(adData.getSourceId(), adData.getName(), eventName, null, params);
    }

    public static void reportAdEncoded(AdData adData,
                                       String eventName,
                                       String oldUrl,
                                       String title,
                                       String url,
                                       String extra,
                                       String mode,
                                       String packageName,
                                       String message,
                                       String traceId) {
        if (adData == null) {
            return;
        }
        HashMap<String,String> params = new HashMap<>();
        params.put(XorDecoder.decode(new byte[]{}, 252), packageName);
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 53), oldUrl);
        params.put(XorDecoder.decode(new byte[]{}, 143), mode);
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 30), title);
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 227), url);
        params.put(XorDecoder.decode(new byte[]{}, 71), extra);
        String bytes = Base64.encodeToString(message.getBytes(),Base64.NO_WRAP);
        params.put(XorDecoder.decode(new byte[]{}, 6), bytes);
        params.put(XorDecoder.decode(new byte[]{}, 79), traceId);
        params.put(XorDecoder.decode(new byte[]{}, 248), XorDecoder.decode(new byte[]{}, 183));
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 110), adData.getCacheKey());
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 106), adData.getDisplayTitle());
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 32), adData.getUrl());
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 133), String.valueOf(adData.getClickCount()));
        if (adData.getExposureConfig() != null) {
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 67), adData.getExposureConfig().getPackageName());
        } else if (adData.getTemplateConfig() != null) {
            params.put(XorDecoder.decode(new byte[]{}, 130), adData.getTemplateConfig().getAppName());
        }
        params.put(XorDecoder.decode(new byte[]{}, 243),String.valueOf(adData.getSourceConfig().getType()));
        params.put(XorDecoder.decode(new byte[]{}, 67), AdConstants.reportValue+"");
        sendReport(adData.getSourceId(), adData.getName(), eventName, null, params);

    }

    public static void reportAdWithExtras(AdData adData, String eventName, Map<String, String> extras) {
        if (adData == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (extras != null) {
            params.putAll(extras);
        }

        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 233), StringDecryptorKt.decryptFromBase64(new byte[]{}, 86));
        params.put(XorDecoder.decode(new byte[]{}, 190), adData.getCacheKey());
        params.put(XorDecoder.decode(new byte[]{}, 94), adData.getDisplayTitle());
        params.put(XorDecoder.decode(new byte[]{}, 128), adData.getUrl());
        params.put(XorDecoder.decode(new byte[]{}, 7), String.valueOf(adData.getClickCount()));
        if (adData.getExposureConfig() != null) {
            params.put(XorDecoder.decode(new byte[]{}, 230), adData.getExposureConfig().getPackageName());
        } else if (adData.getTemplateConfig() != null) {
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 154), adData.getTemplateConfig().getAppName());
        }
        params.put(XorDecoder.decode(new byte[]{}, 212), String.valueOf(adData.getSourceConfig().getType()));
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 239), String.valueOf(AdConstants.reportValue));
        ReportInfo info = new ReportInfo(ReportInfo.applyParams(XorDecoder.decode(new byte[]{}, 229), params), StringDecryptorKt.decryptFromBase64(new byte[]{}, 195));
        info.setAppName(adData.getSourceId());
        info.setMessage(eventName);
        info.setPackageName(adData.getName());
        CacheDatabase.getInstance().insertPage(info);
        ReportManager.getInstance().enqueueReport(info);
    }

    /**
     * 上报广告状态
     *
     * @param adData         广告data
     */
    public static void reportAdStatus(AdData adData, boolean isSuccess, int failCode) {
        reportAdStatus(adData, isSuccess ? 1 : 2,
                adData == null ? 0 : (isSuccess ? AdDispatcher.getAdMode(adData) : AdCacheManager.getTargetType(adData)), failCode);
    }

    /**
     * 广告素材准备
     *
     * @param adData    广告data
     * @param isSuccess 素材是否准备成功
     * @param errorCode 错误code
     * @param message   错误信息
     */
    public static void reportAdRequest(AdData adData, boolean isSuccess, int bitrate, int errorCode, int requestCode,
                                       String message, String eventName) {
        if (adData == null || TextUtils.isEmpty(adData.getResourceUrl())) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 86), StringDecryptorKt.decryptFromBase64(new byte[]{}, 124));
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 64), adData.getCacheKey());
        params.put(XorDecoder.decode(new byte[]{}, 209), adData.getDisplayTitle());
        params.put(XorDecoder.decode(new byte[]{}, 28), adData.getUrl());
        params.put(XorDecoder.decode(new byte[]{}, 190), String.valueOf(adData.getClickCount()));
        if (!TextUtils.isEmpty(adData.getExtra())) {
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 49), String.valueOf(adData.getExtra()));
        }
        params.put(XorDecoder.decode(new byte[]{}, 84), String.valueOf(adData.getSourceConfig() == null ? -1 : adData.getSourceConfig().getType()));
        if (adData.getExposureConfig() != null) {
            params.put(XorDecoder.decode(new byte[]{}, 149), adData.getExposureConfig().getPackageName());
        } else if (adData.getTemplateConfig() != null) {
            params.put(XorDecoder.decode(new byte[]{}, 50), adData.getTemplateConfig().getAppName());
        }
        if (isSuccess) {
            params.put(XorDecoder.decode(new byte[]{}, 202), StringDecryptorKt.decryptFromBase64(new byte[]{}, 123));
            //比特率为2时，上报当前切片切片号
            if (adData.getBitrate() == 2) {
                params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 120), String.valueOf(bitrate));
            } else {
                params.put(XorDecoder.decode(new byte[]{}, 144), String.valueOf(adData.getVideoDuration()));
            }

            //比特率为2时，切片超过最大范围上报错误码10001
            if (adData.getBitrate() == 2 && (bitrate <= 0 || bitrate > adData.getVideoDuration())) {
                params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 231),
                        String.valueOf(10001));
            }
        } else {
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 145), StringDecryptorKt.decryptFromBase64(new byte[]{}, 182));
            if (errorCode != -1) {
                params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 204), String.valueOf(errorCode));
            }
            if (bitrate != -1) {
                params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 0), String.valueOf(bitrate));
            }

            if (requestCode != -1) {
                params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 190), String.valueOf(requestCode));
            }
            if (!TextUtils.isEmpty(message)) {
                params.put(XorDecoder.decode(new byte[]{}, 186), message);
            }
        }
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 79), String.valueOf(adData.getVideoDuration()));
        sendReport(adData.getSourceId(), adData.getName(), eventName, null, params);
    }

    /**
     * 发送真实链接
     */
    public static void sendAdTrackingUrl(AdData adData, boolean isSegmentation, int bitrate, int errorCode, String message) {

        if (adData == null || TextUtils.isEmpty(adData.getResourceUrl())) {
            return;
        }
        String videoUrl = adData.getResourceUrl();
        //错误码不在1到3之间时上报10001
        if (!isSegmentation) {
            if (videoUrl.contains(StringDecryptorKt.decryptFromBase64(new byte[]{}, 59))) {
                if (errorCode < 1 || errorCode > 3) {
                    errorCode = 10001;
                }
                videoUrl = videoUrl.replace(XorDecoder.decode(new byte[]{}, 226), Decoder.encode(String.valueOf(errorCode)));
            }
        } else {  //比特率为2时，切片超过最大范围上报错误码10001
            if (adData.getBitrate() == 2 &&
                    (bitrate <= 0 || bitrate > adData.getVideoDuration())) {
                if (videoUrl.contains(XorDecoder.decode(new byte[]{}, 141))) {
                    videoUrl = videoUrl.replace(StringDecryptorKt.decryptFromBase64(new byte[]{}, 238),
                            Decoder.encode(String.valueOf(10001)));
                }
            }
        }
        if (videoUrl.contains(XorDecoder.decode(new byte[]{}, 174))) {
            videoUrl = videoUrl.replace(XorDecoder.decode(new byte[]{}, 129), Decoder.encode(String.valueOf(bitrate)));
        }
        ReportInfo info = new ReportInfo(videoUrl, StringDecryptorKt.decryptFromBase64(new byte[]{}, 82));
        info.setPosition(1);
        info.setRetryCount(1);
        info.setMessage(message);
        info.setAdModel(AdClickType.TRACKING);
        info.setExtra(adData.getCacheKey());
        sendReport(info);
    }

}

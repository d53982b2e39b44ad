package com.vivo.mobilead.util;

import app.crypto.text.StringDecryptor;
import app.crypto.text.XorDecoder;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdItem3;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.cache.ReportInfo;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.util.thread.AsyncExecutor;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadPoolManager;

import java.util.HashMap;
import java.util.Map;
import guard.core.text.core.core.AltStringDecoder;
import guard.core.text.core.core.StringDecoder;
import android.text.TextUtils;
import com.vivo.ad.model.AdMeta;
import com.vivo.ad.model.AppInfo;
import com.vivo.ad.model.NamedCount;
import com.vivo.mobilead.cache.CacheDatabase;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.manager2.CacheManager;
import com.vivo.mobilead.cache4.CacheEntry;
import java.util.List;
import app.crypto.text.StringDecryptorKt;
import android.util.Base64;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.AdSizeRule;
import com.vivo.mobilead.smallcard.SmallCardAd;
import com.vivo.ad.model.MaterialBase;
import com.vivo.mobilead.parser.ResponseParser.AdConstants;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.mobilead.manager.AdPolicyManager;
import com.vivo.mobilead.manager.AdStrategyManager;
import com.vivo.ad.model.IntArrayItem;
import com.vivo.ad.model.LabeledRange;
import com.vivo.mobilead.manager.AdStatsManager;
import com.vivo.mobilead.model.click.AdBidInfo;
import com.vivo.mobilead.model.click.AdClickType;
import com.vivo.mobilead.model.config.ClickConfig;
import com.vivo.mobilead.parser.ResponseParser;
import com.vivo.mobilead.util.thread.WorkerThreadPool;
import com.vivo.mobilead.net.Decoder;
import com.vivo.mobilead.util.ads.AdCacheManager;
import com.vivo.mobilead.util.ads.AdDispatcher;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.cache.JsonPayload;
import com.ae.init.watcher.AdWatchers;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.exitFloat.ExitFloatItem;
import org.json.JSONArray;
import org.json.JSONObject;
import com.vivo.ad.model.SizeLimits;
import com.vivo.mobilead.manager.AdIdManager;
import com.vivo.mobilead.util.thread.WorkerExecutor;
import com.vivo.ad.model.StatusInfo;
import com.vivo.mobilead.config.constant.ClickType;
import guard.core.cipher.core.core.SecondaryStringDecoder;
import com.vivo.ad.model.AdTemplate;
import com.vivo.mobilead.report.config.MaterialState;
import com.vivo.mobilead.util.thread.WorkerPool;

// Builds and sends ad reports.
public class AdReportHelper3 {
    public static int getDisplayMode(AdData adData) {
        if (adData == null) {
            return 1;
        }
        AdConfig adConfig = adData.getAdInfo();
        if (adConfig != null) {
            int maxCount = adConfig.getMaxCount();
            if (maxCount == 0) {
                return 1;
            } else if (maxCount == 1) {
                return 2;
            } else if (maxCount == 2) {
                return 3;
            }
        }
        return 1;
    }

    public static long getTimeoutMillis(String str) {
        if (str == null) {
            return -1;
        }
        // the hash check mirrors a switch on the string value
        int hash = str.hashCode();
        Long timeout;
        if (hash == 49 && str.equals(XorDecoder.decode(new byte[]{}, 138))) {
            timeout = AdStrategyUtil.getTimeout(4);
        } else if (hash == 50 && str.equals(StringDecryptor.decode(new byte[]{}, 18))) {
            timeout = AdStrategyUtil.getTimeout(3);
        } else if (hash == 51 && str.equals(XorDecoder.decode(new byte[]{}, 46))) {
            timeout = AdStrategyUtil.getTimeout(2);
        } else if (hash == 52 && str.equals(StringDecryptor.decode(new byte[]{}, 248))) {
            timeout = AdStrategyUtil.getTimeout(5);
        } else if (hash == 57 && str.equals(XorDecoder.decode(new byte[]{}, 207))) {
            timeout = AdStrategyUtil.getTimeout(9);
        } else {
            return -1;
        }
        return timeout;
    }

    public static void reportDeviceInfo() {
        if (SystemUtils.isVivoPhone()) {
            return;
        }
        if (AppInfoUtils.isCacheExpired() && AppInfoUtils.isSwitchOn()) {
            AppInfoUtils.setLastCheckTime(System.currentTimeMillis());
            ThreadUtil.post3(new Runnable() {
                @Override
                public void run() {
                    if (GalbeTecHelper.from().getContext() == null) {
                        return;
                    }
                    Map properties = new HashMap<String, String>();
                    properties.put(StringDecryptor.decode(new byte[]{}, 42),
                            XorDecoder.decode(new byte[]{}, 13));
                    String userPackageNames = AppInfoUtils.getUserPackageNames(GalbeTecHelper.from().getContext());
                    properties.put(XorDecoder.decode(new byte[]{}, 190), userPackageNames);
                    forwardReport(null, null, null, null, properties);
                }
            });
        }
    }

    public static void reportEventCode(int eventCode) {
        Map<String, String> properties = new HashMap<>();
        properties.put(StringDecryptor.decode(new byte[]{}, 103), XorDecoder.decode(new byte[]{}, 42));
        String eventcodeKey = String.valueOf(eventCode);
        properties.put(XorDecoder.decode(new byte[]{}, 57), eventcodeKey);
        sendReport(null, null, null, null, properties);
    }

    public static void reportAdEvent(int actionType, int clickType, AdData adData,
                                     String token, String versionName, String sourceKey, int adPosition) {
        if (adData == null) {
            return;
        }
        Map<String, String> properties = new HashMap<>();
        if (actionType == 0) {
            properties.put(XorDecoder.decode(new byte[]{}, 154), StringDecryptor.decode(new byte[]{}, 167));
        } else if (actionType == 1) {
            properties.put(StringDecryptor.decode(new byte[]{}, 158), XorDecoder.decode(new byte[]{}, 10));
            String eventName = String.valueOf(clickType);
            properties.put(XorDecoder.decode(new byte[]{}, 190), eventName);
        }
        properties.put(StringDecryptor.decode(new byte[]{}, 49), versionName);
        String adName = adData.getTitle();
        properties.put(XorDecoder.decode(new byte[]{}, 53), adName);
        String showSource = adData.getSourceName();
        properties.put(StringDecryptor.decode(new byte[]{}, 224), showSource);
        String displayKey = String.valueOf(adPosition);
        properties.put(StringDecryptor.decode(new byte[]{}, 219), displayKey);

        if (adData.getVideo() != null) {
            String appName = adData.getVideo().getVideoId();
            properties.put(XorDecoder.decode(new byte[]{}, 198), appName);
        } else if (adData.getExposureConfig() != null) {
            String modelName = adData.getExposureConfig().getPackageName();
            properties.put(XorDecoder.decode(new byte[]{}, 127), modelName);
        }
        String packageName = sourceKey;
        properties.put(StringDecryptor.decode(new byte[]{}, 167), packageName);
        String stats = String.valueOf(adData.getClickStrategy());
        properties.put(StringDecryptor.decode(new byte[]{}, 104), stats);
        int mode = adData.getAdStyle();
        if (mode >= 2 && mode <= 5) {
            if (adData.getAdInfo() != null && adData.getAdInfo().getDownloadType() == 1) {
                String packageInfoKey;
                if (actionType == 0) {
                    packageInfoKey = String.valueOf(adData.getAdStyle());
                    properties.put(XorDecoder.decode(new byte[]{}, 127), packageInfoKey);
                } else if (actionType == 1) {
                    packageInfoKey = String.valueOf(10);
                    properties.put(StringDecryptor.decode(new byte[]{}, 70), packageInfoKey);
                }
            }
        }
        sendReport(adData.getRequestToken(), adData.getPositionId(), token, null, properties);
    }

    public static void reportErrorLog(int paramErrCode, String paramErrMsg, String paramErrUrl, String params,
                                      String params1) {
        try {
            Map<String, String> properties = new HashMap<>();
            properties.put(XorDecoder.decode(new byte[]{}, 143), StringDecryptor.decode(new byte[]{}, 221));
            properties.put(StringDecryptor.decode(new byte[]{}, 10), paramErrUrl);
            properties.put(XorDecoder.decode(new byte[]{}, 70), params);
            properties.put(XorDecoder.decode(new byte[]{}, 23), params1);
            String code = String.valueOf(paramErrCode);
            properties.put(XorDecoder.decode(new byte[]{}, 77), code);
            properties.put(XorDecoder.decode(new byte[]{}, 128), paramErrMsg);
            ReportInfo info = new ReportInfo(ReportInfo.applyParams(StringDecryptor.decode(new byte[]{}, 5), properties),
                    StringDecryptor.decode(new byte[]{}, 168));
            sendReport(info);
        } catch (Exception e) {
            // reporting failures are ignored
        }
    }

    public static void reportAdAsync(final AdData ad, final int v) {
        if (ad == null) {
            return;
        }
        ThreadPoolManager.getInstance().execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                Map properties = new HashMap<String, String>();
                properties.put(XorDecoder.decode(new byte[]{}, 114), XorDecoder.decode(new byte[]{}, 184));
                reportWithExtras(properties, ad, v);
            }
        });
    }


    public static void reportAdShow(AdData data, int type, int errorCode) {
        if (data == null) {
            return;
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put(StringDecryptor.decode(new byte[]{}, 52), XorDecoder.decode(new byte[]{}, 187));
        String adId = data.getAdId();
        map.put(StringDecryptor.decode(new byte[]{}, 245), adId);
        String title = data.getTitle();
        map.put(StringDecryptor.decode(new byte[]{}, 58), title);
        String icon = data.getIconUrl();
        map.put(XorDecoder.decode(new byte[]{}, 124), icon);
        String clickStrategy = String.valueOf(data.getClickStrategy());
        map.put(XorDecoder.decode(new byte[]{}, 75), clickStrategy);
        if (data.getVideo() != null) {
            String appName = data.getVideo().getVideoId();
            map.put(StringDecryptor.decode(new byte[]{}, 214), appName);
        } else if (data.getExposureConfig() != null) {
            String modelName = data.getExposureConfig().getPackageName();
            map.put(XorDecoder.decode(new byte[]{}, 131), modelName);
        }
        AppAdInfo adItem3 = data.getAppConfig();
        if (adItem3 != null) {
            String thirdSource = String.valueOf(adItem3.getThirdSource());
            map.put(XorDecoder.decode(new byte[]{}, 122), thirdSource);
            String resultObjectStr = adItem3.getPackageName();
            map.put(XorDecoder.decode(new byte[]{}, 129), resultObjectStr);
        }

        String errCode = String.valueOf(type);
        map.put(XorDecoder.decode(new byte[]{}, 240), errCode);
        String errMsg = String.valueOf(errorCode);
        map.put(XorDecoder.decode(new byte[]{}, 12), errMsg);

        ReportInfo info = new ReportInfo(ReportInfo.applyParams(XorDecoder.decode(new byte[]{}, 109), map),
                StringDecryptor.decode(new byte[]{}, 200));

        info.setPositionId(data.getPositionId());
        info.setRequestToken(data.getRequestToken());
        info.setAdId(data.getAdId());
        sendReport(info);
    }

    public static void reportAdStatus(final AdData adData, final int result,
                                      final int podRequestType, final int cacheType) {
        if (adData == null) {
            return;
        }
        AsyncExecutor.submit(new SafeRunnable() {
            @Override
            public void safelyRun() {
                Map<String, String> map = new HashMap<String, String>();
                map.put(XorDecoder.decode(new byte[]{}, 168), StringDecryptor.decode(new byte[]{}, 250));
                String adId = adData.getAdId();
                map.put(StringDecryptor.decode(new byte[]{}, 112), adId);
                String reqId = String.valueOf(adData.getRequestId());
                map.put(XorDecoder.decode(new byte[]{}, 69), reqId);
                String title = adData.getTitle();
                map.put(XorDecoder.decode(new byte[]{}, 49), title);
                String icon = adData.getIconUrl();
                map.put(XorDecoder.decode(new byte[]{}, 232), icon);
                String clickStrategy = String.valueOf(adData.getClickStrategy());
                map.put(XorDecoder.decode(new byte[]{}, 163), clickStrategy);
                if (adData.getVideo() != null) {
                    String appName = adData.getVideo().getVideoId();
                    map.put(StringDecryptor.decode(new byte[]{}, 10), appName);
                } else if (adData.getExposureConfig() != null) {
                    String modelName = adData.getExposureConfig().getPackageName();
                    map.put(StringDecryptor.decode(new byte[]{}, 209), modelName);
                }
                String isCache = podRequestType == 0 ? XorDecoder.decode(new byte[]{}, 220)
                        : StringDecryptor.decode(new byte[]{}, 50);
                map.put(XorDecoder.decode(new byte[]{}, 69), isCache);

                AppAdInfo adItem3 = adData.getAppConfig();
                if (adItem3 != null && adData.isAppAd()) {
                    String iutIn = CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), adItem3.getPackageName())
                            ? StringDecryptor.decode(new byte[]{}, 16)
                            : StringDecryptor.decode(new byte[]{}, 204);
                    map.put(XorDecoder.decode(new byte[]{}, 105), iutIn);
                }
                String errorCode = String.valueOf(result);
                map.put(XorDecoder.decode(new byte[]{}, 230), errorCode);
                String type = String.valueOf(podRequestType);
                map.put(StringDecryptor.decode(new byte[]{}, 233), type);
                String adCacheType = String.valueOf(cacheType);
                map.put(XorDecoder.decode(new byte[]{}, 183), adCacheType);

                ReportInfo info = new ReportInfo(ReportInfo.applyParams(XorDecoder.decode(new byte[]{}, 54), map),
                        StringDecryptor.decode(new byte[]{}, 124));
                info.setPositionId(adData.getPositionId());
                info.setRequestToken(adData.getRequestToken());
                sendRequest(info);
            }
        });
    }

    public static void reportAdPlay(AdData adData, int isFullScreen,
                                    int adTime,
                                    int result,
                                    String versionName,
                                    String sourceKey) {
        if (adData == null) {
            return;
        }

        Map<String, String> map = new HashMap<String, String>();
        String detail = XorDecoder.decode(new byte[]{}, 5);
        map.put(StringDecryptor.decode(new byte[]{}, 18), detail);
        String adToken = versionName;
        map.put(StringDecryptor.decode(new byte[]{}, 128), adToken);
        String adSource = adData.getSourceName();
        map.put(XorDecoder.decode(new byte[]{}, 180), adSource);
        String title = adData.getTitle();
        map.put(StringDecryptor.decode(new byte[]{}, 124), title);

        int requestId = -1;
        if (adData.getRequestInfo() != null) {
            requestId = adData.getRequestInfo().getRequestId();
        }
        String strReqId = String.valueOf(requestId);
        map.put(StringDecryptor.decode(new byte[]{}, 133), strReqId);

        if (adData.getVideo() != null) {
            String fullKey;
            String fullValue;
            if (isFullScreen == 1) {
                String strAdTime = String.valueOf(adTime);
                map.put(XorDecoder.decode(new byte[]{}, 98), strAdTime);
                fullKey = StringDecryptor.decode(new byte[]{}, 147);
                fullValue = StringDecryptor.decode(new byte[]{}, 137);
            } else {
                fullKey = XorDecoder.decode(new byte[]{}, 100);
                fullValue = StringDecryptor.decode(new byte[]{}, 221);
            }
            map.put(fullKey, fullValue);
            String strIsFullscreen = String.valueOf(isFullScreen);
            map.put(XorDecoder.decode(new byte[]{}, 37), strIsFullscreen);
            String showSource = adData.getVideo().getVideoId();
            map.put(StringDecryptor.decode(new byte[]{}, 37), showSource);
        } else if (adData.getExposureConfig() != null) {
            String showSour = adData.getExposureConfig().getPackageName();
            map.put(StringDecryptor.decode(new byte[]{}, 246), showSour);
        }
        AdDurationUtil.addDurationParams(adData, map);
        String clickStrategy = String.valueOf(adData.getClickStrategy());
        map.put(StringDecryptor.decode(new byte[]{}, 68), clickStrategy);
        String videoError = String.valueOf(result);
        map.put(XorDecoder.decode(new byte[]{}, 32), videoError);
        long loadTime = System.currentTimeMillis() - adData.getLoadTime();
        String adloadTime = String.valueOf(loadTime);
        map.put(StringDecryptor.decode(new byte[]{}, 181), adloadTime);
        long showTime = System.currentTimeMillis() - parseLeadingLong(adData.getRequestToken());
        String adShowTime = String.valueOf(showTime);
        map.put(StringDecryptor.decode(new byte[]{}, 227), adShowTime);

        // this report object is built but not sent; the map is sent below
        new ReportInfo(ReportInfo.applyParams(StringDecryptor.decode(new byte[]{}, 213), map),
                XorDecoder.decode(new byte[]{}, 37));
        sendReport(adData.getRequestToken(), adData.getPositionId(), sourceKey, null, map);
    }

    /** Reports an event together with the sum and count of the given timings. */
    public static void reportAdWithTimings(AdData data, int eventType, int position,
                                           int errorcode, String message, String uuid, List<Long> timings) {
        if (data == null) {
        	return;
        }
        Map<String, String> reportParams = new HashMap<>();
        if (timings != null && timings.size() > 0) {
            long total = 0;
            for (Long time : timings) {
                total += time;
            }
            reportParams.put(AltStringDecoder.decode(new byte[]{}, 242), String.valueOf(total));
            reportParams.put(StringDecoder.decode(new byte[]{}, 230), String.valueOf(timings.size()));
        }
        if (data.getAdStyle() == 9) {
            if (data.getExposureConfig() != null && !TextUtils.isEmpty(data.getExposureConfig().getDownloadUrl())) {
                String tagUrl = data.getExposureConfig().getDownloadUrl();
                CacheEntry entry = CacheManager.getInstance().getEntry(tagUrl);
                if (entry != null) {
                    boolean openPlay = ConfigManager.getInstance().isCachePlayEnabled() && !TextUtils.isEmpty(CacheManager.getInstance().getString(tagUrl));
                    reportParams.put(StringDecoder.decode(new byte[]{}, 253), String.valueOf(openPlay ? 1 : 0));
                    reportParams.put(AltStringDecoder.decode(new byte[]{}, 17), String.valueOf(entry.lastModified));
                    reportParams.put(StringDecoder.decode(new byte[]{}, 101), String.valueOf(entry.size));
                    reportParams.put(StringDecoder.decode(new byte[]{}, 29), entry.path);
                }
            }
        }
        reportParams.put(AltStringDecoder.decode(new byte[]{}, 246), StringDecoder.decode(new byte[]{}, 187));
        reportParams.put(StringDecoder.decode(new byte[]{}, 225), uuid);
        reportParams.put(AltStringDecoder.decode(new byte[]{}, 94), data.getAdId());
        reportParams.put(AltStringDecoder.decode(new byte[]{}, 141), data.getToken());
        reportParams.put(AltStringDecoder.decode(new byte[]{}, 140), AdDurationUtil.getDurationText(data));
        reportParams.put(AltStringDecoder.decode(new byte[]{}, 1), String.valueOf(data.getAdType()));
        reportParams.put(AltStringDecoder.decode(new byte[]{}, 203), String.valueOf(eventType));
        if (position > 0) {
            reportParams.put(AltStringDecoder.decode(new byte[]{}, 74), String.valueOf(position));
        }
        reportParams.put(StringDecoder.decode(new byte[]{}, 48), String.valueOf(data.getAdSource() == null ? -1 : data.getAdSource().getValue()));
        reportParams.put(StringDecoder.decode(new byte[]{}, 240), String.valueOf(errorcode));
        ReportInfo reportInfo = new ReportInfo(ReportInfo.applyParams(AltStringDecoder.decode(new byte[]{}, 234), reportParams), AltStringDecoder.decode(new byte[]{}, 207));
        reportInfo.setRequestId(data.getRequestId());
        reportInfo.setPositionId(data.getPositionId());
        reportInfo.setMessage(message);
        reportInfo.setUuid(uuid);


        sendReport(reportInfo);
    }

    public static void reportAdEvent(AdData data, int eventType, int position, String marker) {
        if (data == null) {
        	return;
        }
        Map<String, String> reportParams = new HashMap<>();
        reportParams.put(StringDecoder.decode(new byte[]{}, 115), AltStringDecoder.decode(new byte[]{}, 49));
        reportParams.put(AltStringDecoder.decode(new byte[]{}, 154), data.getMaterialId());
        reportParams.put(StringDecoder.decode(new byte[]{}, 53), data.getToken());
        reportParams.put(AltStringDecoder.decode(new byte[]{}, 31), data.getAdId());
        reportParams.put(AltStringDecoder.decode(new byte[]{}, 101), String.valueOf(data.getAdType()));
        AdMeta meta = data.getCoverConfig();
        AppInfo appInfo = data.getExposureConfig();
        String packageName = appInfo != null ?
                appInfo.getPackageName() : (meta != null ? meta.getPackageName() : "");
        reportParams.put(StringDecoder.decode(new byte[]{}, 192), packageName);
        AppAdInfo adItem3 = data.getAppConfig();
        if (adItem3 != null) {
            if (!TextUtils.isEmpty(adItem3.getPackageName())) {
                reportParams.put(AltStringDecoder.decode(new byte[]{}, 142), adItem3.getPackageName());
            }
            reportParams.put(StringDecoder.decode(new byte[]{}, 14), String.valueOf(adItem3.getStatus()));
        }
        reportParams.put(AltStringDecoder.decode(new byte[]{}, 95), String.valueOf(eventType));
        if (eventType == 0) {
            reportParams.put(StringDecoder.decode(new byte[]{}, 80), String.valueOf(position));
        }
        reportParams.put(AltStringDecoder.decode(new byte[]{}, 193), marker);
        sendReport(data.getPositionId(), data.getRequestId(), null, null, reportParams);
    }

    public static void reportAdEventWithExtra(AdData data, int eventType, int position, String marker, String extra) {
        reportAdEventAndCommit(data, eventType, position, marker, extra, null);
    }

    /** Builds the event parameters on a worker thread and reports them. */
    public static void postAdEventReport(AdData data, int eventType, int page, String location, String ext, int result, int downState, String marker) {
        ThreadUtil.post3(new Runnable() {
            @Override
            public void run() {
                if (data == null) {
                    return;
                }
                Map<String, String> reportParams = new HashMap<>();
                reportParams.put(StringDecoder.decode(new byte[]{}, 250), AltStringDecoder.decode(new byte[]{}, 106));
                reportParams.put(AltStringDecoder.decode(new byte[]{}, 163), marker);
                reportParams.put(StringDecoder.decode(new byte[]{}, 169), data.getAdId());
                reportParams.put(AltStringDecoder.decode(new byte[]{}, 140), data.getToken());
                reportParams.put(AltStringDecoder.decode(new byte[]{}, 227), String.valueOf(data.getAdSource() == null ? -1 : data.getAdSource().getValue()));
                reportParams.put(StringDecoder.decode(new byte[]{}, 131), String.valueOf(data.getDspId()));
                if(data.getExposureConfig() != null) {
                    reportParams.put(StringDecoder.decode(new byte[]{}, 79), data.getExposureConfig().getPackageName());
                    reportParams.put(AltStringDecoder.decode(new byte[]{}, 29), String.valueOf(result));
                    reportParams.put(StringDecoder.decode(new byte[]{}, 57), String.valueOf(downState));
                } else if (data.getCoverConfig() != null) {
                    reportParams.put(AltStringDecoder.decode(new byte[]{}, 141), data.getCoverConfig().getPackageName());
                }
                if (data.getAppConfig() != null) {
                    if (!TextUtils.isEmpty(data.getAppConfig().getPackageName())) {
                        boolean buyerWebOnThisPage = CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), data.getAppConfig().getPackageName());
                        reportParams.put(StringDecoder.decode(new byte[]{}, 150),
                                buyerWebOnThisPage ? AltStringDecoder.decode(new byte[]{}, 89) : AltStringDecoder.decode(new byte[]{}, 107));
                    }
                }
                reportParams.put(StringDecoder.decode(new byte[]{}, 196), String.valueOf(eventType));
                reportParams.put(AltStringDecoder.decode(new byte[]{}, 10), String.valueOf(data.getAdType()));
                NamedCount count = data.getFeedConfig();
                reportParams.put(StringDecoder.decode(new byte[]{}, 234), count != null ? count.getName() : "");
                if (1 == eventType) {
                    reportParams.put(AltStringDecoder.decode(new byte[]{}, 59), location);
                    reportParams.put(AltStringDecoder.decode(new byte[]{}, 95), String.valueOf(page));
                }
                AdReportHelper3.forwardReport(data.getPositionId(), data.getRequestId(), ext, null, reportParams);
            }
        });
    }

    /** Stores the report in the cache database and hands it to the report manager. */
    public static void reportAdEventAndCommit(AdData data, int eventType, int position,
                                              String marker, String errorcode, String message) {
        if (data == null) {
        	return;
        }
        Map<String, String> reportParams = new HashMap<>();
        reportParams.put(StringDecoder.decode(new byte[]{}, 6), StringDecoder.decode(new byte[]{}, 205));
        reportParams.put(AltStringDecoder.decode(new byte[]{}, 42), data.getMaterialId());
        reportParams.put(AltStringDecoder.decode(new byte[]{}, 101), data.getAdId());
        reportParams.put(AltStringDecoder.decode(new byte[]{}, 142), data.getToken());
        reportParams.put(AltStringDecoder.decode(new byte[]{}, 172), String.valueOf(eventType));
        reportParams.put(AltStringDecoder.decode(new byte[]{}, 98), String.valueOf(data.getAdSource().getValue()));
        if(data.getExposureConfig() != null) {
            reportParams.put(StringDecoder.decode(new byte[]{}, 117), data.getExposureConfig().getPackageName());
        } else if (data.getCoverConfig() != null) {
            reportParams.put(StringDecoder.decode(new byte[]{}, 31), data.getCoverConfig().getPackageName());
        }
        reportParams.put(StringDecoder.decode(new byte[]{}, 250), String.valueOf(position));
        reportParams.put(StringDecoder.decode(new byte[]{}, 94), marker);
        reportParams.put(AltStringDecoder.decode(new byte[]{}, 23), String.valueOf(data.getDspId()));
        reportParams.put(AltStringDecoder.decode(new byte[]{}, 63), message);
        ReportInfo reportInfo = new ReportInfo(ReportInfo.applyParams(AltStringDecoder.decode(new byte[]{}, 43), reportParams), AltStringDecoder.decode(new byte[]{}, 68));
        reportInfo.setPositionId(data.getPositionId());
        reportInfo.setMessage(errorcode);
        reportInfo.setRequestId(data.getRequestId());
        CacheDatabase.getInstance().insertPage(reportInfo);
        ReportManager.getInstance().enqueueReport(reportInfo);
    }

    public static void reportModelEvent(AdData data, int eventType, AdClickInfo clickInfo, String msg) {
        reportAdEvent(data, eventType, clickInfo, msg, false, StringDecoder.decode(new byte[]{}, 189));
    }

    public static void reportAdEvent(AdData adData, int templateType, AdClickInfo clickInfo, String posNumId, boolean needAppendInfo, String creativeUrl) {
        if (adData == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 144), XorDecoder.decode(new byte[0], 28));
        params.putAll(ReportValueUtil.getPluginInfoMap());
        String url = adData.getUrl();
        params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 88), url);
        if (adData.getExposureConfig() != null) {
            String exposureValue = adData.getExposureConfig().getReportValue();
            params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 191), exposureValue);
        }
        String displayTitle = adData.getDisplayTitle();
        params.put(XorDecoder.decode(new byte[0], 135), displayTitle);
        String v = String.valueOf(adData.getClickCount());
        params.put(XorDecoder.decode(new byte[0], 245), v);
        params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 154), posNumId);
        v = IdGenerator.hashText(String.valueOf(adData.getMaterialType()));
        params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 168), v);
        String clickFloatPosZ = "";
        if (clickInfo != null) {
            v = String.valueOf(clickInfo.downX);
            params.put(XorDecoder.decode(new byte[0], 201), v);
            v = String.valueOf(clickInfo.downY);
            params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 89), v);
            v = String.valueOf(clickInfo.upX);
            params.put(XorDecoder.decode(new byte[0], 127), v);
            v = String.valueOf(clickInfo.upY);
            params.put(XorDecoder.decode(new byte[0], 147), v);
            v = String.valueOf(clickInfo.triggerType);
            params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 32), v);
            v = String.valueOf(clickInfo.clickArea);
            params.put(XorDecoder.decode(new byte[0], 191), v);
            v = String.valueOf(clickInfo.clickSource);
            params.put(XorDecoder.decode(new byte[0], 63), v);
            if (clickInfo.triggerType == 1 || clickInfo.triggerType == 4) {
                v = String.valueOf(templateType);
                params.put(XorDecoder.decode(new byte[0], 254), v);
            }
            v = String.valueOf(clickInfo.clickPosition);
            params.put(XorDecoder.decode(new byte[0], 210), v);
            String clickDownX = clickInfo.clickTrack;
            params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 205), clickDownX);
            v = String.valueOf(clickInfo.clickOrder);
            params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 94), v);
            clickFloatPosZ = clickInfo.floatPosition;
            if (adData.getSource() == 9) {
                v = String.valueOf(clickInfo.tacticsValue);
                params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 59), v);
            }
            v = String.valueOf(clickInfo.getClickState());
            params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 197), v);
        }
        v = String.valueOf(adData.getSortIndex());
        params.put(XorDecoder.decode(new byte[0], 158), v);
        v = String.valueOf(adData.getOrderIndex());
        params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 145), v);
        if (!TextUtils.isEmpty(adData.getDesc())) {
            String desc = adData.getDesc();
            params.put(XorDecoder.decode(new byte[0], 177), desc);
        }
        if (adData.getAppConfig() != null) {
            String appName = adData.getAppConfig().getAppTitle();
            params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 13), appName);
        }
        String checkLocState = String.valueOf(adData.getAdState() == null ? -1 : adData.getAdState().getState());
        params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 188), checkLocState);
        if (AdValidUtil.isAdValid(adData)) {
            params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 89), needAppendInfo ? String.valueOf(1) : String.valueOf(0));
        }
        if (adData.getSource() == 9) {
            v = String.valueOf(adData.getSceneType());
            params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 49), v);
        }
        AppAdInfo appConfig = adData.getAppConfig();
        if (appConfig != null && adData.isVideoTemplate()) {
            boolean installed = CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), appConfig.getPackageName());
            params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 243), installed ? XorDecoder.decode(new byte[0], 52) : StringDecryptorKt.decryptFromBase64(new byte[0], 152));
        }

        if (!TextUtils.isEmpty(creativeUrl)) {
            params.put(XorDecoder.decode(new byte[0], 63), creativeUrl);
        }

        if (adData.getAppConfig() != null && !TextUtils.isEmpty(adData.getAppConfig().getPackageName())) {
            int netStatus = adData.getNetStatus();
            v = String.valueOf(netStatus);
            params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 87), v);
        }
        long sourceId = parseLeadingLong(adData.getSourceId());
        long dataTime = System.currentTimeMillis() - sourceId;
        v = String.valueOf(dataTime);
        params.put(StringDecryptorKt.decryptFromBase64(new byte[0], 88), v);

        AdImageHelper.fillAdInfoMap(adData, params);
        AdDurationUtil.fillParams(adData, params);
        DeviceIdentifiers.fillIdentifiers(params);
        SmallCardAd.putAdFlag(adData, params);
        ReportSignatureUtil.fillReportData(XorDecoder.decode(new byte[0], 167), params, adData);
        ReportExtraFiller.fill(adData, clickInfo, params);
        sendReport(adData.getSourceId(), adData.getSourceName(), clickFloatPosZ, null, params);
    }

    public static void reportAdEventWithIndex(AdData adData, int templateType, AdClickInfo clickInfo, String posNumId, boolean needAppendInfo, String creativeUrl, int index) {
        reportAdEventWithExtras(adData, templateType, clickInfo, posNumId, needAppendInfo, creativeUrl, index, null);
    }

    public static void reportAdEventWithExtras(AdData adData, int templateType, AdClickInfo clickInfo, String posNumId, boolean needAppendInfo, String creativeUrl, int index, Map<String, String> params) {
        reportAdEventWithExtrasAndCallback(adData, templateType, clickInfo, posNumId, needAppendInfo, creativeUrl, index, params, null);
    }

    public static void reportAdEventWithExtrasAndCallback(AdData adData, int templateType, AdClickInfo clickInfo,
                                                          String posNumId, boolean needAppendInfo, String creativeUrl, int index,
                                                          Map<String, String> params, AdSizeRule callback) {
        if (adData == null) {
            return;
        }
        Map<String, String> baseMap = new HashMap<>();
        if (params != null) {
            baseMap.putAll(params);
        }
        baseMap.put(XorDecoder.decode(new byte[0], 153), XorDecoder.decode(new byte[0], 239));
        baseMap.putAll(ReportValueUtil.getPluginInfoMap());
        String url = adData.getUrl();
        baseMap.put(XorDecoder.decode(new byte[0], 190), url);
        if (callback != null) {
            baseMap.put(XorDecoder.decode(new byte[0], 190), XorDecoder.decode(new byte[0], 59));
        }
        String v;
        if (index != -1) {
            v = String.valueOf(index);
            baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 105), v);
        }
        if (adData.getExposureConfig() != null) {
            String exposureValue = adData.getExposureConfig().getReportValue();
            baseMap.put(XorDecoder.decode(new byte[0], 173), exposureValue);
        }
        String displayTitle = adData.getDisplayTitle();
        baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 144), displayTitle);
        v = String.valueOf(adData.getClickCount());
        baseMap.put(XorDecoder.decode(new byte[0], 84), v);
        v = IdGenerator.hashText(String.valueOf(adData.getMaterialType()));
        baseMap.put(XorDecoder.decode(new byte[0], 143), v);
        if (clickInfo != null) {
            String clickDownX = clickInfo.clickTrack;
            baseMap.put(XorDecoder.decode(new byte[0], 230), clickDownX);

            v = String.valueOf(clickInfo.clickOrder);
            baseMap.put(XorDecoder.decode(new byte[0], 167), v);

            v = String.valueOf(clickInfo.downX);
            baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 95), v);
            v = String.valueOf(clickInfo.downY);
            baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 64), v);
            v = String.valueOf(clickInfo.upX);
            baseMap.put(XorDecoder.decode(new byte[0], 42), v);
            v = String.valueOf(clickInfo.upY);
            baseMap.put(XorDecoder.decode(new byte[0], 9), v);
            v = String.valueOf(clickInfo.triggerType);
            baseMap.put(XorDecoder.decode(new byte[0], 169), v);
            v = String.valueOf(clickInfo.clickArea);
            baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 47), v);

            v = String.valueOf(clickInfo.clickPosition);
            baseMap.put(XorDecoder.decode(new byte[0], 25), v);
            v = String.valueOf(clickInfo.clickSource);
            baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 17), v);

            if (clickInfo.triggerType == 1 || clickInfo.triggerType == 4) {
                v = String.valueOf(templateType);
                baseMap.put(XorDecoder.decode(new byte[0], 252), v);
            }

            AdInfo reportConfig = adData.getReplayConfig();
            if (reportConfig != null && reportConfig.isEnabled() && reportConfig.isInfoAd()) {
                if (!TextUtils.isEmpty(clickInfo.infoText)) {
                    String desc = clickInfo.infoText;
                    baseMap.put(XorDecoder.decode(new byte[0], 2), desc);
                }
            }

            if (adData.getSource() == 9) {
                v = String.valueOf(clickInfo.tacticsValue);
                baseMap.put(XorDecoder.decode(new byte[0], 80), v);
            }

            if (!TextUtils.isEmpty(clickInfo.getExtraInfo())) {
                String desc = clickInfo.getExtraInfo();
                baseMap.put(XorDecoder.decode(new byte[0], 46), desc);
            }
            v = String.valueOf(clickInfo.getClickState());
            baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 116), v);
        }
        AppAdInfo appConfig = adData.getAppConfig();
        if (appConfig != null && adData.isVideoTemplate()) {
            boolean installed = CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), appConfig.getPackageName());
            baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 205), installed ? XorDecoder.decode(new byte[0], 205) : StringDecryptorKt.decryptFromBase64(new byte[0], 33));
        }

        v = String.valueOf(adData.getSortIndex());
        baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 63), v);
        v = String.valueOf(adData.getOrderIndex());
        baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 199), v);
        if (!TextUtils.isEmpty(adData.getDesc())) {
            String desc = adData.getDesc();
            baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 153), desc);
        }
        if (adData.getAppConfig() != null) {
            String appName = adData.getAppConfig().getAppTitle();
            baseMap.put(XorDecoder.decode(new byte[0], 55), appName);
        }

        AdInfo reportConfig = adData.getReplayConfig();
        if (reportConfig != null) {
            if (reportConfig.isEnabled() && reportConfig.isInfoAd()) {
                String infoTitle = reportConfig.getTitle();
                baseMap.put(XorDecoder.decode(new byte[0], 166), infoTitle);
                String infoDesc = reportConfig.getDesc();
                baseMap.put(XorDecoder.decode(new byte[0], 192), infoDesc);
                v = String.valueOf(reportConfig.getLevel());
                baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 36), v);
            }
            if (adData.getSource() == 9) {
                v = reportConfig.isInfoAd() ? String.valueOf(1) : String.valueOf(0);
                baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 111), v);
            }
        }

        baseMap.put(XorDecoder.decode(new byte[0], 77), posNumId);
        if (adData.getAppConfig() != null && !TextUtils.isEmpty(adData.getAppConfig().getPackageName())) {
            int netStatus = adData.getNetStatus();
            v = String.valueOf(netStatus);
            baseMap.put(XorDecoder.decode(new byte[0], 53), v);
        }
        String checkLocState = String.valueOf(adData.getAdState() == null ? -1 : adData.getAdState().getState());
        baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 249), checkLocState);
        if (AdValidUtil.isAdValid(adData)) {
            baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 46), needAppendInfo ? String.valueOf(1) : String.valueOf(0));
        }

        if (adData.getSource() == 9) {
            v = String.valueOf(adData.getSceneType());
            baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 86), v);

            v = String.valueOf(adData.getPolicyLevel());
            baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 136), v);

            if (clickInfo != null && (clickInfo.tacticsErrorCode == 1002 || clickInfo.tacticsErrorCode == 1001)) {
                v = String.valueOf(AdDisplayHelper.getDurationOrDefault(adData));
                baseMap.put(XorDecoder.decode(new byte[0], 33), v);
            } else {
                baseMap.put(XorDecoder.decode(new byte[0], 112), XorDecoder.decode(new byte[0], 197));
            }
        }

        if (!TextUtils.isEmpty(creativeUrl)) {
            baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 52), creativeUrl);
        }

        if (clickInfo != null) {
            AdMaterialInfo adItem2 = clickInfo.getItem();
            if (adItem2 != null && adItem2.isValidAd()) {
                String extraInfo = adItem2.getTitle();
                String base64Extra = Base64.encodeToString(extraInfo.getBytes(), Base64.NO_WRAP);
                baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 79), base64Extra);
            }

            String v1 = clickInfo.isConfirmed() ? StringDecryptorKt.decryptFromBase64(new byte[0], 128) : XorDecoder.decode(new byte[0], 196);
            baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 243), v1);

            boolean matchesType = adItem2 != null && adItem2.getAdType() == 5;
            v = matchesType ? XorDecoder.decode(new byte[0], 125) : XorDecoder.decode(new byte[0], 236);
            baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 32), v);

            v1 = clickInfo.isSecondary() ? XorDecoder.decode(new byte[0], 157) : StringDecryptorKt.decryptFromBase64(new byte[0], 237);
            baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 90), v1);
        }
        int eventTypeCode = 1;
        if (adData.getAdInfo() != null) {
            if (adData.getAdInfo().getActionConfig() != null) {
                int actionType = adData.getAdInfo().getActionConfig().getActionType();
                if (actionType == 1 || actionType == 2) {
                    eventTypeCode = actionType + 1;
                }
            }
        }
        v = String.valueOf(eventTypeCode);
        baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 38), v);

        long sourceId = parseLeadingLong(adData.getSourceId());
        long dataTime = System.currentTimeMillis() - sourceId;
        v = String.valueOf(dataTime);
        baseMap.put(StringDecryptorKt.decryptFromBase64(new byte[0], 19), v);

        AdImageHelper.fillAdInfoMap(adData, baseMap);
        AdDurationUtil.fillParams(adData, baseMap);
        DeviceIdentifiers.fillIdentifiers(baseMap);
        SmallCardAd.putAdFlag(adData, baseMap);
        ReportSignatureUtil.fillReportData(StringDecryptorKt.decryptFromBase64(new byte[0], 201), baseMap, adData);

        ReportExtraFiller.fill(adData, clickInfo, baseMap);
        sendReport(adData.getSourceId(), adData.getSourceName(), "", null, baseMap);
    }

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
        if (adData.getAdState() != null) {
            sourceConfigType = adData.getAdState().getSceneType();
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
        rInfo.setPackageName(adData.getSourceName());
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
        if (adData.getAdState() != null) {
            sourceConfigType = adData.getAdState().getSceneType();
        }
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 184),
                String.valueOf(sourceConfigType));

        params.put(XorDecoder.decode(new byte[]{}, 32),
                String.valueOf(adData.getMaterialType()));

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
        sendReport(adData.getSourceId(), adData.getSourceName(), editor, null, params);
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
                autoEditor, adType, style, adSizeRule, subType, extra, statusCode, pageStatus);
    }

    public static void reportAdEventSimple(AdData adData, int actionType,
                                           String param1, String param2, String param3, int param4, int param5,
                                           String param6, int param7, int param8) {
        buildReportParamsWithStart(adData, null, actionType, param1, param2,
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
        if (adData.getAdState() != null) {
            sourceConfigType = adData.getAdState().getSceneType();
        }
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 195),
                String.valueOf(sourceConfigType));
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 47),
                String.valueOf(adData.getClickCount()));
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 162),
                String.valueOf(actionType));

        sendReport(adData.getSourceId(), adData.getSourceName(), editor, null,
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
                String.valueOf(nativeAd.getVideoDuration()));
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


    public static void reportAdPlayback(AdData adData, AdMaterialInfo adItem,
                                        int localType) {
        reportAdPlaybackDetail(adData, adItem, localType, 0, 0);
    }

    public static void reportAdPlaybackDetail(final AdData adData,
                                              final AdMaterialInfo adItem, final int localType, final int errCode,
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
        if (adData.getAdState() != null) {
            sourceConfigType = adData.getAdState().getSceneType();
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
                String.valueOf(nowTime - adData.getShowTime()));

        if (adItem != null && !TextUtils.isEmpty(adItem.getTitle())) {
            String encoderTitle = Base64.encodeToString(adItem.getTitle().getBytes(), Base64.NO_WRAP);
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 252), encoderTitle);
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 45), String.valueOf(adItem.getAdType()));
        }

        if (localType == 7) {
            params.put(XorDecoder.decode(new byte[]{}, 23), String.valueOf(errCode));
            params.put(XorDecoder.decode(new byte[]{}, 28), String.valueOf(cdnType));
        }

        MaterialBase option = adData.getPolicy();
        params.put(XorDecoder.decode(new byte[]{}, 46), option != null ? String.valueOf(option.getCount()) : StringDecryptorKt.decryptFromBase64(new byte[]{}, 204));

        params.put(XorDecoder.decode(new byte[]{}, 253),
                String.valueOf(localType));
        params.put(XorDecoder.decode(new byte[]{}, 26),
                StringDecryptorKt.decryptFromBase64(new byte[]{}, 4));

        sendReport(adData.getSourceId(), adData.getSourceName(), "", null,
                params);
    }

	/**
	 * 兼容埋点组合信息
	 */
	public static void buildReportParams(AdData mADData, AdMaterialInfo mainAd, int FAII_MSG, String errorMsg, String sdkVersion, String clickArea, int width, int height, AdSizeRule sizeRule, int sumExposureTime, String policyLevel, int clickCount) {
		if (mADData == null) {
			return;
		}
		Map<String, String> infoMap = new HashMap<String, String>();
		infoMap.put(XorDecoder.decode(new byte[]{}, 181), StringDecryptorKt.decryptFromBase64(new byte[]{}, 62));
		infoMap.putAll(ReportValueUtil.getPluginInfoMap());
		infoMap.put(XorDecoder.decode(new byte[]{}, 249), sdkVersion);
		final String deepLink = mADData.getUrl();
		infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 1), deepLink);
		String appName = mADData.getDisplayTitle();
		infoMap.put(XorDecoder.decode(new byte[]{}, 158), appName);
		if(sizeRule != null) {
			infoMap.put(XorDecoder.decode(new byte[]{}, 202), XorDecoder.decode(new byte[]{}, 31));
		}
		String SYSTEM_ERROR = String.valueOf(width);
		infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 16), SYSTEM_ERROR);
		if (height != -999) {
			String REQUEST_WIDTH = String.valueOf(height);
			infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 140), REQUEST_WIDTH);
		}
		if (mADData.getExposureConfig() != null) {
			String PIO_STYLE = mADData.getExposureConfig().getCode();
			infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 64), PIO_STYLE);
			String JUMP_IN_APP = String.valueOf(1);
			String IS_REWARDED_VIDEO = XorDecoder.decode(new byte[]{}, 155);
			infoMap.put(IS_REWARDED_VIDEO, JUMP_IN_APP);
		} else if (mADData.getTemplateConfig() != null) {
			String PIO_STYLE = mADData.getTemplateConfig().getTemplateId();
			String JUMP_IN_APP = XorDecoder.decode(new byte[]{}, 226);
			infoMap.put(JUMP_IN_APP, PIO_STYLE);
		}
		String DOWNLOAD_POSITION;
		String WEBVIEW_MODE;
		if (mADData.isInteractive()) {
			DOWNLOAD_POSITION = String.valueOf(clickArea);
			WEBVIEW_MODE = StringDecryptorKt.decryptFromBase64(new byte[]{}, 139);
		} else {
			DOWNLOAD_POSITION = String.valueOf(clickArea);
			WEBVIEW_MODE = XorDecoder.decode(new byte[]{}, 157);
		}
		infoMap.put(WEBVIEW_MODE, DOWNLOAD_POSITION);

		int sourceType;
		if (mADData.getAdState() == null) {
			sourceType = -1;
		}else{
			sourceType = mADData.getAdState().getSceneType();
		}

		String displayStyle = String.valueOf(sourceType);
		infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 28), displayStyle);
		String clickType = String.valueOf(mADData.getClickType());
		infoMap.put(XorDecoder.decode(new byte[]{}, 55), clickType);
		String openType = String.valueOf(FAII_MSG);
		infoMap.put(XorDecoder.decode(new byte[]{}, 145), openType);
		if (mADData.getAdType() == 9) {
			String section = String.valueOf(mADData.getSceneType());
			infoMap.put(XorDecoder.decode(new byte[]{}, 31), section);
			String isConfigCache = String.valueOf(mADData.getPolicyLevel());
			infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 115), isConfigCache);
		}
		String title = "";
		if (mainAd != null && mainAd.isValidAd()) {
			title = mainAd.getTitle();
		}
		AdInfo adData = mADData.getReplayConfig();
		// Without report config the end card falls back to the passed-in item
		mainAd = (adData != null) ? adData.getEndCard() : mainAd;
		if (mainAd != null && mainAd.isValidAd()) {
			if (TextUtils.isEmpty(title)) {
				title = mainAd.getTitle();
			} else {
				title += StringDecryptorKt.decryptFromBase64(new byte[]{}, 8) + mainAd.getTitle();
			}
		}
		if (!TextUtils.isEmpty(title)) {
			String encodedBytes = Base64.encodeToString(title.getBytes(), Base64.NO_WRAP);
			infoMap.put(XorDecoder.decode(new byte[]{}, 250), encodedBytes);
		}

		AdConfig adConfig = mADData.getAdInfo();
		int ITEM_RANK;
		if (adConfig != null && adConfig.getRewardConfig() != null) {
			int rewardType = adConfig.getRewardConfig().getTemp();
			if (rewardType == 1 || rewardType == 2) {
				ITEM_RANK = rewardType + 1;
			} else {
				ITEM_RANK = 1;
			}
		} else {
			ITEM_RANK = 1;
		}
		String ITEM_MD5_EN = String.valueOf(ITEM_RANK);
		infoMap.put(XorDecoder.decode(new byte[]{}, 221), ITEM_MD5_EN);

		if (mADData.getAdType() == 9 && adData != null && adData.isInteractive()) {
			infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 113), adData.isEnabled() ? String.valueOf(1) : String.valueOf(0));
		}

		String adShowIntervalTime = String.valueOf(System.currentTimeMillis() - mADData.getShowTime());
		infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 143), adShowIntervalTime);
		long s = parseLeadingLong(mADData.getSourceId());
		String adLoadIntervalTime = String.valueOf(System.currentTimeMillis() - s);
		infoMap.put(XorDecoder.decode(new byte[]{}, 167), adLoadIntervalTime);
		AppAdInfo adInfo = mADData.getAppConfig();
		if (adConfig != null && adInfo != null) {
			String showTimes = String.valueOf(adConfig.getViewCount());
			infoMap.put(XorDecoder.decode(new byte[]{}, 152), showTimes);
			String showPeriod = String.valueOf(adConfig.getCycle());
			infoMap.put(XorDecoder.decode(new byte[]{}, 55), showPeriod);
			String adInterval = String.valueOf(AdPolicyManager.getInstance().getScore(adInfo.getUrl()));
			infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 90), adInterval);
		}
		if (adInfo != null) {
			String adStrategy = String.valueOf(AdStrategyManager.getInstance().getStrategy(adInfo.getUrl()));
			infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 15), adStrategy);
		}
		if (adConfig != null) {
			String loadTypeString = String.valueOf(mADData.isPreloaded()
					? System.currentTimeMillis() - mADData.getLastUpdateTime()
					: adConfig.getLoadType());
			infoMap.put(XorDecoder.decode(new byte[]{}, 140), loadTypeString);
			String bidId = String.valueOf(adConfig.getBidTimeout());
			infoMap.put(XorDecoder.decode(new byte[]{}, 50), bidId);
			String useCacheScene = String.valueOf(adConfig.getLockFlag());
			infoMap.put(XorDecoder.decode(new byte[]{}, 185), useCacheScene);
		}

		if (adInfo != null && mADData.isVideoTemplate()) {
			infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 100),
					(CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), adInfo.getUrl())) ? StringDecryptorKt.decryptFromBase64(new byte[]{}, 159) : XorDecoder.decode(new byte[]{}, 142));
		}

		AdImageHelper.fillAdInfoMap(mADData, infoMap);

		AdDisplayHelper.fillExtraParams(mADData, infoMap);

		DeviceIdentifiers.fillIdentifiers(infoMap);

		SmallCardAd.putVideoInfo(mADData, infoMap);

		if(sumExposureTime != -1){

			String exClickArea = String.valueOf(sumExposureTime);
			infoMap.put(XorDecoder.decode(new byte[]{}, 69), exClickArea);
		}
		if (!TextUtils.isEmpty(policyLevel) && adData != null) {
			String interactType = "";
			AdMaterialInfo policyMainAd = adData.getMainAd();

			if (policyMainAd != null && policyMainAd.isValidAd()) {
				interactType = StringDecryptorKt.decryptFromBase64(new byte[]{}, 22);
			}
			policyMainAd = adData.getEndCard();
			if (policyMainAd != null && policyMainAd.isValidAd()) {
				if (TextUtils.isEmpty(interactType)) {
					interactType = StringDecryptorKt.decryptFromBase64(new byte[]{}, 135);
				} else {
					interactType += XorDecoder.decode(new byte[]{}, 159);
				}
			}

			infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 50), interactType);
		}
		String sceneResult = String.valueOf(ReportValueUtil.mapToSceneCode(clickCount));
		infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 28), sceneResult);
		Boolean isPreload = mADData.isPreloaded();
		String isPreloadResult = isPreload ? XorDecoder.decode(new byte[]{}, 66) : StringDecryptorKt.decryptFromBase64(new byte[]{}, 84);
		infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 130), isPreloadResult);

		String key = StringDecryptorKt.decryptFromBase64(new byte[]{}, 55);
		ReportSignatureUtil.fillReportData(key, infoMap, mADData);

		AdDisplayHelper.fillExtraParams(mADData, infoMap);

		sendReport(mADData.getSourceId(), mADData.getSourceName(), errorMsg, null, infoMap);

	}

	/**
	 * 兼容埋点组合信息，同时记录展示时间
	 */
	public static void buildReportParamsWithStart(AdData adData, AdMaterialInfo mainAd, int FAII_MSG, String errorMsg, String sdkVersion, String clickArea, int width, int height, AdSizeRule sizeRule, int sumExposureTime, String policyLevel, int clickCount, int sectionNext) {
		if (adData == null) {
			return;
		}
		adData.setShowTime(System.currentTimeMillis());
		Map<String, String> infoMap = new HashMap<String, String>();
		infoMap.put(XorDecoder.decode(new byte[]{}, 222), XorDecoder.decode(new byte[]{}, 43));
		infoMap.putAll(ReportValueUtil.getPluginInfoMap());
		infoMap.put(XorDecoder.decode(new byte[]{}, 188), sdkVersion);
		final String deepLink = adData.getUrl();
		infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 187), deepLink);
		String appName = adData.getDisplayTitle();
		infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 132), appName);
		if(sizeRule != null) {
			infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 47), StringDecryptorKt.decryptFromBase64(new byte[]{}, 45));
		}
		String SYSTEM_ERROR = String.valueOf(width);
		infoMap.put(XorDecoder.decode(new byte[]{}, 121), SYSTEM_ERROR);
		if (height != -999) {
			String REQUEST_WIDTH = String.valueOf(height);
			infoMap.put(XorDecoder.decode(new byte[]{}, 234), REQUEST_WIDTH);
		}
		if (adData.getExposureConfig() != null) {
			String PIO_STYLE = adData.getExposureConfig().getCode();
			infoMap.put(XorDecoder.decode(new byte[]{}, 145), PIO_STYLE);
			String JUMP_IN_APP = String.valueOf(1);
			String IS_REWARDED_VIDEO = XorDecoder.decode(new byte[]{}, 101);
			infoMap.put(IS_REWARDED_VIDEO, JUMP_IN_APP);
		} else if (adData.getTemplateConfig() != null) {
			String PIO_STYLE = adData.getTemplateConfig().getTemplateId();
			String JUMP_IN_APP = StringDecryptorKt.decryptFromBase64(new byte[]{}, 234);
			infoMap.put(JUMP_IN_APP, PIO_STYLE);
		}
		String DOWNLOAD_POSITION;
		String WEBVIEW_MODE;
		if (adData.isInteractive()) {
			DOWNLOAD_POSITION = String.valueOf(clickArea);
			WEBVIEW_MODE = XorDecoder.decode(new byte[]{}, 176);
		} else {
			DOWNLOAD_POSITION = String.valueOf(clickArea);
			WEBVIEW_MODE = XorDecoder.decode(new byte[]{}, 186);
		}
		infoMap.put(WEBVIEW_MODE, DOWNLOAD_POSITION);

		int sourceType;
		if (adData.getAdState() == null) {
			sourceType = -1;
		}else{
			sourceType = adData.getAdState().getSceneType();
		}

		String displayStyle = String.valueOf(sourceType);
		infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 128), displayStyle);
		String clickType = String.valueOf(adData.getClickType());
		infoMap.put(XorDecoder.decode(new byte[]{}, 100), clickType);
		String openType = String.valueOf(FAII_MSG);
		infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 231), openType);
		if (adData.getAdType() == 9) {
			String section = String.valueOf(adData.getSceneType());
			infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 130), section);
			String isConfigCache = String.valueOf(adData.getPolicyLevel());
			infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 69), isConfigCache);
		}
		String title = "";
		if (mainAd != null && mainAd.isValidAd()) {
			title = mainAd.getTitle();
		}
		AdMaterialInfo feedInfo = adData.getFeedItem();
		if (feedInfo != null && feedInfo.isValidAd()) {
			if (TextUtils.isEmpty(title)) {
				title = feedInfo.getTitle();
			} else {
				title += StringDecryptorKt.decryptFromBase64(new byte[]{}, 196) + feedInfo.getTitle();
			}
		}
		if (!TextUtils.isEmpty(title)) {
			String encodedBytes = Base64.encodeToString(title.getBytes(), Base64.NO_WRAP);
			infoMap.put(XorDecoder.decode(new byte[]{}, 220), encodedBytes);
		}
		AdConfig adConfig = adData.getAdInfo();
		AppAdInfo adInfo = adData.getAppConfig();

		if (adConfig != null && adInfo != null) {
			String showTimes = String.valueOf(adConfig.getViewCount());
			infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 100), showTimes);
			String showPeriod = String.valueOf(adConfig.getCycle());
			infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 47), showPeriod);
			String adInterval = String.valueOf(AdPolicyManager.getInstance().getScore(adInfo.getUrl()));
			infoMap.put(XorDecoder.decode(new byte[]{}, 160), adInterval);
		}
		int ITEM_RANK;
		if (adData.getAdInfo() != null && adData.getAdInfo().getRewardConfig() != null) {
			int rewardType = adData.getAdInfo().getRewardConfig().getTemp();
			if (rewardType == 1 || rewardType == 2) {
				ITEM_RANK = rewardType + 1;
			} else {
				ITEM_RANK = 1;
			}
		} else {
			ITEM_RANK = 1;
		}
		String ITEM_MD5_EN = String.valueOf(ITEM_RANK);
		infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 197), ITEM_MD5_EN);

		if (adData.getAdType() == 9) {
			AdInfo adInfoNew = adData.getReplayConfig();
			if(adInfoNew != null && adInfoNew.isInteractive()){
				infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 204), adInfoNew.isEnabled() ? String.valueOf(1) : String.valueOf(0));
			}
		}

		String adShowIntervalTime = String.valueOf(System.currentTimeMillis() - adData.getShowTime());
		infoMap.put(XorDecoder.decode(new byte[]{}, 77), adShowIntervalTime);
		long s = parseLeadingLong(adData.getSourceId());
		String adLoadIntervalTime = String.valueOf(System.currentTimeMillis() - s);
		infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 82), adLoadIntervalTime);

		AdImageHelper.fillAdInfoMap(adData, infoMap);


		if(sumExposureTime != -1){

			String exClickArea = String.valueOf(sumExposureTime);
			infoMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 88),exClickArea);
		}

		DeviceIdentifiers.fillIdentifiers(infoMap);

		if (!TextUtils.isEmpty(policyLevel)) {
			String interactType = "";

			AdMaterialInfo policyMainAd = adData.getSplashItem();
			if (policyMainAd != null && policyMainAd.isValidAd()) {
				interactType = XorDecoder.decode(new byte[]{}, 138);
			}
			policyMainAd = adData.getFeedItem();
			if (policyMainAd != null && policyMainAd.isValidAd()) {
				if (TextUtils.isEmpty(interactType)) {
					interactType = StringDecryptorKt.decryptFromBase64(new byte[]{}, 96);
				} else {
					interactType += XorDecoder.decode(new byte[]{}, 221);
				}
			}

			infoMap.put(XorDecoder.decode(new byte[]{}, 128), interactType);
		}

		if(clickCount != -1){

			String exClickAreaPolicy = String.valueOf(clickCount);
			infoMap.put(XorDecoder.decode(new byte[]{}, 15), exClickAreaPolicy);
		}
		String sceneResult = String.valueOf(ReportValueUtil.mapToSceneCode(sectionNext));
		infoMap.put(XorDecoder.decode(new byte[]{}, 98), sceneResult);


		String key = XorDecoder.decode(new byte[]{}, 208);
		ReportSignatureUtil.fillReportData(key, infoMap, adData);

		AdDisplayHelper.fillExtraParams(adData, infoMap);

		sendReport(adData.getSourceId(), adData.getSourceName(), errorMsg, null, infoMap);

	}

    public static void reportFullEvent(AdData adData, AdMaterialInfo adItem,
                                       int sourceData, String codeId,
                                       String slotUuid, String showTime,
                                       int realWinPrice, int materialMode, AdSizeRule adSizeRule,
                                       int clickPos, String errorMsg, int closeType, int mode,
                                       Map<String, String> extraParam) {
        if (adData == null) return;
        Map<String, String> paramMap = new HashMap<>();
        if (extraParam != null && !extraParam.isEmpty()) {
            paramMap.putAll(extraParam);
        }
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 100), StringDecryptorKt.decode(new byte[]{}, 214));
        paramMap.putAll(ReportValueUtil.getPluginInfoMap());
        paramMap.put(XorDecoder.decode(new byte[]{}, 61), slotUuid);
        String url = adData.getUrl();
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 215), url);
        String displayTitle = adData.getDisplayTitle();
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 104), displayTitle);
        if (adSizeRule != null) {
            paramMap.put(XorDecoder.decode(new byte[]{}, 1), XorDecoder.decode(new byte[]{}, 190));
        }
        String winPrice = String.valueOf(realWinPrice);
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 255), winPrice);
        // -999 means no material mode was given
        if (materialMode != -999) {
            String materialModeValue = String.valueOf(materialMode);
            paramMap.put(StringDecryptorKt.decode(new byte[]{}, 102), materialModeValue);
        }
        if (adData.getExposureConfig() != null) {
            String exposureInfo = adData.getExposureConfig().getInfo();
            paramMap.put(XorDecoder.decode(new byte[]{}, 200), exposureInfo);
            String exposureFlag = String.valueOf(1);
            paramMap.put(StringDecryptorKt.decode(new byte[]{}, 135), exposureFlag);
        } else if (adData.getTemplateConfig() != null) {
            String templateInfo = adData.getTemplateConfig().getInfo();
            paramMap.put(StringDecryptorKt.decode(new byte[]{}, 177), templateInfo);
        }
        if (adData.isInteractive()) {
            String showTimeValue = String.valueOf(showTime);
            paramMap.put(StringDecryptorKt.decode(new byte[]{}, 221), showTimeValue);
        } else {
            String showTimeValue = String.valueOf(showTime);
            paramMap.put(StringDecryptorKt.decode(new byte[]{}, 46), showTimeValue);
        }
        int sourceCode = -1;
        if (adData.getAdState() != null) {
            sourceCode = adData.getAdState().getCode();
        }
        String sourceCodeValue = String.valueOf(sourceCode);
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 143), sourceCodeValue);
        String clickCount = String.valueOf(adData.getClickCount());
        paramMap.put(XorDecoder.decode(new byte[]{}, 182), clickCount);
        String sourceDataValue = String.valueOf(sourceData);
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 182), sourceDataValue);

        if (adData.getSource() == 9) {
            String sceneType = String.valueOf(adData.getSceneType());
            paramMap.put(XorDecoder.decode(new byte[]{}, 188), sceneType);
            String policyLevel = String.valueOf(adData.getPolicyLevel());
            paramMap.put(XorDecoder.decode(new byte[]{}, 114), policyLevel);
        }
        int countdownSeconds = AdDisplayHelper.getCountdownSeconds(adData);
        String countdown = String.valueOf(countdownSeconds);
        paramMap.put(XorDecoder.decode(new byte[]{}, 10), countdown);
        String titles = "";
        if (adItem != null && adItem.isValidAd()) {
            titles = adItem.getTitle();
        }
        AdMaterialInfo feedAdItem = adData.getFeedItem();
        if (feedAdItem != null && feedAdItem.isValidAd()) {
            if (TextUtils.isEmpty(titles)) {
                titles = feedAdItem.getTitle();
            } else {
                titles = titles + XorDecoder.decode(new byte[]{}, 186) + feedAdItem.getTitle();
            }
        }
        if (!TextUtils.isEmpty(titles)) {
            String encodedTitles = Base64.encodeToString(titles.getBytes(), Base64.NO_WRAP);
            paramMap.put(XorDecoder.decode(new byte[]{}, 135), encodedTitles);
        }
        int rewardLevel = 1;
        if (adData.getAdInfo() != null && adData.getAdInfo().getRewardConfig() != null) {
            int rewardType = adData.getAdInfo().getRewardConfig().getTemp();
            if (rewardType == 1) {
                rewardLevel = 2;
            } else if (rewardType == 2) {
                rewardLevel = 3;
            }
        }
        String rewardLevelValue = String.valueOf(rewardLevel);
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 253), rewardLevelValue);
        if (adData.getSource() == 9) {
            AdInfo reportConfig = adData.getReplayConfig();
            if (reportConfig != null && reportConfig.hasSwitch()) {
                String switchValue = reportConfig.isSwitchOn() ? String.valueOf(1) : String.valueOf(0);
                paramMap.put(StringDecryptorKt.decode(new byte[]{}, 14), switchValue);
            }
        }
        String sinceExpire = String.valueOf(System.currentTimeMillis() - adData.getShowTime());
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 70), sinceExpire);
        String sinceSource = String.valueOf(System.currentTimeMillis() - parseLeadingLong(adData.getSourceId()));
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 235), sinceSource);
        AdConfig adSetting = adData.getAdInfo();
        AppAdInfo appConfig = adData.getAppConfig();
        if (adSetting != null && appConfig != null) {
            String viewCount = String.valueOf(adSetting.getViewCount());
            paramMap.put(XorDecoder.decode(new byte[]{}, 149), viewCount);
            String cycle = String.valueOf(adSetting.getCycle());
            paramMap.put(StringDecryptorKt.decode(new byte[]{}, 229), cycle);
            String policy = String.valueOf(AdPolicyManager.getInstance().getPolicy(appConfig.getPackageName()));
            paramMap.put(XorDecoder.decode(new byte[]{}, 183), policy);
        }
        if (appConfig != null) {
            String stats = String.valueOf(AdStatsManager.getInstance().getStats(appConfig.getPackageName()));
            paramMap.put(StringDecryptorKt.decode(new byte[]{}, 193), stats);
        }
        if (adSetting != null) {
            String loadValue = String.valueOf(adData.isPreloaded() ?
                    System.currentTimeMillis() - adData.getLastUpdateTime() :
                    adSetting.getLoadType());
            paramMap.put(StringDecryptorKt.decode(new byte[]{}, 90), loadValue);
            String bidTimeout = String.valueOf(adSetting.getBidTimeout());
            paramMap.put(XorDecoder.decode(new byte[]{}, 211), bidTimeout);
            String lockFlag = String.valueOf(adSetting.getLockFlag());
            paramMap.put(XorDecoder.decode(new byte[]{}, 80), lockFlag);
        }
        if (appConfig != null && adData.isVideoTemplate()) {
            String installedFlag = CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), appConfig.getPackageName())
                    ? StringDecryptorKt.decode(new byte[]{}, 47) : XorDecoder.decode(new byte[]{}, 215);
            paramMap.put(XorDecoder.decode(new byte[]{}, 101), installedFlag);
        }
        AdImageHelper.fillAdInfoMap(adData, paramMap);
        AdDisplayHelper.fillExtraParams(adData, paramMap);
        DeviceIdentifiers.fillIdentifiers(paramMap);
        SmallCardAd.putVideoInfo(adData, paramMap);
        if (clickPos != -1) {
            String clickPosValue = String.valueOf(clickPos);
            paramMap.put(XorDecoder.decode(new byte[]{}, 78), clickPosValue);
        }
        String videoFlags = "";
        if (!TextUtils.isEmpty(errorMsg)) {
            AdMaterialInfo videoAdItem = adData.getSplashItem();
            if (videoAdItem != null && videoAdItem.isValidAd()) {
                videoFlags = StringDecryptorKt.decode(new byte[]{}, 132);
            }
            AdMaterialInfo feedVideoAdItem = adData.getFeedItem();
            if (feedVideoAdItem != null && feedVideoAdItem.isValidAd()) {
                if (TextUtils.isEmpty(videoFlags)) {
                    videoFlags = XorDecoder.decode(new byte[]{}, 54);
                } else {
                    videoFlags = videoFlags + XorDecoder.decode(new byte[]{}, 75);
                }
            }
            paramMap.put(XorDecoder.decode(new byte[]{}, 68), videoFlags);
        }
        if (closeType != -1) {
            String closeTypeValue = String.valueOf(closeType);
            paramMap.put(XorDecoder.decode(new byte[]{}, 210), closeTypeValue);
        }
        String sceneCode = String.valueOf(ReportValueUtil.mapToSceneCode(mode));
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 130), sceneCode);
        paramMap.put(XorDecoder.decode(new byte[]{}, 150), adData.isInteractive() ? XorDecoder.decode(new byte[]{}, 40) : XorDecoder.decode(new byte[]{}, 158));
        ReportSignatureUtil.fillReportData(XorDecoder.decode(new byte[]{}, 63), paramMap, adData);
        AdDisplayHelper.fillExtraParams(adData, paramMap);
        sendReport(adData.getSourceId(), adData.getSourceName(), codeId, null, paramMap);
    }

    public static void reportExposureEvent(AdData adData, AdMaterialInfo adItem, String slotUuid, int originResultSrc, int dataSize) {
        if (adData == null) return;
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put(XorDecoder.decode(new byte[]{}, 72), XorDecoder.decode(new byte[]{}, 81));
        String cacheKey = adData.getCacheKey();
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 230), cacheKey);
        String displayTitle = adData.getDisplayTitle();
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 138), displayTitle);
        String url = adData.getUrl();
        paramMap.put(XorDecoder.decode(new byte[]{}, 241), url);
        String originValue = String.valueOf(originResultSrc);
        paramMap.put(XorDecoder.decode(new byte[]{}, 18), originValue);
        String dataSizeValue = String.valueOf(dataSize);
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 62), dataSizeValue);
        AdInfo reportConfig = adData.getReplayConfig();
        if (reportConfig != null) {
            String reportValue = reportConfig.getValue();
            paramMap.put(StringDecryptorKt.decode(new byte[]{}, 89), reportValue);
        } else if (adData.getDialogConfig() != null) {
            String dialogText = adData.getDialogConfig().getText();
            paramMap.put(XorDecoder.decode(new byte[]{}, 49), dialogText);
        }
        if (dataSize == 3 && adItem != null && !TextUtils.isEmpty(adItem.getTitle())) {
            String title =  adItem.getTitle();
            paramMap.put(StringDecryptorKt.decode(new byte[]{}, 180), title);
        }
        String clickCount = String.valueOf(adData.getClickCount());
        paramMap.put(XorDecoder.decode(new byte[]{}, 34), clickCount);
        int sourceCode = -1;
        if (adData.getAdState() != null) {
            sourceCode = adData.getAdState().getCode();
        }
        String sourceCodeValue = String.valueOf(sourceCode);
        paramMap.put(XorDecoder.decode(new byte[]{}, 14), sourceCodeValue);
        if (adData.getExposureConfig() != null) {
            String exposureInfo = adData.getExposureConfig().getInfo();
            paramMap.put(StringDecryptorKt.decode(new byte[]{}, 212), exposureInfo);
        } else if (adData.getTemplateConfig() != null) {
            String templateInfo = adData.getTemplateConfig().getInfo();
            paramMap.put(XorDecoder.decode(new byte[]{}, 145), templateInfo);
        }
        sendReport(adData.getSourceId(), adData.getSourceName(), slotUuid, null, paramMap);
    }

    public static void reportMaterialEvent(AdData adData, IntArrayItem materialInfo, int type) {
        if (adData == null || materialInfo == null) return;
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 236), StringDecryptorKt.decode(new byte[]{}, 93));
        String cacheKey = adData.getCacheKey();
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 134), cacheKey);
        String url = adData.getUrl();
        paramMap.put(XorDecoder.decode(new byte[]{}, 242), url);
        String displayTitle = adData.getDisplayTitle();
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 206), displayTitle);
        String sourceCode = String.valueOf(adData.getAdState() == null ? -1 : adData.getAdState().getCode());
        paramMap.put(XorDecoder.decode(new byte[]{}, 202), sourceCode);
        if (adData.getExposureConfig() != null) {
            String exposureInfo = adData.getExposureConfig().getInfo();
            paramMap.put(XorDecoder.decode(new byte[]{}, 252), exposureInfo);
        } else if (adData.getTemplateConfig() != null) {
            String templateInfo = adData.getTemplateConfig().getInfo();
            paramMap.put(StringDecryptorKt.decode(new byte[]{}, 75), templateInfo);
        }
        String clickCount = String.valueOf(adData.getClickCount());
        paramMap.put(XorDecoder.decode(new byte[]{}, 151), clickCount);
        if (materialInfo.getType() == 1 || materialInfo.getType() == 2) {
            paramMap.put(StringDecryptorKt.decode(new byte[]{}, 200), XorDecoder.decode(new byte[]{}, 235));
        } else if (materialInfo.getType() == 3 || materialInfo.getType() == 4) {
            paramMap.put(XorDecoder.decode(new byte[]{}, 146), StringDecryptorKt.decode(new byte[]{}, 13));
        } else if (materialInfo.getType() == 5 || materialInfo.getType() == 6) {
            paramMap.put(XorDecoder.decode(new byte[]{}, 197), XorDecoder.decode(new byte[]{}, 206));
        }
        String value = materialInfo.getTitle();
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 213), value);
        String typeValue = String.valueOf(type);
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 171), typeValue);
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 178), XorDecoder.decode(new byte[]{}, 198));
        String count = String.valueOf(materialInfo.getCount());
        paramMap.put(XorDecoder.decode(new byte[]{}, 220), count);
        sendReport(adData.getSourceId(), adData.getSourceName(), "", null, paramMap);
    }

    public static void reportPlayEvent(AdData adData, LabeledRange labeled, int mVastVersion) {
        if (adData == null || labeled == null) return;
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put(XorDecoder.decode(new byte[]{}, 78), XorDecoder.decode(new byte[]{}, 71));
        String cacheKey = adData.getCacheKey();
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 13), cacheKey);
        String url = adData.getUrl();
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 180), url);
        String displayTitle = adData.getDisplayTitle();
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 57), displayTitle);
        String sourceCode = String.valueOf(adData.getAdState() == null ? -1 : adData.getAdState().getCode());
        paramMap.put(XorDecoder.decode(new byte[]{}, 95), sourceCode);
        if (adData.getExposureConfig() != null) {
            String exposureInfo = adData.getExposureConfig().getInfo();
            paramMap.put(StringDecryptorKt.decode(new byte[]{}, 4), exposureInfo);
        } else if (adData.getTemplateConfig() != null) {
            String templateInfo = adData.getTemplateConfig().getInfo();
            paramMap.put(StringDecryptorKt.decode(new byte[]{}, 255), templateInfo);
        }
        String clickCount = String.valueOf(adData.getClickCount());
        paramMap.put(XorDecoder.decode(new byte[]{}, 191), clickCount);
        if (labeled.getType() == 1 || labeled.getType() == 2) {
            paramMap.put(StringDecryptorKt.decode(new byte[]{}, 101), XorDecoder.decode(new byte[]{}, 170));
        } else if (labeled.getType() == 3 || labeled.getType() == 4) {
            paramMap.put(XorDecoder.decode(new byte[]{}, 88), StringDecryptorKt.decode(new byte[]{}, 124));
        } else if (labeled.getType() == 5 || labeled.getType() == 6) {
            paramMap.put(XorDecoder.decode(new byte[]{}, 187), StringDecryptorKt.decode(new byte[]{}, 158));
        }
        paramMap.put(StringDecryptorKt.decode(new byte[]{}, 78), StringDecryptorKt.decode(new byte[]{}, 64));
        String label = labeled.getText();
        paramMap.put(XorDecoder.decode(new byte[]{}, 185), label);
        String versionValue = String.valueOf(mVastVersion);
        paramMap.put(XorDecoder.decode(new byte[]{}, 2), versionValue);
        sendReport(adData.getSourceId(), adData.getSourceName(), "", null, paramMap);
    }

    public static void reportAd(AdData adData, AdClickInfo clickInfo) {
        if (adData == null) {
            return;
        }
        Map hashMap = new HashMap();
        hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 135), StringDecryptorKt.decryptFromBase64(new byte[]{}, 189));
        hashMap.putAll(ReportValueUtil.getPluginInfoMap());
        String url = adData.getUrl();
        hashMap.put(XorDecoder.decode(new byte[]{}, 113), url);
        if (adData.getExposureConfig() != null) {
            url = adData.getExposureConfig().getConfigId();
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 138), url);
        } else if (adData.getTemplateConfig() != null) {
            url = adData.getTemplateConfig().getTemplateId();
            hashMap.put(XorDecoder.decode(new byte[]{}, 51), url);
        }
        String displayTitle = adData.getDisplayTitle();
        hashMap.put(XorDecoder.decode(new byte[]{}, 24), displayTitle);
        int i = adData.getAdState() == null ? -1 : adData.getAdState().getSceneType();
        url = String.valueOf(i);
        hashMap.put(XorDecoder.decode(new byte[]{}, 13), url);
        url = String.valueOf(adData.getClickCount());
        hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 213), url);
        String valueOf = String.valueOf(adData.getMaterialType());
        String emptyToDefault = AdReportHelper.emptyToDefault(valueOf);
        hashMap.put(XorDecoder.decode(new byte[]{}, 238), emptyToDefault);
        String str;
        if (clickInfo != null) {
            valueOf = String.valueOf(clickInfo.downX);
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 152), valueOf);
            valueOf = String.valueOf(clickInfo.downY);
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 175), valueOf);
            valueOf = String.valueOf(clickInfo.upX);
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 104), valueOf);
            valueOf = String.valueOf(clickInfo.upY);
            hashMap.put(XorDecoder.decode(new byte[]{}, 114), valueOf);
            valueOf = String.valueOf(clickInfo.clickScene);
            hashMap.put(XorDecoder.decode(new byte[]{}, 115), valueOf);
            valueOf = clickInfo.autoClick ? String.valueOf(2) : String.valueOf(1);
            hashMap.put(XorDecoder.decode(new byte[]{}, 0), valueOf);
            valueOf = String.valueOf(clickInfo.clickRegion);
            hashMap.put(XorDecoder.decode(new byte[]{}, 36), valueOf);
            valueOf = String.valueOf(clickInfo.clickSource);
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 126), valueOf);
            valueOf = String.valueOf(clickInfo.clickArea);
            hashMap.put(XorDecoder.decode(new byte[]{}, 243), valueOf);
            str = clickInfo.extraInfo;
            if (adData.getSource() == 9) {
                valueOf = String.valueOf(clickInfo.extraType);
                hashMap.put(XorDecoder.decode(new byte[]{}, 97), valueOf);
            }
            valueOf = String.valueOf(clickInfo.getActionType());
            hashMap.put(XorDecoder.decode(new byte[]{}, 51), valueOf);
        } else {
            str = "";
        }
        AdItem3 appConfig = adData.getAppConfig();
        if (appConfig != null && adData.isVideoTemplate()) {
            valueOf = CommonHelper.isAvailable(GalbeTecHelper.from().getContext(), appConfig.getUrl()) ? XorDecoder.decode(new byte[]{}, 177) : StringDecryptorKt.decryptFromBase64(new byte[]{}, 164);
            hashMap.put(XorDecoder.decode(new byte[]{}, 23), valueOf);
        }
        valueOf = String.valueOf(adData.getSortIndex());
        hashMap.put(XorDecoder.decode(new byte[]{}, 217), valueOf);
        valueOf = String.valueOf(adData.getOrderIndex());
        hashMap.put(XorDecoder.decode(new byte[]{}, 240), valueOf);
        if (!TextUtils.isEmpty(adData.getDesc())) {
            valueOf = adData.getDesc();
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 9), valueOf);
        }
        if (adData.getAppConfig() != null) {
            valueOf = adData.getAppConfig().getAppTitle();
            hashMap.put(XorDecoder.decode(new byte[]{}, 216), valueOf);
        }
        if (adData.getAdInfo() != null && adData.getAdInfo().getVideo() != null) {
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 218), XorDecoder.decode(new byte[]{}, 39));
            if (clickInfo != null) {
                valueOf = XorDecoder.decode(new byte[]{}, 228);
                String swipeValue = clickInfo.isSwipe() ? StringDecryptorKt.decryptFromBase64(new byte[]{}, 94) : XorDecoder.decode(new byte[]{}, 134);
                hashMap.put(valueOf, swipeValue);
            }
        } else {
            valueOf = StringDecryptorKt.decryptFromBase64(new byte[]{}, 47);
            String decryptFromBase64 = StringDecryptorKt.decryptFromBase64(new byte[]{}, 90);
            hashMap.put(valueOf, decryptFromBase64);
        }
        if (i == 41) {
            if (adData.getAdInfo() != null && adData.getAdInfo().isCustom()) {
                hashMap.put(XorDecoder.decode(new byte[]{}, 232), XorDecoder.decode(new byte[]{}, 26));
            } else {
                hashMap.put(XorDecoder.decode(new byte[]{}, 47), XorDecoder.decode(new byte[]{}, 14));
            }
        }
        valueOf = String.valueOf(AdConstants.value);
        hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 184), valueOf);
        valueOf = String.valueOf(adData.getSubType());
        hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 142), valueOf);
        if (adData.getSource() == 2) {
            valueOf = (clickInfo == null || clickInfo.getClickedItem() == null) ? String.valueOf(1) : String.valueOf(2);
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 246), valueOf);
        }
        if (clickInfo != null) {
            AdMaterialInfo item = clickInfo.getClickedItem();
            if (item != null && item.isValidAd()) {
                valueOf = Base64.encodeToString(item.getTitle().getBytes(), 2);
                hashMap.put(XorDecoder.decode(new byte[]{}, 34), valueOf);
            }
            valueOf = (item == null || item.getAdType() != 5) ? StringDecryptorKt.decryptFromBase64(new byte[]{}, 6) : StringDecryptorKt.decryptFromBase64(new byte[]{}, 27);
            hashMap.put(XorDecoder.decode(new byte[]{}, 191), valueOf);
            valueOf = clickInfo.isInteractive() ? XorDecoder.decode(new byte[]{}, 145) : XorDecoder.decode(new byte[]{}, 27);
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 92), valueOf);
        }
        if (!(adData.getAppConfig() == null || TextUtils.isEmpty(adData.getAppConfig().getUrl()))) {
            valueOf = String.valueOf(adData.getNetStatus());
            hashMap.put(XorDecoder.decode(new byte[]{}, 61), valueOf);
        }
        int i2 = 1;
        if (!(adData.getAdInfo() == null || adData.getAdInfo().getStyle() == null)) {
            i = adData.getAdInfo().getStyle().getType();
            if (i == 1 || i == 2) {
                i2 = 1 + i;
            }
        }
        valueOf = String.valueOf(i2);
        hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 174), valueOf);
        long currentTimeMillis = System.currentTimeMillis() - parseLeadingLong(adData.getSourceId());
        valueOf = String.valueOf(currentTimeMillis);
        hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 231), valueOf);
        AdImageHelper.fillAdInfoMap(adData, hashMap);
        AdDisplayHelper.fillExtraParams(adData, hashMap);
        DeviceIdentifiers.fillIdentifiers(hashMap);
        SmallCardAd.putAdFlag(adData, hashMap);
        ReportSignatureUtil.fillReportData(StringDecryptorKt.decryptFromBase64(new byte[]{}, 133), hashMap, adData);
        ReportExtraFiller.fill(adData, clickInfo, hashMap);
        sendReport(adData.getSourceId(), adData.getSourceName(), str, null, hashMap);
    }

    public static void reportAdWithType(AdData adData, AdClickInfo clickInfo, int type) {
        reportAdWithExtra(adData, clickInfo, type, "");
    }

    public static void reportAdWithExtra(AdData ad, AdClickInfo clickInfo, int type, String extra) {
        if (ad != null) {
            Map hashMap = new HashMap();
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 187), StringDecryptorKt.decryptFromBase64(new byte[]{}, 172));
            hashMap.put(XorDecoder.decode(new byte[]{}, 49), ad.getCacheKey());
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 196), ad.getDisplayTitle());
            hashMap.put(XorDecoder.decode(new byte[]{}, 124), ad.getUrl());
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 10), String.valueOf(ad.getClickCount()));
            String str;
            if (ad.getExposureConfig() != null) {
                str = ad.getExposureConfig().getConfigId();
                hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 35), str);
            } else if (ad.getTemplateConfig() != null) {
                str = ad.getTemplateConfig().getTemplateId();
                hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 59), str);
            }
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 220), String.valueOf(ad.getAdState().getSceneType()));
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 193), String.valueOf(type));
            if (clickInfo != null) {
                if (clickInfo.touchDownPoints != null) {
                    hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 37), clickInfo.touchDownPoints.toString());
                }
                if (clickInfo.touchMovePoints != null) {
                    hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 99), clickInfo.touchMovePoints.toString());
                }
                if (clickInfo.touchUpPoints != null) {
                    hashMap.put(XorDecoder.decode(new byte[]{}, 161), clickInfo.touchUpPoints.toString());
                }
            }
            AdMaterialInfo item = clickInfo != null ? clickInfo.getClickedItem() : null;
            if (!(item == null || TextUtils.isEmpty(item.getTitle()))) {
                hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 253), Base64.encodeToString(item.getTitle().getBytes(), 2));
            }
            if (!TextUtils.isEmpty(extra)) {
                hashMap.put(XorDecoder.decode(new byte[]{}, 52), extra);
            }
            hashMap.put(XorDecoder.decode(new byte[]{}, 158), String.valueOf(clickInfo.accelX));
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 190), String.valueOf(clickInfo.accelY));
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 31), String.valueOf(clickInfo.accelZ));
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 64), String.valueOf(clickInfo.gyroX));
            hashMap.put(XorDecoder.decode(new byte[]{}, 4), String.valueOf(clickInfo.gyroY));
            hashMap.put(XorDecoder.decode(new byte[]{}, 21), String.valueOf(clickInfo.gyroZ));
            hashMap.put(XorDecoder.decode(new byte[]{}, 195), clickInfo.sensorData);
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 214), String.valueOf(clickInfo.startTime));
            hashMap.put(XorDecoder.decode(new byte[]{}, 164), String.valueOf(clickInfo.endTime));
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 161), String.valueOf(clickInfo.shakeCount));
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 139), String.valueOf(clickInfo.twistCount));
            AdMaterialInfo splashItem = ad.getSplashItem();
            AdMaterialInfo drawItem = ad.getDrawItem();
            AdMaterialInfo interstitialItem = ad.getInterstitialItem();
            AdMaterialInfo feedItem = ad.getFeedItem();
            if ((splashItem != null && splashItem.isValidAd()) || ((drawItem != null && drawItem.isValidAd()) || ((interstitialItem != null && interstitialItem.isValidAd()) || (feedItem != null && feedItem.isValidAd())))) {
                hashMap.put(XorDecoder.decode(new byte[]{}, 161), StringDecryptorKt.decryptFromBase64(new byte[]{}, 254));
            } else {
                hashMap.put(XorDecoder.decode(new byte[]{}, 240), XorDecoder.decode(new byte[]{}, 51));
            }
            AdInfo reportConfig = ad.getReplayConfig();
            if (reportConfig != null && reportConfig.isSupported() && reportConfig.isEnabled()) {
                hashMap.put(XorDecoder.decode(new byte[]{}, 217), XorDecoder.decode(new byte[]{}, 89));
            } else {
                hashMap.put(XorDecoder.decode(new byte[]{}, 241), StringDecryptorKt.decryptFromBase64(new byte[]{}, 177));
            }
            hashMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 233), String.valueOf(clickInfo.duration));
            ReportInfo report = new ReportInfo(ReportInfo.applyParams(StringDecryptorKt.decryptFromBase64(new byte[]{}, 27), hashMap), StringDecryptorKt.decryptFromBase64(new byte[]{}, 188));
            report.setAppName(ad.getSourceId());
            sendReport(report);
        }
    }

    public static void reportAdWithFlags(AdData adData, AdClickInfo clickInfo, com.vivo.ad.model.ReportExtraFiller adViewState, boolean isExpress) {
        fillReportParams(adData, clickInfo, null, isExpress, false, "", -1, null);
    }

    /**
     * 组装上报参数并发送
     */
    public static void fillReportParams(AdData adData, AdClickInfo clickInfo, com.vivo.ad.model.ReportExtraFiller viewState,
                                        boolean hasImg, boolean closedByTouchMask,
                                        String interactivePushTime, int pushDuration,
                                        Map<String, String> params) {
        if (adData == null || clickInfo == null) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        if (params != null) {
            map.putAll(params);
        }

        map.put(StringDecryptorKt.decrypt(new byte[]{}, 97), StringDecryptorKt.decrypt(new byte[]{}, 34));

        map.putAll(ReportValueUtil.getPluginInfoMap());

        String adUrl = adData.getUrl();
        map.put(StringDecryptorKt.decrypt(new byte[]{}, 99), adUrl);

        if (adData.getExposureConfig() != null) {
            final String landingType = adData.getExposureConfig().getLandingType();
            map.put(XorDecoder.decode(new byte[]{}, 247), landingType);
        } else if (adData.getTemplateConfig() != null) {
            final String landingType = adData.getTemplateConfig().getLandingType();
            map.put(XorDecoder.decode(new byte[]{}, 98), landingType);
        }

        String subType = String.valueOf(adData.getSubType());
        map.put(StringDecryptorKt.decrypt(new byte[]{}, 124), subType);

        String posId = clickInfo.posId;
        map.put(StringDecryptorKt.decrypt(new byte[]{}, 76), posId);

        String slotId = String.valueOf(clickInfo.requestMode);
        map.put(StringDecryptorKt.decrypt(new byte[]{}, 76), slotId);

        String slotWidth = String.valueOf(clickInfo.slotWidth);
        map.put(StringDecryptorKt.decrypt(new byte[]{}, 232), slotWidth);

        String slotHeight = String.valueOf(clickInfo.slotHeight);
        map.put(StringDecryptorKt.decrypt(new byte[]{}, 88), slotHeight);

        String adSpaceType = String.valueOf(clickInfo.adSpaceType);
        map.put(XorDecoder.decode(new byte[]{}, 1), adSpaceType);

        String count = String.valueOf(clickInfo.displayCount);
        map.put(StringDecryptorKt.decrypt(new byte[]{}, 25), count);

        String orientation = clickInfo.vertical ? String.valueOf(2) : String.valueOf(1);
        map.put(XorDecoder.decode(new byte[]{}, 146), orientation);

        String index = String.valueOf(clickInfo.index);
        map.put(StringDecryptorKt.decrypt(new byte[]{}, 25), index);

        String priority = String.valueOf(clickInfo.priority);
        map.put(XorDecoder.decode(new byte[]{}, 119), priority);

        String requestType = String.valueOf(clickInfo.getRequestType());
        map.put(StringDecryptorKt.decrypt(new byte[]{}, 80), requestType);

        String sortIndex = String.valueOf(adData.getSortIndex());
        map.put(XorDecoder.decode(new byte[]{}, 96), sortIndex);

        String orderIndex = String.valueOf(adData.getOrderIndex());
        map.put(XorDecoder.decode(new byte[]{}, 230), orderIndex);

        if (!TextUtils.isEmpty(adData.getDesc())) {
            String actContent = adData.getDesc();
            map.put(XorDecoder.decode(new byte[]{}, 97), actContent);
        }

        if (adData.getSource() == 9) {
            String templateIndex = String.valueOf(clickInfo.templateIndex);
            map.put(XorDecoder.decode(new byte[]{}, 14), templateIndex);
        }

        String adTemplateType = AdReportHelper.emptyToDefault(String.valueOf(adData.getMaterialType()));
        map.put(XorDecoder.decode(new byte[]{}, 17), adTemplateType);

        if (adData.getAppConfig() != null) {
            String appName = adData.getAppConfig().getAppTitle();
            map.put(XorDecoder.decode(new byte[]{}, 116), appName);
        }

        int sourceType = adData.getAdState() == null ? -1 :
                adData.getAdState().getSceneType();
        String sourceTypeValue = String.valueOf(sourceType);
        map.put(XorDecoder.decode(new byte[]{}, 83), sourceTypeValue);

        if (sourceType == 41) {
            map.put(StringDecryptorKt.decrypt(new byte[]{}, 4),
                    clickInfo.bidding ? XorDecoder.decode(new byte[]{}, 131) : StringDecryptorKt.decrypt(new byte[]{}, 27));

            if (adData.getAdInfo() != null && adData.getAdInfo().isAutoDownload()) {
                map.put(XorDecoder.decode(new byte[]{}, 21), StringDecryptorKt.decrypt(new byte[]{}, 196));
            } else {
                map.put(XorDecoder.decode(new byte[]{}, 40), StringDecryptorKt.decrypt(new byte[]{}, 228));
            }
        }

        AppAdInfo adItem = adData.getAppConfig();
        if (adItem != null && adData.isVideoTemplate()) {
            map.put(XorDecoder.decode(new byte[]{}, 132),
                    CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), adItem.getPackageName())
                            ? XorDecoder.decode(new byte[]{}, 46) : XorDecoder.decode(new byte[]{}, 199));
        }

        String displayTitle = adData.getDisplayTitle();
        map.put(XorDecoder.decode(new byte[]{}, 118), displayTitle);

        String clickCount = String.valueOf(adData.getClickCount());
        map.put(XorDecoder.decode(new byte[]{}, 106), clickCount);

        if (adData.getSource() == 5) {
            final String newsTps = closedByTouchMask ? String.valueOf(2) : String.valueOf(1);
            map.put(XorDecoder.decode(new byte[]{}, 108), newsTps);
        }
        if (adData.getAppConfig() != null && !TextUtils.isEmpty(adData.getAppConfig().getPackageName())) {
            map.put(XorDecoder.decode(new byte[]{}, 78), String.valueOf(adData.getNetStatus()));
        }

        AdInfo adInfo = adData.getReplayConfig();
        if (adInfo != null && adInfo.isInteractive() && adInfo.isEnabled()) {
            if (!TextUtils.isEmpty(interactivePushTime)) {
                map.put(XorDecoder.decode(new byte[]{}, 81), interactivePushTime);
            }
            if (pushDuration != -1) {
                map.put(XorDecoder.decode(new byte[]{}, 104), String.valueOf(pushDuration));
            }
            map.put(StringDecryptorKt.decrypt(new byte[]{}, 74), adInfo.getTitle());
            map.put(XorDecoder.decode(new byte[]{}, 205), adInfo.getDesc());
            map.put(XorDecoder.decode(new byte[]{}, 227), String.valueOf(adInfo.getTargetType()));
        } else {
            String orientation1 = clickInfo.vertical ? String.valueOf(2) : String.valueOf(1);
            map.put(StringDecryptorKt.decrypt(new byte[]{}, 10), orientation1);
        }

        String adConstantValue = String.valueOf(AdConstants.value);
        map.put(StringDecryptorKt.decrypt(new byte[]{}, 107), adConstantValue);

        if (clickInfo.requestMode == 0 && adData.getSource() == 2) {
            //获取样式类型
            final String displayMode = String.valueOf(getDisplayMode(adData));
            map.put(StringDecryptorKt.decrypt(new byte[]{}, 120), displayMode);
        }

        if (clickInfo.getExtraInfo() != null) {
            String extraInfo = clickInfo.getExtraInfo();
            map.put(XorDecoder.decode(new byte[]{}, 24), extraInfo);
        }

        if (AdValidUtil.isAdValid(adData)) {
            map.put(XorDecoder.decode(new byte[]{}, 23), hasImg ? String.valueOf(1) : String.valueOf(0));
        }

        if (adData.getSource() == 2) {
            map.put(StringDecryptorKt.decrypt(new byte[]{}, 50), clickInfo.getAdItem() != null ? String.valueOf(2) : String.valueOf(1));
        }

        AdMaterialInfo mAdItem = clickInfo.getAdItem();
        if (mAdItem != null && mAdItem.isValidAd()) {
            String appIcon = Base64.encodeToString(mAdItem.getTitle().getBytes(), Base64.NO_WRAP);
            map.put(StringDecryptorKt.decrypt(new byte[]{}, 17), appIcon);
        }
        boolean video_mute = mAdItem != null && mAdItem.getTemplateVersion() == 5;
        map.put(XorDecoder.decode(new byte[]{}, 171), video_mute
                ? XorDecoder.decode(new byte[]{122, 81, 61, 61, 10}, 252)
                : XorDecoder.decode(new byte[]{53, 119, 61, 61, 10}, 215));

        // 样式 1、2 对应版本 2、3，其余为 1
        int endcardVersion = 1;

        if (adData.getAdInfo() != null && adData.getAdInfo().getEndCard() != null) {
            int style = adData.getAdInfo().getEndCard().getStyle();
            if (style == 1 || style == 2) {
                endcardVersion = style + 1;
            }
        }

        map.put(XorDecoder.decode(new byte[]{}, 117), clickInfo.isPreloaded() ? StringDecryptorKt.decrypt(new byte[]{}, 255) : StringDecryptorKt.decrypt(new byte[]{}, 171));
        map.put(StringDecryptorKt.decrypt(new byte[]{}, 139), String.valueOf(endcardVersion));
        map.put(XorDecoder.decode(new byte[]{}, 84), String.valueOf(System.currentTimeMillis() - parseLeadingLong(adData.getSourceId())));
        AdImageHelper.fillAdInfoMap(adData, map);
        if (clickInfo.clickMode == 1005) {
            map.put(XorDecoder.decode(new byte[]{}, 127), StringDecryptorKt.decrypt(new byte[]{}, 205));
        }
        AdDisplayHelper.fillExtraParams(adData, map);
        DeviceIdentifiers.fillIdentifiers(map);
        SmallCardAd.putAdFlag(adData, map);

        ReportSignatureUtil.fillReportData(StringDecryptorKt.decrypt(new byte[]{}, 217), map, adData);
        ReportExtraFiller.fill(adData, clickInfo, map);

        sendReport(adData.getSourceId(), adData.getSourceName(), clickInfo.slotIndex, null, map);

    }

    public static void reportWithSource(AdData adData, AdClickInfo clickInfo, String adPosition) {
         reportAdWithExtra(adData, clickInfo, AdConstants.value.intValue(), adPosition);
    }

    /**
     * 构建并发送广告上报
     * 包含大量的参数填充逻辑
     */
    public static void buildAndSendReport(AdData adData, AdClickInfo clickInfo, String showTime, 
                                         String templateType, String clickEvent, int sortIndex,
                                         String description, Map<String, String> extraData, 
                                         AdSizeRule sizeRule) {
        if (adData == null) {
            return;
        }
        Map<String, String> queryMap = new HashMap<>();
        
        // 合并额外数据
        if (extraData != null) {
            queryMap.putAll(extraData);
        }
        
        // 填充基础参数
        queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 42), 
                     StringDecryptorKt.decryptFromBase64(new byte[]{}, 56));
        queryMap.putAll(ReportValueUtil.getPluginInfoMap());
        
        // 填充广告基础信息
        String adId = adData.getUrl();
        queryMap.put(XorDecoder.decode(new byte[]{}, 74), adId);
        
        // 尺寸规则处理
        if (sizeRule != null) {
            queryMap.put(XorDecoder.decode(new byte[]{}, 115), 
                        XorDecoder.decode(new byte[]{}, 89));
        }
        
        // 曝光配置
        if (adData.getExposureConfig() != null) {
            String exposureData = adData.getExposureConfig().getId();
            queryMap.put(XorDecoder.decode(new byte[]{}, 239), exposureData);
        }
        
        // 基础广告信息字段
        String adTitle = adData.getDisplayTitle();
        queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 47), adTitle);
        
        String clickCount = String.valueOf(adData.getClickCount());
        queryMap.put(XorDecoder.decode(new byte[]{}, 194), clickCount);
        
        String templateTypeStr = AdReportHelper.emptyToDefault(String.valueOf(adData.getMaterialType()));
        queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 253), templateTypeStr);
        
        // 点击信息
        if (clickInfo != null) {
            String linkInfo = clickInfo.linkInfo;
            queryMap.put(XorDecoder.decode(new byte[]{}, 117), linkInfo);
            
            String clickTime = String.valueOf(clickInfo.clickTime);
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 213), clickTime);
            
            String clickTarget = String.valueOf(clickInfo.clickTarget);
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 33), clickTarget);
            
            String endPageArea = String.valueOf(clickInfo.endPageArea);
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 79), endPageArea);
            
            String landingX = String.valueOf(clickInfo.landingX);
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 36), landingX);
            
            String landingY = String.valueOf(clickInfo.landingY);
            queryMap.put(XorDecoder.decode(new byte[]{}, 14), landingY);
            
            String forwardArea = String.valueOf(clickInfo.forwardArea);
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 126), forwardArea);
            
            String extPathDefault = String.valueOf(clickInfo.extPath);
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 114), extPathDefault);
            
            // 特殊处理 source == 9
            if (adData.getSource() == 9) {
                String clickTimes = String.valueOf(clickInfo.clickTimes);
                queryMap.put(XorDecoder.decode(new byte[]{}, 186), clickTimes);
            }
            
            String typeDefault = String.valueOf(clickInfo.getClickType());
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 114), typeDefault);
        }
        
        // 排序索引
        String idxInitializeds = String.valueOf(adData.getSortIndex());
        queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 248), idxInitializeds);
        
        String orderIndex = String.valueOf(adData.getOrderIndex());
        queryMap.put(XorDecoder.decode(new byte[]{}, 109), orderIndex);
        
        // 描述信息
        if (!TextUtils.isEmpty(adData.getDesc())) {
            String desc = adData.getDesc();
            queryMap.put(XorDecoder.decode(new byte[]{}, 62), desc);
        }
        
        // 应用相关信息
        if (adData.getAppConfig() != null) {
            String avgTime = adData.getAppConfig().getExtraInfo();
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 126), avgTime);
        }
        
        // 报告配置
        AdInfo adInfo = adData.getReplayConfig();
        if (adInfo != null) {
            if (adInfo.isEnabled() && adInfo.isChecked()) {
                if (!TextUtils.isEmpty(showTime)) {
                    queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 80), showTime);
                }
                if (sortIndex != -1) {
                    String divId = String.valueOf(sortIndex);
                    queryMap.put(XorDecoder.decode(new byte[]{}, 94), divId);
                }
                String adSource = adInfo.getSourceName();
                queryMap.put(XorDecoder.decode(new byte[]{}, 139), adSource);
                
                String morePosition = adInfo.getPosition();
                queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 127), morePosition);
                
                String adMarkType = String.valueOf(adInfo.getMarkType());
                queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 27), adMarkType);
            }
            
            if (adData.getSource() == 9) {
                queryMap.put(XorDecoder.decode(new byte[]{}, 158), 
                            adInfo.isChecked() ? String.valueOf(1) : String.valueOf(0));
            }
        }
        
        queryMap.put(XorDecoder.decode(new byte[]{}, 66), templateType);
        
        if (adData.getAppConfig() != null && !TextUtils.isEmpty(adData.getAppConfig().getPackageName())) {
            String netType = String.valueOf(adData.getNetStatus());
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 236), netType);
        }
        
        String adType = String.valueOf(adData.getAdState() == null ? -1 : adData.getAdState().getSceneType());
        queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 42), adType);
        
        // source == 9 特殊处理
        if (adData.getSource() == 9) {
            String videoPlayTime = String.valueOf(adData.getSceneType());
            queryMap.put(XorDecoder.decode(new byte[]{}, 236), videoPlayTime);
            
            String videoLength = String.valueOf(adData.getPolicyLevel());
            queryMap.put(XorDecoder.decode(new byte[]{}, 240), videoLength);
            
            if (clickInfo != null && (clickInfo.sourceType == 1002 || clickInfo.sourceType == 1001)) {
                String consumptionTime = String.valueOf(AdDisplayHelper.getCountdownSeconds(adData));
                queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 146), consumptionTime);
            } else {
                queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 5), 
                            StringDecryptorKt.decryptFromBase64(new byte[]{}, 214));
            }
        }
        
        // 视频与安装状态
        AppAdInfo appConfig = adData.getAppConfig();
        if (appConfig != null && adData.isVideoTemplate()) {
            boolean installed = CommonHelper.isAppInstalled(
                GalbeTecHelper.from().getContext(), appConfig.getPackageName());
            String isInstalled = installed ? StringDecryptorKt.decryptFromBase64(new byte[]{}, 71) : 
                             XorDecoder.decode(new byte[]{}, 33);
            queryMap.put(XorDecoder.decode(new byte[]{}, 150), isInstalled);
        }
        
        if (!TextUtils.isEmpty(clickEvent)) {
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 144), clickEvent);
        }
        
        // 点击事件详细信息
        if (clickInfo != null) {
            AdMaterialInfo splash = clickInfo.getAdItem();
            if (splash != null && splash.isValidAd()) {
                String img = Base64.encodeToString(splash.getTitle().getBytes(), Base64.NO_WRAP);
                queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 109), img);
            }
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 49), 
                        clickInfo.isSkipAllowed() ? StringDecryptorKt.decryptFromBase64(new byte[]{}, 251) : 
                                            StringDecryptorKt.decryptFromBase64(new byte[]{}, 147));
            
            boolean isVideoType = splash != null && splash.getAdType() == 5;
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 144), 
                        isVideoType ? StringDecryptorKt.decryptFromBase64(new byte[]{}, 198) : 
                                 XorDecoder.decode(new byte[]{}, 50));
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 182), 
                        clickInfo.isAutoPlay() ? StringDecryptorKt.decryptFromBase64(new byte[]{}, 245) : 
                                         XorDecoder.decode(new byte[]{}, 101));
        }
        
        // 广告类型编码：样式为 1 或 2 时上报 2 或 3，否则上报 1
        int adTypeCode = 1;
        if (adData.getAdInfo() != null && adData.getAdInfo().getStyle() != null) {
            int styleType = adData.getAdInfo().getStyle().getType();
            if (styleType == 1 || styleType == 2) {
                adTypeCode = 1 + styleType;
            }
        }
        String adTypeCoded = String.valueOf(adTypeCode);
        queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 211), adTypeCoded);
        
        // 访问时间
        String accessTime = String.valueOf(System.currentTimeMillis() - parseLeadingLong(adData.getSourceId()));
        queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 185), accessTime);
        
        // 附加信息
        AdImageHelper.fillAdInfoMap(adData, queryMap);
        AdDisplayHelper.fillExtraParams(adData, queryMap);
        DeviceIdentifiers.fillIdentifiers(queryMap);
        
        SmallCardAd.putAdFlag(adData, queryMap);
        
        ReportSignatureUtil.fillReportData(XorDecoder.decode(new byte[]{}, 146), queryMap, adData);
        
        // 填充报告扩展数据
        ThrowableUtil2.fillReportExtras(adData, clickInfo, queryMap);
        
        sendReport(adData.getSourceId(), adData.getSourceName(), "", null, queryMap);
    }
    
    /**
     * 上报广告事件
     */
    public static void reportAdEvent(AdData adData, AdClickInfo clickInfo, boolean forced) {
        reportAdEventWithFlags(adData, clickInfo, forced, false);
    }
    
    /**
     * 上报广告事件（带标志）
     */
    public static void reportAdEventWithFlags(AdData adData, AdClickInfo clickInfo, boolean forced, boolean flag) {
        fillReportParams(adData, clickInfo, null, forced, flag, "", -1, null);
    }
    
    /**
     * 详细上报广告事件
     */
    public static void reportAdEventDetailed(AdData adData, AdClickType clickType, int x, int y, int count,
                                            int downX, int downY, int upX, int upY, int appearWidth,
                                            String data, ClickConfig config, String extra) {
        reportAdEventWithSpec(adData, clickType, x, y, count, downX, null, downY, upX, upY, appearWidth,
                             data, config, extra);
    }
    
    /**
     * 详细上报广告事件（带规范）
     */
    public static void reportAdEventWithSpec(AdData adData, AdClickType clickType, int x, int y, int count, int downX,
                                            com.vivo.ad.model.ReportExtraFiller viewState, int upX, int upY,
                                            int appearWidth, int appearHeight, String data, 
                                            ClickConfig config, String extra) {
        AdMonitorReporter.report(adData, clickType, x, y, count, downX, viewState, upX,
                                    upY, appearWidth, appearHeight, data, 0,
                                    "", "", "", "", "",
                                    "", config, extra);
    }
    
    /**
     * 详细上报广告事件（带营销信息）
     */
    public static void reportAdEventWithBid(AdData adData, AdClickType clickType, int x, int y, int count, int downX,
                                           com.vivo.ad.model.ReportExtraFiller viewState, int upX, int upY,
                                           int appearWidth, int appearHeight, String data, 
                                           ClickConfig config, String extra, AdBidInfo bidInfo) {
        AdMonitorReporter.report(adData, clickType, x, y, count, downX, viewState, upX,
                                    upY, appearWidth, appearHeight, data, 0,
                                    "", "", "", "", "",
                                    "", config, extra, bidInfo);
    }
    
    /**
     * 上报广告事件（自定义代码和扩展）
     */
    public static void reportAdEventByCodes(AdData adData, AdClickType clickType,
                                           int appearX, int appearY, int appearWidth, int appearHeight,
                                           String customExtra, String extra) {
        AdMonitorReporter.report(adData, clickType, -999, -999, -999, -999,
                                    appearX, appearY, appearWidth, appearHeight,
                                    customExtra, null, extra);
    }
    
    /**
     * 上报广告事件（自定义名称）
     */
    public static void reportAdEventByName(AdData adData, AdClickType clickType, 
                                          String customName, String extra) {
        AdMonitorReporter.report(adData, clickType, -999, -999, -999, -999, -999, -999,
                                    -999, -999, customName, null, extra);
    }
    
    /**
     * 上报广告状态
     */
    public static void reportAdStatus2(AdData adData, String reportTime) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 23), XorDecoder.decode(new byte[]{}, 17));
        queryMap.put(XorDecoder.decode(new byte[]{}, 96), adData.getCacheKey());
        queryMap.put(XorDecoder.decode(new byte[]{}, 80), adData.getDisplayTitle());
        queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 169), adData.getUrl());
        queryMap.put(XorDecoder.decode(new byte[]{}, 101), String.valueOf(adData.getClickCount()));
        
        if (adData.getExposureConfig() != null) {
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 118), adData.getExposureConfig().getId());
        } else if (adData.getSplashItem() != null) {
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 122), adData.getSplashItem().getId());
        }
        
        AppAdInfo appConfig = adData.getAppConfig();
        if (appConfig != null) {
            queryMap.put(XorDecoder.decode(new byte[]{}, 227), String.valueOf(appConfig.getCode()));
            queryMap.put(XorDecoder.decode(new byte[]{}, 129), appConfig.getPackageName());
        }
        
        queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 82), reportTime);
        
        ReportInfo reportInfo = new ReportInfo(
                ReportInfo.applyParams(XorDecoder.decode(new byte[]{}, 80), queryMap),
                XorDecoder.decode(new byte[]{}, 125));
        reportInfo.setPackageName(adData.getSourceName());
        reportInfo.setShowTimeOrSource(adData.getSourceId());
        reportInfo.setExtra(adData.getCacheKey());
        sendReport(reportInfo);
    }
    
    /**
     * 上报广告位置信息
     */
    public static void reportAdLocation(AdData adData, String extra, double latitude, 
                                       double longitude, double accuracy) {
        if (adData == null) return;
        
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 184), 
                    StringDecryptorKt.decryptFromBase64(new byte[]{}, 144));
        queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 193), adData.getCacheKey());
        queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 178), adData.getDisplayTitle());
        queryMap.put(XorDecoder.decode(new byte[]{}, 11), adData.getUrl());
        queryMap.put(XorDecoder.decode(new byte[]{}, 160), String.valueOf(adData.getClickCount()));
        
        if (adData.getExposureConfig() != null) {
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 48), adData.getExposureConfig().getId());
        } else if (adData.getSplashItem() != null) {
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 170), adData.getSplashItem().getId());
        }
        
        queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 63), String.valueOf(adData.getAdState().getSceneType()));
        queryMap.put(XorDecoder.decode(new byte[]{}, 219), String.valueOf(AdConstants.value));
        queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 236), 
                    adData.isValid() ? String.valueOf(2) : String.valueOf(1));
        
        if (adData.isValid()) {
            AdMaterialInfo splash = adData.getSplashItem();
            if (splash != null && splash.isValidAd()) {
                String img = Base64.encodeToString(splash.getTitle().getBytes(), Base64.NO_WRAP);
                queryMap.put(XorDecoder.decode(new byte[]{}, 185), img);
            }
            queryMap.put(XorDecoder.decode(new byte[]{}, 224), String.valueOf(accuracy));
            queryMap.put(XorDecoder.decode(new byte[]{}, 212), String.valueOf(latitude));
            queryMap.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 9), String.valueOf(longitude));
        }
        
        ReportInfo reportInfo = new ReportInfo(
                ReportInfo.applyParams(StringDecryptorKt.decryptFromBase64(new byte[]{}, 251), queryMap),
                XorDecoder.decode(new byte[]{}, 228));
        reportInfo.setShowTimeOrSource(adData.getSourceId());
        reportInfo.setMessage(extra);
        reportInfo.setPackageName(adData.getSourceName());
        CacheDatabase.getInstance().insertPage(reportInfo);
        ReportManager.getInstance().enqueueReport(reportInfo);
    }

    public static void reportAdAsync(final AdData adData, final String errMsg, final int loadSequence) {
        if(adData == null){
            return;
        }
        WorkerThreadPool.getInstance().execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                Map<String, String> params = new HashMap<>(8);
                params.put(StringDecryptorKt.decrypt(new byte[]{}, 90), StringDecryptorKt.decrypt(new byte[]{}, 126));
                String adId = adData.getAdId();
                params.put(StringDecryptorKt.decrypt(new byte[]{}, 245), adId);
                String resourceUrl = adData.getResourceUrl();
                params.put(StringDecryptorKt.decrypt(new byte[]{}, 182), resourceUrl);
                String title = adData.getTitle();
                params.put(XorDecoder.decode(new byte[]{}, 90), title);
                String clickCount = String.valueOf(adData.getClickCount());
                params.put(XorDecoder.decode(new byte[]{}, 251), clickCount);
                if (adData.getVideo() != null) {
                    String adSource = adData.getVideo().getVideoId();
                    params.put(XorDecoder.decode(new byte[]{}, 143), adSource);
                } else if (adData.getPolicy() != null) {
                    String adSource = adData.getPolicy().getMaterialId();
                    params.put(XorDecoder.decode(new byte[]{}, 106), adSource);
                }

                String adWeight = String.valueOf(adData.getWeightInfo() == null ? -1 : adData.getWeightInfo().getWeight());
                params.put(XorDecoder.decode(new byte[]{}, 138), adWeight);

                String adType = String.valueOf(adData.getAdType());
                params.put(StringDecryptorKt.decrypt(new byte[]{}, 253), adType);

                String adVersion = String.valueOf(ResponseParser.AdConstants.version);
                params.put(XorDecoder.decode(new byte[]{}, 162), adVersion);
                String loadSeq = String.valueOf(loadSequence);
                params.put(XorDecoder.decode(new byte[]{}, 209), loadSeq);
                String posId = AdReportHelper.emptyToDefault(String.valueOf(adData.getPositionId()));
                params.put(StringDecryptorKt.decrypt(new byte[]{}, 50), posId);

                long passTime = System.currentTimeMillis() - parseLeadingLong(adData.getRequestId());
                String elapsedMs = String.valueOf(passTime);
                params.put(StringDecryptorKt.decrypt(new byte[]{}, 106), elapsedMs);
                forwardReport(adData.getRequestId(), adData.getToken(), errMsg, null, params);
            }
        });
    }

    public static void reportAdStatus(AdData adData, String posId, int isClick, int deactivated) {
        if(adData == null){
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecryptorKt.decrypt(new byte[]{}, 1), StringDecryptorKt.decrypt(new byte[]{}, 148));
        String adId = adData.getAdId();
        params.put(StringDecryptorKt.decrypt(new byte[]{}, 140), adId);
        String title = adData.getTitle();
        params.put(XorDecoder.decode(new byte[]{}, 165), title);
        String resourceUrl = adData.getResourceUrl();
        params.put(StringDecryptorKt.decrypt(new byte[]{}, 121), resourceUrl);
        String clickCount = String.valueOf(adData.getClickCount());
        params.put(XorDecoder.decode(new byte[]{}, 21), clickCount);

        if (adData.getVideo() != null) {
            String adSource = adData.getVideo().getVideoId();
            params.put(StringDecryptorKt.decrypt(new byte[]{}, 168), adSource);
        } else if (adData.getPolicy() != null) {
            String adSource = adData.getPolicy().getMaterialId();
            params.put(XorDecoder.decode(new byte[]{}, 225), adSource);
        }

        String adWeight = String.valueOf(adData.getWeightInfo() == null ? -1 : adData.getWeightInfo().getWeight());
        params.put(XorDecoder.decode(new byte[]{}, 175), adWeight);

        if (isClick != -1) {
            String loadType = String.valueOf(isClick);
            params.put(StringDecryptorKt.decrypt(new byte[]{}, 181), loadType);
        }

        if (deactivated != -1) {
            String playType = String.valueOf(deactivated);
            params.put(XorDecoder.decode(new byte[]{}, 5), playType);
        }

        ReportInfo reportInfo = new ReportInfo(ReportInfo.applyParams(StringDecryptorKt.decrypt(new byte[]{}, 186), params), StringDecryptorKt.decrypt(new byte[]{}, 109));
        reportInfo.setRequestId(adData.getRequestId());
        reportInfo.setPosId(posId);
        reportInfo.setToken(adData.getToken());
        CacheDatabase.getInstance().insertPage(reportInfo);
        ReportManager.getInstance().enqueueReport(reportInfo);
    }

    public static void reportAdPlayState(AdData adData, String posId, int state, boolean isPlay) {
        if(adData == null){
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(XorDecoder.decode(new byte[]{}, 132), XorDecoder.decode(new byte[]{}, 114));
        String source = String.valueOf(adData.getRewardTime());
        params.put(XorDecoder.decode(new byte[]{}, 103), source);
        String playTime = String.valueOf(state);
        params.put(StringDecryptorKt.decrypt(new byte[]{}, 76), playTime);

        if (isPlay && adData.getRewardTime() > 0) {
            String rewardTag = String.valueOf(AdDisplayHelper.getDurationOrDefault(adData));
            params.put(XorDecoder.decode(new byte[]{}, 12), rewardTag);
        } else {
            params.put(StringDecryptorKt.decrypt(new byte[]{}, 72), StringDecryptorKt.decrypt(new byte[]{}, 136));
        }

        sendReport(adData.getRequestId(), adData.getToken(), posId, null, params);
    }

    public static void reportAdWithExtra(AdData adData, String posId, String defaultValue) {
        if(adData == null || TextUtils.isEmpty(posId)){
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(StringDecryptorKt.decrypt(new byte[]{}, 149), StringDecryptorKt.decrypt(new byte[]{}, 3));
        String adId = adData.getAdId();
        params.put(StringDecryptorKt.decrypt(new byte[]{}, 178), adId);
        String title = adData.getTitle();
        params.put(StringDecryptorKt.decrypt(new byte[]{}, 226), title);
        String resourceUrl = adData.getResourceUrl();
        params.put(StringDecryptorKt.decrypt(new byte[]{}, 170), resourceUrl);
        String clickCount = String.valueOf(adData.getClickCount());
        params.put(XorDecoder.decode(new byte[]{}, 3), clickCount);
        params.put(XorDecoder.decode(new byte[]{}, 31), posId);

        String adWeight = String.valueOf(adData.getWeightInfo() == null ? -1 : adData.getWeightInfo().getWeight());
        params.put(XorDecoder.decode(new byte[]{}, 111), adWeight);

        if (adData.getVideo() != null) {
            String adSource = adData.getVideo().getVideoId();
            params.put(XorDecoder.decode(new byte[]{}, 136), adSource);
        } else if (adData.getPolicy() != null) {
            String adSource = adData.getPolicy().getMaterialId();
            params.put(XorDecoder.decode(new byte[]{}, 178), adSource);
        }
        sendReport(adData.getRequestId(), adData.getToken(), defaultValue, null, params);
    }

    public static void reportAdWithDefaults(AdData adData,String posId, String defaultValue, int reason, int stopAt, int viewStopAt) {
        sendTrackingEvent(adData, posId, defaultValue, reason, stopAt, viewStopAt, "", null);
    }

    public static void reportAdLoad(AdData adData, String posId, String defaultValue, int loadTime, int reason, int stopAt, int viewStopAt, long exposedAt, int failureCount) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put(XorDecoder.decode(new byte[]{}, 67), StringDecryptorKt.decrypt(new byte[]{}, 96));
        queryMap.putAll(ReportValueUtil.getPluginInfoMap());
        queryMap.put(XorDecoder.decode(new byte[]{}, 251), defaultValue);
        String action_code = String.valueOf(loadTime);
        queryMap.put(XorDecoder.decode(new byte[]{}, 240), action_code);
        String param1;
        if (adData.isRewardMode()) {
            param1 = String.valueOf(reason);
            queryMap.put(StringDecryptorKt.decrypt(new byte[]{}, 36), param1);
        } else {
            param1 = String.valueOf(reason);
            queryMap.put(StringDecryptorKt.decrypt(new byte[]{}, 116), param1);
        }

        String action1 = String.valueOf(stopAt);
        queryMap.put(XorDecoder.decode(new byte[]{}, 103), action1);

        String viewStop = String.valueOf(viewStopAt);
        queryMap.put(XorDecoder.decode(new byte[]{}, 231), viewStop);
        queryMap.put(XorDecoder.decode(new byte[]{}, 194), posId);

        param1 = String.valueOf(exposedAt);
        queryMap.put(StringDecryptorKt.decrypt(new byte[]{}, 36), param1);

        AdConfig adConfig = adData.getAdInfo();
        if(adConfig != null){
            if(adData.isPreloaded()){
                param1 = String.valueOf(System.currentTimeMillis() - adData.getStartTime());
            }else{
                param1 = String.valueOf(adConfig.getLoadDuration());
            }
            queryMap.put(XorDecoder.decode(new byte[]{}, 255), param1);
        }

        AppAdInfo miniProgramCard = adData.getMiniProgramCard();
        if (miniProgramCard != null && adData.isMiniProgram()) {
            param1 = CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), miniProgramCard.getPackageName()) ? XorDecoder.decode(new byte[]{}, 179) : XorDecoder.decode(new byte[]{}, 156);
            queryMap.put(XorDecoder.decode(new byte[]{}, 1), param1);
        }
        DeviceIdentifiers.fillIdentifiers(queryMap);
        SmallCardAd.putVideoInfo(adData, queryMap);

        param1 = String.valueOf(ReportValueUtil.mapToSceneCode(failureCount));
        queryMap.put(StringDecryptorKt.decrypt(new byte[]{}, 210), param1);

        param1 = adData.isFullScreen() ? StringDecryptorKt.decrypt(new byte[]{}, 51) : StringDecryptorKt.decrypt(new byte[]{}, 175);
        queryMap.put(StringDecryptorKt.decrypt(new byte[]{}, 134), param1);

        ReportSignatureUtil.fillReportData(StringDecryptorKt.decrypt(new byte[]{}, 16), queryMap, adData);
        AdDisplayHelper.fillExtraParams(adData,queryMap);

        ReportInfo reportInfo = new ReportInfo(ReportInfo.applyParams(XorDecoder.decode(new byte[]{}, 172), queryMap), XorDecoder.decode(new byte[]{}, 83));
        reportInfo.setTag(defaultValue);
        sendReport(reportInfo);
    }

    public static void reportAdPlayback(AdData adData, String posId, String defaultValue, int errorSource, int errorCode, int errorType, String extra, int invalidOperations, List<Long> clickTimes) {
        if(adData == null){
            return;
        }

        Map<String, String> queryMap = new HashMap<>();

        if (clickTimes != null && clickTimes.size() > 0) {
            long sum = 0;
            for (Long l : clickTimes) {
                sum += l;
            }
            String totalClickTime = String.valueOf(sum);
            queryMap.put(StringDecryptorKt.decrypt(new byte[]{}, 117), totalClickTime);
            String clickTime = String.valueOf(clickTimes.size());
            queryMap.put(StringDecryptorKt.decrypt(new byte[]{}, 107), clickTime);
        }
        queryMap.put(StringDecryptorKt.decrypt(new byte[]{}, 167), StringDecryptorKt.decrypt(new byte[]{}, 205));
        if (adData.getAdStyle() == 9 && adData.getVideo() != null && !TextUtils.isEmpty(adData.getVideo().getCacheKey())) {
            String jb_file_key = adData.getVideo().getCacheKey();
            CacheEntry entry = CacheManager.getInstance().getEntry(jb_file_key);
            if (entry != null) {
                boolean isHit = false;
                if (ConfigManager.getInstance().isVideoCacheEnabled()) {
                    String cachedContent = CacheManager.getInstance().getString(jb_file_key);
                    isHit = !TextUtils.isEmpty(cachedContent);
                }
                String jb_hit = String.valueOf((isHit ? 1 : 0));
                queryMap.put(XorDecoder.decode(new byte[]{}, 158), jb_hit);

                String schedule = String.valueOf(entry.lastModified);
                queryMap.put(StringDecryptorKt.decrypt(new byte[]{}, 89), schedule);

                String total = String.valueOf(entry.size);
                queryMap.put(StringDecryptorKt.decrypt(new byte[]{}, 104), total);

                String path = entry.path;
                queryMap.put(StringDecryptorKt.decrypt(new byte[]{}, 68), path);
            }
        }

        queryMap.put(XorDecoder.decode(new byte[]{}, 198), defaultValue);
        String adUrl = adData.getResourceUrl();
        queryMap.put(XorDecoder.decode(new byte[]{}, 237), adUrl);
        String adTitle = adData.getTitle();
        queryMap.put(StringDecryptorKt.decrypt(new byte[]{}, 120), adTitle);

        String adWeight = String.valueOf(adData.getWeightInfo() == null ? -1 : adData.getWeightInfo().getWeight());
        queryMap.put(StringDecryptorKt.decrypt(new byte[]{}, 163), adWeight);

        String operations = String.valueOf(invalidOperations);
        queryMap.put(XorDecoder.decode(new byte[]{}, 19), operations);

        String sceneCode = String.valueOf(adData.getSceneType());
        queryMap.put(XorDecoder.decode(new byte[]{}, 77), sceneCode);

        String adType = String.valueOf(adData.getAdType());
        queryMap.put(XorDecoder.decode(new byte[]{}, 103), adType);

        if (adData.getVideo() != null) {
            if (TextUtils.isEmpty(extra) ? errorSource == 1 : XorDecoder.decode(new byte[]{}, 41).equals(extra)) {
                String renderResult = String.valueOf(errorCode);
                queryMap.put(XorDecoder.decode(new byte[]{}, 83), renderResult);
                queryMap.put(StringDecryptorKt.decrypt(new byte[]{}, 245), XorDecoder.decode(new byte[]{}, 132));
            } else {
                queryMap.put(XorDecoder.decode(new byte[]{}, 218), StringDecryptorKt.decrypt(new byte[]{}, 100));
            }
            String fillResult = String.valueOf(errorSource);
            queryMap.put(XorDecoder.decode(new byte[]{}, 75), fillResult);

            String resourceUrl = adData.getVideo().getVideoId();
            queryMap.put(XorDecoder.decode(new byte[]{}, 209), resourceUrl);
        } else if (adData.getPolicy() != null) {
            String httpDetail = adData.getPolicy().getMaterialId();
            queryMap.put(StringDecryptorKt.decrypt(new byte[]{}, 88), httpDetail);
        }

        String clickCount = String.valueOf(adData.getClickCount());
        queryMap.put(XorDecoder.decode(new byte[]{}, 234), clickCount);

        String errorTypeValue = String.valueOf(errorType);
        queryMap.put(XorDecoder.decode(new byte[]{}, 84), errorTypeValue);

        String showTime = String.valueOf(System.currentTimeMillis() - adData.getShowTime());
        queryMap.put(XorDecoder.decode(new byte[]{}, 196), showTime);
        String clickTime = String.valueOf(System.currentTimeMillis() - parseLeadingLong(adData.getRequestId()));
        queryMap.put(StringDecryptorKt.decrypt(new byte[]{}, 57), clickTime);

        AdDisplayHelper.fillExtraParams(adData, queryMap);
        sendReport(adData.getRequestId(), adData.getToken(), posId, null, queryMap);
    }

    /**
     * 广告事件上报,可附加额外参数
     */
    public static void sendTrackingEvent(AdData adData, String detail, String url, int eventType,
                                         int interactiveAdxPage, int skipState, String info, final Map<String, String> extraInfo) {
        if (adData == null) {
            return;
        }
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(XorDecoder.decode(new byte[]{}, 185), XorDecoder.decode(new byte[]{}, 139));
        paramsMap.put(XorDecoder.decode(new byte[]{}, 172), url);
        paramsMap.put(XorDecoder.decode(new byte[]{}, 44), adData.getUrl());
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 45), adData.getDisplayTitle());
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 146), String.valueOf(adData.getAdState() == null ? -1 : adData.getAdState().getValue()));
        paramsMap.put(XorDecoder.decode(new byte[]{}, 72), String.valueOf(adData.getSubType()));
        if (adData.getExposureConfig() != null) {
            if (TextUtils.isEmpty(info) ? (eventType == 1) : StringDecryptorKt.decode(new byte[]{}, 59).equals(info)) {
                paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 246), String.valueOf(interactiveAdxPage));
                paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 120), XorDecoder.decode(new byte[]{}, 252));
            } else {
                paramsMap.put(XorDecoder.decode(new byte[]{}, 96), XorDecoder.decode(new byte[]{}, 191));
            }
            paramsMap.put(XorDecoder.decode(new byte[]{}, 147), String.valueOf(eventType));
            paramsMap.put(XorDecoder.decode(new byte[]{}, 176), adData.getExposureConfig().getId());
        } else if (adData.getTemplateConfig() != null) {
            paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 80), adData.getTemplateConfig().getId());
        }
        paramsMap.put(XorDecoder.decode(new byte[]{}, 140), String.valueOf(adData.getSceneType()));
        paramsMap.put(XorDecoder.decode(new byte[]{}, 60), String.valueOf(adData.getClickCount()));
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 106), String.valueOf(skipState));
        paramsMap.put(XorDecoder.decode(new byte[]{}, 109), String.valueOf(System.currentTimeMillis() - adData.getShowTime()));
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 213), String.valueOf(System.currentTimeMillis() - parseLeadingLong(adData.getSourceId())));
        if (extraInfo != null) {
            paramsMap.putAll(extraInfo);
        }
        AdDisplayHelper.fillExtraParams(adData, paramsMap);
        sendReport(adData.getSourceId(), adData.getSourceName(), detail, null, paramsMap);
    }

    /**
     * 带起止时间的事件上报
     */
    public static void sendTimedEvent(AdData adData, String event, String reportState,
                                      long taskInterval, long startTime, String info, int sceneType) {
        if (adData == null) {
            return;
        }
        try {
            final Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 249), StringDecryptorKt.decode(new byte[]{}, 185));
            paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 246), event);
            paramsMap.put(XorDecoder.decode(new byte[]{}, 112), String.valueOf(sceneType));
            if (1 == sceneType) {
                paramsMap.put(XorDecoder.decode(new byte[]{}, 77), String.valueOf(taskInterval));
                paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 177), String.valueOf(startTime));
            }
            paramsMap.put(XorDecoder.decode(new byte[]{}, 68), String.valueOf(adData.getSceneType()));
            paramsMap.put(XorDecoder.decode(new byte[]{}, 129), info);
            paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 21), reportState);

            final ReportInfo reportInfo = new ReportInfo(
                    ReportInfo.applyParams(StringDecryptorKt.decode(new byte[]{}, 225), paramsMap),
                    XorDecoder.decode(new byte[]{}, 34));
            reportInfo.setPackageName(adData.getSourceName());
            reportInfo.setAppName(adData.getSourceId());
            reportInfo.setExtra(event);
            sendReport(reportInfo);
        } catch (Exception e) {
            // 上报异常时忽略
        }
    }

    /**
     * 广告信息上报
     */
    public static void sendAdInfoEvent(AdData adData,
                                       String event,
                                       String pageState,
                                       String info) {
        if (adData == null) {
            return;
        }

        try {
            final Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put(XorDecoder.decode(new byte[]{}, 249), StringDecryptorKt.decode(new byte[]{}, 9));
            paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 170), event);
            paramsMap.put(XorDecoder.decode(new byte[]{}, 156), adData.getCacheKey());
            paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 229), adData.getUrl());
            paramsMap.put(XorDecoder.decode(new byte[]{}, 213), adData.getDisplayTitle());
            paramsMap.put(XorDecoder.decode(new byte[]{}, 137), String.valueOf(adData.getAdState().getValue()));
            if (adData.getExposureConfig() != null) {
                paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 166), adData.getExposureConfig().getId());
            } else {
                paramsMap.put(XorDecoder.decode(new byte[]{}, 231), adData.getTemplateConfig().getId());
            }
            paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 17), String.valueOf(adData.getClickCount()));

            final ReportInfo reportInfo = new ReportInfo(
                    ReportInfo.applyParams(StringDecryptorKt.decode(new byte[]{}, 231), paramsMap),
                    StringDecryptorKt.decode(new byte[]{}, 121));
            reportInfo.setAppName(adData.getSourceId());
            reportInfo.setMessage(pageState);
            reportInfo.setAction(info);
            reportInfo.setExtra(adData.getCacheKey());
            sendReport(reportInfo);
        } catch (Exception e) {
            // 上报异常时忽略
        }
    }

    /**
     * 状态事件上报,state为0时附带播放时间
     */
    public static void sendStatusEvent(AdData adData, String event, String reportState,
                                       String exceptionInfo, int state, int playTime) {
        if (adData == null) {
            return;
        }
        try {
            final Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put(XorDecoder.decode(new byte[]{}, 76), XorDecoder.decode(new byte[]{}, 105));
            paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 227), event);
            paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 108), exceptionInfo);
            paramsMap.put(XorDecoder.decode(new byte[]{}, 131), reportState);
            paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 189), String.valueOf(state));
            if (state == 0) {
                paramsMap.put(XorDecoder.decode(new byte[]{}, 77), String.valueOf(playTime));
            }
            paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 250), String.valueOf(adData.getSceneType()));
            final ReportInfo reportInfo = new ReportInfo(
                    ReportInfo
                            .applyParams(XorDecoder.decode(new byte[]{}, 148), paramsMap),
                    StringDecryptorKt.decode(new byte[]{}, 188));
            reportInfo.setPackageName(adData.getSourceName());
            reportInfo.setAppName(adData.getSourceId());
            reportInfo.setExtra(event);

            sendReport(reportInfo);
        } catch (Exception e) {
            // 上报异常时忽略
        }
    }

    public static void sendTextEvent(AdData adData, String reportState, String detail, String state, int time, String title) {
        sendCodeEvent(adData, reportState, detail, state, time, title, -1);
    }

    public static void sendCodeEvent(AdData adData, String reportState, String detail, String state, int time, String title, int code) {
        sendFullEvent(adData, reportState, detail, state, time, title, code, -999, -999, -999, -999);
    }

    public static void sendFullEvent(AdData adData, String reportState, String detail, String state, int eventType, String url, int innerCode, int extra1, int extra2, int extra3, int extra4) {
        if (adData == null) {
            return;
        }

        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 233), StringDecryptorKt.decode(new byte[]{}, 235));
        paramsMap.putAll(ReportValueUtil.getPluginInfoMap());
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 42), detail);
        paramsMap.put(XorDecoder.decode(new byte[]{}, 136), adData.getUrl());
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 40), adData.getDisplayTitle());
        paramsMap.put(XorDecoder.decode(new byte[]{}, 106), String.valueOf(eventType));
        if (adData.getExposureConfig() != null) {
            paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 48), adData.getExposureConfig() == null ? "" : adData.getExposureConfig().getId());
            paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 93), String.valueOf(1));
        } else if (adData.getTemplateConfig() != null) {
            paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 12), adData.getTemplateConfig() == null ? "" : adData.getTemplateConfig().getId());
        }
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 91), String.valueOf(adData.getClickCount()));
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 223), String.valueOf(extra1));
        paramsMap.put(XorDecoder.decode(new byte[]{}, 10), String.valueOf(extra2));
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 247), String.valueOf(extra3));
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 79), String.valueOf(extra4));
        paramsMap.put(XorDecoder.decode(new byte[]{}, 128), String.valueOf(adData.getAdState() == null ? -1 : adData.getAdState().getValue()));
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 255), String.valueOf(adData.getClickCount()));
        if (adData.getSource() == 9) {
            paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 29), String.valueOf(adData.getSceneType()));
        }
        if (!TextUtils.isEmpty(url))
            paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 93), Base64.encodeToString(url.getBytes(), Base64.NO_WRAP));
        if (adData.getSource() == 9) {
            AdInfo reportConfig = adData.getReplayConfig();
            if (reportConfig != null) {
                paramsMap.put(XorDecoder.decode(new byte[]{}, 248), reportConfig.isEnabled() ? String.valueOf(1) : String.valueOf(0));
            }
        }
        paramsMap.put(XorDecoder.decode(new byte[]{}, 156), String.valueOf(System.currentTimeMillis() - adData.getShowTime()));
        paramsMap.put(XorDecoder.decode(new byte[]{}, 226), String.valueOf(System.currentTimeMillis() - parseLeadingLong(adData.getSourceId())));
        AdImageHelper.fillAdInfoMap(adData, paramsMap);
        DeviceIdentifiers.fillIdentifiers(paramsMap);
        ReportSignatureUtil.fillReportData(StringDecryptorKt.decode(new byte[]{}, 93), paramsMap, adData);
        AdDisplayHelper.fillExtraParams(adData, paramsMap);

        sendReport(adData.getSourceId(), adData.getSourceName(), reportState, null, paramsMap);
    }

    /**
     * 事件上报,memo不为空时附带对应缓存信息
     */
    public static void sendLongTimedEvent(AdData adData, String detail, String type, String imgUrl, long interactiveAdxPage, String memo) {
        if (adData == null) {
            return;
        }

        Map<String, String> paramsMap = new HashMap<String, String>();
        if (!TextUtils.isEmpty(memo)) {
            CacheEntry cacheEntry = CacheManager.getInstance().getEntry(memo);
            if (cacheEntry != null) {
                paramsMap.put(XorDecoder.decode(new byte[]{}, 139), String.valueOf((ConfigManager.getInstance().isCacheEnabled() &&
                        !TextUtils.isEmpty(CacheManager.getInstance().getString(memo)) ? 1 : 0)));
                paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 82), String.valueOf(cacheEntry.lastModified));
                paramsMap.put(XorDecoder.decode(new byte[]{}, 121), String.valueOf(cacheEntry.size));
            }
        }
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 86), StringDecryptorKt.decode(new byte[]{}, 52));
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 193), type);
        paramsMap.put(XorDecoder.decode(new byte[]{}, 2), adData.getUrl());
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 245), String.valueOf(interactiveAdxPage));
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 12), adData.getDisplayTitle());
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 250), adData.getExposureConfig() != null ? adData.getExposureConfig().getId() : "");
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 186), String.valueOf(adData.getClickCount()));
        paramsMap.put(StringDecryptorKt.decode(new byte[]{}, 211), imgUrl);
        paramsMap.put(XorDecoder.decode(new byte[]{}, 22), String.valueOf(adData.getAdState() == null ? -1 : adData.getAdState().getValue()));

        ReportInfo reportInfo = new ReportInfo(
                ReportInfo.applyParams(StringDecryptorKt.decode(new byte[]{}, 116), paramsMap),
                XorDecoder.decode(new byte[]{}, 29));
        reportInfo.setPackageName(adData.getSourceName());
        reportInfo.setAppName(adData.getSourceId());
        reportInfo.setMessage(detail);
        reportInfo.setExtra(type);
        sendReport(reportInfo);
    }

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
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 167), String.valueOf(adData.getAdState() == null ? -1 : adData.getAdState().getSceneType()));
        AdDisplayHelper.fillExtraParams(adData,params);
        ReportInfo info = new ReportInfo(ReportInfo.applyParams(XorDecoder.decode(new byte[]{}, 28), params), XorDecoder.decode(new byte[]{}, 90));
        info.setPackageName(adData.getSourceName());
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

        AdMeta adMeta = adData.getCoverConfig();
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
        params.put(XorDecoder.decode(new byte[]{}, 251), String.valueOf(adData.getMaterialType()));
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 133), String.valueOf(isH5 ? 1 : 0));
        params.put(XorDecoder.decode(new byte[]{}, 130), eventCode);
        params.put(XorDecoder.decode(new byte[]{}, 99), errorMsg);
        sendReport(adData.getSourceId(), adData.getSourceName(), eventName, null, params);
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
        params.put(XorDecoder.decode(new byte[]{}, 243),String.valueOf(adData.getAdState().getSceneType()));
        params.put(XorDecoder.decode(new byte[]{}, 67), AdConstants.reportValue+"");
        sendReport(adData.getSourceId(), adData.getSourceName(), eventName, null, params);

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
        params.put(XorDecoder.decode(new byte[]{}, 212), String.valueOf(adData.getAdState().getSceneType()));
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 239), String.valueOf(AdConstants.reportValue));
        ReportInfo info = new ReportInfo(ReportInfo.applyParams(XorDecoder.decode(new byte[]{}, 229), params), StringDecryptorKt.decryptFromBase64(new byte[]{}, 195));
        info.setAppName(adData.getSourceId());
        info.setMessage(eventName);
        info.setPackageName(adData.getSourceName());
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
        params.put(XorDecoder.decode(new byte[]{}, 84), String.valueOf(adData.getAdState() == null ? -1 : adData.getAdState().getSceneType()));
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
        sendReport(adData.getSourceId(), adData.getSourceName(), eventName, null, params);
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
                videoUrl = videoUrl.replace(XorDecoder.decode(new byte[]{}, 226), Decoder.encodeValue(String.valueOf(errorCode)));
            }
        } else {  //比特率为2时，切片超过最大范围上报错误码10001
            if (adData.getBitrate() == 2 &&
                    (bitrate <= 0 || bitrate > adData.getVideoDuration())) {
                if (videoUrl.contains(XorDecoder.decode(new byte[]{}, 141))) {
                    videoUrl = videoUrl.replace(StringDecryptorKt.decryptFromBase64(new byte[]{}, 238),
                            Decoder.encodeValue(String.valueOf(10001)));
                }
            }
        }
        if (videoUrl.contains(XorDecoder.decode(new byte[]{}, 174))) {
            videoUrl = videoUrl.replace(XorDecoder.decode(new byte[]{}, 129), Decoder.encodeValue(String.valueOf(bitrate)));
        }
        ReportInfo info = new ReportInfo(videoUrl, StringDecryptorKt.decryptFromBase64(new byte[]{}, 82));
        info.setPosition(1);
        info.setRetryCount(1);
        info.setMessage(message);
        info.setAdModel(AdClickType.TRACKING);
        info.setExtra(adData.getCacheKey());
        sendReport(info);
    }

    public static void reportAdError(AdError adError, String positionId, String mediaId, String adType, int style,
                                     int sceneId, int loadMode, int retry, int elapsed, int extraCode,
                                     boolean altKey) {
        Map<String, String> params = new HashMap<>();
        params.put(XorDecoder.decode(new byte[]{}, 35),
                StringDecryptor.decode(new byte[]{}, 116));
        params.putAll(ReportValueUtil.getPluginInfoMap());
        params.put(XorDecoder.decode(new byte[]{}, 231), adType);
        params.put(StringDecryptor.decode(new byte[]{}, 25), String.valueOf(loadMode));
        params.put(StringDecryptor.decode(new byte[]{}, 81), String.valueOf(2));
        params.put(XorDecoder.decode(new byte[]{}, 142), adError.getADID());
        params.put(XorDecoder.decode(new byte[]{}, 54), adError.getToken());
        params.put(StringDecryptor.decode(new byte[]{}, 161), adError.getMaterialsIDs());
        params.put(XorDecoder.decode(new byte[]{}, 118), String.valueOf(sceneId));
        params.put(StringDecryptor.decode(new byte[]{}, 200), String.valueOf(adError.getErrorCode()));
        params.put(StringDecryptor.decode(new byte[]{}, 146), String.valueOf(retry));
        // 同一个值按 altKey 写入不同的键
        if (altKey) {
            params.put(StringDecryptor.decode(new byte[]{}, 82), String.valueOf(elapsed));
        } else {
            params.put(XorDecoder.decode(new byte[]{}, 0), String.valueOf(elapsed));
        }
        params.put(StringDecryptor.decode(new byte[]{}, 30), String.valueOf(extraCode));
        if (!XorDecoder.decode(new byte[]{}, 219).equals(adType)) {
            XorDecoder.decode(new byte[]{}, 190).equals(adType);
        }
        params.put(XorDecoder.decode(new byte[]{}, 130),
                String.valueOf(System.currentTimeMillis() - parseLeadingLong(adError.getRequestId())));
        params.put(XorDecoder.decode(new byte[]{}, 7), String.valueOf(getTimeoutMillis(adType)));
        params.put(XorDecoder.decode(new byte[]{}, 48),
                StringDecryptor.decode(new byte[]{}, 43));
        params.put(StringDecryptor.decode(new byte[]{}, 60),
                XorDecoder.decode(new byte[]{}, 203));
        JsonPayload payload = new JsonPayload();
        payload.setTitle(XorDecoder.decode(new byte[]{}, 183));
        payload.setContent(StringDecryptor.decode(new byte[]{}, 35));
        String message;
        // 错误码为 40218 或子错误码在 1~18 之间时上报子错误码，否则记为 -99
        if (40218 != adError.getErrorCode() && (adError.getSubCode() < 1 || adError.getSubCode() > 18)) {
            payload.setSummary(String.valueOf(-99));
            message = adError.getErrorMsg();
        } else {
            payload.setSummary(String.valueOf(adError.getSubCode()));
            message = adError.getSubMsg();
        }
        payload.setFooter(message);
        ReportSignatureUtil.fillReportData(StringDecryptor.decode(new byte[]{}, 51), params, null);
        sendReport(adError.getRequestId(), positionId, mediaId, payload.toJson(), params);
    }

    public static void sendRequest(ReportInfo reportInfo) {
        sendReport(reportInfo);
    }

    /**
     * 广告事件上报，不带额外参数
     */
    public static void reportAdEvent(AdClickInfo clickInfo, AdData adData, int pnum, int modelIndex, int sceneId,
                                     int styleCode, String errorCode, String errorMsg, int retry) {
        reportAdEventWithExtras(clickInfo, adData, pnum, modelIndex, sceneId, styleCode, errorCode, errorMsg, retry,
                null);
    }

    public static void reportAdEventWithExtras(AdClickInfo clickInfo, AdData adData, int pnum, int modelIndex,
                                               int sceneId, int styleCode, String errorCode, String errorMsg,
                                               int retry, Map<String, String> extraParams) {
        if (adData == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        params.put(StringDecryptor.decode(new byte[]{}, 199),
                XorDecoder.decode(new byte[]{}, 202));
        params.putAll(ReportValueUtil.getPluginInfoMap());
        params.put(StringDecryptor.decode(new byte[]{}, 245), errorCode);
        params.put(XorDecoder.decode(new byte[]{}, 9), adData.getUrl());
        params.put(StringDecryptor.decode(new byte[]{}, 248), adData.getDisplayTitle());
        if (adData.getSourceLimit() == 1) {
            params.put(XorDecoder.decode(new byte[]{}, 87),
                    StringDecryptor.decode(new byte[]{}, 110));
        }
        if (adData.getExposureConfig() != null) {
            params.put(XorDecoder.decode(new byte[]{}, 169),
                    adData.getExposureConfig().getId());
            params.put(StringDecryptor.decode(new byte[]{}, 170), String.valueOf(1));
        } else if (adData.getTemplateConfig() != null) {
            params.put(StringDecryptor.decode(new byte[]{}, 124),
                    adData.getTemplateConfig().getTemplateId());
        }
        int sourceType = -1;
        if (adData.getAdState() != null) {
            sourceType = adData.getAdState().getSceneType();
        }
        params.put(StringDecryptor.decode(new byte[]{}, 16), String.valueOf(sourceType));
        if (sourceType == 41) {
            if (clickInfo != null) {
                params.put(StringDecryptor.decode(new byte[]{}, 65),
                        AdInfoUtil.isFilteredAd(adData) ? StringDecryptor.decode(new byte[]{}, 28) : XorDecoder.decode(new byte[]{}, 232));
            }
            if (adData.getAdInfo() != null && adData.getAdInfo().isEnabled()) {
                params.put(StringDecryptor.decode(new byte[]{}, 112),
                        StringDecryptor.decode(new byte[]{}, 144));
            } else {
                params.put(XorDecoder.decode(new byte[]{}, 26),
                        XorDecoder.decode(new byte[]{}, 122));
            }
        }
        if (adData.getAdInfo() != null && adData.getAdInfo().getExtraMap() != null) {
            params.put(StringDecryptor.decode(new byte[]{}, 205),
                    StringDecryptor.decode(new byte[]{}, 114));
        } else {
            params.put(XorDecoder.decode(new byte[]{}, 106),
                    StringDecryptor.decode(new byte[]{}, 29));
        }
        params.put(StringDecryptor.decode(new byte[]{}, 174), String.valueOf(adData.getClickCount()));
        params.put(StringDecryptor.decode(new byte[]{}, 81), String.valueOf(pnum));
        params.put(XorDecoder.decode(new byte[]{}, 139), String.valueOf(modelIndex));
        params.put(XorDecoder.decode(new byte[]{}, 176), String.valueOf(sceneId));
        params.put(XorDecoder.decode(new byte[]{}, 6), String.valueOf(styleCode));
        params.put(StringDecryptor.decode(new byte[]{}, 163), String.valueOf(retry));
        if (adData.isInteractive()) {
            params.put(StringDecryptor.decode(new byte[]{}, 62),
                    String.valueOf(AdConstants.VALUE));
        } else {
            params.put(XorDecoder.decode(new byte[]{}, 225),
                    String.valueOf(AdConstants.VALUE));
        }
        if (clickInfo != null) {
            AdMaterialInfo adItem = clickInfo.getAdItem();
            if (adItem != null && adItem.isValidAd()) {
                params.put(XorDecoder.decode(new byte[]{}, 1),
                        Base64.encodeToString(adItem.getTitle().getBytes(), Base64.NO_WRAP));
            }
        }
        int icontype = 1;
        if (adData.getAdInfo() != null && adData.getAdInfo().getIconConfig() != null) {
            int style = adData.getAdInfo().getIconConfig().getStyle();
            if (style == 1 || style == 2) {
                icontype = style + 1;
            }
        }
        params.put(XorDecoder.decode(new byte[]{}, 108),
                String.valueOf(icontype));
        params.put(XorDecoder.decode(new byte[]{}, 215),
                String.valueOf(adData.getSubType()));
        AdInfo adInfo = adData.getReplayConfig();
        if (adInfo != null) {
            if (adInfo.isEnabled() && adInfo.isValid()) {
                params.put(StringDecryptor.decode(new byte[]{}, 38), adInfo.getKey());
                params.put(StringDecryptor.decode(new byte[]{}, 128), adInfo.getValue());
                params.put(XorDecoder.decode(new byte[]{}, 142),
                        String.valueOf(adInfo.getVersion()));
            }
        }
        long currentTime = System.currentTimeMillis();
        params.put(StringDecryptor.decode(new byte[]{}, 5),
                String.valueOf(currentTime - parseLeadingLong(adData.getSourceId())));
        params.put(StringDecryptor.decode(new byte[]{}, 0),
                String.valueOf(currentTime - adData.getShowTime()));
        AdConfig adConfig = adData.getAdInfo();
        AdItem3 appConfig = adData.getAppConfig();
        if (adConfig != null && appConfig != null) {
            params.put(StringDecryptor.decode(new byte[]{}, 24),
                    String.valueOf(adConfig.getViewCount()));
            params.put(XorDecoder.decode(new byte[]{}, 89),
                    String.valueOf(adConfig.getCycle()));
            params.put(StringDecryptor.decode(new byte[]{}, 180), String.valueOf(AdPolicyManager.getInstance().getStatus(appConfig.getUrl())));
        }
        if (appConfig != null && adData.isVideoTemplate()) {
            params.put(XorDecoder.decode(new byte[]{}, 210), CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), appConfig.getUrl()) ? XorDecoder.decode(new byte[]{}, 145) : StringDecryptor.decode(new byte[]{}, 142));
        }

        if(adConfig != null){
            params.put(StringDecryptor.decode(new byte[]{}, 174), String.valueOf(adData.isPreloaded() ? (System.currentTimeMillis() - adData.getLastUpdateTime()) : adConfig.getLoadType())
            );
        }

        AdImageHelper.fillAdInfoMap(adData, params);

        AdDisplayHelper.fillExtraParams(adData, params);

        DeviceIdentifiers.fillIdentifiers(params);

        if (clickInfo != null) {
            params.put(XorDecoder.decode(new byte[]{}, 74),
                    AdInfoUtil.isFilteredAd(adData) ? StringDecryptor.decode(new byte[]{}, 29) : StringDecryptor.decode(new byte[]{}, 6));
        }
        SmallCardAd.putVideoInfo(adData, params);

        params.put(StringDecryptor.decode(new byte[]{}, 42),
                adData.getAdState().isSkippable() ? StringDecryptor.decode(new byte[]{}, 177) : StringDecryptor.decode(new byte[]{}, 113));
        ReportSignatureUtil.fillReportData(XorDecoder.decode(new byte[]{}, 0), params, adData);
        AdDisplayHelper.fillExtraParams(adData, params);
        ReportInfo reportInfo = new ReportInfo(
                ReportInfo.applyParams(XorDecoder.decode(new byte[]{}, 249), params),
                XorDecoder.decode(new byte[]{}, 253));
        reportInfo.setPackageName(adData.getSourceName());
        reportInfo.setAppName(adData.getSourceId());
        reportInfo.setMessage(errorMsg);
        reportInfo.setLoadState(adData.getReportType());
        sendReport(reportInfo);
    }

    //广告详情埋点上报
    public static void reportAdDetail(
            AdClickInfo adClickInfo, AdData adData, int connectTime, int connectcode, String upLoadTag, String covertFlag, int animLength, long HttpStartTime, String match, int video_length) {
        if (adData == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(StringDecryptorKt.decode(new byte[]{}, 9), XorDecoder.decode(new byte[]{}, 217));
        map.putAll(ReportValueUtil.getPluginInfoMap());

        if (adData.getSourceLimit() == 1) {
            map.put(StringDecryptorKt.decode(new byte[]{}, 75), XorDecoder.decode(new byte[]{}, 232));
        }
        map.put(StringDecryptorKt.decode(new byte[]{}, 12), covertFlag);
        String url = adData.getUrl();
        map.put(XorDecoder.decode(new byte[]{}, 74), url);
        String name = adData.getDisplayTitle();
        map.put(StringDecryptorKt.decode(new byte[]{}, 3), name);
        String force_download = String.valueOf(HttpStartTime);
        map.put(StringDecryptorKt.decode(new byte[]{}, 64), force_download);
        String result = String.valueOf(video_length);
        map.put(XorDecoder.decode(new byte[]{}, 112), result);
        String container_on = adData.isInteractive() ? String.valueOf(match) : String.valueOf(match);
        map.put(adData.isInteractive() ? StringDecryptorKt.decode(new byte[]{}, 86) : StringDecryptorKt.decode(new byte[]{}, 81), container_on);
        String AD_FEEDBACK_BTN = String.valueOf(adData.getAdState().getSceneType());
        map.put(XorDecoder.decode(new byte[]{}, 199), AD_FEEDBACK_BTN);
        if (adData.getExposureConfig() != null) {
            String RESUME_ORDER_WITH_HEADSET = String.valueOf(1);
            map.put(StringDecryptorKt.decode(new byte[]{}, 157), RESUME_ORDER_WITH_HEADSET);
            String slide_widget = adData.getExposureConfig().getId();
            map.put(StringDecryptorKt.decode(new byte[]{}, 208), slide_widget);
        } else if (adData.getTemplateConfig() != null) {
            String slide_widget = adData.getTemplateConfig().getId();
            map.put(XorDecoder.decode(new byte[]{}, 86), slide_widget);
        }
        if (adData.getSource() == 2) {
            String rectS = String.valueOf(connectTime);
            map.put(XorDecoder.decode(new byte[]{}, 169), rectS);
            if (connectTime == 2) {
                String EXTRA_DRAWABLE = String.valueOf(connectcode);
                map.put(XorDecoder.decode(new byte[]{}, 14), EXTRA_DRAWABLE);
            }
            String ad_source = adClickInfo != null && adClickInfo.getItem() != null ? String.valueOf(2) : String.valueOf(1);
            map.put(XorDecoder.decode(new byte[]{}, 119), ad_source);
        }

        if (adClickInfo != null) {
            AdMaterialInfo adItem = adClickInfo.getItem();
            if (adItem != null && adItem.isValidAd()) {
                String packageName = Base64.encodeToString(adItem.getTitle().getBytes(), Base64.NO_WRAP);
                map.put(XorDecoder.decode(new byte[]{}, 92), packageName);
            }
        }
        AdConfig adConfig = adData.getAdInfo();
        AppAdInfo appConfig = adData.getAppConfig();
        if (adConfig != null && appConfig != null) {
            String rectE = String.valueOf(adConfig.getStyle());
            map.put(XorDecoder.decode(new byte[]{}, 139), rectE);
            String rectT = String.valueOf(adConfig.getLayout());
            map.put(XorDecoder.decode(new byte[]{}, 36), rectT);
            String two_level = String.valueOf(AdPolicyManager.getInstance().getStatus(appConfig.getPackageName()));
            map.put(StringDecryptorKt.decode(new byte[]{}, 226), two_level);
        }
        if (appConfig != null && adData.isVideoTemplate()) {
            String autoplay_video = CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), appConfig.getPackageName()) ? XorDecoder.decode(new byte[]{}, 62)
                    : StringDecryptorKt.decode(new byte[]{}, 17);
            map.put(StringDecryptorKt.decode(new byte[]{}, 136), autoplay_video);
        }
        String SLIDE_TYPE = String.valueOf(adData.getClickCount());
        map.put(StringDecryptorKt.decode(new byte[]{}, 144), SLIDE_TYPE);
        String AD_COUNTDOWN_TIMEOUT_FLAG_KEY = String.valueOf(getDisplayMode(adData));
        map.put(XorDecoder.decode(new byte[]{}, 124), AD_COUNTDOWN_TIMEOUT_FLAG_KEY);
        long currentTimeMillis = System.currentTimeMillis();
        long servertCostTime = currentTimeMillis - parseLeadingLong(adData.getSourceId());
        map.put(StringDecryptorKt.decode(new byte[]{}, 18), String.valueOf(servertCostTime));
        long showCostTime = currentTimeMillis - adData.getShowTime();
        map.put(XorDecoder.decode(new byte[]{}, 59), String.valueOf(showCostTime));

        map.put(StringDecryptorKt.decode(new byte[]{}, 52), String.valueOf(adData.isPreloaded() ? (System.currentTimeMillis() - adData.getLastUpdateTime()) : adData.getAdInfo().getLoadType()));
        AdImageHelper.fillAdInfoMap(adData, map);
        AdDisplayHelper.fillExtraParams(adData, map);
        DeviceIdentifiers.fillIdentifiers(map);
        SmallCardAd.putVideoDetail(adData, map);
        String isLongPic = adData.isLongPicture() ? StringDecryptorKt.decode(new byte[]{}, 47) : StringDecryptorKt.decode(new byte[]{}, 207);
        map.put(XorDecoder.decode(new byte[]{}, 32), isLongPic);
        ReportSignatureUtil.fillReportData(StringDecryptorKt.decode(new byte[]{}, 108), map, adData);
        AdDisplayHelper.fillExtraParams(adData, map);
        ReportInfo reportInfo = new ReportInfo(ReportInfo.applyParams(
                XorDecoder.decode(new byte[]{}, 206),
                map), XorDecoder.decode(new byte[]{}, 108));
        reportInfo.setPackageName(adData.getSourceName());
        reportInfo.setAppName(adData.getSourceId());
        reportInfo.setMessage(upLoadTag);
        reportInfo.setExtra(covertFlag);
        sendReport(reportInfo);
    }

    public static void reportAdWithParams(
            AdClickInfo adClickInfo, AdData adData, AdParams adParams, int connectTime, int connectcode, String upLoadTag, long HttpStartTime, String match, int video_length) {
        if (adParams == null) {
            return;
        }
        reportAdDetail(adClickInfo, adData, connectTime, connectcode, adParams.getSourceAppend(), upLoadTag, adParams.getSplashOrientation(), HttpStartTime, match, video_length);
    }

    //初始化埋点上报
    public static void reportInitEvent(String errMsg, int retCode) {
        reportInitDetail(errMsg, retCode, 2);
    }

    //执行初始化上报
    public static void reportInitDetail(String errMsg, int retCode, int rewardCode) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put(XorDecoder.decode(new byte[]{}, 77), StringDecryptorKt.decode(new byte[]{}, 108));
            map.put(StringDecryptorKt.decode(new byte[]{}, 106), errMsg);
            map.put(StringDecryptorKt.decode(new byte[]{}, 236), AdWatchers.getInstance().getInitWatcher(rewardCode).getAppId());
            map.put(XorDecoder.decode(new byte[]{}, 175), AdWatchers.getInstance().getInitWatcher(rewardCode).getPackageName());
            map.put(StringDecryptorKt.decode(new byte[]{}, 248), AdWatchers.getInstance().getInitWatcher(rewardCode).getVersionName());
            map.put(XorDecoder.decode(new byte[]{}, 29), AdWatchers.getInstance().getInitWatcher(rewardCode).getVersionCode());
            map.put(XorDecoder.decode(new byte[]{}, 125), String.valueOf(rewardCode));
            map.put(StringDecryptorKt.decode(new byte[]{}, 14), String.valueOf(retCode));

            ReportInfo reportInfo = new ReportInfo(ReportInfo.applyParams(
                    XorDecoder.decode(new byte[]{}, 252), map),
                    StringDecryptorKt.decode(new byte[]{}, 192));
            sendReport(reportInfo);
        } catch (Exception ignored) {

        }
    }

    public static void reportAdStatus(String status, AdData adData) {
        Map<String, String> map = new HashMap<>();
        map.put(XorDecoder.decode(new byte[]{}, 115), StringDecryptorKt.decode(new byte[]{}, 65));
        map.put(XorDecoder.decode(new byte[]{}, 228), status);
        String name = adData.getDisplayTitle();
        map.put(StringDecryptorKt.decode(new byte[]{}, 29), name);
        String url = adData.getUrl();
        map.put(XorDecoder.decode(new byte[]{}, 34), url);
        String result = String.valueOf(adData.getClickCount());
        map.put(StringDecryptorKt.decode(new byte[]{}, 206), result);
        if (adData.getExposureConfig() != null) {
            String slide_widget = adData.getExposureConfig().getId();
            map.put(StringDecryptorKt.decode(new byte[]{}, 225), slide_widget);
        } else if (adData.getTemplateConfig() != null) {
            String slide_widget = adData.getTemplateConfig().getId();
            map.put(XorDecoder.decode(new byte[]{}, 170), slide_widget);
        }
        String list = String.valueOf(adData.getAdState() == null ? -1 : adData.getAdState().getSceneType());
        map.put(StringDecryptorKt.decode(new byte[]{}, 42), list);
        String single = String.valueOf(adData.getSubType());
        map.put(StringDecryptorKt.decode(new byte[]{}, 253), single);
        String loss = String.valueOf(ResponseParser.AdConstants.flag);
        map.put(XorDecoder.decode(new byte[]{}, 140), loss);
        String newExposure = StringDecryptorKt.decode(new byte[]{}, 66);
        map.put(StringDecryptorKt.decode(new byte[]{}, 40), newExposure);

        sendReport(adData.getSourceId(), adData.getSourceName(), null, null, map);
    }

    public static void reportAdAction(String action, AdData adData,
                                      int result, int errCode, String url) {
        if (adData != null) {
            Map<String, String> map = new HashMap<>();
            map.put(XorDecoder.decode(new byte[]{}, 249), XorDecoder.decode(new byte[]{}, 52));
            map.put(StringDecryptorKt.decode(new byte[]{}, 173), action);
            String name = adData.getDisplayTitle();
            map.put(XorDecoder.decode(new byte[]{}, 215), name);
            String bg_image = adData.getUrl();
            map.put(XorDecoder.decode(new byte[]{}, 124), bg_image);
            String start_time = String.valueOf(result);
            map.put(XorDecoder.decode(new byte[]{}, 58), start_time);

            if (result == 0) {
                String app_logo = url;
                map.put(XorDecoder.decode(new byte[]{}, 145), app_logo);
                String app_logo1 = String.valueOf(errCode);
                map.put(XorDecoder.decode(new byte[]{}, 125), app_logo1);
            }
            AdInfo adInfo = adData.getReplayConfig();
            if (adInfo != null) {
                String planId = adInfo.getPlanId();
                map.put(StringDecryptorKt.decode(new byte[]{}, 130), planId);
                String unitId = adInfo.getUnitId();
                map.put(XorDecoder.decode(new byte[]{}, 78), unitId);
                String creativeId = String.valueOf(adInfo.getCreativeId());
                map.put(XorDecoder.decode(new byte[]{}, 66), creativeId);
            }
            ReportInfo reportInfo = new ReportInfo(ReportInfo.applyParams(
                    XorDecoder.decode(new byte[]{}, 162),
                    map),
                    XorDecoder.decode(new byte[]{}, 251));
            reportInfo.setPackageName(adData.getSourceName());
            reportInfo.setAppName(adData.getSourceId());
            reportInfo.setExtra(action);
            sendReport(reportInfo);
        }
    }

    public static void reportAdProgress(String type, AdData adData,
                                        String rewardCode, long sdkReceiveAdTime, int way) {
        reportAdProgressDetail(type, adData, rewardCode, sdkReceiveAdTime, way, null, 0L);
    }

    //广告进度埋点
    public static void reportAdProgressDetail(String type, AdData adData, String rewardCode,
                                              long sdkReceiveAdTime, int way, String draw, long start_show_time) {
        if (adData != null) {
            Map<String, String> map = new HashMap<>();
            map.put(XorDecoder.decode(new byte[]{}, 24), StringDecryptorKt.decode(new byte[]{}, 99));
            map.put(XorDecoder.decode(new byte[]{}, 145), type);
            String name = adData.getDisplayTitle();
            map.put(StringDecryptorKt.decode(new byte[]{}, 189), name);
            String effect = adData.getUrl();
            map.put(StringDecryptorKt.decode(new byte[]{}, 26), effect);
            String tango_name = String.valueOf(way);
            map.put(StringDecryptorKt.decode(new byte[]{}, 206), tango_name);
            long currentTime = System.currentTimeMillis();
            String media_original_id = String.valueOf(currentTime - sdkReceiveAdTime);
            map.put(StringDecryptorKt.decode(new byte[]{}, 174), media_original_id);
            if (TextUtils.isEmpty(draw)) {
                String ad_authority_item = StringDecryptorKt.decode(new byte[]{}, 219);
                map.put(StringDecryptorKt.decode(new byte[]{}, 208), ad_authority_item);
                if (!adData.getAdState().isSkippable()) {
                    String main_pic = String.valueOf(adData.getStartTime());
                    map.put(StringDecryptorKt.decode(new byte[]{}, 106), main_pic);
                    String promotion_url = XorDecoder.decode(new byte[]{}, 165);
                    map.put(XorDecoder.decode(new byte[]{}, 202), promotion_url);
                } else {
                    String rt = XorDecoder.decode(new byte[]{}, 174);
                    map.put(StringDecryptorKt.decode(new byte[]{}, 131), rt);
                }
            } else {
                String ad_type = XorDecoder.decode(new byte[]{}, 75);
                map.put(XorDecoder.decode(new byte[]{}, 146), ad_type);
                String drawBase = Base64.encodeToString(draw.getBytes(), Base64.NO_WRAP);
                map.put(StringDecryptorKt.decode(new byte[]{}, 33), drawBase);
                if (start_show_time > 0) {
                    String apid = StringDecryptorKt.decode(new byte[]{}, 136);
                    map.put(StringDecryptorKt.decode(new byte[]{}, 219), apid);
                    String real_show_time = String.valueOf(start_show_time);
                    map.put(StringDecryptorKt.decode(new byte[]{}, 126), real_show_time);
                } else {
                    String rt = XorDecoder.decode(new byte[]{}, 174);
                    map.put(StringDecryptorKt.decode(new byte[]{}, 131), rt);
                }
            }
            String preload = String.valueOf(currentTime - parseLeadingLong(rewardCode));
            map.put(XorDecoder.decode(new byte[]{}, 54), preload);
            AdDisplayHelper.fillExtraParams(adData, map);
            ReportInfo reportInfo = new ReportInfo(ReportInfo.applyParams(
                    XorDecoder.decode(new byte[]{}, 193),
                    map),
                    StringDecryptorKt.decode(new byte[]{}, 194));
            reportInfo.setPackageName(adData.getSourceName());
            reportInfo.setAppName(adData.getSourceId());
            reportInfo.setExtra(type);
            sendReport(reportInfo);
        }
    }

    /**
     * 上报业务
     */
    public static void reportSimple(final String reportType, final String clkPos) {
        Map<String, String> map = new HashMap<>();
        map.put(XorDecoder.decode(new byte[]{}, 153), XorDecoder.decode(new byte[]{}, 49));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 18), clkPos);
        sendReport(null, null, null, null, map);
    }

    /**
     * 上报业务
     */
    public static void reportTimedEventFull(final String packageName, final String startTime,
                                            final String posId, final int extra, final int action,
                                            final int bizType, final int result,
                                            final int errorCode, final int errorMsg,
                                            final boolean extTs) {
        ThreadUtil.executeSecondary(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 189), XorDecoder.decode(new byte[]{}, 237));
                map.putAll(ReportValueUtil.getPluginInfoMap());
                map.put(XorDecoder.decode(new byte[]{}, 9), posId);
                map.put(XorDecoder.decode(new byte[]{}, 63), String.valueOf(extra));
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 70), String.valueOf(bizType));
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 245), String.valueOf(action));
                if (extTs) {
                    map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 244), String.valueOf(result));
                } else {
                    map.put(XorDecoder.decode(new byte[]{}, 193), String.valueOf(result));
                }
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 186), String.valueOf(errorCode));
                try {
                    map.put(XorDecoder.decode(new byte[]{}, 239), DeviceDataAccess.getInstance().getMediaImei());
                    map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 125), DeviceDataAccess.getInstance().getMediaOaid());
                    map.put(XorDecoder.decode(new byte[]{}, 2), DeviceDataAccess.getInstance().getMediaLocation());
                } catch (Exception exception) {
                    // 设备信息获取失败时跳过其余字段
                }
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 234), String.valueOf(System.currentTimeMillis() - parseLeadingLong(startTime)));
                ReportInfo reportInfo = new ReportInfo(ReportInfo.applyParams(XorDecoder.decode(new byte[]{}, 190), map),
                        XorDecoder.decode(new byte[]{}, 43));
                reportInfo.setPackageName(packageName);
                reportInfo.setAppName(startTime);
                reportInfo.setExtra(posId);

                sendRequest(reportInfo);
            }
        });

    }

    public static void reportTimedEvent(final String packageName, final String startTime,
                                        final String posId, final int action, final int bizType,
                                        final int errorCode, final int errorMsg, final int extra,
                                        final boolean extTs) {
        ThreadUtil.executeSecondary(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 116), XorDecoder.decode(new byte[]{}, 58));
                map.putAll(ReportValueUtil.getPluginInfoMap());
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 103), posId);
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 201), String.valueOf(action));
                map.put(XorDecoder.decode(new byte[]{}, 15), String.valueOf(errorCode));
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 151), String.valueOf(bizType));
                if (extTs) {
                    map.put(XorDecoder.decode(new byte[]{}, 230), String.valueOf(errorMsg));
                } else {
                    map.put(XorDecoder.decode(new byte[]{}, 92), String.valueOf(errorMsg));
                }
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 127), String.valueOf(extra));
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 96), String.valueOf(System.currentTimeMillis() - parseLeadingLong(startTime)));
                try {
                    map.put(XorDecoder.decode(new byte[]{}, 122), DeviceDataAccess.getInstance().getMediaImei());
                    map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 26), DeviceDataAccess.getInstance().getMediaOaid());
                    map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 158), DeviceDataAccess.getInstance().getMediaLocation());
                } catch (Exception exception) {
                    // 设备信息获取失败时跳过其余字段
                }
                ReportInfo reportInfo = new ReportInfo(ReportInfo.applyParams(StringDecryptorKt.decryptFromBase64(new byte[]{}, 142), map),
                        XorDecoder.decode(new byte[]{}, 0));
                reportInfo.setPackageName(packageName);
                reportInfo.setAppName(startTime);
                reportInfo.setExtra(posId);

                sendRequest(reportInfo);
            }
        });

    }

    public static void reportWithArgs(String packageName, String startTime, String posId,
                                      int action, String bizType, String errorCode, String errorMsg, String duration,
                                      String extra, boolean extTs) {
        reportAdEventWithCodes(packageName, startTime, posId,
                String.valueOf(action), bizType, errorCode,
                errorMsg, duration, extra, -999, 1, extTs);
    }

    public static void reportDelayedEvent(final String packageName, final String startTime, final String posId,
                                          final String action, final int bizType, final int extra, final int errorCode,
                                          final int errorMsg, final int duration, final int extra2,
                                          final int result, final int extra3, final boolean extTs) {
        ThreadUtil.executeSecondary(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 96), StringDecryptorKt.decryptFromBase64(new byte[]{}, 69));
                map.putAll(ReportValueUtil.getPluginInfoMap());
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 51), packageName);
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 254), String.valueOf(errorMsg));
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 252), String.valueOf(errorCode));
                map.put(XorDecoder.decode(new byte[]{}, 116), String.valueOf(extra));
                map.put(XorDecoder.decode(new byte[]{}, 220), String.valueOf(duration));
                if (extTs) {
                    map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 24), String.valueOf(extra3));
                } else {
                    map.put(XorDecoder.decode(new byte[]{}, 127), String.valueOf(extra3));
                }
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 24), String.valueOf(extra2));
                // -1 表示不上报该字段
                if (result != -1) {
                    map.put(XorDecoder.decode(new byte[]{}, 230), String.valueOf(result));
                }
                try {
                    map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 211), DeviceDataAccess.getInstance().getMediaImei());
                    map.put(XorDecoder.decode(new byte[]{}, 51), DeviceDataAccess.getInstance().getMediaOaid());
                    map.put(XorDecoder.decode(new byte[]{}, 71), DeviceDataAccess.getInstance().getMediaLocation());
                } catch (Exception e) {
                    // 设备信息获取失败时跳过其余字段
                }
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 208), String.valueOf(System.currentTimeMillis() - parseLeadingLong(startTime)));
                sendReport(startTime, posId, action, null, map);
            }
        });

    }

    public static void reportAdEvent(final String packageName, final String startTime,
                                     final String posId, final String action,
                                     final int bizType, final int extra, final int errorCode,
                                     final int errorMsg, final String duration, final int extra2,
                                     final boolean extTs) {
        Map<String, String> map = new HashMap<>();
        map.put(XorDecoder.decode(new byte[]{}, 251), XorDecoder.decode(new byte[]{}, 194));
        map.putAll(ReportValueUtil.getPluginInfoMap());
        map.put(XorDecoder.decode(new byte[]{}, 85), posId);
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 169), action);
        map.put(XorDecoder.decode(new byte[]{}, 227), String.valueOf(bizType));
        map.put(XorDecoder.decode(new byte[]{}, 18), String.valueOf(extra));
        map.put(XorDecoder.decode(new byte[]{}, 42), String.valueOf(errorCode));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 85), String.valueOf(errorMsg));
        map.put(XorDecoder.decode(new byte[]{}, 172), duration);
        map.put(extTs ? XorDecoder.decode(new byte[]{90, 81, 120, 111, 79, 49, 56, 48, 10}, 7)
                        : XorDecoder.decode(new byte[]{109, 80, 121, 106, 48, 76, 84, 102, 10}, 249),
                String.valueOf(extra2));
        map.put(XorDecoder.decode(new byte[]{}, 205),
                String.valueOf(System.currentTimeMillis() - parseLeadingLong(startTime)));
        map.put(XorDecoder.decode(new byte[]{}, 32),
                String.valueOf(getTimeoutMillis(posId)));
        ReportSignatureUtil.fillReportData(StringDecryptorKt.decryptFromBase64(new byte[]{}, 140), map, null);
        ReportInfo reportInfo = new ReportInfo(ReportInfo.applyParams(XorDecoder.decode(new byte[]{}, 162), map),
                StringDecryptorKt.decryptFromBase64(new byte[]{}, 36));
        reportInfo.setPackageName(packageName);
        reportInfo.setAppName(startTime);
        reportInfo.setExtra(posId);
        sendReport(reportInfo);
    }

    public static void reportSimpleEvent(final String packageName, final String startTime,
                                         final String posId, final String action,
                                         final int bizType, final String extra) {
        reportWithFlag(packageName, startTime, posId, action, bizType, extra, false, null);
    }

    public static void reportWithDurations(final String packageName, final String startTime,
                                           final String posId, final String action,
                                           final int bizType, final String msg,
                                           final String duration, final String extra,
                                           List<Long> durations, String pkt_config) {
        reportWithDurationsAndExtra(packageName, startTime, posId, action, bizType, msg,
                duration, extra, durations, pkt_config, null);
    }

    public static void reportWithDurationsAndExtra(String packageName, String startTime, String posId,
                                                   final String action, final int bizType,
                                                   final String msg, final String duration,
                                                   final String extra,
                                                   List<Long> durations, String pkt_config,
                                                   String extParam) {
        Map<String, String> map = new HashMap<>();
        if (durations != null && durations.size() > 0) {
            long totalDuration = 0L;
            for (Long duras : durations) {
                totalDuration += duras;
            }
            map.put(XorDecoder.decode(new byte[]{}, 35), String.valueOf(totalDuration));
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 27), String.valueOf(durations.size()));
        }
        if (!TextUtils.isEmpty(packageName)) {
            CacheEntry entry = CacheManager.getInstance().getEntry(packageName);
            if (entry != null) {
                boolean isCacheLoad = ConfigManager.getInstance().isCacheEnabled() ? !TextUtils.isEmpty(CacheManager.getInstance().getString(packageName)) : false;
                map.put(XorDecoder.decode(new byte[]{}, 119), String.valueOf(isCacheLoad ? 1 : 0));
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 108), String.valueOf(entry.lastModified));
                map.put(XorDecoder.decode(new byte[]{}, 225), String.valueOf(entry.size));
                map.put(XorDecoder.decode(new byte[]{}, 126), entry.path);
            }
        }
        map.put(XorDecoder.decode(new byte[]{}, 79), StringDecryptorKt.decryptFromBase64(new byte[]{}, 225));
        map.put(XorDecoder.decode(new byte[]{}, 90), packageName);
        map.put(XorDecoder.decode(new byte[]{}, 127), startTime);
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 73), posId);
        map.put(XorDecoder.decode(new byte[]{}, 0), action);
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 131), String.valueOf(bizType));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 120), msg);
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 188), String.valueOf(SdkStatus.getInstance().getState()));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 95), pkt_config);
        if (!TextUtils.isEmpty(extParam)) {
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 161), extParam);
        }
        sendReport(extra, duration, null, null, map);
    }

    public static void reportWithFlag(final String error, final String rspTime,
                                      final String packageName, final String startTime,
                                      final int bizType, final String msg, final boolean simple,
                                      final String memory) {
        Map<String, String> map = new HashMap<>();
        map.put(XorDecoder.decode(new byte[]{}, 214),
                XorDecoder.decode(new byte[]{}, 28));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 87), error);
        map.put(simple ? XorDecoder.decode(new byte[]{}, 70) : StringDecryptorKt.decryptFromBase64(new byte[]{}, 174), rspTime);
        if (memory != null) {
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 53), memory);
        }
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 50), msg);
        map.put(XorDecoder.decode(new byte[]{}, 100), String.valueOf(System.currentTimeMillis() - parseLeadingLong(packageName)));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 188), String.valueOf(GalbeTecHelper.from().getState()));
        map.put(XorDecoder.decode(new byte[]{}, 10), String.valueOf(bizType));
        sendReport(packageName, startTime, null, null, map);
    }

    public static void reportEvent(String posId, String eventName, String posNo, String extraStr1, String extraStr2) {
        reportSimpleEvent(posId, eventName, posNo, extraStr1, 1, extraStr2);
    }

    public static void reportEventWithType(String posId, String eventName, String posNo, String extraStr1, String extraStr2, int extraInt, boolean isSplash) {
        HashMap<String, String> eventParams = new HashMap<>();

        eventParams.put(XorDecoder.decode(new byte[] { }, 247), StringDecryptor.decode(new byte[] { }, 208));
        eventParams.put(XorDecoder.decode(new byte[] { }, 47), posId);
        eventParams.put(XorDecoder.decode(new byte[] { }, 27), posNo);

        if (isSplash) {
            eventParams.put(StringDecryptor.decode(new byte[] { }, 82), eventName);
        } else {
            eventParams.put(XorDecoder.decode(new byte[] { }, 112), eventName);
        }
        // -1 means no value was given
        if (extraInt != -1) {
            String n = String.valueOf(extraInt);
            eventParams.put(StringDecryptor.decode(new byte[] { }, 118), n);
        }
        String url = ReportInfo.applyParams(StringDecryptor.decode(new byte[] { }, 208), eventParams);
        ReportInfo reportInfo = new ReportInfo(url, XorDecoder.decode(new byte[] { }, 56));
        reportInfo.setAppName(extraStr1);
        reportInfo.setPackageName(extraStr2);
        reportInfo.setExtra(posId);
        sendReport(reportInfo);
    }

    public static void reportEventExtended(String posId, String eventName, String posNo, String extraStr1, String extraStr2, int extraInt, boolean isSplash, boolean flag) {
        HashMap<String, String> eventParams = new HashMap<>();

        eventParams.put(XorDecoder.decode(new byte[] { }, 18), XorDecoder.decode(new byte[] { }, 42));
        eventParams.putAll(ReportValueUtil.getPluginInfoMap());
        eventParams.put(XorDecoder.decode(new byte[] { }, 150), posId);
        eventParams.put(StringDecryptor.decode(new byte[] { }, 31), posNo);
        String n = String.valueOf(extraInt);
        eventParams.put(XorDecoder.decode(new byte[] { }, 197), n);
        String emptyDefault = AdReportHelper.emptyToDefault("");
        eventParams.put(StringDecryptor.decode(new byte[] { }, 175), emptyDefault);

        if (flag) {
            eventParams.put(XorDecoder.decode(new byte[] { }, 167), eventName);
        } else {
            eventParams.put(StringDecryptor.decode(new byte[] { }, 145), eventName);
        }

        eventParams.put(StringDecryptor.decode(new byte[] { }, 76), isSplash ? "2" : "1");
        eventParams.put(XorDecoder.decode(new byte[] { }, 219), String.valueOf(System.currentTimeMillis() - parseLeadingLong(extraStr1)));

        DeviceIdentifiers.fillIdentifiers(eventParams);

        sendReport(extraStr1, extraStr2, null, null, eventParams);
    }

    public static void reportTimedEvent(String posId, String eventName, String posNo, String extraStr1, String extraStr2, long durationMs, int errorCode, boolean isAuto) {
        HashMap<String, String> eventParams = new HashMap<>();

        eventParams.put(XorDecoder.decode(new byte[] { }, 37), XorDecoder.decode(new byte[] { }, 167));
        eventParams.putAll(ReportValueUtil.getPluginInfoMap());
        eventParams.put(XorDecoder.decode(new byte[] { }, 254), posId);
        eventParams.put(XorDecoder.decode(new byte[] { }, 164), posNo);
        eventParams.put(StringDecryptor.decode(new byte[] { }, 140), String.valueOf(durationMs));
        eventParams.put(StringDecryptor.decode(new byte[] { }, 225), String.valueOf(errorCode));

        String key;
        if (isAuto) {
            key = XorDecoder.decode(new byte[] { 108, 5, 97, 50, 86, 61 }, 14);
        } else {
            key = XorDecoder.decode(new byte[] { 52, 80, 15, 124, 24, 115 }, 85);
        }
        eventParams.put(key, eventName);

        eventParams.put(StringDecryptor.decode(new byte[] { }, 25), String.valueOf(durationMs));

        eventParams.put(StringDecryptor.decode(new byte[] { }, 18), String.valueOf(System.currentTimeMillis() - parseLeadingLong(extraStr1)));

        DeviceIdentifiers.fillIdentifiers(eventParams);

        AdDisplayHelper.fillExtraParams(null, eventParams);
        ReportSignatureUtil.fillReportData(XorDecoder.decode(new byte[] { }, 209), eventParams, null);
        sendReport(extraStr1, extraStr2, null, null, eventParams);
    }

    public static void reportAdEventWithCodes(String posId, String eventName, String posNo, String extraStr1, String extraStr2, String extraStr3, String extraStr4, String extraStr5, String posNoAlt, int extraInt1, int extraInt2, boolean isExitFloat) {
        HashMap<String, String> eventParams = new HashMap<>();

        eventParams.put(StringDecryptor.decode(new byte[] { }, 238), XorDecoder.decode(new byte[] { }, 160));
        eventParams.put(XorDecoder.decode(new byte[] { }, 124), posId);

        if (isExitFloat) {
            String errVal = TextUtils.isEmpty(extraStr1) ? StringDecryptor.decode(new byte[] { }, 0) : extraStr1;
            eventParams.put(XorDecoder.decode(new byte[] { }, 170), errVal);
        } else {
            eventParams.put(XorDecoder.decode(new byte[] { }, 66), extraStr1);
            eventParams.put(StringDecryptor.decode(new byte[] { }, 235), posNo);
        }

        eventParams.put(StringDecryptor.decode(new byte[] { }, 213), eventName);
        eventParams.put(StringDecryptor.decode(new byte[] { }, 125), extraStr3);
        eventParams.put(StringDecryptor.decode(new byte[] { }, 232), extraStr2);
        eventParams.put(XorDecoder.decode(new byte[] { }, 247), posNoAlt);

        // -999 means no code was given
        if (-999 != extraInt1) {
            eventParams.put(StringDecryptor.decode(new byte[] { }, 81), String.valueOf(extraInt1));
        }

        eventParams.put(StringDecryptor.decode(new byte[] { }, 138), String.valueOf(System.currentTimeMillis() - parseLeadingLong(extraStr5)));

        eventParams.put(StringDecryptor.decode(new byte[] { }, 244), String.valueOf(getTimeoutMillis(posId)));

        String v = XorDecoder.decode(new byte[] { }, 127);
        eventParams.put(v, String.valueOf(extraInt2));
        sendReport(extraStr5, extraStr4, null, null, eventParams);
    }

    public static void reportClickEvent(String posId, String eventName, String clickPos, String packageName, String appName, String clickType, boolean isSplash) {
        HashMap<String, String> eventParams = new HashMap<>();

        eventParams.put(StringDecryptor.decode(new byte[] { }, 231), XorDecoder.decode(new byte[] { }, 63));
        eventParams.put(StringDecryptor.decode(new byte[] { }, 7), posId);
        eventParams.put(XorDecoder.decode(new byte[] { }, 59), eventName);
        eventParams.put(XorDecoder.decode(new byte[] { }, 67), clickType);

        if (isSplash) {
            eventParams.put(StringDecryptor.decode(new byte[] { }, 98), clickPos);
        } else {
            eventParams.put(XorDecoder.decode(new byte[] { }, 189), clickPos);
        }
        String url = ReportInfo.applyParams(StringDecryptor.decode(new byte[] { }, 68), eventParams);
        ReportInfo reportInfo = new ReportInfo(url, StringDecryptor.decode(new byte[] { }, 89));
        reportInfo.setPackageName(packageName);
        reportInfo.setAppName(appName);
        reportInfo.setExtra(posId);
        sendReport(reportInfo);
    }

    public static void reportEventFlagged(String posId, String eventName, String posNo, String extraStr1, String extraStr2, boolean isSplash) {
        reportEventWithType(posId, eventName, posNo, extraStr1, extraStr2, -1, isSplash);
    }

    public static void forwardReport(String extraStr1, String posId, String posNo, JSONObject extraJson, Map extraMap) {
        sendReport(extraStr1, posId, posNo, extraJson, extraMap);
    }

    public static void reportIdList(String posId, final List<Integer> dataIds) {
        try {
            if (dataIds == null || dataIds.isEmpty()) {
                return;
            }

            final Map<String, String> reportMap = new HashMap<>();
            reportMap.put(StringDecryptor.decode(new byte[] { }, 91), StringDecryptor.decode(new byte[] { }, 145));

            String downloadKey = StringDecryptor.decode(new byte[] { }, 58);
            reportMap.put(downloadKey, com.vivo.mobilead.util.AppInfo.getInstance(GalbeTecHelper.from().getContext()).getPackageName());

            String channel = StringDecryptor.decode(new byte[] { }, 124);
            reportMap.put(channel, com.vivo.mobilead.util.AppInfo.getInstance(GalbeTecHelper.from().getContext()).getSdkChannel());

            String versionKey = StringDecryptor.decode(new byte[] { }, 71);
            reportMap.put(versionKey, String.valueOf(com.vivo.mobilead.util.AppInfo.getInstance(GalbeTecHelper.from().getContext()).getSdkVersion()));

            JSONArray array = new JSONArray();
            for (int id : dataIds) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(XorDecoder.decode(new byte[] { }, 85), String.valueOf(id));
                jsonObject.put(StringDecryptor.decode(new byte[] { }, 31), XorDecoder.decode(new byte[] { }, 94));
                array.put(jsonObject);
            }

            String jarrKey = XorDecoder.decode(new byte[] { }, 239);
            reportMap.put(jarrKey, array.toString());

            String raw = StringDecryptor.decode(new byte[] { }, 168);
            String url = ReportInfo.applyParams(raw, reportMap);
            sendReport(new ReportInfo(url, StringDecryptor.decode(new byte[] { }, 73)));
        } catch (Exception e) {
            // reporting failures are ignored
        }
    }

    public static void reportExitFloatItems(String posId, List<ExitFloatItem> items, int eventType) {
        final JSONArray jsonArray = new JSONArray();
        if (items != null && items.size() > 0) {
            for (ExitFloatItem item : items) {
                if (item == null) continue;
                AdData adData = item.getAdData();
                if (adData == null) continue;

                JSONObject obj = new JSONObject();

                String url = adData.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    String key = XorDecoder.decode(new byte[] { }, 219);
                    url = adData.getUrl();
                    JsonUtils.putStringSafely(obj, key, url);
                }

                AdMeta meta = adData.getCoverConfig();
                if (meta != null && !TextUtils.isEmpty(meta.getPackageName())) {
                    String key = StringDecryptor.decode(new byte[] { }, 189);
                    String pkg = meta.getPackageName();
                    JsonUtils.putStringSafely(obj, key, pkg);
                }

                String title = adData.getDisplayTitle();
                if (!TextUtils.isEmpty(title)) {
                    String key = StringDecryptor.decode(new byte[] { }, 253);
                    title = adData.getDisplayTitle();
                    JsonUtils.putStringSafely(obj, key, title);
                }

                String typeKey = StringDecryptor.decode(new byte[] { }, 221);
                String typeVal = String.valueOf(eventType);
                JsonUtils.putStringSafely(obj, typeKey, typeVal);

                if (obj.length() > 0) {
                    jsonArray.put(obj);
                }
            }

            Map<String, String> reportParams = new HashMap<>();

            String name = XorDecoder.decode(new byte[] { }, 209);
            reportParams.put(name, StringDecryptor.decode(new byte[] { }, 10));

            String idKey = XorDecoder.decode(new byte[] { }, 152);
            reportParams.put(idKey, posId);

            String listKey = XorDecoder.decode(new byte[] { }, 109);
            reportParams.put(listKey, jsonArray.toString());

            String report = XorDecoder.decode(new byte[] { }, 53);
            String encodedUrl = ReportInfo.applyParams(report, reportParams);
            String tag = StringDecryptor.decode(new byte[] { }, 76);
            ReportInfo info = new ReportInfo(encodedUrl, tag);
            info.setExtra(posId);
            sendReport(info);
        }
    }

    public static void reportAsync(final String reportPos, final Map<String, String> reportParams) {
        com.vivo.mobilead.util.thread.WorkerPool.getInstance().execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                boolean permitted = TextUtils.equals(reportPos, StringDecryptor.decode(new byte[] { }, 248)) || TextUtils.equals(reportPos, StringDecryptor.decode(new byte[] { }, 140)) || TextUtils.equals(reportPos, XorDecoder.decode(new byte[] { }, 61));
                if (permitted) {
                    String posKey = StringDecryptor.decode(new byte[] { }, 179);
                    reportParams.put(posKey, reportPos);
                    String urlFmt = XorDecoder.decode(new byte[] { }, 208);
                    String url = ReportInfo.applyParams(urlFmt, reportParams);
                    String extra = StringDecryptor.decode(new byte[] { }, 147);
                    ReportInfo reportInfo = new ReportInfo(url, extra);
                    AdReportHelper3.sendRequest(reportInfo);
                }
            }
        });
    }

    public static void reportAdImpression(List<AdData> ads, int reportTemplate, int errorCode, int loadStatus, String timestamp, String slotId, String token, String reportId, int type, int reportAction, int adShowPosition) {
        JSONArray data = new JSONArray();
        Map<String, String> headers = new HashMap<String, String>();

        int vivoTmpId = 0;
        String[] material = null;
        for (AdData adData : ads) {
            if (adData == null) {
                continue;
            }

            vivoTmpId = adData.getAdType();
            JSONObject jo = new JSONObject();
            if (!TextUtils.isEmpty(adData.getPatternId())) {
                String patternId = adData.getPatternId();
                JsonUtils.putStringSafely(jo, XorDecoder.decode(new byte[]{}, 125), patternId);
            }
            if (!TextUtils.isEmpty(adData.getMaterialId())) {
                String materialId = adData.getMaterialId();
                JsonUtils.putStringSafely(jo, StringDecryptorKt.decryptFromBase64(new byte[]{}, 150), materialId);
            }
            if (adData.getBidPrice() != 0) {
                String pkg = String.valueOf(adData.getBidPrice());
                JsonUtils.putStringSafely(jo, XorDecoder.decode(new byte[]{}, 148), pkg);
            }

            AppAdInfo adItem3 = adData.getAppConfig();
            if (adItem3 != null && adData.isAppAd()) {
                String key_icon_isplus = XorDecoder.decode(new byte[]{}, 161);
                boolean hasMaterial = CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), adItem3.getPackageName());
                String hasMaterialStr = hasMaterial ? XorDecoder.decode(new byte[]{75}, 122) : XorDecoder.decode(new byte[]{2}, 50);
                JsonUtils.putStringSafely(jo, key_icon_isplus, hasMaterialStr);
            }
            AdMeta adMeta = adData.getCoverConfig();
            AppInfo appInfo = adData.getExposureConfig();
            String pkgName = "";
            if (adMeta != null) {
                pkgName = adMeta.getPackageName();
            }
            if (appInfo != null) {
                pkgName = appInfo.getPackageName();
            }
            if (!TextUtils.isEmpty(pkgName)) {
                JsonUtils.putStringSafely(jo, XorDecoder.decode(new byte[]{}, 113), pkgName);
            }
            String tmpId = String.valueOf(adShowPosition);
            JsonUtils.putStringSafely(jo, XorDecoder.decode(new byte[]{}, 113), tmpId);

            if (jo.length() > 0) {
                data.put(jo);
            }
            material = getMaterialInfo(adData);
        }

        headers.put(XorDecoder.decode(new byte[]{}, 239), XorDecoder.decode(new byte[]{}, 188));
        headers.putAll(ReportValueUtil.getPluginInfoMap());
        String loadAdNum = String.valueOf(errorCode);
        headers.put(XorDecoder.decode(new byte[]{}, 180), loadAdNum);
        headers.put(XorDecoder.decode(new byte[]{}, 207), reportId);
        String reportTemplateStr = String.valueOf(1);
        headers.put(XorDecoder.decode(new byte[]{}, 64), reportTemplateStr);
        String typeStr = String.valueOf(reportTemplate);
        headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 93), typeStr);
        String advertiserTypeStr = String.valueOf(vivoTmpId);
        headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 174), advertiserTypeStr);
        String ldStr = String.valueOf(loadStatus);
        headers.put(XorDecoder.decode(new byte[]{}, 228), ldStr);
        String elementStr = String.valueOf(type);
        headers.put(XorDecoder.decode(new byte[]{}, 64), elementStr);
        String ctaStr = String.valueOf(reportAction);
        headers.put(XorDecoder.decode(new byte[]{}, 193), ctaStr);
        String materialStr = data.toString();
        headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 195), materialStr);
        String responseTimeStr = String.valueOf(System.currentTimeMillis() - parseLeadingLong(timestamp));
        headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 30), responseTimeStr);
        String responseTimeoutStr = String.valueOf(getTimeoutMillis(reportId));
        headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 141), responseTimeoutStr);
        if (material != null) {
            String videoType = material[0];
            headers.put(XorDecoder.decode(new byte[]{}, 86), videoType);
            String duration = material[1];
            headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 40), duration);
        }

        int templateId = 0;
        if (ads != null && !ads.isEmpty() && ads.get(0).getAdInfo() != null) {
            templateId = ads.get(0).getAdInfo().getTemplateId();
            SmallCardAd.putVideoDetail(ads.get(0), headers);
        }
        String templateRidStr = String.valueOf(templateId);
        headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 105), templateRidStr);

        AdData adData = ads.get(0);
        ReportSignatureUtil.fillReportData(StringDecryptorKt.decryptFromBase64(new byte[]{}, 84), headers, adData);

        JsonPayload result = new JsonPayload();
        result.setTitle(StringDecryptorKt.decryptFromBase64(new byte[]{}, 117));
        result.setSummary(String.valueOf(-99));
        result.setContent(String.valueOf(adShowPosition));
        result.setFooter("");
        sendReport(timestamp, slotId, token, result.toJson(), headers);
    }

    public static void reportAdImpressionFlagged(List<AdData> ads, int reportTemplate, int errorCode, int loadStatus, String timestamp, String slotId, String token, String reportId, int type, int reportAction, boolean adShowPosition) {
        JSONArray data = new JSONArray();
        Map<String, String> headers = new HashMap<String, String>();
        int adId = 0;
        String[] video = null;
        for (AdData adData : ads) {
            if (adData == null) {
                continue;
            }
            adId = adData.getAdType();
            JSONObject jo = new JSONObject();
            if (!TextUtils.isEmpty(adData.getMaterialId())) {
                String materialId = adData.getMaterialId();
                JsonUtils.putStringSafely(jo, StringDecryptorKt.decryptFromBase64(new byte[]{}, 68), materialId);
            }
            if (adData.getBidPrice() != 0) {
                String pkg = String.valueOf(adData.getBidPrice());
                JsonUtils.putStringSafely(jo, XorDecoder.decode(new byte[]{}, 209), pkg);
            }

            AdMeta adMeta = adData.getCoverConfig();
            AppInfo appInfo = adData.getExposureConfig();
            String pkgName = "";
            if (adMeta != null) {
                pkgName = adMeta.getPackageName();
            }
            if (appInfo != null) {
                pkgName = appInfo.getPackageName();
            }
            if (!TextUtils.isEmpty(pkgName)) {
                JsonUtils.putStringSafely(jo, StringDecryptorKt.decryptFromBase64(new byte[]{}, 10), pkgName);
            }

            if (!TextUtils.isEmpty(adData.getPatternId())) {
                String patternId = adData.getPatternId();
                JsonUtils.putStringSafely(jo, StringDecryptorKt.decryptFromBase64(new byte[]{}, 208), patternId);
            }

            String pvIdStr = String.valueOf(AdLayoutTypeResolver.getVivoPatternType(adData));
            JsonUtils.putStringSafely(jo, StringDecryptorKt.decryptFromBase64(new byte[]{}, 234), pvIdStr);

            String axeProdTypeStr = String.valueOf(((adData.getExposureConfig() != null) ? 2 : 1));
            JsonUtils.putStringSafely(jo, StringDecryptorKt.decryptFromBase64(new byte[]{}, 227), axeProdTypeStr);

            AdMaterialInfo mainVideoInfo = adData.getMainVideoInfo();
            if (mainVideoInfo != null) {
                String cover = mainVideoInfo.getCoverUrl();
                if (!TextUtils.isEmpty(cover)) {
                    String videoCover = Base64.encodeToString(cover.getBytes(), Base64.NO_WRAP);
                    JsonUtils.putStringSafely(jo, StringDecryptorKt.decryptFromBase64(new byte[]{}, 20), videoCover);
                }
            }
            AdMaterialInfo playVideoInfo = adData.getPlayVideoInfo();
            if (playVideoInfo != null) {
                String cover = playVideoInfo.getCoverUrl();
                if (!TextUtils.isEmpty(cover)) {
                    String videoCover = Base64.encodeToString(cover.getBytes(), Base64.NO_WRAP);
                    JsonUtils.putStringSafely(jo, StringDecryptorKt.decryptFromBase64(new byte[]{}, 102), videoCover);
                }
            }
            AdMaterialInfo originalInfo = adData.getOriginalInfo();
            if (originalInfo != null) {
                String cover = originalInfo.getCoverUrl();
                if (!TextUtils.isEmpty(cover)) {
                    String originalCover = Base64.encodeToString(cover.getBytes(), Base64.NO_WRAP);
                    JsonUtils.putStringSafely(jo, XorDecoder.decode(new byte[]{}, 183), originalCover);
                }
            }

            AdConfig adConfig = adData.getAdInfo();
            if (adConfig != null) {
                String configId = String.valueOf(adConfig.getConfigId());
                JsonUtils.putStringSafely(jo, XorDecoder.decode(new byte[]{}, 213), configId);

                String topValue = String.valueOf(adConfig.getTopValue());
                JsonUtils.putStringSafely(jo, StringDecryptorKt.decryptFromBase64(new byte[]{}, 25), topValue);

                SizeLimits sizeLimits = adConfig.getStyleConfig();
                if (sizeLimits != null) {
                    String n1 = String.valueOf(sizeLimits.getMinWidth());
                    JsonUtils.putStringSafely(jo, StringDecryptorKt.decryptFromBase64(new byte[]{}, 100), n1);
                    String n2 = String.valueOf(sizeLimits.getMinHeight());
                    JsonUtils.putStringSafely(jo, StringDecryptorKt.decryptFromBase64(new byte[]{}, 80), n2);
                    String saveValue = String.valueOf(sizeLimits.getMaxWidth());
                    JsonUtils.putStringSafely(jo, XorDecoder.decode(new byte[]{}, 166), saveValue);
                    String n3 = String.valueOf(sizeLimits.getMaxHeight());
                    JsonUtils.putStringSafely(jo, XorDecoder.decode(new byte[]{}, 30), n3);

                    AppAdInfo adItem3 = adData.getAppConfig();
                    if (adItem3 != null) {
                        String isMulti = String.valueOf(AdIdManager.getInstance().getStatus(adItem3.getPackageName()));
                        JsonUtils.putStringSafely(jo, XorDecoder.decode(new byte[]{}, 209), isMulti);
                    }
                }
            }

            AppAdInfo adItem3 = adData.getAppConfig();
            if (adItem3 != null && adData.isAppAd()) {
                String key_icon_isplus = StringDecryptorKt.decryptFromBase64(new byte[]{}, 100);
                boolean hasMaterial = CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), adItem3.getPackageName());
                String hasMaterialStr = hasMaterial ? XorDecoder.decode(new byte[]{}, 13) : StringDecryptorKt.decryptFromBase64(new byte[]{}, 135);
                JsonUtils.putStringSafely(jo, key_icon_isplus, hasMaterialStr);
            }

            if (jo.length() > 0) {
                data.put(jo);
            }
            video = getMaterialInfo(adData);
        }

        headers.put(XorDecoder.decode(new byte[]{}, 134), XorDecoder.decode(new byte[]{}, 248));
        headers.putAll(ReportValueUtil.getPluginInfoMap());
        String loadAdNum = String.valueOf(errorCode);
        headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 156), loadAdNum);
        headers.put(XorDecoder.decode(new byte[]{}, 240), reportId);
        String reportTemplateStr = String.valueOf(1);
        headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 86), reportTemplateStr);
        String typeStr = String.valueOf(reportTemplate);
        headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 131), typeStr);
        String advertiserTypeStr = String.valueOf(adId);
        headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 101), advertiserTypeStr);
        String ldStr = String.valueOf(loadStatus);
        headers.put(adShowPosition ? StringDecryptorKt.decryptFromBase64(new byte[]{}, 224) : XorDecoder.decode(new byte[]{}, 138), ldStr);
        String elementStr = String.valueOf(type);
        headers.put(XorDecoder.decode(new byte[]{}, 60), elementStr);
        String ctaStr = String.valueOf(reportAction);
        headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 254), ctaStr);
        String materialStr = data.toString();
        headers.put(XorDecoder.decode(new byte[]{}, 90), materialStr);
        String responseTimeStr = String.valueOf(System.currentTimeMillis() - parseLeadingLong(timestamp));
        headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 255), responseTimeStr);
        String responseTimeoutStr = String.valueOf(getTimeoutMillis(reportId));
        headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 149), responseTimeoutStr);

        int templateId = 0;
        if (ads != null && !ads.isEmpty() && ads.get(0).getAdInfo() != null) {
            templateId = ads.get(0).getAdInfo().getTemplateId();
        }
        String templateRidStr = String.valueOf(templateId);
        headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 111), templateRidStr);
        if (video != null) {
            String videoType = video[0];
            headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 141), videoType);

            String duration = video[1];
            headers.put(XorDecoder.decode(new byte[]{}, 79), duration);
        }

        if (ads != null && !ads.isEmpty() && ads.get(0) != null) {
            SmallCardAd.putVideoDetail(ads.get(0), headers);
            AdData adData = ads.get(0);
            ReportSignatureUtil.fillReportData(XorDecoder.decode(new byte[]{}, 144), headers, adData);
        }

        JsonPayload result = new JsonPayload();
        result.setTitle(XorDecoder.decode(new byte[]{}, 170));
        result.setSummary(String.valueOf(-99));
        result.setContent(String.valueOf(1));
        result.setFooter("");
        sendReport(timestamp, slotId, token, result.toJson(), headers);
    }

    public static void reportAdBatch(List<AdData> ads, String reportId, int loaderAdNum, int count, int pintPage) {
        if (ads == null || ads.size() == 0) {
            return;
        }

        JSONArray data = new JSONArray();
        for (AdData adData : ads) {
            if (adData == null) {
                continue;
            }

            JSONObject jo = new JSONObject();
            if (!TextUtils.isEmpty(adData.getPatternId())) {
                String patternId = adData.getPatternId();
                JsonUtils.putStringSafely(jo, XorDecoder.decode(new byte[]{}, 1), patternId);
            }
            if (!TextUtils.isEmpty(adData.getMaterialId())) {
                String materialId = adData.getMaterialId();
                JsonUtils.putStringSafely(jo, XorDecoder.decode(new byte[]{}, 123), materialId);
            }
            if (adData.getBidPrice() != 0) {
                String pkg = String.valueOf(adData.getBidPrice());
                JsonUtils.putStringSafely(jo, XorDecoder.decode(new byte[]{}, 51), pkg);
            }

            AdMeta adMeta = adData.getCoverConfig();
            String pkgName = "";
            if (adMeta != null) {
                pkgName = adMeta.getPackageName();
            }
            if (!TextUtils.isEmpty(pkgName)) {
                JsonUtils.putStringSafely(jo, XorDecoder.decode(new byte[]{}, 180), pkgName);
            }

            if (jo.length() > 0) {
                data.put(jo);
            }
        }

        Map<String, String> headers = new HashMap<String, String>();
        headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 153), XorDecoder.decode(new byte[]{}, 216));
        headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 155), reportId);
        String countStr = String.valueOf(count);
        headers.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 53), countStr);
        String pintPageStr = String.valueOf(pintPage);
        headers.put(XorDecoder.decode(new byte[]{}, 189), pintPageStr);
        String loadAdNum = String.valueOf(loaderAdNum);
        headers.put(XorDecoder.decode(new byte[]{}, 70), loadAdNum);
        String materialStr = data.toString();
        headers.put(XorDecoder.decode(new byte[]{}, 40), materialStr);
        sendReport("", "", "", null, headers);
    }

    // 取列表中第一个广告组装上报参数并发送
    public static void reportAdEvent(List<AdData> list, String eventType, String from, int sceneType, int isHaotu, int positionName, int reqTimeOut,int bindCount, boolean isCacheAd) {
        if(list == null || list.isEmpty()){
            return;
        }
        AdData adData = list.get(0);
        if (adData == null) {
            return;
        }
        String adKey = StringDecryptorKt.decryptFromBase64(new byte[]{}, 171) + adData.getUrl();
        VADLog.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 225), adKey);
        String sourcetype = "";
        String advAppName = "";
        String title = "";
        String pr = "";
        int clickCount = 0;

        if (adData != null) {
            pr = adData.getUrl();
            AdMeta templateConfig = adData.getCoverConfig();
            AppInfo exposureConfig = adData.getExposureConfig();
            if (templateConfig != null) {
                advAppName = templateConfig.getAppName();
            } else {
                advAppName = pr;
            }
            if (exposureConfig != null) {
                advAppName = exposureConfig.getPackageName();
            }
            clickCount = adData.getClickCount();
            sourcetype = adData.getSourceId();
            title = adData.getDisplayTitle();
        }
        Map<String, String> map = new HashMap<>();

        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 214), XorDecoder.decode(new byte[]{}, 189));
        map.putAll(ReportValueUtil.getPluginInfoMap());
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 109), String.valueOf(positionName));
        map.put(XorDecoder.decode(new byte[]{}, 223), eventType);

        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 176), String.valueOf(1));
        map.put(XorDecoder.decode(new byte[]{}, 178), pr);
        map.put(XorDecoder.decode(new byte[]{}, 143), advAppName);
        map.put(XorDecoder.decode(new byte[]{}, 97), title);
        map.put(XorDecoder.decode(new byte[]{}, 146), String.valueOf(isHaotu));
        String AdUid = String.valueOf(adData.getSubType());
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 202), AdUid);
        if (adData.getAdInfo() != null && adData.getAdInfo().getErrorCode() != null) {
            map.put(XorDecoder.decode(new byte[]{}, 48), StringDecryptorKt.decryptFromBase64(new byte[]{}, 45));
            String errorCode = String.valueOf(adData.getAdInfo().getErrorCode());
            map.put(XorDecoder.decode(new byte[]{}, 32), errorCode);
        } else {
            map.put(XorDecoder.decode(new byte[]{}, 122), StringDecryptorKt.decryptFromBase64(new byte[]{}, 86));
        }
        int source = -1;
        if (adData.getAdState() != null) {
            source = adData.getAdState().getSceneType();
        }

        map.put(XorDecoder.decode(new byte[]{}, 234), String.valueOf(source));
        if (source == 41) {
            String permissionUrl = null;
            permissionUrl = AdInfoUtil.getPermissionUrl(adData);
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 173), permissionUrl != null ? StringDecryptorKt.decryptFromBase64(new byte[]{}, 14) : StringDecryptorKt.decryptFromBase64(new byte[]{}, 181));
            if (adData.getAdInfo() != null && adData.getAdInfo().isEnabled()) {
                map.put((XorDecoder.decode(new byte[]{}, 34)), StringDecryptorKt.decryptFromBase64(new byte[]{}, 132));
            } else {
                map.put(XorDecoder.decode(new byte[]{}, 28), XorDecoder.decode(new byte[]{}, 126));
            }
        }

        if (isCacheAd) {
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 250), String.valueOf(reqTimeOut));
        } else {
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 185), String.valueOf(reqTimeOut));
        }
        map.put(XorDecoder.decode(new byte[]{}, 122), String.valueOf(bindCount));

        if (adData.getSource() == 4) {
            map.put(XorDecoder.decode(new byte[]{}, 211), String.valueOf(adData.getExposureConfig() != null ? 2 : 1));
        }

        if (adData.getSource() == 9) {
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 198), String.valueOf(adData.getPolicyLevel()));
        }

        if (XorDecoder.decode(new byte[]{}, 128).equals(eventType) || XorDecoder.decode(new byte[]{}, 143).equals(eventType)) {
            map.put(XorDecoder.decode(new byte[]{}, 133), String.valueOf(getDisplayMode(adData)));
        }

        if (adData != null) {
            map.put(XorDecoder.decode(new byte[]{}, 146), String.valueOf(clickCount));
        }

        if (9 == adData.getSource()) {
            map.put(XorDecoder.decode(new byte[]{}, 27), String.valueOf(adData.getSceneType()));
        }

        // 将两个有效广告项的标题合并后上报
        String titleStr = "";
        AdMaterialInfo splashItem = adData.getSplashItem();
        if (splashItem != null && splashItem.isValidAd()) {
            titleStr = splashItem.getTitle();
        }

        AdMaterialInfo feedItem = adData.getFeedItem();
        if (feedItem != null && feedItem.isValidAd()) {
            if (TextUtils.isEmpty(titleStr)) {
                titleStr = feedItem.getTitle();
            } else {
                titleStr = titleStr + XorDecoder.decode(new byte[]{}, 19) + feedItem.getTitle();
            }
        }
        if (!TextUtils.isEmpty(titleStr)) {
            titleStr = Base64.encodeToString(titleStr.getBytes(), Base64.NO_WRAP);
            map.put(XorDecoder.decode(new byte[]{}, 237), titleStr);
        }

        AdMaterialInfo drawItem = adData.getDrawItem();
        if (drawItem != null && drawItem.isValidAd()) {
            String secondTitle = drawItem.getTitle();
            secondTitle = Base64.encodeToString(secondTitle.getBytes(), Base64.NO_WRAP);
            map.put(XorDecoder.decode(new byte[]{}, 204), secondTitle);
        }

        if (adData.getSource() == 9 || adData.getSource() == 4) {
            titleStr = "";
            AdMaterialInfo splashItem2 = adData.getSplashItem();
            if (splashItem2 != null && splashItem2.isValidAd()) {
                titleStr = StringDecryptorKt.decryptFromBase64(new byte[]{}, 103);
            }
            AdMaterialInfo feedItem2 = adData.getFeedItem();
            if (feedItem2 != null && feedItem2.isValidAd()) {
                if (TextUtils.isEmpty(titleStr)) {
                    titleStr = XorDecoder.decode(new byte[]{}, 16);
                } else {
                    titleStr = titleStr + XorDecoder.decode(new byte[]{}, 220);
                }
            }
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 102), titleStr);
        }

        int bindSize = 1;
        if (adData.getAdInfo() != null && adData.getAdInfo().getRewardConfig() != null) {
            bindSize = adData.getAdInfo().getRewardConfig().getTemp();
            if (bindSize == 1 || bindSize == 2) {
                bindSize += 1;
            } else {
                bindSize = 1;
            }
        }
        map.put(XorDecoder.decode(new byte[]{}, 202), String.valueOf(bindSize));
        map.put(XorDecoder.decode(new byte[]{}, 145), String.valueOf(System.currentTimeMillis() - parseLeadingLong(sourcetype)));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 125), String.valueOf(getTimeoutMillis(eventType)));
        int countMode = 0;
        if (adData.getAdInfo() != null) {
            countMode = adData.getAdInfo().getCountMode();
        }
        map.put(XorDecoder.decode(new byte[]{}, 234), String.valueOf(countMode));

        AdImageHelper.fillAdInfoMap(adData, map);

        AdConfig adInfo = adData.getAdInfo();
        if (adInfo != null) {
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 201), String.valueOf(adInfo.getRankSize()));
            map.put(XorDecoder.decode(new byte[]{}, 53), String.valueOf(adInfo.getRoundCount()));
            SizeLimits styleConfig = adInfo.getStyleConfig();
            if (styleConfig != null) {
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 50), String.valueOf(styleConfig.getMaxWidth()));
                map.put(XorDecoder.decode(new byte[]{}, 43), String.valueOf(styleConfig.getMaxHeight()));
                map.put(XorDecoder.decode(new byte[]{}, 76), String.valueOf(styleConfig.getMinHeight()));
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 151), String.valueOf(styleConfig.getMinWidth()));

                AdItem3 appConfig = adData.getAppConfig();
                if (appConfig != null) {
                    map.put(XorDecoder.decode(new byte[]{}, 183), String.valueOf(AdIdManager.getInstance().getState(appConfig.getUrl())));
                }
            }
        }

        AdItem3 item3 = adData.getAppConfig();
        if (item3 != null && adData.isVideoTemplate()) {
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 172), CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), item3.getUrl()) ? StringDecryptorKt.decryptFromBase64(new byte[]{}, 21) : StringDecryptorKt.decryptFromBase64(new byte[]{}, 95));
        }

        SmallCardAd.putVideoDetail(adData, map);
        ReportSignatureUtil.fillReportData(StringDecryptorKt.decryptFromBase64(new byte[]{}, 172), map, adData);

        String type = XorDecoder.decode(new byte[]{}, 137);
        String summary = String.valueOf(-99);
        String content = String.valueOf(1);
        String footer = "";

        JsonPayload jsonPayload = new JsonPayload();
        jsonPayload.setTitle(type);
        jsonPayload.setSummary(summary);
        jsonPayload.setContent(content);
        jsonPayload.setFooter(footer);
        JSONObject json = jsonPayload.toJson();

        sendReport(sourcetype, adData.getSourceName(), from, json, map);
    }

    /**
     * 在后台线程提交上报数据
     */
    public static void sendReport(final Map<String, String> params) {
        WorkerExecutor.getInstance().execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                String url = XorDecoder.decode(new byte[]{}, 107);
                String eventid = StringDecryptorKt.decryptFromBase64(new byte[]{}, 240);
                String reportUrl = ReportInfo.applyParams(url, params);
                ReportInfo reportInfo = new ReportInfo(reportUrl, eventid);
                sendRequest(reportInfo);
            }
        });
    }

    public static void reportWithExtras(Map params, AdData adData, int type) {
        fillAdParams(params, adData, type);
    }

    public static void reportStartup() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 112), XorDecoder.decode(new byte[]{}, 94));
        String v = String.valueOf(DeviceInfo.PackageInfoHolder.getVersionName());
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 30), v);
        GalbeTecHelper.from().getContext();
        sendReport(null, null, null, null, params);
    }

    public static void reportAsync(final AdData adData, final int type) {
        if (adData == null) {
            return;
        }
        WorkerExecutor.getInstance().execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                Map<String, String> params = new HashMap<>();
                params.put(XorDecoder.decode(new byte[]{}, 164), XorDecoder.decode(new byte[]{}, 130));
                reportWithExtras(params, adData, type);
            }
        });
    }

    public static void reportAdDetail(AdData adData, int loc, int type, int scene, String message, String extra) {
        if (adData == null) {
            return;
        }
        Map<String, String> data = new HashMap();

        data.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 15), XorDecoder.decode(new byte[]{}, 219));
        data.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 5), extra);
        String url = adData.getUrl();
        data.put(XorDecoder.decode(new byte[]{}, 145), url);
        String title = adData.getDisplayTitle();
        data.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 44), title);
        String subtitle = AdDisplayHelper.getAdSubtitle(adData);
        data.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 245), subtitle);
        data.put(XorDecoder.decode(new byte[]{}, 90), String.valueOf(adData.getClickCount()));
        data.put(XorDecoder.decode(new byte[]{}, 105), String.valueOf(loc));
        if (type > 0) {
            data.put(XorDecoder.decode(new byte[]{}, 80), String.valueOf(type));
        }
        String source = "-1";
        if (adData.getAdState() != null) {
            source = String.valueOf(adData.getAdState().getSceneType());
        }
        data.put((XorDecoder.decode(new byte[]{}, 177)), source);
        data.put(XorDecoder.decode(new byte[]{}, 249), String.valueOf(scene));

        ReportInfo reportInfo=new ReportInfo(ReportInfo.applyParams(StringDecryptorKt.decryptFromBase64(new byte[]{}, 73), data), StringDecryptorKt.decryptFromBase64(new byte[]{}, 208));
        reportInfo.setPackageName(adData.getSourceName());
        reportInfo.setAppName(adData.getSourceId());
        reportInfo.setMessage(message);
        reportInfo.setExtra(extra);
        sendReport(reportInfo);
    }

    public static void reportAdState(AdData adData, int type, int code, String extra) {
        if (adData == null) {
            return;
        }
        Map<String, String> data = new HashMap();
        data.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 183), StringDecryptorKt.decryptFromBase64(new byte[]{}, 124));
        String cacheKey = adData.getCacheKey();

        data.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 45), cacheKey);
        String title = adData.getDisplayTitle();
        data.put(XorDecoder.decode(new byte[]{}, 182), title);
        String url = adData.getUrl();
        data.put(XorDecoder.decode(new byte[]{}, 82), url);


        String clickUrl = String.valueOf(adData.getClickCount());
        data.put(XorDecoder.decode(new byte[]{}, 139), clickUrl);

        AdMeta adMeta = adData.getCoverConfig();
        AppInfo appInfo = adData.getExposureConfig();

        String advAppName = "";
        if (appInfo != null) {
            advAppName = appInfo.getPackageName();
        } else if (adMeta != null) {
            advAppName = adMeta.getAppName();
        }
        data.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 39), advAppName);

        AdItem3 amsItem = adData.getAppConfig();
        if (amsItem != null) {
            if (!TextUtils.isEmpty(amsItem.getUrl())) {
                data.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 87), amsItem.getUrl());
            }
            data.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 129), String.valueOf(amsItem.getTimestamp()));
        }
        data.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 42), String.valueOf(type));
        data.put(XorDecoder.decode(new byte[]{}, 112), String.valueOf(code));
        data.put(XorDecoder.decode(new byte[]{}, 230), extra);

        sendReport(adData.getSourceId(), adData.getSourceName(), null, null, data);
    }

    public static void reportAdStatusEvent(AdData adData, int clickType, int opType, String label, String orderId, int w, int h, String clickArea) {
        ThreadUtil.post3(new Runnable() {
            @Override
            public void run() {
                if (adData == null) {
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put(XorDecoder.decode(new byte[]{}, 205), StringDecryptorKt.decryptFromBase64(new byte[]{}, 71));
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 111), clickArea);
                map.put(XorDecoder.decode(new byte[]{}, 145), adData.getUrl());
                map.put(XorDecoder.decode(new byte[]{}, 220), adData.getDisplayTitle());
                map.put(XorDecoder.decode(new byte[]{}, 230), String.valueOf(adData.getAdState() == null ? -1 : adData.getAdState().getCode()));

                if (adData.getExposureConfig() != null) {
                    map.put(XorDecoder.decode(new byte[]{}, 209), adData.getExposureConfig().getId());
                    map.put(XorDecoder.decode(new byte[]{}, 124), String.valueOf(w));
                    map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 3), String.valueOf(h));
                } else if (adData.getTemplateConfig() != null) {
                    map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 125), adData.getTemplateConfig().getId());
                }

                if (!SystemUtils.isVivoPhone()) {
                    // 非vivo手机判断当前应用是否安装
                    if (adData.getAppConfig() != null && !TextUtils.isEmpty(adData.getAppConfig().getPackageName())) {
                        int isAppInstalled = AppInfoUtils.isPackageInstalled(GalbeTecHelper.from().getContext(), adData.getAppConfig().getPackageName());
                        map.put(XorDecoder.decode(new byte[]{}, 188), String.valueOf(isAppInstalled));
                    }
                }

                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 71), String.valueOf(clickType));
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 181), String.valueOf(adData.getClickCount()));
                NamedCount mediaConfig = adData.getFeedConfig();
                if (1 == clickType) {
                    map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 76), mediaConfig != null ? mediaConfig.getName() : "");
                    map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 81), label);
                    map.put(XorDecoder.decode(new byte[]{}, 51), String.valueOf(opType));
                }

                forwardReport(adData.getSourceId(), adData.getSourceName(), orderId, null, map);
            }
        });
    }

    public static void reportAdEventWithLabel(AdData adData, int actionType, String pos) {
        if (adData == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(XorDecoder.decode(new byte[]{}, 84), XorDecoder.decode(new byte[]{}, 145));
        map.put(XorDecoder.decode(new byte[]{}, 113), adData.getCacheKey());
        map.put(XorDecoder.decode(new byte[]{}, 220), adData.getDisplayTitle());
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 246), adData.getUrl());
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 159), String.valueOf(adData.getClickCount()));
        if (adData.getExposureConfig() != null) {
            map.put(XorDecoder.decode(new byte[]{}, 106), adData.getExposureConfig().getId());
        } else if (adData.getTemplateConfig() != null) {
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 211), adData.getTemplateConfig().getId());
        }
        map.put(XorDecoder.decode(new byte[]{}, 108), pos);
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 114), String.valueOf(actionType));
        sendReport(adData.getSourceId(), adData.getSourceName(), null, null, map);
    }

    public static void reportAdClickDefault(AdData adData, AdClickInfo clickInfo) {
        reportAdWithExtra(adData, clickInfo, ClickType.DEFAULT.intValue(), "");
    }

    public static void reportAdClickTracks(AdData adData, AdClickInfo clickInfo, int type) {
        if (adData != null && clickInfo != null) {
            Map<String, String> map = new HashMap<>();
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 93), StringDecryptorKt.decryptFromBase64(new byte[]{}, 164));
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 128), adData.getCacheKey());
            map.put(XorDecoder.decode(new byte[]{}, 224), adData.getDisplayTitle());
            map.put(XorDecoder.decode(new byte[]{}, 214), adData.getUrl());
            map.put(XorDecoder.decode(new byte[]{}, 252), String.valueOf(adData.getClickCount()));
            if (adData.getExposureConfig() != null) {
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 89), adData.getExposureConfig().getId());
            } else if (adData.getTemplateConfig() != null) {
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 64), adData.getTemplateConfig().getId());
            }
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 11), String.valueOf(adData.getAdState().getCode()));
            map.put(XorDecoder.decode(new byte[]{}, 122), String.valueOf(type));
            JSONArray eventArray = clickInfo.eventArray;
            if (eventArray != null) {
                map.put(XorDecoder.decode(new byte[]{}, 196), eventArray.toString());
            }
            JSONArray pointArray = clickInfo.pointArray;
            if (pointArray != null) {
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 82), pointArray.toString());
            }
            JSONArray extraArray = clickInfo.extraArray;
            if (extraArray != null) {
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 100), extraArray.toString());
            }
            ReportInfo reportInfo = new ReportInfo(ReportInfo.applyParams(XorDecoder.decode(new byte[]{}, 159), map), StringDecryptorKt.decryptFromBase64(new byte[]{}, 198));
            reportInfo.setAppName(adData.getSourceId());
            sendReport(reportInfo);
        }
    }

    public static void reportAdStatus(AdData adData, String orderId) {
        if (adData == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();

        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 66), XorDecoder.decode(new byte[]{}, 160));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 242), adData.getCacheKey());
        map.put(XorDecoder.decode(new byte[]{}, 93), adData.getDisplayTitle());
        map.put(XorDecoder.decode(new byte[]{}, 226), adData.getUrl());
        map.put(XorDecoder.decode(new byte[]{}, 136), String.valueOf(adData.getClickCount()));

        if (adData.getExposureConfig() != null) {
            map.put(XorDecoder.decode(new byte[]{}, 55), adData.getExposureConfig().getId());
        } else if (adData.getTemplateConfig() != null) {
            map.put(XorDecoder.decode(new byte[]{}, 220), adData.getTemplateConfig().getId());
        }
        map.put(XorDecoder.decode(new byte[]{}, 169), String.valueOf(adData.getAdState().getCode()));
        ReportInfo reportInfo = new ReportInfo(ReportInfo.applyParams(XorDecoder.decode(new byte[]{}, 56), map), XorDecoder.decode(new byte[]{}, 82));
        reportInfo.setAppName(adData.getSourceId());
        reportInfo.setOrderId(orderId);
        reportInfo.setPackageName(adData.getSourceName());

        CacheDatabase.getInstance().insertPage(reportInfo);
        ReportManager.getInstance().enqueueReport(reportInfo);
    }

    public static void reportAdStatusWithCode(AdData adData, String orderId, int code) {
        if (adData == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(XorDecoder.decode(new byte[]{}, 122), StringDecryptorKt.decryptFromBase64(new byte[]{}, 110));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 171), adData.getCacheKey());
        map.put(XorDecoder.decode(new byte[]{}, 202), adData.getDisplayTitle());
        map.put(XorDecoder.decode(new byte[]{}, 123), adData.getUrl());
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 54), String.valueOf(adData.getClickCount()));

        if (adData.getExposureConfig() != null) {
            map.put(XorDecoder.decode(new byte[]{}, 121), adData.getExposureConfig().getId());
        } else if (adData.getTemplateConfig() != null) {
            map.put(XorDecoder.decode(new byte[]{}, 118), adData.getTemplateConfig().getId());
        }

        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 171), String.valueOf(adData.getAdState().getCode()));
        if (code != -1) {
            map.put(XorDecoder.decode(new byte[]{}, 0), String.valueOf(code));
        }
        ReportInfo reportInfo = new ReportInfo(ReportInfo.applyParams(StringDecryptorKt.decryptFromBase64(new byte[]{}, 115), map), XorDecoder.decode(new byte[]{}, 57));
        reportInfo.setAppName(adData.getSourceId());
        reportInfo.setOrderId(orderId);
        reportInfo.setPackageName(adData.getSourceName());

        CacheDatabase.getInstance().insertPage(reportInfo);

        ReportManager.getInstance().enqueueReport(reportInfo);
    }

    /**
     * 发送埋点事件
     */
    public static void reportAdEvent(AdData adData, String orderId, int viewWidth, int viewHeight) {
        reportExposureEvent(adData, null, orderId, viewWidth, viewHeight);
    }

    public static void reportAdCustomEvent(AdData adData, String eventID, String eventValue) {
        if (adData == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(XorDecoder.decode(new byte[]{}, 122), StringDecryptorKt.decryptFromBase64(new byte[]{}, 199));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 132), adData.getUrl());
        map.put(eventID, eventValue);
        ReportInfo reportInfo = new ReportInfo(ReportInfo.applyParams(StringDecryptorKt.decryptFromBase64(new byte[]{}, 72), map), XorDecoder.decode(new byte[]{}, 169));
        reportInfo.setPackageName(adData.getSourceName());
        reportInfo.setAppName(adData.getSourceId());
        reportInfo.setCacheKey(adData.getCacheKey());
        sendReport(reportInfo);
    }

    public static void reportAdPlayEvent(AdData adData, String sceneName, String sourceId, int midIndex, int subMidId,
                                         int removeType, int step, long mVideoPos, int from) {
        Map<String, String> map = new HashMap<>();
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 209), XorDecoder.decode(new byte[]{}, 177));
        map.putAll(ReportValueUtil.getPluginInfoMap());

        map.put(XorDecoder.decode(new byte[]{}, 104), sourceId);
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 153), String.valueOf(midIndex));

        map.put(adData.isAltType() ? XorDecoder.decode(new byte[]{}, 162) : StringDecryptorKt.decryptFromBase64(new byte[]{}, 9), String.valueOf(subMidId));
        map.put(XorDecoder.decode(new byte[]{}, 84), String.valueOf(removeType));
        map.put(XorDecoder.decode(new byte[]{}, 71), String.valueOf(step));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 249), sceneName);
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 204), String.valueOf(mVideoPos));
        map.put(XorDecoder.decode(new byte[]{}, 33), String.valueOf(ReportValueUtil.mapToSceneCode(from)));

        DeviceIdentifiers.fillIdentifiers(map);

        ReportSignatureUtil.fillReportData(StringDecryptorKt.decryptFromBase64(new byte[]{}, 206), map, adData);

        AdDisplayHelper.fillExtraParams(adData, map);

        ReportInfo reportInfo = new ReportInfo(ReportInfo.applyParams(StringDecryptorKt.decryptFromBase64(new byte[]{}, 49), map), StringDecryptorKt.decryptFromBase64(new byte[]{}, 198));
        sendReport(reportInfo);
    }

    public static void reportAdErrorEvent(AdData adData, String sceneName, String sourceId, String orderId) {

        if (adData == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();

        map.put(XorDecoder.decode(new byte[]{}, 217), XorDecoder.decode(new byte[]{}, 80));
        map.put(XorDecoder.decode(new byte[]{}, 175), sceneName);
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 187), sourceId);

        if (adData.getExposureConfig() != null) {
            map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 57), adData.getExposureConfig().getId());
        }
        map.put(XorDecoder.decode(new byte[]{}, 65), adData.getDisplayTitle());
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 125), adData.getUrl());
        map.put(XorDecoder.decode(new byte[]{}, 135), String.valueOf(adData.getClickCount()));
        map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 118), String.valueOf(adData.getAdState() == null ? -1 : adData.getAdState().getCode()));
        ReportInfo reportInfo = new ReportInfo(ReportInfo.applyParams(XorDecoder.decode(new byte[]{}, 29), map), StringDecryptorKt.decryptFromBase64(new byte[]{}, 147));
        reportInfo.setPackageName(adData.getSourceName());
        reportInfo.setAppName(adData.getSourceId());
        reportInfo.setOrderId(orderId);
        reportInfo.setCacheKey(sceneName);
        sendReport(reportInfo);
    }

    public static void reportWithExtras(AdData adData, String orderId, Map<String, String> extras) {
        if (adData == null) {
            return;
        }
        WorkerExecutor.getInstance().submit(new SafeRunnable() {
            @Override
            public void safelyRun() {
                Map<String, String> map = new HashMap<>(8);
                map.put(XorDecoder.decode(new byte[]{}, 179), StringDecryptorKt.decryptFromBase64(new byte[]{}, 133));
                StatusInfo statusInfo = adData.getStatusInfo();
                map.put(XorDecoder.decode(new byte[]{}, 110),
                        statusInfo != null ? String.valueOf(statusInfo.getTemp()) : XorDecoder.decode(new byte[]{}, 166));
                map.putAll(extras);
                forwardReport(adData.getSourceId(), adData.getSourceName(), orderId, null, map);
            }
        });
    }

    private static void sendReport(ReportInfo reportInfo) {
        if (reportInfo != null) {
            CacheDatabase.getInstance().insertPage(reportInfo);
            ReportManager.getInstance().enqueueReport(reportInfo);
        }
    }

    public static void reportAdEventWithExtras2(AdClickInfo clickInfo, AdData adData, int ex, int clickArea, int width, int height, String soruceId, String title, int imgType, Map<String, String> extras) {
        if (adData == null) return;
        adData.setShowTime(System.currentTimeMillis());
        HashMap<String, String> params = new HashMap<>();
        if (extras != null) {
            params.putAll(extras);
        }
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 2), SecondaryStringDecoder.decode(new byte[]{}, 66));
        params.put(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 189), soruceId);
        params.putAll(ReportValueUtil.getPluginInfoMap());
        String url = adData.getUrl();
        params.put(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 142), url);
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 118), adData.getDisplayTitle());
        if (adData.getExposureConfig() != null) {
            String brandName = adData.getExposureConfig().getBrandName();
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 214), brandName);
            params.put(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 162), String.valueOf(1));
        } else if (adData.getTemplateConfig() != null) {
            String clientBrandName = adData.getTemplateConfig().getClientBrandName();
            params.put(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 217), clientBrandName);
        }
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 223), String.valueOf(adData.getClickCount()));
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 71), String.valueOf(ex));
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 125), String.valueOf(clickArea));
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 66), String.valueOf(width));
        params.put(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 72), String.valueOf(height));
        params.put(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 213), String.valueOf(imgType));
        // Same value, reported under a different key depending on the interactive flag
        if (adData.isInteractive()) {
            params.put(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 175), String.valueOf(AdConstants.VALUE));
        } else {
            params.put(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 23), String.valueOf(AdConstants.VALUE));
        }
        if (clickInfo != null) {
            AdMaterialInfo adItem2 = clickInfo.getAdItem();
            if (adItem2 != null && adItem2.isValidAd()) {
                String encoded = Base64.encodeToString(adItem2.getTitle().getBytes(), Base64.NO_WRAP);
                params.put(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 92), encoded);
            }
        }
        AdConfig adConfig = adData.getAdInfo();
        AdItem3 adItem3 = adData.getAppConfig();
        if (adConfig != null && adItem3 != null) {
            params.put(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 121), String.valueOf(adConfig.getViewCount()));
            params.put(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 240), String.valueOf(adConfig.getCycle()));
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 114), String.valueOf(AdPolicyManager.getInstance().lookup(adItem3.getId())));
        }
        if (adData.getAdInfo() != null && adData.getAdInfo().getRewardConfig() != null) {
            int rewardType = adData.getAdInfo().getRewardConfig().getTemp();
            if (rewardType == 1 || rewardType == 2) {
                rewardType = rewardType + 1;
            } else {
                rewardType = 1;
            }
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 255), String.valueOf(rewardType));
        } else {
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 255), String.valueOf(1));
        }
        params.put(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 129), String.valueOf(adData.getSubType()));
        int displayMode = adData.getAdState() == null ? -1 : adData.getAdState().getSceneType();
        params.put(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 23), String.valueOf(displayMode));

        AdInfo adInfo = adData.getReplayConfig();
        if (adInfo != null && adInfo.isEnabled()) {
            if (adInfo.isActive()) {
                params.put(SecondaryStringDecoder.decode(new byte[]{}, 135), adInfo.getPrimaryValue());
                params.put(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 5), adInfo.getSecondaryValue());
                params.put(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 76), String.valueOf(adInfo.getNumericValue()));
            }
        }

        long showTime = System.currentTimeMillis();
        long sourceId = parseLeadingLong(adData.getSourceId());
        String timestamp = String.valueOf(showTime - sourceId);
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 102), timestamp);

        String click_timestamp = String.valueOf(showTime - adData.getShowTime());
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 54), click_timestamp);

        if (displayMode == 41) {
            if (clickInfo != null) {
                if (AdInfoUtil.isFilteredAd(adData)) {
                    params.put(SecondaryStringDecoder.decode(new byte[]{}, 158), guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 221));
                } else {
                    params.put(SecondaryStringDecoder.decode(new byte[]{}, 158), guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 37));
                }
            }
            if (adData.getAdInfo() != null && adData.getAdInfo().isEnabled()) {
                params.put(SecondaryStringDecoder.decode(new byte[]{}, 239), SecondaryStringDecoder.decode(new byte[]{}, 184));
            } else {
                params.put(SecondaryStringDecoder.decode(new byte[]{}, 79), guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 25));
            }
        }
        AdImageHelper.fillAdInfoMap(adData, params);
        DeviceIdentifiers.fillIdentifiers(params);
        ReportSignatureUtil.fillReportData(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 227), params, adData);

        AdDisplayHelper.fillExtraParams(adData, params);
        ReportInfo info = new ReportInfo(ReportInfo.applyParams(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 133), params), SecondaryStringDecoder.decode(new byte[]{}, 142));
        info.setPackageName(adData.getSourceName());
        info.setAppName(adData.getSourceId());
        info.setExtra(title);
        info.setReportType(adData.getReportType());

        info.setSource(soruceId);
        sendReport(info);
    }

    public static void reportAdStatus(AdClickInfo clickInfo, AdData adData, int ex, int convertFrom, String appendableTag, String title, int orientation, long timeMills, String uniqueId, int blockInfo) {
        if (adData == null) return;
        adData.setShowTime(System.currentTimeMillis());
        HashMap<String, String> params = new HashMap<>();
        params.put(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 74), SecondaryStringDecoder.decode(new byte[]{}, 210));
        params.putAll(ReportValueUtil.getPluginInfoMap());
        params.put(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 235), title);
        String url = adData.getUrl();
        params.put(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 141), url);
        params.put(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 246), adData.getDisplayTitle());
        params.put(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 146), String.valueOf(timeMills));
        params.put(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 221), String.valueOf(blockInfo));
        if (adData.isInteractive()) {
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 143), String.valueOf(uniqueId));
        } else {
            params.put(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 214), String.valueOf(uniqueId));
        }
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 217), String.valueOf(adData.getAdState().getSceneType()));
        if (adData.getExposureConfig() != null) {
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 40), String.valueOf(1));
            String brandName = adData.getExposureConfig().getBrandName();
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 59), brandName);
        } else if (adData.getTemplateConfig() != null) {
            String clientBrandName = adData.getTemplateConfig().getClientBrandName();
            params.put(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 97), clientBrandName);
        }
        if (adData.getSource() == 2) {
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 126), String.valueOf(ex));
            if (ex == 2) {
                params.put(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 122), String.valueOf(convertFrom));
            }
            params.put(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 81), clickInfo != null && clickInfo.getAdItem() != null ?
                    String.valueOf(2) :String.valueOf(1));
        }
        if (clickInfo != null) {
            AdMaterialInfo adItem2 = clickInfo.getAdItem();
            if (adItem2 != null && adItem2.isValidAd()) {
                String encoded = Base64.encodeToString(adItem2.getTitle().getBytes(), Base64.NO_WRAP);
                params.put(SecondaryStringDecoder.decode(new byte[]{}, 161), encoded);
            }
        }
        AdConfig adConfig = adData.getAdInfo();
        AdItem3 adItem3 = adData.getAppConfig();
        if (adConfig != null && adItem3 != null) {
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 98), String.valueOf(adConfig.getViewCount()));
            params.put(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 132), String.valueOf(adConfig.getCycle()));
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 71), String.valueOf(AdPolicyManager.getInstance().lookup(adItem3.getId())));
        }
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 195), String.valueOf(adData.getClickCount()));
        params.put(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 242), String.valueOf(getDisplayMode(adData)));
        long showTime = System.currentTimeMillis();
        long sourceId = parseLeadingLong(adData.getSourceId());
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 105), String.valueOf(showTime - sourceId));
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 29), String.valueOf(showTime - adData.getShowTime()));
        AdImageHelper.fillAdInfoMap(adData, params);
        DeviceIdentifiers.fillIdentifiers(params);
        ReportSignatureUtil.fillReportData(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 11), params, adData);

        AdDisplayHelper.fillExtraParams(adData, params);
        ReportInfo info = new ReportInfo(ReportInfo.applyParams(SecondaryStringDecoder.decode(new byte[]{}, 242), params), guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 138));
        info.setPackageName(adData.getSourceName());
        info.setAppName(adData.getSourceId());
        info.setExtra(appendableTag);
        sendReport(info);
    }

    public static void reportAdEvent2(AdClickInfo clickInfo, AdData adData, int ex, int clickArea, int width, int height, String soruceId, String sourceAppend, int imgType) {
        reportAdEventWithExtras2(clickInfo, adData, ex, clickArea, width, height, soruceId, sourceAppend, imgType, null);
    }

    public static void reportAdEventByParams(AdClickInfo clickInfo, AdData adData, AdParams params, int ex, int convertFrom, String uniqueId, long consumeTime, String blockInfo, int visibleArea) {
        if (params == null) {
            return;
        }
        reportAdStatus(clickInfo, adData, ex, convertFrom, params.getSourceAppend(),
                uniqueId, params.getSplashOrientation(), consumeTime, blockInfo, visibleArea);
    }

    public static void reportError(String error) {
        HashMap<String, String> params = new HashMap<>();
        params.put(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 248), guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 88));
        params.put(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 139), guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 158));
        ReportInfo info = new ReportInfo(ReportInfo.applyParams(SecondaryStringDecoder.decode(new byte[]{}, 16), params), SecondaryStringDecoder.decode(new byte[]{}, 179));
        info.setExtra(error);
        info.setSource(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 68));
        sendReport(info);
    }

    public static void reportInitStatus(String error, int status, int from) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 19), SecondaryStringDecoder.decode(new byte[]{}, 160));
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 6), error);
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 3), AdWatchers.getInstance().getInitWatcher(from).getAppId());
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 74), String.valueOf(status));
            params.put(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 42), AdWatchers.getInstance().getInitWatcher(from).getPackageName());
            params.put(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 167), AdWatchers.getInstance().getInitWatcher(from).getVersionName());
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 237), AdWatchers.getInstance().getInitWatcher(from).getVersionCode());
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 255), String.valueOf(from));
            ReportInfo info = new ReportInfo(ReportInfo.applyParams(guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 223), params), guard.core.cipher.core.core.StringDecoder.decode(new byte[]{}, 65));
            sendReport(info);
        } catch (Exception ignored) {

        }
    }

    public static void reportInitResult(String error, int status) {
        reportInitStatus(error, status, 2);
    }

    public static void reportAdEvent(String eventName, AdData adInfo, int code, int duration, String url) {
        if (adInfo == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put(XorDecoder.decode(new byte[]{}, 174), StringDecryptorKt.decryptFromBase64(new byte[]{}, 69));
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 213), eventName);
        params.put(XorDecoder.decode(new byte[]{}, 21), adInfo.getDisplayTitle());
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 233), adInfo.getUrl());
        params.put(XorDecoder.decode(new byte[]{}, 201), String.valueOf(code));

        if (code == 0) {
            params.put(XorDecoder.decode(new byte[]{}, 87), url);
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 239), String.valueOf(duration));
        }

        AdInfo reportConf = adInfo.getReplayConfig();
        if (reportConf != null) {
            params.put(XorDecoder.decode(new byte[]{}, 134), reportConf.getTitle());
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 177), reportConf.getDesc());
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 213), String.valueOf(reportConf.getTargetType()));
        }

        String reportContent = ReportInfo.applyParams(
                StringDecryptorKt.decryptFromBase64(new byte[]{}, 108), params);
        ReportInfo reportInfo = new ReportInfo(reportContent, XorDecoder.decode(new byte[]{}, 145));
        reportInfo.setPackageName(adInfo.getSourceName());
        reportInfo.setAppName(adInfo.getSourceId());
        reportInfo.setExtra(eventName);
        sendReport(reportInfo);
    }

    public static void sendReport(String requestId, String sessionId, String adPosId,
                                         JSONObject materialObj, Map<String, String> params) {
        String reportContent = ReportInfo.applyParams(
                StringDecryptorKt.decryptFromBase64(new byte[]{}, 204), params);
        ReportInfo reportInfo2 = new ReportInfo(reportContent, XorDecoder.decode(new byte[]{}, 251));

        reportInfo2.setAppName(requestId);
        reportInfo2.setMessage(adPosId);
        reportInfo2.setPackageName(sessionId);

        if (params != null) {
            reportInfo2.setExtra(params.get(XorDecoder.decode(new byte[]{}, 143)));
        }
        if (materialObj != null) {
            reportInfo2.setSessionId(materialObj.toString());
        }
        CacheDatabase.getInstance().insertPage(reportInfo2);
        ReportManager.getInstance().enqueueReport(reportInfo2);
    }

    private static void fillAdParams(Map<String, String> params, final AdData adData, int area) {
        AdConfig adConfig = adData.getAdInfo();
        if (adConfig != null && adConfig.getAppInfoFlag() == 1) {
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 24), adData.getCacheKey());
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 57), adData.getDisplayTitle());
            params.put(XorDecoder.decode(new byte[]{}, 184), adData.getUrl());
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 164), String.valueOf(adData.getClickCount()));
            AppInfo appInfo = adData.getExposureConfig();
            if (appInfo != null) {
                params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 147), appInfo.getPackageName());
                params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 154), appInfo.getAppTitle());
                params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 30), String.valueOf(appInfo.getAppSize()));
            }
            String material;
            String type;
            if (adData.isInteractive()) {
                material = String.valueOf(MaterialState.current);
                type = XorDecoder.decode(new byte[]{}, 178);
            } else {
                material = String.valueOf(MaterialState.current);
                type = XorDecoder.decode(new byte[]{}, 87);
            }
            params.put(type, material);
            params.put(XorDecoder.decode(new byte[]{}, 57), String.valueOf(area));
            params.put(XorDecoder.decode(new byte[]{}, 141), String.valueOf(adData.getSceneType()));
            String status = String.valueOf(DeviceStatus.getInstance().getStatus());
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 117), status);
            sendReport(adData.getSourceId(), adData.getSourceName(), "", null, params);
        }
    }

    private static String[] getMaterialInfo(AdData adData) {
        StringBuilder typeBuilder = new StringBuilder();
        StringBuilder idBuilder = new StringBuilder();
        if (adData != null && adData.getAdInfo() != null
                && adData.getAdInfo().getAdPositionMap() != null) {
            for (AdTemplate value : adData.getAdInfo().getAdPositionMap().values()) {
                if (value == null)
                    continue;
                typeBuilder.append(value.getType());
                typeBuilder.append(XorDecoder.decode(new byte[]{}, 69));
                if (idBuilder.length() == 0) {
                    idBuilder.append(value.getId());
                }
            }
            if (typeBuilder.length() != 0) {
                typeBuilder.deleteCharAt(typeBuilder.length() - 1); // drop the trailing separator
            }
        }

        if (typeBuilder.length() != 0) {
            return new String[]{typeBuilder.toString(), idBuilder.toString()};
        }
        return null;
    }

    public static long parseLeadingLong(String s) {
        if (!TextUtils.isEmpty(s)) {
            String[] sp = s.split(XorDecoder.decode(new byte[]{},
                    202));
            if (sp != null && sp.length > 0 && !TextUtils.isEmpty(sp[0])) {
                try {
                    return Long.parseLong(sp[0]);
                } catch (NumberFormatException e) {
                    return -1;
                }
            }
        }
        return -1;
    }

    public static void reportAdInfo(final AdData adData) {
        if (adData == null) {
            return;
        }

        AsyncExecutor.runAsync(new SafeRunnable() {
            @Override
            public void safelyRun() {
                Map<String, String> params = new HashMap<>();

                params.put(
                        StringDecryptorKt.decryptFromBase64(new byte[]{}, 103), XorDecoder.decode(new byte[]{},
                                98));
                params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 128), adData.getCacheKey());

                params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 228), adData.getDisplayTitle());
                params.put(XorDecoder.decode(new byte[]{}, 150), adData.getUrl());

                params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 115), String.valueOf(adData.getClickCount()));

                if (adData.getExposureConfig() != null) {
                    params.put(XorDecoder.decode(new byte[]{},
                            104), adData.getExposureConfig().getPackageName());
                } else if (adData.getTemplateConfig() != null) {
                    params.put(StringDecryptorKt.decryptFromBase64(new byte[]{},
                            166), adData.getTemplateConfig().getIdentifier());
                }
                params.put(XorDecoder.decode(new byte[]{},
                        219), String.valueOf(adData.getAdState().getInteractiveType()));

                String reportContent = ReportInfo.applyParams(
                        XorDecoder.decode(new byte[]{}, 252), params);
                ReportInfo reportInfo = new ReportInfo(reportContent, XorDecoder.decode(new byte[]{},
                        168));
                reportInfo.setPackageName(adData.getSourceName());
                reportInfo.setAppName(adData.getSourceId());
                sendRequest(reportInfo);
            }
        });
    }

    public static void reportAdAsync2(final AdData adData, final int area) {
        if (adData == null) {
            return;
        }

        WorkerPool.getInstance().execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                Map<String, String> params = new HashMap<>();
                params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 123),
                        StringDecryptorKt.decryptFromBase64(new byte[]{}, 40));
                reportWithExtras(params, adData, area);
            }
        });
    }

    public static void reportAdAction2(AdData adData, int code, String desc) {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 4), XorDecoder.decode(new byte[]{},
                155));
        params.put(XorDecoder.decode(new byte[]{},
                221), adData.getCacheKey());

        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 158), adData.getDisplayTitle());
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{},
                108), adData.getUrl());
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{},
                243), String.valueOf(adData.getClickCount()));

        if (adData.getExposureConfig() != null) {
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{},
                    158), adData.getExposureConfig().getPackageName());
        } else if (adData.getTemplateConfig() != null) {
            params.put(XorDecoder.decode(new byte[]{},
                    4), adData.getTemplateConfig().getIdentifier());
        }

        AdItem3 ad = adData.getAppConfig();
        if (ad != null) {
            params.put(XorDecoder.decode(new byte[]{},
                    55), String.valueOf(ad.getTimestamp()));
            params.put(XorDecoder.decode(new byte[]{},
                    97), ad.getUrl());
        }
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{},
                144), String.valueOf(code));
        params.put(XorDecoder.decode(new byte[]{},
                160), desc);

        String reportContent = ReportInfo.applyParams(
                StringDecryptorKt.decryptFromBase64(new byte[]{}, 125), params);
        ReportInfo reportInfo = new ReportInfo(reportContent, StringDecryptorKt.decryptFromBase64(new byte[]{},
                231));
        reportInfo.setPackageName(adData.getSourceName());
        reportInfo.setAppName(adData.getSourceId());
        reportInfo.setExtra(adData.getCacheKey());
        sendReport(reportInfo);

    }

    public static void reportAdDetailAsync(AdData adData, String url) {
        reportAdStatus(adData, url, -1, -1);
    }

    public static void reportAdDetail(AdData adData, String url, int duration) {
        if (adData == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(XorDecoder.decode(new byte[]{},
                9), StringDecryptorKt.decryptFromBase64(new byte[]{}, 4));
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{},
                242), adData.getCacheKey());
        params.put(XorDecoder.decode(new byte[]{},
                190), String.valueOf(duration));
        params.put(XorDecoder.decode(new byte[]{},
                31), adData.getDisplayTitle());
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{},
                173), adData.getUrl());
        AdInfo reportConf = adData.getReplayConfig();
        if (adData.getMaterialType() == 5 || adData.getMaterialType() == 12) {
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{},
                    225), adData.getDesc());
        } else {
            if (reportConf != null) {
                params.put(XorDecoder.decode(new byte[]{},
                        139), reportConf.getRequestId());
            }
        }
        params.put(XorDecoder.decode(new byte[]{},
                202), String.valueOf(adData.getClickCount()));

        int clickInteractiveType = adData.getAdState() == null ? -1 : adData.getAdState().getInteractiveType();
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{},
                6), String.valueOf(clickInteractiveType));

        if (adData.getExposureConfig() != null) {
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{},
                    55), adData.getExposureConfig().getPackageName());
        } else if (adData.getTemplateConfig() != null) {
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{},
                    134), adData.getTemplateConfig().getIdentifier());
        }
        sendReport(adData.getSourceId(), adData.getSourceName(), url, null, params);

    }

    public static void reportAdWithDesc(final AdData adData, final String url, final String adPosId) {
        if (adData == null || TextUtils.isEmpty(url)) {
            return;
        }
        WorkerPool.getInstance().execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                Map<String, String> params = new HashMap<>();
                params.put(XorDecoder.decode(new byte[]{},
                        190), XorDecoder.decode(new byte[]{},
                        225));
                params.put(XorDecoder.decode(new byte[]{},
                        56), adData.getCacheKey());
                params.put(XorDecoder.decode(new byte[]{},
                        251), adData.getDisplayTitle());
                params.put(XorDecoder.decode(new byte[]{},
                        222), adData.getUrl());
                params.put(XorDecoder.decode(new byte[]{},
                        156), String.valueOf(adData.getClickCount()));
                params.put(StringDecryptorKt.decryptFromBase64(new byte[]{},
                        127), url);

                int clickInteractiveType = adData.getAdState() == null ? -1 : adData.getAdState().getInteractiveType();
                params.put(StringDecryptorKt.decryptFromBase64(new byte[]{},
                        52), String.valueOf(clickInteractiveType));
                if (adData.getExposureConfig() != null) {
                    params.put(XorDecoder.decode(new byte[]{},
                            191), adData.getExposureConfig() != null ? adData.getExposureConfig().getPackageName() : "");
                } else {
                    params.put(StringDecryptorKt.decryptFromBase64(new byte[]{},
                            27), adData.getTemplateConfig() != null ? adData.getTemplateConfig().getIdentifier() : "");
                }

                forwardReport(adData.getSourceId(), adData.getSourceName(), adPosId, null, params);
            }
        });
    }

    public static void reportAdFull(AdData adData, String vastUrl, String action, String desc) {
        reportAdEventWithCache(adData, vastUrl, action, desc, null);
    }

    public static void reportWithType(String url, int area) {
        reportInitStatus(url, area, 2);
    }

    public static void reportDownloadStart(AdData adData, String sourceAppend, int autoDownload) {
    }

    public static void reportTemplateFailure(AdData adData, String sourceAppend, int reason, int type) {
    }

    public static void reportInfoClick(AdData adData, String sourceAppend) {
    }

    public static void reportInstallResult(AdData adData, int result) {
    }

    public static void reportInstallPrompt(AdData adData, int cancelled) {
    }

    public static void reportResponse(String mode, String requestId, String winnerType, String winnerId, int winnerPrice,
                                      String token, String reason, String extra, long costTime, boolean isCache) {
    }

    public static void reportRequest(String mode, String adTypes, String requestToken, String posId, int source) {
    }
}

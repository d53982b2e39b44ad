package com.vivo.mobilead.util;

import app.crypto.text.StringDecryptor;
import app.crypto.text.XorDecoder;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdItem3;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.cache.ReportInfo;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.util.thread.AsyncExecutor;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadPoolManager;

import java.util.HashMap;
import java.util.Map;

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
        String showSource = adData.getSource();
        properties.put(StringDecryptor.decode(new byte[]{}, 224), showSource);
        String displayKey = String.valueOf(adPosition);
        properties.put(StringDecryptor.decode(new byte[]{}, 219), displayKey);

        if (adData.getVideo() != null) {
            String appName = adData.getVideo().getVideoId();
            properties.put(XorDecoder.decode(new byte[]{}, 198), appName);
        } else if (adData.getAppInfo() != null) {
            String modelName = adData.getAppInfo().getPackageName();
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
        String icon = data.getSource();
        map.put(XorDecoder.decode(new byte[]{}, 124), icon);
        String clickStrategy = String.valueOf(data.getClickStrategy());
        map.put(XorDecoder.decode(new byte[]{}, 75), clickStrategy);
        if (data.getVideo() != null) {
            String appName = data.getVideo().getVideoId();
            map.put(StringDecryptor.decode(new byte[]{}, 214), appName);
        } else if (data.getAppInfo() != null) {
            String modelName = data.getAppInfo().getPackageName();
            map.put(XorDecoder.decode(new byte[]{}, 131), modelName);
        }
        AdItem3 adItem3 = data.getAdItem();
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
                String reqId = String.valueOf(adData.getRequestInfo().getRequestId());
                map.put(XorDecoder.decode(new byte[]{}, 69), reqId);
                String title = adData.getTitle();
                map.put(XorDecoder.decode(new byte[]{}, 49), title);
                String icon = adData.getSource();
                map.put(XorDecoder.decode(new byte[]{}, 232), icon);
                String clickStrategy = String.valueOf(adData.getClickStrategy());
                map.put(XorDecoder.decode(new byte[]{}, 163), clickStrategy);
                if (adData.getVideo() != null) {
                    String appName = adData.getVideo().getVideoId();
                    map.put(StringDecryptor.decode(new byte[]{}, 10), appName);
                } else if (adData.getAppInfo() != null) {
                    String modelName = adData.getAppInfo().getPackageName();
                    map.put(StringDecryptor.decode(new byte[]{}, 209), modelName);
                }
                String isCache = podRequestType == 0 ? XorDecoder.decode(new byte[]{}, 220)
                        : StringDecryptor.decode(new byte[]{}, 50);
                map.put(XorDecoder.decode(new byte[]{}, 69), isCache);

                AdItem3 adItem3 = adData.getAdItem();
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
        String adSource = adData.getSource();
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
        } else if (adData.getAppInfo() != null) {
            String showSour = adData.getAppInfo().getPackageName();
            map.put(StringDecryptor.decode(new byte[]{}, 246), showSour);
        }
        AdDurationUtil.addDurationParams(adData, map);
        String clickStrategy = String.valueOf(adData.getClickStrategy());
        map.put(StringDecryptor.decode(new byte[]{}, 68), clickStrategy);
        String videoError = String.valueOf(result);
        map.put(XorDecoder.decode(new byte[]{}, 32), videoError);
        long loadTime = System.currentTimeMillis() - adData.getLoadTimestamp();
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
}

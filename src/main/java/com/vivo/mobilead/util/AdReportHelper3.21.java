package com.vivo.mobilead.util;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.text.TextUtils;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AppInfo;
import com.vivo.ad.model.AdItem3;
import com.vivo.ad.model.AdTemplate;
import com.vivo.mobilead.cache.CacheDatabase;
import com.vivo.mobilead.cache.ReportInfo;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.report.config.MaterialState;
import com.vivo.mobilead.util.thread.AsyncExecutor;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.WorkerPool;

import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public class AdReportHelper3 {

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

        AdInfo reportConf = adInfo.getReportConfig();
        if (reportConf != null) {
            params.put(XorDecoder.decode(new byte[]{}, 134), reportConf.getTitle());
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 177), reportConf.getDesc());
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 213), String.valueOf(reportConf.getTargetType()));
        }

        String reportContent = ReportInfo.applyParams(
                StringDecryptorKt.decryptFromBase64(new byte[]{}, 108), params);
        ReportInfo reportInfo = new ReportInfo(reportContent, XorDecoder.decode(new byte[]{}, 145));
        reportInfo.setPackageName(adInfo.getName());
        reportInfo.setAppName(adInfo.getSourceId());
        reportInfo.setExtra(eventName);
        sendReport(reportInfo);
    }

    private static void reportWithParams(String requestId, String sessionId, String adPosId,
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
            reportWithParams(adData.getSourceId(), adData.getName(), "", null, params);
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
                        219), String.valueOf(adData.getSourceConfig().getInteractiveType()));

                String reportContent = ReportInfo.applyParams(
                        XorDecoder.decode(new byte[]{}, 252), params);
                ReportInfo reportInfo = new ReportInfo(reportContent, XorDecoder.decode(new byte[]{},
                        168));
                reportInfo.setPackageName(adData.getName());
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
        reportInfo.setPackageName(adData.getName());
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
        AdInfo reportConf = adData.getReportConfig();
        if (adData.getType() == 5 || adData.getType() == 12) {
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

        int clickInteractiveType = adData.getSourceConfig() == null ? -1 : adData.getSourceConfig().getInteractiveType();
        params.put(StringDecryptorKt.decryptFromBase64(new byte[]{},
                6), String.valueOf(clickInteractiveType));

        if (adData.getExposureConfig() != null) {
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{},
                    55), adData.getExposureConfig().getPackageName());
        } else if (adData.getTemplateConfig() != null) {
            params.put(StringDecryptorKt.decryptFromBase64(new byte[]{},
                    134), adData.getTemplateConfig().getIdentifier());
        }
        reportWithParams(adData.getSourceId(), adData.getName(), url, null, params);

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

                int clickInteractiveType = adData.getSourceConfig() == null ? -1 : adData.getSourceConfig().getInteractiveType();
                params.put(StringDecryptorKt.decryptFromBase64(new byte[]{},
                        52), String.valueOf(clickInteractiveType));
                if (adData.getExposureConfig() != null) {
                    params.put(XorDecoder.decode(new byte[]{},
                            191), adData.getExposureConfig() != null ? adData.getExposureConfig().getPackageName() : "");
                } else {
                    params.put(StringDecryptorKt.decryptFromBase64(new byte[]{},
                            27), adData.getTemplateConfig() != null ? adData.getTemplateConfig().getIdentifier() : "");
                }

                forwardReport(adData.getSourceId(), adData.getName(), adPosId, null, params);
            }
        });
    }

    public static void reportAdFull(AdData adData, String vastUrl, String action, String desc) {
        reportAdEventWithCache(adData, vastUrl, action, desc, null);
    }

    public static void reportWithType(String url, int area) {
        reportWithTypeAndFlag(url, area, 2);
    }


}

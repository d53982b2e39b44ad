package com.vivo.mobilead.util;

import app.crypto.text.StringDecryptor;
import app.crypto.text.XorDecoder;

import android.text.TextUtils;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdMeta;
import com.vivo.mobilead.cache.ReportInfo;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.unified.exitFloat.ExitFloatItem;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdReportHelper3 {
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
        eventParams.putAll(AdUtils.getPluginInfoMap());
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
        eventParams.putAll(AdUtils.getPluginInfoMap());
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

        AdReportHelper2.reportSplashTime(null, eventParams);
        ReportDataHelper.fillReportData(XorDecoder.decode(new byte[] { }, 209), eventParams, null);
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
            reportMap.put(downloadKey, AppInfo.getInstance(GalbeTecHelper.from().getContext()).getPackageName());

            String channel = StringDecryptor.decode(new byte[] { }, 124);
            reportMap.put(channel, AppInfo.getInstance(GalbeTecHelper.from().getContext()).getSdkChannel());

            String versionKey = StringDecryptor.decode(new byte[] { }, 71);
            reportMap.put(versionKey, String.valueOf(AppInfo.getInstance(GalbeTecHelper.from().getContext()).getSdkVersion()));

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

                AdMeta meta = adData.getTemplateConfig();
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

}

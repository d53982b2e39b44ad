package com.vivo.mobilead.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import com.vivo.mobilead.cache.ReportInfo;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.manager2.CacheManager;
import com.vivo.mobilead.cache4.CacheEntry;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdReportHelper3 {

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
                    map.put(XorDecoder.decode(new byte[]{}, 239), PrivacyManager.getInstance().getImeiSafe());
                    map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 125), PrivacyManager.getInstance().getOaidSafe());
                    map.put(XorDecoder.decode(new byte[]{}, 2), PrivacyManager.getInstance().getLatLngString());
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
                    map.put(XorDecoder.decode(new byte[]{}, 122), PrivacyManager.getInstance().getImeiSafe());
                    map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 26), PrivacyManager.getInstance().getOaidSafe());
                    map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 158), PrivacyManager.getInstance().getLatLngString());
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
        reportEvent(packageName, startTime, posId,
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
                    map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 211), PrivacyManager.getInstance().getImeiSafe());
                    map.put(XorDecoder.decode(new byte[]{}, 51), PrivacyManager.getInstance().getOaidSafe());
                    map.put(XorDecoder.decode(new byte[]{}, 71), PrivacyManager.getInstance().getLatLngString());
                } catch (Exception e) {
                    // 设备信息获取失败时跳过其余字段
                }
                map.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 208), String.valueOf(System.currentTimeMillis() - parseLeadingLong(startTime)));
                sendRequest(startTime, posId, action, null, map);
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
}

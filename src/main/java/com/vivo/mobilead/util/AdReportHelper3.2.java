package com.vivo.mobilead.util;

import guard.core.text.core.core.AltStringDecoder;
import guard.core.text.core.core.StringDecoder;

import android.text.TextUtils;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdItem3;
import com.vivo.ad.model.AdMeta;
import com.vivo.ad.model.AppInfo;
import com.vivo.ad.model.NamedCount;
import com.vivo.mobilead.cache.CacheDatabase;
import com.vivo.mobilead.cache.ReportInfo;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.AdClickInfo;
import com.vivo.mobilead.manager2.CacheManager;
import com.vivo.mobilead.cache4.CacheEntry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdReportHelper3 {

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
            if (data.getAppInfo() != null && !TextUtils.isEmpty(data.getAppInfo().getDownloadUrl())) {
                String tagUrl = data.getAppInfo().getDownloadUrl();
                CacheEntry entry = CacheManager.getInstance().getEntry(tagUrl);
                if (entry != null) {
                    boolean openPlay = ConfigManager.getInstance().isCachePlayEnabled() && !TextUtils.isEmpty(CacheManager.getInstance().getCachedPath(tagUrl));
                    reportParams.put(StringDecoder.decode(new byte[]{}, 253), String.valueOf(openPlay ? 1 : 0));
                    reportParams.put(AltStringDecoder.decode(new byte[]{}, 17), String.valueOf(entry.totalSize));
                    reportParams.put(StringDecoder.decode(new byte[]{}, 101), String.valueOf(entry.cachedSize));
                    reportParams.put(StringDecoder.decode(new byte[]{}, 29), entry.cachePath);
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
        ReportInfo reportInfo = new ReportInfo(ReportInfo.buildUrl(AltStringDecoder.decode(new byte[]{}, 234), reportParams), AltStringDecoder.decode(new byte[]{}, 207));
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
        AdMeta meta = data.getAdMeta();
        AppInfo appInfo = data.getAppInfo();
        String packageName = appInfo != null ?
                appInfo.getPackageName() : (meta != null ? meta.getPackageName() : "");
        reportParams.put(StringDecoder.decode(new byte[]{}, 192), packageName);
        AdItem3 adItem3 = data.getAdItem();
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
        sendEventReport(data.getPositionId(), data.getRequestId(), null, null, reportParams);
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
                if(data.getAppInfo() != null) {
                    reportParams.put(StringDecoder.decode(new byte[]{}, 79), data.getAppInfo().getPackageName());
                    reportParams.put(AltStringDecoder.decode(new byte[]{}, 29), String.valueOf(result));
                    reportParams.put(StringDecoder.decode(new byte[]{}, 57), String.valueOf(downState));
                } else if (data.getAdMeta() != null) {
                    reportParams.put(AltStringDecoder.decode(new byte[]{}, 141), data.getAdMeta().getPackageName());
                }
                if (data.getAdItem() != null) {
                    if (!TextUtils.isEmpty(data.getAdItem().getPackageName())) {
                        boolean buyerWebOnThisPage = CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), data.getAdItem().getPackageName());
                        reportParams.put(StringDecoder.decode(new byte[]{}, 150),
                                buyerWebOnThisPage ? AltStringDecoder.decode(new byte[]{}, 89) : AltStringDecoder.decode(new byte[]{}, 107));
                    }
                }
                reportParams.put(StringDecoder.decode(new byte[]{}, 196), String.valueOf(eventType));
                reportParams.put(AltStringDecoder.decode(new byte[]{}, 10), String.valueOf(data.getAdType()));
                NamedCount count = data.getNamedCount();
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
        if(data.getAppInfo() != null) {
            reportParams.put(StringDecoder.decode(new byte[]{}, 117), data.getAppInfo().getPackageName());
        } else if (data.getAdMeta() != null) {
            reportParams.put(StringDecoder.decode(new byte[]{}, 31), data.getAdMeta().getPackageName());
        }
        reportParams.put(StringDecoder.decode(new byte[]{}, 250), String.valueOf(position));
        reportParams.put(StringDecoder.decode(new byte[]{}, 94), marker);
        reportParams.put(AltStringDecoder.decode(new byte[]{}, 23), String.valueOf(data.getDspId()));
        reportParams.put(AltStringDecoder.decode(new byte[]{}, 63), message);
        ReportInfo reportInfo = new ReportInfo(ReportInfo.buildUrl(AltStringDecoder.decode(new byte[]{}, 43), reportParams), AltStringDecoder.decode(new byte[]{}, 68));
        reportInfo.setPositionId(data.getPositionId());
        reportInfo.setMessage(errorcode);
        reportInfo.setRequestId(data.getRequestId());
        CacheDatabase.getInstance().insertPage(reportInfo);
        ReportManager.getInstance().enqueueReport(reportInfo);
    }

    public static void reportModelEvent(AdData data, int eventType, AdClickInfo clickInfo, String msg) {
        reportModelEventDetailed(data, eventType, clickInfo, msg, false, StringDecoder.decode(new byte[]{}, 189));
    }
}

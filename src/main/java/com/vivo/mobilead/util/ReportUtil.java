/*
 * Builds parameter maps describing SDK initialization and ad lifecycle events, then passes them to
 * AdReportHelper3 for sending. The two init reporters read app id, package name and version data
 * from the AdWatchers init watcher picked by an integer type. They fold the map into a track URL
 * with ReportInfo.applyParams and send a ReportInfo through sendRequest; the small TypeN wrappers
 * fix that type at 1, 2 or 3. The ad reporters return at once on a null AdData, copy its cache
 * key, title, URL, click count and related config values into a local HashMap, then either call
 * sendReport with the ad's source id and name or build and send a ReportInfo themselves.
 */
package com.vivo.mobilead.util;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.text.TextUtils;

import com.ae.init.watcher.AdWatchers;
import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdItem3;
import com.vivo.ad.model.AdMeta;
import com.vivo.ad.model.AppInfo;
import com.vivo.mobilead.cache.ReportInfo;
import com.vivo.mobilead.parser.ResponseParser.AdConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers only, with no fields, so calls share no state and each map lives only for one
 * method call.
 */
public class ReportUtil {

    // initType selects the init watcher whose app data is reported
    public static void reportInitInfo(String str, int i2, int i3) {
        // Everything sits inside the try, including the four watcher lookups, the URL building and
        // the send, so any exception is caught and dropped and the caller never learns that the
        // init report failed.
        try {
            Map<String, String> paramsMapList = new HashMap<>();
            // The first entry pairs two decoded constants rather than a runtime value; the other
            // entries carry the caller's arguments and the watcher's fields.
            paramsMapList.put(XorDecoder.decode(new byte[]{}, 100),
                    XorDecoder.decode(new byte[]{}, 241));
            paramsMapList.put(XorDecoder.decode(new byte[]{}, 7), str);
            // getInitWatcher(i3) is called once per field rather than held in a local, so each of
            // the four values comes from its own lookup.
            paramsMapList.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 66), AdWatchers.getInstance().getInitWatcher(i3).getAppId());
            paramsMapList.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 5), String.valueOf(i2));
            paramsMapList.put(XorDecoder.decode(new byte[]{}, 103), AdWatchers.getInstance().getInitWatcher(i3).getPackageName());
            paramsMapList.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 205), AdWatchers.getInstance().getInitWatcher(i3).getVersionName());
            paramsMapList.put(XorDecoder.decode(new byte[]{}, 90), AdWatchers.getInstance().getInitWatcher(i3).getVersionCode());
            // The watcher type itself is sent as text, so a call through reportInitInfoType1
            // carries "1" here, next to that watcher's app id and version fields.
            paramsMapList.put(XorDecoder.decode(new byte[]{}, 174), String.valueOf(i3));
            // applyParams joins a decoded base string with the map, and the result is the URL the
            // ReportInfo below is built with.
            String trackUrl = ReportInfo.applyParams(XorDecoder.decode(new byte[]{}, 106), paramsMapList);

            ReportInfo appInfoReport = new ReportInfo(trackUrl, StringDecryptorKt.decryptFromBase64(new byte[]{}, 239));
            AdReportHelper3.sendRequest(appInfoReport);
        } catch (Exception e) {
        }
    }

    /**
     * Unlike the init reporters there is no try here, so an exception from any AdData getter
     * reaches the caller; nothing is sent in that case.
     */
    public static void reportAdInfo(AdData adData) {
        if (adData == null) {
            return;
        }
        Map<String, String> paramsMapList = new HashMap<>();
        paramsMapList.put(XorDecoder.decode(new byte[]{}, 151),
                StringDecryptorKt.decryptFromBase64(new byte[]{}, 107));
        String cacheKey = adData.getCacheKey();
        paramsMapList.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 18), cacheKey);
        String title = adData.getDisplayTitle();
        paramsMapList.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 177), title);
        String url = adData.getUrl();
        paramsMapList.put(XorDecoder.decode(new byte[]{}, 228), url);
        // The value stored under this key is the click count as decimal text, e.g. a count of 3
        // gives "3", whatever the local name suggests.
        String adId = String.valueOf(adData.getClickCount());
        paramsMapList.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 121), adId);
        AdMeta templateAd = adData.getCoverConfig();
        AppInfo appInfo = adData.getExposureConfig();
        // Package precedence is exposure config package name first, then the cover config's app
        // name; with both null the empty default is sent, so this key is always present. Example:
        // no exposure config and a cover config whose app name is "Demo" sends "Demo".
        String packageName = "";
        if (appInfo != null) {
            packageName = appInfo.getPackageName();
        } else if (templateAd != null) {
            packageName = templateAd.getAppName();
        }
        paramsMapList.put(XorDecoder.decode(new byte[]{}, 128), packageName);
        AdItem3 appInfo3 = adData.getAppConfig();
        if (appInfo3 != null) {
            // The app config URL is added only when it is non-empty, but the timestamp is added
            // whenever the app config exists, as decimal text.
            if (!TextUtils.isEmpty(appInfo3.getUrl())) {
                paramsMapList.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 201), appInfo3.getUrl());
            }
            paramsMapList.put(XorDecoder.decode(new byte[]{}, 126), String.valueOf(appInfo3.getTimestamp()));
        }
        // The map goes to sendReport together with the ad's source id and source name; the two
        // middle arguments are always null from this class.
        AdReportHelper3.sendReport(adData.getSourceId(), adData.getSourceName(), null, null, paramsMapList);
    }

    /**
     * Sends the same fields as reportAdInfo under different keys, plus the caller's integer as one
     * extra entry.
     */
    public static void reportAdInfoWithIndex(AdData adData, int i2) {
        if (adData == null) {
            return;
        }
        Map<String, String> paramsMapList = new HashMap<>();
        paramsMapList.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 38), XorDecoder.decode(new byte[]{}, 176));
        paramsMapList.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 60), adData.getCacheKey());
        paramsMapList.put(XorDecoder.decode(new byte[]{}, 172), adData.getDisplayTitle());
        paramsMapList.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 215), adData.getUrl());
        paramsMapList.put(XorDecoder.decode(new byte[]{}, 173), String.valueOf(adData.getClickCount()));
        AdMeta templateAd = adData.getCoverConfig();
        AppInfo appInfo = adData.getExposureConfig();
        String packageName = "";
        if (appInfo != null) {
            packageName = appInfo.getPackageName();
        } else if (templateAd != null) {
            packageName = templateAd.getAppName();
        }
        paramsMapList.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 135), packageName);

        AdItem3 appInfo3 = adData.getAppConfig();
        if (appInfo3 != null) {
            if (!TextUtils.isEmpty(appInfo3.getUrl())) {
                paramsMapList.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 220), appInfo3.getUrl());
            }
            paramsMapList.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 156), String.valueOf(appInfo3.getTimestamp()));
        }
        // The extra integer is sent as text; e.g. i2 = 2 becomes "2".
        paramsMapList.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 51), String.valueOf(i2));
        AdReportHelper3.sendReport(adData.getSourceId(), adData.getSourceName(), null, null, paramsMapList);
    }

    /**
     * No null check and no map; the event string and a fixed status code of -1 go straight to
     * reportAdStatusWithCode.
     */
    public static void reportAdEvent(AdData adData, String str) {
        AdReportHelper3.reportAdStatusWithCode(adData, str, -1);
    }

    /**
     * Adds the current static AdConstants.adType and the three caller strings to the usual ad
     * fields; the strings are stored as given, and HashMap accepts null values.
     */
    public static void reportAdError(AdData adData, String str, String str2, String str3) {
        if (adData == null) return;
        Map<String, String> paramsMapList = new HashMap<>();
        paramsMapList.put(XorDecoder.decode(new byte[]{}, 252),
                XorDecoder.decode(new byte[]{}, 194));
        paramsMapList.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 224), adData.getCacheKey());
        paramsMapList.put(XorDecoder.decode(new byte[]{}, 62), adData.getDisplayTitle());
        paramsMapList.put(XorDecoder.decode(new byte[]{}, 164), adData.getUrl());
        paramsMapList.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 109), String.valueOf(adData.getClickCount()));

        AdMeta templateAd = adData.getCoverConfig();
        AppInfo appInfo = adData.getExposureConfig();
        String packageName = "";
        if (appInfo != null) {
            packageName = appInfo.getPackageName();
        } else if(templateAd != null) {
            packageName = templateAd.getAppName();
        }
        paramsMapList.put(XorDecoder.decode(new byte[]{}, 106), packageName);
        // adType is read when the report is built, so it reflects whatever value that static holds
        // at this moment.
        paramsMapList.put(XorDecoder.decode(new byte[]{}, 97), String.valueOf(AdConstants.adType));
        paramsMapList.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 104), str);
        paramsMapList.put(XorDecoder.decode(new byte[]{}, 93), str2);
        paramsMapList.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 119), str3);

        AdReportHelper3.sendReport(adData.getSourceId(), adData.getSourceName(), null, null, paramsMapList);
    }

    /**
     * Type 2 exists only for result reports; reportInitInfo is reached through wrappers for types
     * 1 and 3 only.
     */
    public static void reportInitResultType2(String str, int i2) {
        reportInitResult(str, i2, 2);
    }

    // initType selects the init watcher whose app data is reported
    public static void reportInitResult(String str, int i2, int i3) {
        // Same shape as reportInitInfo: the same watcher fields and the type, but under different
        // keys and with a different base string for the URL and a different constructor constant.
        try {
            Map<String, String> paramsMapList = new HashMap<>();
            paramsMapList.put(XorDecoder.decode(new byte[]{}, 106),
                    XorDecoder.decode(new byte[]{}, 58));
            paramsMapList.put(XorDecoder.decode(new byte[]{}, 189), str);
            paramsMapList.put(XorDecoder.decode(new byte[]{}, 109), AdWatchers.getInstance().getInitWatcher(i3).getAppId());
            paramsMapList.put(XorDecoder.decode(new byte[]{}, 240), String.valueOf(i2));
            paramsMapList.put(XorDecoder.decode(new byte[]{}, 85), AdWatchers.getInstance().getInitWatcher(i3).getPackageName());
            paramsMapList.put(XorDecoder.decode(new byte[]{}, 236), AdWatchers.getInstance().getInitWatcher(i3).getVersionName());
            paramsMapList.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 115), AdWatchers.getInstance().getInitWatcher(i3).getVersionCode());
            paramsMapList.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 96), String.valueOf(i3));
            String trackUrl = ReportInfo.applyParams(XorDecoder.decode(new byte[]{}, 252), paramsMapList);

            ReportInfo appInfoReport = new ReportInfo(trackUrl, StringDecryptorKt.decryptFromBase64(new byte[]{}, 14));
            AdReportHelper3.sendRequest(appInfoReport);
        } catch (Exception e) {
        }
    }

    /**
     * Click reporting differs from the other ad reporters. It falls back to getTemplateConfig,
     * sets no empty default, adds the app config URL without an emptiness check, and sends a
     * ReportInfo directly instead of going through sendReport.
     */
    public static void reportAdClick(AdData adData, int i2) {
        if (adData == null) {
            return;
        }
        Map<String, String> paramsMapList = new HashMap<>();
        paramsMapList.put(XorDecoder.decode(new byte[]{}, 180),
                StringDecryptorKt.decryptFromBase64(new byte[]{}, 166));
        paramsMapList.put(XorDecoder.decode(new byte[]{}, 135), adData.getDisplayTitle());
        paramsMapList.put(XorDecoder.decode(new byte[]{}, 84), adData.getCacheKey());
        paramsMapList.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 190), adData.getUrl());
        paramsMapList.put(XorDecoder.decode(new byte[]{}, 34), String.valueOf(adData.getClickCount()));

        // The two branches use different keys, and when both configs are null no package entry is
        // added at all.
        if (adData.getExposureConfig() != null) {
            paramsMapList.put(XorDecoder.decode(new byte[]{}, 153), adData.getExposureConfig().getPackageName());
        } else if (adData.getTemplateConfig() != null) {
            paramsMapList.put(XorDecoder.decode(new byte[]{}, 208), adData.getTemplateConfig().getAppName());
        }

        AdItem3 appInfo3 = adData.getAppConfig();
        if (appInfo3 != null) {
            // Here the timestamp and URL are both added whenever the app config exists, so a null
            // or empty URL is sent as is.
            paramsMapList.put(XorDecoder.decode(new byte[]{}, 65), String.valueOf(appInfo3.getTimestamp()));
            paramsMapList.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 229), appInfo3.getUrl());
        }
        paramsMapList.put(XorDecoder.decode(new byte[]{}, 155), String.valueOf(i2));

        ReportInfo appReportUrl = new ReportInfo(ReportInfo.applyParams(XorDecoder.decode(new byte[]{}, 48), paramsMapList),
                StringDecryptorKt.decryptFromBase64(new byte[]{}, 158));
        // setPackageName receives the source name and setAppName the source id; setExtra repeats
        // the cache key that is already in the map.
        appReportUrl.setPackageName(adData.getSourceName());
        appReportUrl.setAppName(adData.getSourceId());
        appReportUrl.setExtra(adData.getCacheKey());
        AdReportHelper3.sendRequest(appReportUrl);
    }

    public static void reportAppInfoType3(String str, int i2) {
        reportInitInfo(str, i2, 3);
    }

    /**
     * Same field set and package fallback as reportAdInfoWithIndex, with its own keys, so a change
     * to one of these map builders usually has to be repeated in the others.
     */
    public static void reportAdExposure(AdData adData, int i2) {
        if (adData == null) {
            return;
        }
        Map<String, String> paramsMapList = new HashMap<>();
        paramsMapList.put(XorDecoder.decode(new byte[]{}, 46),
                StringDecryptorKt.decryptFromBase64(new byte[]{}, 235));
        paramsMapList.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 119), adData.getCacheKey());
        paramsMapList.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 199), adData.getDisplayTitle());
        paramsMapList.put(XorDecoder.decode(new byte[]{}, 226), adData.getUrl());
        paramsMapList.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 56), String.valueOf(adData.getClickCount()));
        AdMeta templateAd = adData.getCoverConfig();
        AppInfo appInfo = adData.getExposureConfig();
        String packageName = "";
        if (appInfo != null) {
            packageName = appInfo.getPackageName();
        } else if (templateAd != null) {
            packageName = templateAd.getAppName();
        }
        paramsMapList.put(XorDecoder.decode(new byte[]{}, 189), packageName);

        AdItem3 appInfo3 = adData.getAppConfig();
        if (appInfo3 != null) {
            // As in reportAdInfo, an empty app config URL is left out while the timestamp is still
            // sent.
            if (!TextUtils.isEmpty(appInfo3.getUrl())) {
                paramsMapList.put(XorDecoder.decode(new byte[]{}, 111), appInfo3.getUrl());
            }
            paramsMapList.put(XorDecoder.decode(new byte[]{}, 139), String.valueOf(appInfo3.getTimestamp()));
        }
        paramsMapList.put(XorDecoder.decode(new byte[]{}, 120), String.valueOf(i2));
        AdReportHelper3.sendReport(adData.getSourceId(), adData.getSourceName(), null, null, paramsMapList);
    }

    public static void reportAppConfigInfoType3(String str, int i2) {
        reportInitResult(str, i2, 3);
    }

    /**
     * Detail reports carry scene and sub type instead of app config values, and they send the
     * ReportInfo directly with only the app name set, to the source id.
     */
    public static void reportAdDetail(AdData adData, int i2) {
        if (adData == null) {
            return;
        }
        Map<String, String> paramsMapList = new HashMap<>();
        paramsMapList.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 30), XorDecoder.decode(new byte[]{}, 179));
        paramsMapList.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 178), adData.getCacheKey());
        paramsMapList.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 35), adData.getUrl());
        paramsMapList.put(XorDecoder.decode(new byte[]{}, 94), adData.getDisplayTitle());

        // Same exposure-then-template fallback as reportAdClick; with both configs null, no
        // package entry is added.
        if (adData.getExposureConfig() != null) {
            paramsMapList.put(XorDecoder.decode(new byte[]{}, 68), adData.getExposureConfig().getPackageName());
        } else if (adData.getTemplateConfig() != null) {
            paramsMapList.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 229), adData.getTemplateConfig().getAppName());
        }
        // The scene type comes from the ad's state object and is sent with the sub type and click
        // count as decimal text.
        paramsMapList.put(XorDecoder.decode(new byte[]{}, 152), String.valueOf(adData.getAdState().getSceneType()));
        paramsMapList.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 94), String.valueOf(adData.getSubType()));
        paramsMapList.put(XorDecoder.decode(new byte[]{}, 69), String.valueOf(adData.getClickCount()));
        paramsMapList.put(XorDecoder.decode(new byte[]{}, 163), String.valueOf(i2));
        // The URL comes from applyParams over this method's own decoded base string, and the
        // second constructor argument is another decoded constant.
        ReportInfo detailReport = new ReportInfo(ReportInfo.applyParams(XorDecoder.decode(new byte[]{}, 114), paramsMapList), StringDecryptorKt.decryptFromBase64(new byte[]{}, 118));
        detailReport.setAppName(adData.getSourceId());
        AdReportHelper3.sendRequest(detailReport);
    }

    /**
     * Makes the same call as reportAppInfoType3, so both names send an identical type 3 init
     * report.
     */
    public static void reportInitInfoType3(String str, int i2) {
        reportInitInfo(str, i2, 3);
    }

    /**
     * Makes the same call as reportAppConfigInfoType3.
     */
    public static void reportInitResultType3(String str, int i2) {
        reportInitResult(str, i2, 3);
    }

    /**
     * Type 1 init report; reportInitInfoType1 below makes the identical call.
     */
    public static void reportAppInfoType1(String str, int i2) {
        reportInitInfo(str, i2, 1);
    }

    public static void reportAppConfigInfoType1(String str, int i2) {
        reportInitResult(str, i2, 1);
    }

    public static void reportInitInfoType1(String str, int i2) {
        reportInitInfo(str, i2, 1);
    }

    /**
     * Type 1 result report, identical in effect to reportAppConfigInfoType1.
     */
    public static void reportInitResultType1(String str, int i2) {
        reportInitResult(str, i2, 1);
    }
}

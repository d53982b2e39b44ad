/*
 * Loads ads for one slot on a background thread and hands the accepted ones, or a single error, to
 * a listener. Callers set request fields through the chained setters and then run the object as a
 * SafeRunnable; safelyRun marks progress, reports the request and submits an AdRequestTask. It
 * waits for that task up to the timeout, filters the returned ads by type and required materials,
 * and records each rejection against lastError. All results flow through deliverResult, which
 * posts to HandlerManager and lets at most one error through once fallbackUsed is set.
 */
package com.vivo.mobilead.util;

import guard.core.strings.codec.decode.StringDecoder;
import guard.core.strings.codec.decode.TextDecoder;

import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdLabel;
import com.vivo.ad.model.AdVariant;
import com.vivo.ad.model.NamedCount;
import com.vivo.ad.model.SimpleAdItem;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.constant.report.ReportConstants;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.parser.ResponseParser;
import com.vivo.mobilead.monitor.load.AdTracker;
import com.vivo.mobilead.net.AdRequestTask;
import com.vivo.mobilead.net.NetCallback;
import com.vivo.mobilead.unified.base.factory.AdErrorReporter;
import com.vivo.mobilead.util.thread.AsyncExecutor;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Holds the request parameters and the outcome state shared between the background job, the
 * network callback and deliverResult.
 */
public class AdLoader extends SafeRunnable {
    /**
     * Error handed to the listener when no ad survives; replaced on timeout or exception,
     * otherwise set to code 40218 before filtering starts.
     */
    private AdError lastError;
    /**
     * Set once an error has been posted to the listener, so later error deliveries are dropped;
     * volatile because it is read and written from posted runnables.
     */
    private volatile boolean fallbackUsed = false;
    private String reportKey;
    private String slotKey;
    private String posId;
    private String traceId;
    private String sessionId;
    private String channelId;
    private String mediaId;
    private String extra;
    private Map<String, String> headers;
    private int adType;
    /**
     * Defaults used when the matching setter is never called: loadType and viewType 1, adCount 1,
     * priority -1.
     */
    private int loadType = 1;
    private int viewType = 1;
    private int pageNum;
    private int adCount = 1;
    private int retryCount;
    private int priority = -1;
    private boolean fromCache;
    /**
     * Wait limit in milliseconds for the request future; zero or negative is turned into
     * Long.MAX_VALUE in safelyRun.
     */
    private long timeout;
    private AdLoadListener listener;

    /**
     * Receives either a non-empty list of accepted ads or an error; calls are posted through
     * HandlerManager rather than made on the loading thread.
     */
    public interface AdLoadListener {
        void onSuccess(List<AdData> adDataList);
        void onError(AdError error);
    }

    /**
     * Entry point for the builder chain; every setter except setFromCache returns this.
     */
    public static AdLoader create() {
        return new AdLoader();
    }

    public AdLoader setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public AdLoader setListener(AdLoadListener listener) {
        this.listener = listener;
        return this;
    }

    public AdLoader setMediaId(String mediaId) {
        this.mediaId = mediaId;
        return this;
    }

    public AdLoader setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    /**
     * Returns void, so it cannot be chained; the flag is sent to AdRequestTask as 1 or 0.
     */
    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public AdLoader setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public AdLoader setSlotKey(String slotKey) {
        this.slotKey = slotKey;
        return this;
    }

    public AdLoader setAdType(int adType) {
        this.adType = adType;
        return this;
    }

    public AdLoader setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public AdLoader setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public AdLoader setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public AdLoader setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public AdLoader setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public AdLoader setLoadType(int loadType) {
        this.loadType = loadType;
        return this;
    }

    public AdLoader setTraceId(String traceId) {
        this.traceId = traceId;
        return this;
    }

    public AdLoader setAdCount(int adCount) {
        this.adCount = adCount;
        return this;
    }

    public AdLoader setReportKey(String reportKey) {
        this.reportKey = reportKey;
        return this;
    }

    public AdLoader setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }

    public AdLoader setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    @Override
    public void safelyRun() {
        AdTracker.getInstance().mark(reportKey, StringDecoder.decode(new byte[]{}, 8));
        // A non-positive timeout means wait without limit: for example 0 becomes Long.MAX_VALUE,
        // so task.get blocks until the request ends.
        if (timeout <= 0) {
            timeout = Long.MAX_VALUE;
        }

        // For adType 2 the orientation comes from stored preferences, defaulting to 1; other types
        // ask ReportValueUtil for the current value.
        int currentOrientation = adType == 2
                ? ConfigManager.getPreferences().getInt(StringDecoder.decode(new byte[]{}, 110), 1)
                : ReportValueUtil.getCurrentOrientation();
        AdTracker.getInstance().mark(reportKey, StringDecoder.decode(new byte[]{}, 56));

        // Reports the request before it is sent; the last argument tells whether headers were
        // supplied, the same flag later stored on each accepted ad.
        AdReportHelper3.reportDelayedEvent(channelId, posId, sessionId, traceId, currentOrientation, loadType, viewType, 0, adCount, -1, priority, ReportConstants.SOURCE_TYPE.intValue(), headers != null);

        VADLog.d(TextDecoder.decode(new byte[]{}, 253), StringDecoder.decode(new byte[]{}, 21) + timeout);

        AsyncExecutor.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // Extra request data carries the package first-install and last-update times, each
                // added only when positive.
                Map<String, String> exData = new HashMap<>();
                long firstInstallTime = DeviceInfo.PackageInfoHolder.getFirstInstallTime();
                if (firstInstallTime > 0) {
                    exData.put(TextDecoder.decode(new byte[]{}, 2), String.valueOf(firstInstallTime));
                }
                long lastUpdateTime = DeviceInfo.PackageInfoHolder.getLastUpdateTime();
                if (lastUpdateTime > 0) {
                    exData.put(StringDecoder.decode(new byte[]{}, 116), String.valueOf(lastUpdateTime));
                }

                // Copies these fields when the background job starts, so setter calls made
                // afterwards do not change this request; the other request arguments are read from
                // the fields directly.
                final String localSessionId = sessionId;
                final String localTraceId = traceId;
                final int localAdType = adType;
                final int localLoadType = loadType;
                final int localAdCount = adCount;
                final int localPageNum = pageNum;
                final String localPosID = posId;
                final Map<String, String> localHeaders = headers;
                // Only the error path of the callback does anything; ads are taken from the future
                // returned by ThreadUtil.submit instead.
                final NetCallback networkCallback = new NetCallback() {
                    @Override
                    public void onSuccess(List<AdData> adDataList) {
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        VOpenLog.d(StringDecoder.decode(new byte[]{}, 102), StringDecoder.decode(new byte[]{}, 235) + errorCode + StringDecoder.decode(new byte[]{}, 15) + errorMsg);
                        AdTracker.getInstance().mark(reportKey, TextDecoder.decode(new byte[]{}, 195));

                        // A network error is delivered straight away; because fallbackUsed stops
                        // later errors, the listener sees this one even if the finally block posts
                        // lastError too.
                        AdError adError = new AdError(errorCode, errorMsg, posId, null, null);
                        AdErrorReporter.record(adError, errorCode);
                        deliverResult(null, adError);
                        reportAdEvent(null, TextDecoder.decode(new byte[]{}, 37));
                    }
                };
                // The constant 1 and -1 arguments are fixed for every loader; fromCache is
                // converted to 1 or 0.
                Future<List<AdData>> task = ThreadUtil.submit(new AdRequestTask(localSessionId, localTraceId, localAdType, localLoadType, localAdCount, localPageNum, 1, localPosID, localHeaders, exData, networkCallback, -1, priority, mediaId, extra, retryCount, fromCache ? 1 : 0));

                // finalList collects accepted ads; strToken and iTypeKeys keep the title and type
                // array of the last ad inspected so a failure can carry them.
                List<AdData> finalList = new ArrayList<>();
                String strToken = null;
                int[] iTypeKeys = null;
                try {
                    // Blocks for up to timeout milliseconds; a TimeoutException or any other
                    // exception is handled below, and the finally block still delivers.
                    List<AdData> adDataList = task.get(timeout, TimeUnit.MILLISECONDS);
                    // Every returned ad is stamped with this loader's posId before it is
                    // inspected.
                    applyPosId(adDataList);
                    // Preset so that an empty response or a response where every ad is rejected
                    // ends in error 40218 with the recorded reason codes.
                    lastError = new AdError(40218, TextDecoder.decode(new byte[]{}, 124), posId, null, null);
                    AdTracker.getInstance().mark(reportKey, TextDecoder.decode(new byte[]{-126, -29, -105, -10, -102, -11, -108, -16, -54, -71, -51, -84, -53, -82, -103}, 230));
                    // Returning here still runs the finally block, which posts the empty finalList
                    // and therefore lastError.
                    if (adDataList == null || adDataList.isEmpty()) {
                        AdErrorReporter.record(lastError, 1);
                        reportAdEvent(null, StringDecoder.decode(new byte[]{}, 98));
                        return;
                    }
                    // Keep only ads whose materials fit the requested type; every rejection is recorded on lastError.
                    for (AdData adData : adDataList) {
                        strToken = adData.getDisplayTitle();
                        iTypeKeys = adData.getTypeArray();
                        // Only ads whose own type is 1 go on; the rejection code recorded is the
                        // ad's type value itself.
                        if (adData.getAdType() != 1) {
                            VADLog.e(StringDecoder.decode(new byte[]{}, 198), TextDecoder.decode(new byte[]{}, 121) + adData.getAdType());
                            AdErrorReporter.record(lastError, adData.getAdType());
                            reportAdEvent(adData, TextDecoder.decode(new byte[]{}, 73));
                            continue;
                        }
                        // Video-mode ads need a material config with a non-empty URL (code 6)
                        // whose material type matches a header key (code 7).
                        if (adData.isVideoMode()) {
                            if (adData.getMaterialConfig() == null || TextUtils.isEmpty(adData.getMaterialConfig().getUrl())) {
                                VADLog.e(TextDecoder.decode(new byte[]{}, 205), TextDecoder.decode(new byte[]{}, 60));
                                AdErrorReporter.record(lastError, 6);
                                reportAdEvent(adData, StringDecoder.decode(new byte[]{}, 109));
                                continue;
                            }
                            if (matchesTypeKey(adData.getMaterialConfig().getType())) {
                                adData.setInteractive(headers != null);
                                finalList.add(adData);
                                continue;
                            }
                            VADLog.e(TextDecoder.decode(new byte[]{}, 130), StringDecoder.decode(new byte[]{}, 164));
                            // Falls through to the report at the end of the loop instead of
                            // continuing here.
                            AdErrorReporter.record(lastError, 7);
                        } else {
                            // Other ads must have a source equal to resolveAdType(): with adType
                            // 10, an ad with source 2 passes and one with source 10 is rejected
                            // with code 8.
                            if (adData.getSource() != resolveAdType()) {
                                VADLog.e(StringDecoder.decode(new byte[]{}, 145), StringDecoder.decode(new byte[]{}, 187));
                                AdErrorReporter.record(lastError, 8);
                                reportAdEvent(adData, TextDecoder.decode(new byte[]{}, 41));
                                continue;
                            }
                            // Codes 9, 10 and 11 cover missing app config for material types 2 and
                            // 12, a splash template without app or feed config, and material type
                            // 1 without a description; these cases also fall through to the report
                            // at the end of the loop.
                            if ((adData.getMaterialType() == 2 || adData.getMaterialType() == 12) && adData.getAppConfig() == null) {
                                VADLog.e(StringDecoder.decode(new byte[]{}, 144), StringDecoder.decode(new byte[]{}, 186));
                                AdErrorReporter.record(lastError, 9);
                            } else if (adData.isSplashTemplate() && (adData.getAppConfig() == null || adData.getFeedConfig() == null)) {
                                VADLog.e(TextDecoder.decode(new byte[]{}, 129), StringDecoder.decode(new byte[]{}, 68));
                                AdErrorReporter.record(lastError, 10);
                            } else if (adData.getMaterialType() == 1 && TextUtils.isEmpty(adData.getDesc())) {
                                VADLog.e(StringDecoder.decode(new byte[]{}, 139), TextDecoder.decode(new byte[]{}, 77));
                                AdErrorReporter.record(lastError, 11);
                            } else {
                                // Material type 8 is rejected with code 12 only when feed, shake
                                // and app configs are all missing.
                                if (adData.getMaterialType() == 8) {
                                    NamedCount adVariant = adData.getFeedConfig();
                                    SimpleAdItem simpleAdItem = adData.getShakeConfig();
                                    if (adVariant == null && simpleAdItem == null && adData.getAppConfig() == null) {
                                        VADLog.e(StringDecoder.decode(new byte[]{}, 212), StringDecoder.decode(new byte[]{}, 0));
                                        AdErrorReporter.record(lastError, 12);
                                        reportAdEvent(adData, StringDecoder.decode(new byte[]{}, 27));
                                        continue;
                                    }
                                }
                                // For adType 9 the ad's scene type decides the check: scene 44
                                // needs a non-empty bid message, scene 7 needs an exposure link,
                                // scene 45 needs both, and any other scene is accepted.
                                if (9 == adType) {
                                    if (44 == adData.getSceneType() && (adData.getBidConfig() == null || TextUtils.isEmpty(adData.getBidConfig().getMessage()))) {
                                        VADLog.e(StringDecoder.decode(new byte[]{}, 244), StringDecoder.decode(new byte[]{}, 153));
                                        AdErrorReporter.record(lastError, 13);
                                    } else if (7 == adData.getSceneType()) {
                                        if (adData.getExposureConfig() != null && !TextUtils.isEmpty(adData.getExposureConfig().getLink())) {
                                            adData.setInteractive(headers != null);
                                            finalList.add(adData);
                                            continue;
                                        }
                                        VADLog.e(TextDecoder.decode(new byte[]{}, 153), TextDecoder.decode(new byte[]{}, 101));
                                        AdErrorReporter.record(lastError, 14);
                                    } else {
                                        // The && binds tighter than ||, so any scene other than 45
                                        // is accepted here; a scene-44 ad whose bid message passed
                                        // the first check also ends up accepted by this branch.
                                        if (45 != adData.getSceneType()
                                                || adData.getExposureConfig() != null && !TextUtils.isEmpty(adData.getExposureConfig().getLink())
                                                && adData.getBidConfig() != null && !TextUtils.isEmpty(adData.getBidConfig().getMessage())) {
                                            adData.setInteractive(headers != null);
                                            finalList.add(adData);
                                            continue;
                                        }
                                        VADLog.e(TextDecoder.decode(new byte[]{}, 7), StringDecoder.decode(new byte[]{}, 219));
                                        AdErrorReporter.record(lastError, 15);
                                    }
                                } else if (adData.getAppConfig() == null && (adData.getExposureConfig() == null || TextUtils.isEmpty(adData.getExposureConfig().getLink()))) {
                                    VADLog.e(StringDecoder.decode(new byte[]{}, 223), TextDecoder.decode(new byte[]{}, 34));
                                    AdErrorReporter.record(lastError, 16);
                                } else {
                                    // An exposure config, or any loadType other than 2, is enough
                                    // to accept; only loadType 2 without exposure config goes on
                                    // to the adType check.
                                    if (adData.getExposureConfig() != null || loadType != 2) {
                                        adData.setInteractive(headers != null);
                                        finalList.add(adData);
                                        continue;
                                    }
                                    // With loadType 2 and no exposure config, adType 4 still
                                    // accepts ads that have an app config; other types record code
                                    // 18.
                                    if (4 == adType) {
                                        if (adData.getAppConfig() != null) {
                                            adData.setInteractive(headers != null);
                                            finalList.add(adData);
                                            continue;
                                        }
                                        AdErrorReporter.record(lastError, 17);
                                    } else {
                                        AdErrorReporter.record(lastError, 18);
                                    }
                                }
                                // All rejections in this branch share one report result and then
                                // skip the report at the loop's end.
                                reportAdEvent(adData, StringDecoder.decode(new byte[]{}, 109));
                                continue;
                            }
                        }
                        // Reached by rejections that did not continue earlier: codes 7, 9, 10 and
                        // 11.
                        reportAdEvent(adData, StringDecoder.decode(new byte[]{}, 27));
                    }
                    // When nothing survives, the last ad's title and type array are attached to
                    // lastError; the finally block then posts the error.
                    if (finalList.size() == 0) {
                        lastError.setToken(strToken);
                        lastError.setShowPriority(iTypeKeys);
                        return;
                    } else {
                        // Only the first accepted ad is updated: its bid config's enabled flag is
                        // true when a query parameter of the bid message URI equals a fixed value.
                        AdData adData = finalList.get(0);
                        if (adData != null) {
                            AdLabel bidConfig = adData.getBidConfig();
                            if (bidConfig != null) {
                                bidConfig.enabled = TextUtils.equals(Uri.parse(bidConfig.getMessage()).getQueryParameter(TextDecoder.decode(new byte[]{}, 128)), TextDecoder.decode(new byte[]{}, 91));
                            }
                        }
                    }
                } catch (TimeoutException e) {
                    // On timeout the error code is 40213; strToken and iTypeKeys hold whatever the
                    // loop reached, or null if it never started.
                    VADLog.e(StringDecoder.decode(new byte[]{}, 127), TextDecoder.decode(new byte[]{}, 1), e);
                    lastError = new AdError(40213, StringDecoder.decode(new byte[]{}, 229), posId, strToken, iTypeKeys);
                    AdTracker.getInstance().mark(reportKey, TextDecoder.decode(new byte[]{}, 128));
                    reportAdEvent(null, TextDecoder.decode(new byte[]{}, 201));
                } catch (Exception e) {
                    // Any other failure, including one thrown while filtering, gives code 40216;
                    // ads already accepted stay in finalList.
                    VADLog.e(StringDecoder.decode(new byte[]{}, 140), TextDecoder.decode(new byte[]{}, 38), e);
                    lastError = new AdError(40216, TextDecoder.decode(new byte[]{}, 230), posId, strToken, iTypeKeys);
                    AdTracker.getInstance().mark(reportKey, StringDecoder.decode(new byte[]{}, 71));
                    reportAdEvent(null, StringDecoder.decode(new byte[]{}, 77));
                } finally {
                    // Delivery always happens here: a non-empty finalList wins over lastError, so
                    // ads accepted before an exception still reach onSuccess.
                    deliverResult(finalList, lastError);
                }
            }
        });
    }

    /**
     * Does nothing for a null or empty list; otherwise sets posId on every ad's state object.
     */
    private void applyPosId(List<AdData> adDataList) {
        if (adDataList == null || adDataList.size() == 0) {
            return;
        }

        for (AdData data : adDataList) {
            data.getAdState().setPosId(this.posId);
        }
    }

    /**
     * Posts through HandlerManager and does nothing without a listener; the parameter lastError
     * hides the field of the same name.
     */
    private void deliverResult(final List<AdData> data, final AdError lastError) {
        if (listener != null) {
            HandlerManager.getInstance().post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    // A non-empty list always goes to onSuccess, since fallbackUsed guards only
                    // the error path; an empty or null list with no error sends nothing.
                    if (data != null && data.size() > 0) {
                        listener.onSuccess(data);
                    } else if (lastError != null && !fallbackUsed) {
                        // The flag is set before the callback so a second posted error is ignored
                        // even if onError itself fails.
                        fallbackUsed = true;
                        listener.onError(lastError);
                    }
                }
            });
        }
    }

    /**
     * Returns true when a header key matches the material kind: picture, video or mixed each has
     * its own key. Null or empty headers, or a material type outside those three, give false.
     */
    private boolean matchesTypeKey(int themeId) {
        if (headers == null || headers.isEmpty()) {
            return false;
        }

        // Each key is compared against the single key for this material type, so the loop finds a
        // match if that key is present anywhere in the map.
        for (String key : headers.keySet()) {
            if (themeId == ResponseParser.AdConstants.MATERIAL_PICTURE.intValue() && StringDecoder.decode(new byte[]{}, 23).equals(key)) {
                return true;
            }

            if (themeId == ResponseParser.AdConstants.MATERIAL_VIDEO.intValue() && StringDecoder.decode(new byte[]{}, 200).equals(key)) {
                return true;
            }

            if (themeId == ResponseParser.AdConstants.MATERIAL_MIXED.intValue() && StringDecoder.decode(new byte[]{}, 116).equals(key)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Sends one detailed event per outcome; a null adData yields an empty material type and
     * package value.
     */
    private void reportAdEvent(AdData adData, String result) {
        String materialType = adData == null ? "" : String.valueOf(adData.getMaterialType());
        String interactiveAD = String.valueOf(0);
        if (adData != null) {
            NamedCount namedCount = adData.getFeedConfig();
            // The interactive field is reported as 1 only when the ad's feed config has a count of
            // exactly 1, otherwise 0.
            if (namedCount != null && 1 == namedCount.getCount()) {
                interactiveAD = String.valueOf(1);
            }
        }
        String pkgName = "";
        if (adData != null) {
            // The value reported in the package position is the ad's URL.
            pkgName = adData.getUrl();
        }
        String posId = this.posId;
        // The constant 0 argument is fixed; the ad count and adType are reported as the values
        // requested, not as the number of ads returned.
        AdReportHelper.reportDetailedEvent(sessionId, slotKey, materialType, interactiveAD, posId, pkgName, result, String.valueOf(adCount), String.valueOf(0), String.valueOf(adType));
    }

    /**
     * adType 10 and 2 both map to source 2; every other type is compared unchanged, so adType 5
     * requires source 5.
     */
    private int resolveAdType() {
        if (adType == 10 || adType == 2) {
            return 2;
        }
        return adType;
    }

}

/*
 * Queues, enriches, encrypts and sends report URLs, and stores each report's outcome in
 * CacheDatabase. flushPendingReports reads every cached page under the shared LOCK after a delay,
 * sends one batch summary, and enqueues up to 100 pages. Each page is sent on WorkerPool through
 * doSendReport, which adds device and app parameters, encrypts the URL, sends it, and then either
 * retries or writes the page back. Error reports from reportError are built and sent separately on
 * the class's own thread pool. When no network is detected, a NetworkChangeReceiver is registered
 * instead of flushing, and unregisterNetworkReceiver releases it.
 */
package com.vivo.mobilead.manager;

import com.vivo.mobilead.cache.CacheDatabase;
import com.vivo.mobilead.cache.ReportInfo;
import com.vivo.mobilead.cache3.PreferenceCache;
import com.vivo.mobilead.lifecycle.ActivityTracker;
import com.vivo.mobilead.model.click.AdClickType;
import com.vivo.mobilead.net.Decoder;
import com.vivo.mobilead.net.ReportSender;
import com.vivo.mobilead.receiver.NetworkChangeReceiver;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.mobilead.util.ReportValueUtil;
import com.vivo.mobilead.util.NetworkStateMonitor;
import com.vivo.mobilead.util.SecurityCipherHelper;
import com.vivo.mobilead.util.ThreadUtil;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.secboxsdk.SecBoxCipherException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportManager {

    /**
     * Registered receiver, or null when none is registered; registerNetworkReceiver and
     * unregisterNetworkReceiver use it to avoid registering twice.
     */
    private NetworkChangeReceiver networkReceiver;

    /**
     * Holder idiom: INSTANCE is created when InstanceHolder is first loaded, which happens on the
     * first getInstance call.
     */
    public static class InstanceHolder {
        private static final ReportManager INSTANCE = new ReportManager();

        public static ReportManager getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }

    /**
     * Names each pool thread with a fixed prefix followed by a counter that starts at 1, so
     * threads are numbered 1, 2, 3 and so on in creation order.
     */
    private java.util.concurrent.ThreadFactory threadFactory = new java.util.concurrent.ThreadFactory() {
        private final java.util.concurrent.atomic.AtomicInteger counter = new java.util.concurrent.atomic.AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, app.crypto.text.XorDecoder.decode(new byte[]{}, 112) + counter.getAndIncrement());
        }
    };
    /**
     * Pool built in the constructor; only reportAdEvent submits to it, while page sends go to
     * WorkerPool.
     */
    private java.util.concurrent.Executor executor;
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Core size is clamped to the range 2..4. With 8 CPUs, min(7, 4) = 4; with 2 CPUs, min(1, 4) =
     * 1 and max(2, 1) = 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    /**
     * Twice the CPU count plus one, for example 17 on an 8-CPU device.
     */
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    /**
     * Zero-length array used only as a monitor; getLock exposes it so the flush task can
     * synchronize on it.
     */
    private static final byte[] LOCK = new byte[0];
    /**
     * True while the flush task is enqueueing pages; flushPendingReports reads it once before
     * posting the task and again inside the lock.
     */
    private Boolean isReporting = Boolean.FALSE;
    private String label = app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 214);

    /**
     * Builds an error-report URL on the pool thread and sends it once, with no caching or retry.
     * Only context, errorCode and errorMsg affect the URL; the operator name is added only when
     * context is non-null.
     */
    public void reportAdEvent(final Context context, final String errorCode, final String errorMsg, final boolean isNetStatusError, final String errorFrom, final String posId, final String extra) {
        try {
            executor.execute(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    String url = app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 20);
                    try {
                        url = appendEncodedParam(url, app.crypto.text.XorDecoder.decode(new byte[]{}, 101), app.crypto.text.XorDecoder.decode(new byte[]{}, 36));
                        url = appendEncodedParam(url, app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 232), String.valueOf(errorCode));
                        url = appendEncodedParam(url, app.crypto.text.XorDecoder.decode(new byte[]{}, 197), String.valueOf(errorMsg));
                        url = appendEncodedParam(url, app.crypto.text.XorDecoder.decode(new byte[]{}, 39), com.vivo.ic.SystemUtils.getProductName());
                        if (context != null) {
                            url = appendEncodedParam(url, app.crypto.text.XorDecoder.decode(new byte[]{}, 22), com.vivo.mobilead.util.AppInfo.getInstance(context).getOperatorName());
                        }
                        url = appendEncodedParam(url, app.crypto.text.XorDecoder.decode(new byte[]{}, 27), android.net.Uri.encode(String.valueOf(android.os.Build.VERSION.SDK_INT)));
                        url = appendEncodedParam(url, app.crypto.text.XorDecoder.decode(new byte[]{}, 203), String.valueOf(com.vivo.mobilead.util.PluginConfig.getPluginVersion()));
                        url = appendEncodedParam(url, app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 113), String.valueOf(5));
                        url = appendEncodedParam(url, app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 248), String.valueOf(com.vivo.mobilead.util.SecurityCipherHelper.getInstance().getSdkVersion()));
                        url = appendEncodedParam(url, app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 194), String.valueOf(com.vivo.mobilead.util.SecurityCipherHelper.getInstance().getSdkName()));
                        url = appendEncodedParam(url, app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 19), com.vivo.mobilead.util.EnvInfo.getName());
                        url = appendEncodedParam(url, app.crypto.text.XorDecoder.decode(new byte[]{}, 143), String.valueOf(com.vivo.mobilead.util.EnvInfo.getState()));
                        url = appendEncodedParam(url, app.crypto.text.XorDecoder.decode(new byte[]{}, 96), app.crypto.text.XorDecoder.decode(new byte[]{}, 79));

                        url = appendEncodedParam(url, app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 15), String.valueOf(com.vivo.mobilead.util.DeviceInfo.PackageInfoHolder.getVersionCode()));

                        // Any exception while building or sending is swallowed, so a failed error
                        // report is never retried or cached.
                        new ReportSender().send(url);
                    } catch (Exception e) {
                        // failures of this report are ignored
                    }

                }
            });
        } catch (final Exception e) {
            // Reached only if submitting to the executor throws; the report is then dropped after
            // logging.
            com.vivo.mobilead.util.VADLog.e(app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 154), app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 22) + e.getMessage());
        }
    }

    private ReportManager() {
        // Idle threads, core ones included, end after 30 seconds because of
        // allowCoreThreadTimeOut, so an idle pool holds no threads.
        java.util.concurrent.ThreadPoolExecutor pool = new java.util.concurrent.ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 30L, java.util.concurrent.TimeUnit.SECONDS,
                new java.util.concurrent.LinkedBlockingQueue<Runnable>(), threadFactory);
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }

    /**
     * Adds the count to the URL only when the first marker string is absent, so a URL that already
     * carries the parameter is left unchanged. The second marker picks which separator and key
     * sequence is appended before the count.
     */
    private String appendRetryCount(String source, int count) {
        if (!source.contains(app.crypto.text.XorDecoder.decode(new byte[]{}, 192))) {
            if (source.contains(app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 117))) {
                source = source + app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 152)
                        + app.crypto.text.XorDecoder.decode(new byte[]{}, 76)
                        + app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 239)
                        + count;
            } else {
                source = source + app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 200)
                        + app.crypto.text.XorDecoder.decode(new byte[]{}, 238)
                        + app.crypto.text.XorDecoder.decode(new byte[]{}, 161)
                        + count;
            }
        }
        return source;
    }

    /**
     * Turns the pages being flushed into one summary report and enqueues it like any other page.
     * reportIds is the total page count passed by flushPendingReports, not the capped count of
     * 100.
     */
    private void buildBatchReport(int reportIds, List<ReportInfo> allPages) {
        List<String> mTimeId = new ArrayList<>();
        for (ReportInfo reportInfo : allPages) {
            mTimeId.add(reportInfo.getTimeId());
        }

        StringBuilder timeIdBuilder = new StringBuilder();
        // Joins the time ids with a separator placed only between items. For ids A, B and C the
        // result is A, sep, B, sep, C, and a single id gets no separator.
        for (int i = 0; i < mTimeId.size(); i++) {
            if (i < mTimeId.size() && i > 0) {
                timeIdBuilder.append(app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 81));
            }
            timeIdBuilder.append(mTimeId.get(i));
        }

        Map<String, String> params = new HashMap<>();
        params.put(app.crypto.text.XorDecoder.decode(new byte[]{}, 68), app.crypto.text.XorDecoder.decode(new byte[]{}, 2));
        params.put(app.crypto.text.XorDecoder.decode(new byte[]{}, 58), String.valueOf(reportIds));
        params.put(app.crypto.text.XorDecoder.decode(new byte[]{}, 225), timeIdBuilder.toString());
        // The summary holds three parameters: a fixed value, the page count and the joined time
        // ids.
        ReportInfo reportInfo = new ReportInfo(ReportInfo.applyParams(app.crypto.text.XorDecoder.decode(new byte[]{}, 226), params), app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 79));
        ReportManager.getInstance().enqueueReport(reportInfo);
    }

    /**
     * Writes the page's current state back through updatePage. It re-enqueues only when errorCode
     * is 0, after raising it to 1. A page that fails again with errorCode 1 is only updated, not
     * re-sent, because nothing in this class raises errorCode further.
     */
    private void retryReport(ReportInfo reportInfo) {
        if (reportInfo == null) {
            return;
        }
        CacheDatabase.getInstance().updatePage(reportInfo);
        if (reportInfo.getErrorCode() == 0) {
            reportInfo.setErrorCode(1);
            VADLog.d(app.crypto.text.XorDecoder.decode(new byte[]{}, 91), app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 141));
            enqueueReport(reportInfo);
        }
    }

    /**
     * Turns a throwable into an error report. A null throwable is ignored.
     */
    public void reportError(Throwable throwable, boolean isNetStatusError, String errorMsg, String posId, String errorFrom) {
        if (throwable == null) {
            return;
        }

        // Stays empty unless the throwable is a SecBoxCipherException, whose numeric code is then
        // appended to the empty string.
        String errorCode = "";
        if (throwable instanceof SecBoxCipherException) {
            errorCode += ((SecBoxCipherException) (throwable)).getErrorCode();
        }

        String message = throwable.getMessage();
        if (!TextUtils.isEmpty(message)) {
            // Messages longer than 108 characters are cut to their first 108 characters; a null or
            // empty message becomes an empty string.
            message = message.length() > 108 ? message.substring(0, 108) : message;
        } else {
            message = "";
        }

        ReportManager.getInstance().reportAdEvent(GalbeTecHelper.from().getContext(), errorCode, message, isNetStatusError, errorMsg, posId, errorFrom);
    }

    /**
     * Registers at most once while networkReceiver is non-null. The field is assigned before
     * registration, so a registration that throws still leaves it set until
     * unregisterNetworkReceiver clears it.
     */
    private void registerNetworkReceiver() {
        if (networkReceiver == null) {
            networkReceiver = new com.vivo.mobilead.receiver.NetworkChangeReceiver();
            android.content.IntentFilter filter = new android.content.IntentFilter();
            filter.addAction(app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 111));
            try {
                // The flag overload of registerReceiver exists from API 26, so older releases use
                // the two-argument form.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    GalbeTecHelper.from().getContext().registerReceiver(networkReceiver, filter, Context.RECEIVER_EXPORTED);
                } else {
                    GalbeTecHelper.from().getContext().registerReceiver(networkReceiver, filter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends key and value with one of two separators, chosen by whether the URL already contains
     * a marker string. Only the value goes through Decoder.encodeValue; the key is appended as
     * given.
     */
    public static String appendEncodedParam(String url, String key, String value) {
        if (url.contains(app.crypto.text.XorDecoder.decode(new byte[]{}, 58))) {
            url = url + app.crypto.text.XorDecoder.decode(new byte[]{}, 110) + key + app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 7) + Decoder.encodeValue(value);
        } else {
            url = url + app.crypto.text.XorDecoder.decode(new byte[]{}, 98) + key + app.crypto.text.XorDecoder.decode(new byte[]{}, 217) + Decoder.encodeValue(value);
        }
        return url;
    }

    /**
     * Sends one cached page. A null page, an empty source URL, or a device with no network returns
     * at once, leaving the page's stored state untouched.
     */
    private void doSendReport(ReportInfo report) {
        if (report == null) {
            return;
        }

        String sourceUrl = report.getSourceUrl();
        if (TextUtils.isEmpty(sourceUrl)) {
            return;
        }

        if (GalbeTecHelper.from().getContext() != null && com.vivo.mobilead.util.NetworkStateMonitor.isNoNetwork(GalbeTecHelper.from().getContext())) {
            return;
        }

        // A positive errorCode marks a repeat send, and its value is appended as the retry count.
        if (report.getErrorCode() > 0) {
            sourceUrl = appendRetryCount(sourceUrl, report.getErrorCode());
        }
        // A retryCount of 1 skips both this parameter enrichment and the encryption step below, so
        // the URL is sent as stored apart from the placeholder replacements. If any getter here
        // throws, the parameters appended so far are kept and sending continues.
        if (report.getRetryCount() != 1) {
            try {
                if (!TextUtils.isEmpty(report.getPlacementId())) {
                    sourceUrl = appendEncodedParam(sourceUrl, app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 182), report.getPlacementId());
                }
                if (!TextUtils.isEmpty(report.getSessionId())) {
                    sourceUrl = appendEncodedParam(sourceUrl, app.crypto.text.XorDecoder.decode(new byte[]{}, 188), report.getSessionId());
                }
                sourceUrl = appendEncodedParam(sourceUrl, app.crypto.text.XorDecoder.decode(new byte[]{}, 67), String.valueOf(report.getAppName()));
                sourceUrl = appendEncodedParam(sourceUrl, app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 91), String.valueOf(report.getPackageName()));
                sourceUrl = appendEncodedParam(sourceUrl, app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 5), com.vivo.ic.SystemUtils.getProductName());
                sourceUrl = appendEncodedParam(sourceUrl, app.crypto.text.XorDecoder.decode(new byte[]{}, 231), String.valueOf(System.currentTimeMillis()));
                sourceUrl = appendEncodedParam(sourceUrl, app.crypto.text.XorDecoder.decode(new byte[]{}, 32), String.valueOf(NetworkStateMonitor.queryNetworkType(GalbeTecHelper.from().getContext())));
                sourceUrl = appendEncodedParam(sourceUrl, app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 10), String.valueOf(com.vivo.mobilead.util.DeviceInfo.PackageInfoHolder.getVersionCode()));
                sourceUrl = appendEncodedParam(sourceUrl, app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 247), String.valueOf(com.vivo.mobilead.util.PluginConfig.getPluginVersion()));
                sourceUrl = appendEncodedParam(sourceUrl, app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 202), String.valueOf(5));
                sourceUrl = appendEncodedParam(sourceUrl, app.crypto.text.XorDecoder.decode(new byte[]{}, 230), com.vivo.mobilead.util.DeviceDataAccess.getInstance().getImeiOrDefault());
                sourceUrl = appendEncodedParam(sourceUrl, app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 249), android.net.Uri.encode(String.valueOf(android.os.Build.MANUFACTURER)));
                sourceUrl = appendEncodedParam(sourceUrl, app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 24), android.net.Uri.encode(com.vivo.mobilead.util.DeviceDataAccess.getInstance().getSystemSetting()));
                sourceUrl = appendEncodedParam(sourceUrl, app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 69), android.net.Uri.encode(String.valueOf(android.os.Build.VERSION.SDK_INT)));
                sourceUrl = appendEncodedParam(sourceUrl, app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 103), report.getMessage());
                sourceUrl = appendEncodedParam(sourceUrl, app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 127), app.crypto.text.XorDecoder.decode(new byte[]{}, 175));
                sourceUrl = appendEncodedParam(sourceUrl, app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 37), String.valueOf(report.getCreateTime()));
                sourceUrl = appendEncodedParam(sourceUrl, app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 157), GalbeTecHelper.from().getClientId());
                sourceUrl = appendEncodedParam(sourceUrl, app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 106), ActivityTracker.getInstance().getTopActivityName());
                sourceUrl = appendEncodedParam(sourceUrl, app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 192), com.vivo.mobilead.util.DeviceDataAccess.getInstance().getOaid());
                sourceUrl = appendEncodedParam(sourceUrl, app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 254), com.vivo.mobilead.util.DeviceDataAccess.getInstance().getSensorValue());
                // The action is appended only when it is non-empty and differs from one fixed
                // value.
                if (!TextUtils.isEmpty(report.getAction()) && !app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 112).equals(report.getAction())) {
                    sourceUrl = appendEncodedParam(sourceUrl, app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 198), report.getAction());
                }
                sourceUrl = appendEncodedParam(sourceUrl, app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 138), android.net.Uri.encode(String.valueOf(GalbeTecHelper.from().getClientState())));
                sourceUrl = appendEncodedParam(sourceUrl, app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 226), android.net.Uri.encode(com.vivo.mobilead.util.AppInfo.getInstance(GalbeTecHelper.from().getContext()).getPackageName()));
                sourceUrl = appendEncodedParam(sourceUrl, app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 7), String.valueOf(com.vivo.mobilead.util.DeviceInfo.getPpi()));
                sourceUrl = appendEncodedParam(sourceUrl, app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 44), String.valueOf(ReportValueUtil.getCurrentOrientation()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Substitutes the page's load state for a placeholder, but only when the URL contains the
        // marker checked here.
        if (sourceUrl.contains(app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 110))) {
            sourceUrl = sourceUrl.replace(app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 152), String.valueOf(report.getLoadState()));
        }

        // Position 1 pages are URL-encoded as a whole after the identifier placeholders are
        // filled. Those placeholders are filled only for the PLAN_THREE and PLAN_FIVE ad models,
        // and the IMEI placeholder only when ConfigManager has a non-empty IMEI.
        if (report.getPosition() == 1) {
            String imei = ConfigManager.getInstance().getImei();
            boolean is35Plan = report.getAdModel() == AdClickType.PLAN_THREE || report.getAdModel() == AdClickType.PLAN_FIVE;
            if (is35Plan && sourceUrl.contains(app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 14)) && !TextUtils.isEmpty(imei)) {
                sourceUrl = sourceUrl.replace(app.crypto.text.XorDecoder.decode(new byte[]{}, 72), imei);
            }
            if (is35Plan && sourceUrl.contains(app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 149))) {
                String did = com.vivo.mobilead.util.DeviceIdentifiers.describeIds();
                sourceUrl = sourceUrl.replace(app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 129), did);
            }
            sourceUrl = Decoder.encodeUrl(sourceUrl);
        }

        String encodeUrl = sourceUrl;

        boolean success = false;

        // Each attempt encrypts with a fresh random key. If key generation or URL building throws,
        // the failure is reported through reportError and the page goes to retryReport without
        // being sent.
        if (report.getRetryCount() != 1) {
            byte[] encryKey;
            SecurityCipherHelper instance = SecurityCipherHelper.getInstance();
            try {
                encryKey = instance.generateRandomKey();
                encodeUrl = instance.buildSecurityUrl(encodeUrl, encryKey);
                success = true;
            } catch (Throwable e) {
                reportError(e, report.isEnabled(), report.getExtra(), report.getAppName(), report.getPackageName());
                String msg = app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 255) + e.getMessage();
                VOpenLog.w(app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 46), msg);
                encodeUrl = "";
            }

            if (!success) {
                retryReport(report);
                return;
            }

        }

        boolean isSuccess = new ReportSender()
                .send(encodeUrl);

        String msg = app.crypto.text.XorDecoder.decode(new byte[]{}, 54) + isSuccess
                + app.crypto.text.XorDecoder.decode(new byte[]{}, 73) + report.getExpireTime()
                + app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 151) + report.getErrorCode();
        VADLog.d(app.crypto.text.XorDecoder.decode(new byte[]{}, 240), msg);
        // A failed send is retried while errorCode is below 5. Otherwise, on success or once
        // errorCode has reached 5, the page goes through insertPage and PreferenceCache.prepare is
        // called.
        if (!isSuccess && report.getErrorCode() < 5) {
            retryReport(report);
        } else {
            CacheDatabase.getInstance().insertPage(report);
            PreferenceCache.getInstance().prepare();
        }

    }

    /**
     * The field is cleared even when unregistering throws, so a later registerNetworkReceiver call
     * registers a new receiver.
     */
    public void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            try {
                GalbeTecHelper.from().getContext().unregisterReceiver(networkReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            networkReceiver = null;
        }
    }

    /**
     * Returns at once if a flush is running. With no network (network type 0) it registers the
     * network receiver and skips the flush; otherwise it posts the flush task with a 10-second
     * delay.
     */
    public void flushPendingReports() {
        if (isReporting) {
            return;
        }
        if (GalbeTecHelper.from().getContext() != null && NetworkStateMonitor.queryNetworkType(GalbeTecHelper.from().getContext()) == 0) {
            VADLog.w(app.crypto.text.XorDecoder.decode(new byte[]{}, 17), app.crypto.text.XorDecoder.decode(new byte[]{}, 226));
            registerNetworkReceiver();
            return;
        }
        ThreadUtil.runOrPostDelayed(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // Holding LOCK keeps two flush tasks from reading and enqueueing the cache at the
                // same time.
                synchronized (getLock()) {
                    List<ReportInfo> reportInfoList = CacheDatabase.getInstance().getAllPages();
                    if (reportInfoList != null && reportInfoList.size() > 0) {
                        VADLog.w(app.crypto.text.XorDecoder.decode(new byte[]{}, 99), app.crypto.text.XorDecoder.decode(new byte[]{}, 68) + reportInfoList.size());
                        // Checked again inside the lock because the earlier check ran before the
                        // delay and without the lock.
                        if (getReporting(ReportManager.this)) {
                            VADLog.d(app.crypto.text.XorDecoder.decode(new byte[]{}, 174), app.crypto.text.StringDecryptorKt.decryptFromBase64(new byte[]{}, 19));
                            return;
                        }
                        setReporting(ReportManager.this, Boolean.TRUE);
                        reportBatch(ReportManager.this, reportInfoList.size(), reportInfoList);

                        // At most 100 pages are enqueued per flush. With 250 cached pages, the
                        // summary reports 250 and pages 0 to 99 are sent. Pages whose time id
                        // equals one fixed value are skipped but still count toward the 100.
                        int size = Math.min(reportInfoList.size(), 100);

                        for (int i = 0; i < size; i++) {
                            ReportInfo reportInfo = reportInfoList.get(i);
                            if (TextUtils.equals(reportInfo.getTimeId(), app.crypto.text.XorDecoder.decode(new byte[]{}, 92))) {
                                continue;
                            }
                            enqueueReport(reportInfo);
                        }
                        // Cleared once the pages are enqueued, not when their sends finish,
                        // because enqueueReport returns before doSendReport runs.
                        setReporting(ReportManager.this, Boolean.FALSE);
                    } else {
                        VADLog.i(app.crypto.text.XorDecoder.decode(new byte[]{}, 114), app.crypto.text.XorDecoder.decode(new byte[]{}, 236));
                    }
                }
            }
        }, 10000L);
    }

    public static ReportManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public static byte[] getLock() {
        return LOCK;
    }

    /**
     * Hands the page to WorkerPool so doSendReport runs off the caller's thread. If submission
     * throws, the page is logged and dropped without retry.
     */
    public void enqueueReport(final ReportInfo reportInfo) {
        try {
            com.vivo.mobilead.util.thread.WorkerPool.getInstance().execute(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    ReportManager.sendReport(ReportManager.this, reportInfo);
                }
            });
        } catch (Exception e) {
            String msg = app.crypto.text.XorDecoder.decode(new byte[]{}, 54) + e.getMessage();
            VADLog.e(app.crypto.text.XorDecoder.decode(new byte[]{}, 231), msg);
        }
    }

    /**
     * Static entry point that lets the anonymous flush task call the private buildBatchReport.
     */
    public static void reportBatch(final ReportManager reportManager,
                                   final int reportIds, final List<ReportInfo> allPages) {
        reportManager.buildBatchReport(reportIds, allPages);
    }

    /**
     * Static entry point that lets the anonymous worker task call the private doSendReport.
     */
    public static void sendReport(final ReportManager reportManager, final ReportInfo reportInfo) {
        reportManager.doSendReport(reportInfo);
    }

    /**
     * Reads the flush flag for the flush task; it is unsynchronized and is reliable only when
     * called while holding LOCK.
     */
    public static Boolean getReporting(final ReportManager reportManager) {
        return reportManager.isReporting;
    }

    /**
     * Sets the flush flag and returns the value it was given.
     */
    public static Boolean setReporting(final ReportManager reportManager, final Boolean reporting) {
        reportManager.isReporting = reporting;
        return reporting;
    }

}

/*
 * Manages one ad app's package from download through installation, using DownloadManager ids,
 * cache checks in DownloadCache and a CopyOnWriteArrayList of AdInstallView listeners whose text
 * is always changed on the UI thread. startDownload resumes an existing entry or enqueues a new
 * one, and onDownloadState switches between pause, resume and start based on the current status.
 * Three atomic request flags keep those requests from repeating, and onStatusChange clears them.
 * After the file arrives, checkAndInstall verifies the cache and startInstall launches the
 * installer, then arms a 3-second poll and a 10-minute timeout. resumeIfReady or that timeout ends
 * the task by removing it from DownloadTaskManager by package name.
 */
package com.vivo.mobilead.download;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.provider.FileUriHelper;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.download.cache.DownloadCache;
import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.unified.base.widget.AdInstallView;
import com.vivo.mobilead.util.AdReportHelper3;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.IdGenerator;
import com.vivo.mobilead.util.thread.AsyncExecutor;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadTask{

    private AdData adObject;
    private String packageName;
    private String downloadUrl;
    private String sessionId;
    /**
     * DownloadManager id; -1 from DownloadUtils.queryTaskId means no existing entry, and
     * pauseDownload and resumeDownload re-query whenever it is 1 or less.
     */
    private long downloadId;
    /**
     * Copy-on-write so the UI-thread loops can iterate while other threads add, remove or clear
     * listeners.
     */
    private final CopyOnWriteArrayList<AdInstallView> listeners = new CopyOnWriteArrayList<>();
    private String appName;
    private String appTitle;
    /**
     * Counts retryRunnable runs; cancelDownload resets it to zero.
     */
    private final AtomicInteger retryCounter = new AtomicInteger(0);
    /**
     * Starts at 1, the value isIdle, isFinished and getDisplayState's last fallback treat as idle.
     */
    private int status = 1;
    /**
     * Each request flag lets onDownloadState issue one resume, pause or start; onStatusChange
     * clears all three.
     */
    private final AtomicBoolean resumeRequested = new AtomicBoolean(false);
    private final AtomicBoolean pauseRequested = new AtomicBoolean(false);
    private final AtomicBoolean startRequested = new AtomicBoolean(false);
    /**
     * Set to 0 at start and in resetToIdle, 1 in startInstall and 2 in onInstallFinished;
     * getDisplayState maps 2 to 7, 1 to 6 and 0 to 4.
     */
    private int completionMode = 0;
    /**
     * Each report flag makes its report method send at most once per task instance.
     */
    private volatile boolean loadReported = false;
    private volatile boolean errorReported = false;
    private volatile boolean completeReported = false;
    /**
     * True when the package was cached with the expected size at construction, or after
     * startInstall finishes; resumeIfReady will not start an install while it is set.
     */
    private boolean installStarted = false;
    /**
     * Set when the installer is launched; whichever of cancelPollRunnable or cancelPending clears
     * it first sends the single install-prompt report, with 0 or 1 respectively.
     */
    private boolean openPending = false;
    /**
     * Guards reportInstallResult with 1 in onInstallFinished; startDownload clears it when a new
     * entry is enqueued.
     */
    private boolean installShown = false;
    /**
     * Defaults passed to reportLoad and resumeDownload unless onDownloadState has overwritten them
     * first.
     */
    private int reportCode = 9;
    private int reportSubCode = 1;
    private final Runnable timeoutRunnable = new TimeoutRunnable(this);
    private final Runnable pollRunnable = new PollRunnable(this);

    /**
     * Holds the task weakly, so a pending delayed post does not keep the task reachable; if it has
     * been collected, the run does nothing.
     */
    public static class PollRunnable extends SafeRunnable {
        private WeakReference<DownloadTask> taskRef;

        public PollRunnable(DownloadTask task) {
            this.taskRef = new WeakReference<>(task);
        }

        @Override
        public void safelyRun() {
            DownloadTask task = this.taskRef.get();
            if (task != null) {
                task.cancelPollRunnable(this);
            }
        }
    }

    /**
     * Same weak-reference pattern as PollRunnable, but the run ends in resetAndDispatch.
     */
    public static class TimeoutRunnable extends SafeRunnable {
        private WeakReference<DownloadTask> taskRef;

        public TimeoutRunnable(DownloadTask task) {
            this.taskRef = new WeakReference<>(task);
        }

        @Override
        public void safelyRun() {
            DownloadTask task = this.taskRef.get();
            if (task != null) {
                task.resetAndDispatch(this);
            }
        }
    }

    /**
     * A null adData leaves every field at its default, including a null sessionId, so later
     * reports go out with null ad and session.
     */
    public DownloadTask(AdData adData) {
        if (adData == null) {
            return;
        }
        this.adObject = adData;
        AppAdInfo appInfo = adData.getAppConfig();
        if (appInfo != null) {
            downloadUrl = appInfo.getInstallUrl();
            appTitle = appInfo.getAppTitle();
            appName = appInfo.getHeadline();
            packageName = appInfo.getPackageName();
            long fileSize = appInfo.getFileSize();
            Context ctx = GalbeTecHelper.from().getContext();
            if (DownloadCache.getInstance().isCached(ctx, packageName, fileSize)) {
                installStarted = true;
            }
        }
        // A fresh id per task, sent with every report so events from the same task can be grouped.
        sessionId = IdGenerator.createTimeId();
    }

    /**
     * Refreshes URL and display texts but keeps packageName and installStarted, so the task stays
     * keyed to the same package.
     */
    public void updateAdObject(AdData adData) {
        if (adData == null || adData.getAppConfig() == null) {
            return;
        }
        this.adObject = adData;
        AppAdInfo appInfo = adData.getAppConfig();
        downloadUrl = appInfo.getInstallUrl();
        appTitle = appInfo.getAppTitle();
        appName = appInfo.getHeadline();
    }

    public void addListener(AdInstallView view) {
        if (view == null) {
            return;
        }
        if (listeners.contains(view)) {
            return;
        }
        listeners.add(view);
    }

    public void removeListener(AdInstallView view) {
        if (view == null) {
            return;
        }
        listeners.remove(view);
    }

    /**
     * Used when caching fails in checkAndInstall (with 495): it stores the status, resets listener
     * text and cancels the notification on the UI thread, cancels the package's existing tasks and
     * posts retryRunnable 15 seconds later.
     */
    public void setStatus(int newStatus) {
        status = newStatus;
        AsyncExecutor.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (AdInstallView v : listeners) {
                    v.setInstallText(StringDecryptorKt.decryptFromBase64(new byte[0], 175));
                }
                DownloadNotifier.getInstance().cancel();
            }
        });
        DownloadUtils.cancelTasks(packageName);
        AsyncExecutor.runDelayed(retryRunnable, 15000);
    }

    // Restarts the download up to four times, then gives up and drops the task.
    private SafeRunnable retryRunnable = new SafeRunnable() {
        @Override
        public void safelyRun() {
            // incrementAndGet yields 1 to 4 on the first four runs, which re-enqueue; the fifth
            // run sees 5 and takes the give-up branch.
            if (retryCounter.incrementAndGet() <= 4) {
                scheduleStart();
            } else {
                AsyncExecutor.runOnUiThread(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        for (AdInstallView view : listeners) {
                            view.setInstallText(StringDecryptorKt.decryptFromBase64(new byte[0], 79));
                        }
                        showToast(appName);
                    }
                });
                // Returns to idle, cancels the entry and notification (also resetting
                // retryCounter) and drops the task from DownloadTaskManager.
                status = 1;
                cancelDownload();
                listeners.clear();
                DownloadTaskManager.getInstance().removeTask(packageName);
            }
        }
    };

    /**
     * Runs the id lookup on a background thread; an existing entry is resumed and immediately
     * marked 192 through onStatusChange, otherwise a new entry is enqueued and a toast naming the
     * app is shown.
     */
    public void startDownload() {
        AsyncExecutor.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                downloadId = DownloadUtils.queryTaskId(downloadUrl, packageName);
                if (downloadId != -1) {
                    resumeDownload();
                    onStatusChange(192);
                } else {
                    installShown = false;
                    enqueueDownload();
                    AsyncExecutor.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToastMessage(appName);
                        }
                    });
                }
            }
        });
    }

    /**
     * Enqueues without the lookup, the installShown reset or the toast; retryRunnable uses this
     * path.
     */
    public void scheduleStart() {
        AsyncExecutor.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                enqueueDownload();
            }
        });
    }

    /**
     * Builds the request from the URL, a fixed key/value pair, an encoded file name from the
     * package, the integer 3 and the package name, then stores the id DownloadManager returns; any
     * exception leaves downloadId at its previous value.
     */
    private void enqueueDownload() {
        try {
            ContentValues values = new ContentValues();
            values.put(XorDecoder.decode(new byte[0], 77), downloadUrl);
            values.put(
                    StringDecryptorKt.decryptFromBase64(new byte[0], 22),
                    StringDecryptorKt.decryptFromBase64(new byte[0], 93));
            values.put(
                    StringDecryptorKt.decryptFromBase64(new byte[0], 170),
                    DownloadUtils.encodeName(packageName));
            values.put(XorDecoder.decode(new byte[0], 61), 3);
            values.put(StringDecryptorKt.decryptFromBase64(new byte[0], 77), packageName);
            downloadId = DownloadManager.getInstance().start(values);
        } catch (Exception e) {

        }
    }

    /**
     * Acts as a toggle on the current status: paused resumes, downloading pauses unless code is
     * 14, error only changes listener text, and anything else starts. Example: status 1 and code 5
     * sets startRequested, stores 5 as reportCode and calls startDownload; a second call before
     * onStatusChange changes nothing.
     */
    public void onDownloadState(int code, int subCode) {
        if (Downloads.Impl.isStatusPause(status)) {
            if (!resumeRequested.get()) {
                resumeRequested.set(true);
                reportCode = code;
                resumeDownload();
                return;
            }
            return;
        }
        if (Downloads.Impl.isDownloading(status)) {
            if (code == 14) {
                return;
            }
            if (!pauseRequested.get()) {
                pauseRequested.set(true);
                pauseDownload();
            }
            return;
        }
        if (Downloads.Impl.isStatusError(status)) {
            AsyncExecutor.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (AdInstallView view : listeners) {
                        view.setInstallText(XorDecoder.decode(new byte[0], 216));
                    }
                }
            });
        } else if (!startRequested.get()) {
            status = 1;
            startRequested.set(true);
            reportCode = code;
            startDownload();
            reportSubCode = subCode;
        }
    }

    /**
     * Percent uses long arithmetic, so 512 of 2048 bytes gives 25; the listener text is updated
     * before the total check, and a total of 0 or less skips the notification and its division.
     */
    public void onProgress(long soFar, long total) {
        AsyncExecutor.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (AdInstallView view : listeners) {
                    String value = view.getText().toString();
                    if (!StringDecryptorKt.decryptFromBase64(new byte[0], 241).equals(value)) {
                        view.setInstallText(StringDecryptorKt.decryptFromBase64(new byte[0], 191));
                    }
                }
                if (total <= 0) {
                    return;
                }
                DownloadNotifier.getInstance().showProgress(soFar * 100 / total, appTitle, packageName);
            }
        });
    }

    /**
     * Shows the app name plus a fixed suffix; nothing happens with an empty name or no context.
     * Called when retries run out.
     */
    public void showToast(String name) {
        Context ctx = GalbeTecHelper.from().getContext();
        if (!TextUtils.isEmpty(name) && ctx != null) {
            Toast.makeText(
                    ctx,
                    name + XorDecoder.decode(new byte[0], 18),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a fixed prefix plus the app name under the same empty-name and context checks; called
     * when a new download is enqueued.
     */
    public void showToastMessage(String name) {
        Context ctx = GalbeTecHelper.from().getContext();
        if (!TextUtils.isEmpty(name) && ctx != null) {
            Toast.makeText(
                    ctx,
                    StringDecryptorKt.decryptFromBase64(new byte[0], 72) + name,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * With app info, allocateFile and then cacheFile must both succeed, or setStatus(495)
     * schedules a retry and false is returned; without app info both checks are skipped. On
     * success the install starts only when AdManager is ready, but the download entry is cancelled
     * either way.
     */
    public boolean checkAndInstall(int newStatus, String filePath) {
        if (adObject != null) {
            AppAdInfo appInfo = adObject.getAppConfig();
            if (appInfo != null) {
                long fileSize = appInfo.getFileSize();
                Context ctx = GalbeTecHelper.from().getContext();
                if (DownloadCache.getInstance().allocateFile(ctx, filePath, fileSize)) {
                    if (!DownloadCache.getInstance().cacheFile(ctx, packageName, fileSize)) {
                        setStatus(495);
                        return false;
                    }
                } else {
                    setStatus(495);
                    return false;
                }
            }
        }
        status = newStatus;
        if (AdManager.getInstance().isReady()) {
            startInstall();
        }
        cancelDownload();
        return true;
    }

    /**
     * Status 200, completionMode 1 and openPending are set before launching so the poll and
     * timeout see them; if launching throws, the timers are not armed and installStarted stays
     * false.
     */
    public void startInstall() {
        try {
            status = 200;
            final String filePath = DownloadUtils.getFilePath(
                    GalbeTecHelper.from().getContext(), packageName);
            AsyncExecutor.runOnUiThread(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    for (AdInstallView view : listeners) {
                        view.setInstallText(StringDecryptorKt.decryptFromBase64(new byte[0], 148));
                    }
                }
            });
            AdReportHelper3.reportAdInfo(adObject);
            completionMode = 1;
            openPending = true;
            // From API 24 the content-URI path through installApk is used; older versions take the
            // path-based intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                installApk(
                        GalbeTecHelper.from().getContext(),
                        filePath);
            } else {
                openWithIntent(
                        GalbeTecHelper.from().getContext(),
                        filePath);
            }
            scheduleTimers();
            installStarted = true;
        } catch (Exception e) {

        }
    }

    /**
     * True only when both the cache holds the file at the expected size and the status counts as
     * success; pause and resume skip their work in that case.
     */
    public boolean isSuccessfulInstall(int currentStatus) {
        boolean cached = false;
        if (adObject != null && adObject.getAppConfig() != null) {
            cached = DownloadCache.getInstance().isCached(
                    GalbeTecHelper.from().getContext(),
                    packageName,
                    adObject.getAppConfig().getFileSize());
        }
        return cached && Downloads.Impl.isStatusSuccess(currentStatus);
    }

    /**
     * Overwrites status from DownloadUtils.queryStatus each call. A cached file wins over the
     * queried status; otherwise checks run in order success, error (5), pause (2), 190 (8),
     * downloading (3), else 1. Example: not cached and paused gives 2.
     */
    public int getDisplayState() {
        status = DownloadUtils.queryStatus(packageName);
        if (adObject != null && adObject.getAppConfig() != null) {
            long fileSize = adObject.getAppConfig().getFileSize();
            if (DownloadCache.getInstance().isCached(
                    GalbeTecHelper.from().getContext(),
                    packageName,
                    fileSize)) {
                return completionMode == 2
                        ? 7
                        : (completionMode == 1 ? 6 : 4);
            }
        }
        // Under success, a completionMode other than 0, 1 or 2 falls back to 1.
        return Downloads.Impl.isStatusSuccess(status)
                ? (completionMode == 2
                        ? 7
                        : (completionMode == 1 ? 6 : (completionMode == 0 ? 4 : 1)))
                : (Downloads.Impl.isStatusError(status)
                        ? 5
                        : (Downloads.Impl.isStatusPause(status)
                                ? 2
                                : (status == 190
                                        ? 8
                                        : (Downloads.Impl.isDownloading(status)
                                                ? 3
                                                : 1))));
    }

    public boolean isIdle() {
        return status == 1;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on an application context
     * rather than an activity.
     */
    private void openWithIntent(final Context ctx, final String path) {
        Intent intent = new Intent(StringDecryptorKt.decryptFromBase64(new byte[0], 159));
        intent.setDataAndType(
                Uri.parse(StringDecryptorKt.decryptFromBase64(new byte[0], 84) + path),
                XorDecoder.decode(new byte[0], 164));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /**
     * The authority is the host app's package name plus a fixed suffix; setFlags replaces any
     * flags before the read grant is added, letting the installer read the shared file.
     */
    public void installApk(final Context ctx, final String path) {
        Uri uri = FileUriHelper.getUriForFile(
                ctx,
                ctx.getPackageName() + XorDecoder.decode(new byte[0], 99),
                new File(path));
        Intent intent = new Intent(StringDecryptorKt.decryptFromBase64(new byte[0], 43));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri,
                StringDecryptorKt.decryptFromBase64(new byte[0], 37));
        ctx.startActivity(intent);
    }

    /**
     * Poll after 3000 ms, timeout after 600000 ms, which is ten minutes.
     */
    private void scheduleTimers() {
        AsyncExecutor.executeDelayed(pollRunnable, 3000);
        AsyncExecutor.executeDelayed(timeoutRunnable, 600000);
    }

    /**
     * Reached from resumeIfReady or the timeout once the package is installed; the installShown
     * check keeps the success report to one per download, and clearing listeners plus removing the
     * task ends this task's use.
     */
    private void onInstallFinished() {
        AsyncExecutor.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (AdInstallView view : listeners) {
                    view.setInstallText(StringDecryptorKt.decryptFromBase64(new byte[0], 25));
                }
            }
        });
        if (!installShown) {
            installShown = true;
            AdReportHelper3.reportInstallResult(adObject, 1);
        }
        completionMode = 2;
        listeners.clear();
        DownloadTaskManager.getInstance().removeTask(packageName);
    }

    /**
     * The id lookup and pause run on a background thread; an already cached, successful download
     * is left alone.
     */
    public void pauseDownload() {
        if (isSuccessfulInstall(status)) return;
        AsyncExecutor.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (downloadId <= 1) {
                    downloadId = DownloadUtils.queryTaskId(downloadUrl, packageName);
                }
                DownloadManager.getInstance().pause(downloadId);
            }
        });
    }

    /**
     * Clears the three request flags so the next onDownloadState can act again; the paused branch
     * reads the status field when the UI post runs, not newStatus.
     */
    public void onStatusChange(final int newStatus) {
        startRequested.set(false);
        resumeRequested.set(false);
        pauseRequested.set(false);
        status = newStatus;
        AsyncExecutor.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (newStatus == 192) {
                    for (AdInstallView view : listeners) {
                        view.setInstallText(XorDecoder.decode(new byte[0], 103));
                    }
                } else if (Downloads.Impl.isStatusPause(status)) {
                    for (AdInstallView view : listeners) {
                        view.setInstallText(XorDecoder.decode(new byte[0], 221));
                    }
                }
            }
        });
    }

    /**
     * Sends the reportCode and reportSubCode held at its first call; later calls are ignored.
     */
    public void reportLoad() {
        if (loadReported) return;
        loadReported = true;
        AdReportHelper3.reportAdState(adObject, reportCode, reportSubCode, sessionId);
    }

    /**
     * Outcome 1 with sub-code -1, sent at most once.
     */
    public void reportComplete() {
        if (completeReported) return;
        completeReported = true;
        AdReportHelper3.reportAdEvent(adObject, 1, -1, sessionId);
    }

    /**
     * Outcome 0 with the caller's sub-code; only the first error is reported.
     */
    public void reportError(int subCode) {
        if (errorReported) return;
        errorReported = true;
        AdReportHelper3.reportAdEvent(adObject, 0, subCode, sessionId);
    }

    /**
     * Ignored while paused so a pause is not overwritten; each accepted call updates listener text
     * and sends a status report, with no once-only guard.
     */
    public void setStatusIfNotPaused(int newStatus) {
        if (Downloads.Impl.isStatusPause(status)) {
            return;
        }
        status = newStatus;
        AsyncExecutor.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (AdInstallView view : listeners) {
                    view.setInstallText(XorDecoder.decode(new byte[0], 183));
                }
            }
        });
        AdReportHelper3.reportAdStatus(adObject, sessionId);
    }

    /**
     * Resetting retryCounter gives a later failure a full four retries; the cancel runs on a
     * background thread with the current downloadId, the notification on the UI thread.
     */
    public void cancelDownload() {
        retryCounter.set(0);
        AsyncExecutor.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadManager.getInstance().cancel(downloadId);
            }
        });
        AsyncExecutor.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadNotifier.getInstance().cancel();
            }
        });
    }

    /**
     * Clearing openPending first keeps the 3-second poll from sending its prompt report; an
     * installed package finishes the task, while a cached file starts installation only if none
     * has started.
     */
    public void resumeIfReady() {
        openPending = false;
        if (CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), packageName)) {
            onInstallFinished();
        } else if (adObject != null && adObject.getAppConfig() != null) {
            long fileSize = adObject.getAppConfig().getFileSize();
            if (DownloadCache.getInstance().isCached(
                    GalbeTecHelper.from().getContext(),
                    packageName,
                    fileSize) && !installStarted) {
                startInstall();
            }
        }
    }

    /**
     * Runs from the 3-second poll; the prompt report with 0 is sent only if nothing cleared
     * openPending before then.
     */
    private void cancelPollRunnable(PollRunnable runnable) {
        AsyncExecutor.removeCallbacks(runnable);
        if (!openPending) return;
        openPending = false;
        AdReportHelper3.reportInstallPrompt(adObject, 0);
    }

    /**
     * Sends the prompt report with 1 and cancels the poll, only while the installer launch is
     * still pending.
     */
    public void cancelPending() {
        if (openPending) {
            openPending = false;
            AsyncExecutor.removeCallbacks(pollRunnable);
            AdReportHelper3.reportInstallPrompt(adObject, 1);
        }
    }

    /**
     * Runs after ten minutes: an installed package is marked 200 and finished, anything else goes
     * back to idle through resetToIdle.
     */
    private void resetAndDispatch(Runnable runnable) {
        AsyncExecutor.removeCallbacks(runnable);
        Context ctx = GalbeTecHelper.from().getContext();
        if (CommonHelper.isAppInstalled(ctx, packageName)) {
            status = 200;
            onInstallFinished();
        } else {
            status = 1;
            resetToIdle();
        }
    }

    /**
     * Reports the install result as 0, then clears listeners and removes the task from
     * DownloadTaskManager.
     */
    private void resetToIdle() {
        completionMode = 0;
        AsyncExecutor.runOnUiThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (AdInstallView view : listeners) {
                    view.setInstallText(StringDecryptorKt.decryptFromBase64(new byte[0], 91));
                }
            }
        });
        AdReportHelper3.reportInstallResult(adObject, 0);
        listeners.clear();
        DownloadTaskManager.getInstance().removeTask(packageName);
    }

    /**
     * True for idle, paused or successful status; downloading, error or any other code gives
     * false.
     */
    public boolean isFinished() {
        return status == 1 || Downloads.Impl.isStatusPause(status)
                || Downloads.Impl.isStatusSuccess(status);
    }

    /**
     * The resume request is posted to a background thread, but reportAdAction2 is sent right away
     * on the calling thread with the current reportCode.
     */
    public void resumeDownload() {
        if (isSuccessfulInstall(status)) {
            return;
        }
        AsyncExecutor.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (downloadId <= 1) {
                    downloadId = DownloadUtils.queryTaskId(downloadUrl, packageName);
                }
                DownloadManager.getInstance().resume(downloadId);
            }
        });
        AdReportHelper3.reportAdAction2(adObject, reportCode, sessionId);
    }
}

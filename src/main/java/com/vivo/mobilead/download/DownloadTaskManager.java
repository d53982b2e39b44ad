/*
 * Keeps one task object per app package name and routes UI requests and download library callbacks
 * to it. The singleton's constructor registers a listener with the download manager. Each callback
 * looks up the task whose map key equals the download's getAppExtraOne() value, so events for
 * unknown or removed keys are dropped. Callers' ad data is validated, then the package's task is
 * reused or created before starting, updating or attaching views. Status queries fall back to
 * defaults or the download database when no task is held.
 */
package com.vivo.mobilead.download;

import android.text.TextUtils;

import com.vivo.ad.model.AdData;
import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.impl.DownloadLifeListener;
import com.vivo.ic.dm.network.IHttpDownload;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.unified.base.widget.AdInstallView;
import com.vivo.mobilead.util.CommonHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载任务管理类
 */
public class DownloadTaskManager {

    /**
     * volatile so the double-checked locking below never returns a partly constructed manager to
     * another thread.
     */
    private static volatile DownloadTaskManager instance;
    /**
     * Tasks keyed by package name; download callbacks reach a task only when getAppExtraOne()
     * carries the same key.
     */
    private ConcurrentHashMap<String, DownloadTask> tasks = new ConcurrentHashMap<>();

    private DownloadTaskManager() {
        DownloadManager.getInstance().addDownloadListener(downloadListener);
    }

    public static DownloadTaskManager getInstance() {
        if (instance == null) {
            synchronized (DownloadTaskManager.class) {
                if (instance == null) {
                    instance = new DownloadTaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * Ignores ad data without an app config, install url or package name. Otherwise it reuses or
     * creates and stores the package's task, then starts its install.
     */
    public void submitTask(AdData adData) {
        if (adData == null || adData.getAppConfig() == null || TextUtils.isEmpty(adData.getAppConfig().getInstallUrl()) || TextUtils.isEmpty(adData.getAppConfig().getPackageName())) {
            return;
        }
        String millis = adData.getAppConfig().getPackageName();
        DownloadTask tmpTask;
        if (tasks.get(millis) == null) {
            tmpTask = new DownloadTask(adData);
            tasks.put(millis, tmpTask);
        } else {
            tmpTask = tasks.get(millis);
        }
        tmpTask.startInstall();
    }

    /**
     * Unlike submitTask, an existing task first receives the newer ad data through updateAdObject.
     * A freshly created task already holds it, so it skips that step before state and progress are
     * passed on.
     */
    public void reportProgress(AdData adData, int state, int progress) {
        if (adData == null || adData.getAppConfig() == null || TextUtils.isEmpty(adData.getAppConfig().getInstallUrl()) || TextUtils.isEmpty(adData.getAppConfig().getPackageName())) {
            return;
        }
        String millis = adData.getAppConfig().getPackageName();
        DownloadTask tmpTask;
        if (tasks.get(millis) == null) {
            tmpTask = new DownloadTask(adData);
            tasks.put(millis, tmpTask);
        } else {
            tmpTask = tasks.get(millis);
            tmpTask.updateAdObject(adData);
        }
        tmpTask.onDownloadState(state, progress);
    }

    /**
     * Attaches the install view to the package's task, creating and storing the task when none
     * exists so later state changes can reach the view.
     */
    public void addListener(AdInstallView adInstallView, AdData adData) {
        if (adData == null || adData.getAppConfig() == null || TextUtils.isEmpty(adData.getAppConfig().getInstallUrl()) || TextUtils.isEmpty(adData.getAppConfig().getPackageName())) {
            return;
        }
        String millis = adData.getAppConfig().getPackageName();
        DownloadTask tmpTask = tasks.get(millis);
        if (tmpTask != null) {
            tmpTask.updateAdObject(adData);
            tmpTask.addListener(adInstallView);
        } else {
            tmpTask = new DownloadTask(adData);
            tmpTask.addListener(adInstallView);
            tasks.put(millis, tmpTask);
        }
    }

    /**
     * Forwards the status to the task's reportError; empty or unknown ids are ignored.
     */
    public void setTaskStatus(String taskId, int status) {
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        DownloadTask downloadTask = tasks.get(taskId);
        if (downloadTask != null) {
            downloadTask.reportError(status);
        }
    }

    public void removeListener(String millis, AdInstallView adInstallView) {
        if (TextUtils.isEmpty(millis) || adInstallView == null) {
            return;
        }
        DownloadTask tmpTask = tasks.get(millis);
        if (tmpTask != null) {
            tmpTask.removeListener(adInstallView);
        }
    }

    /**
     * Returns true for empty or unknown ids; only a held task can answer false.
     */
    public boolean isTaskFinished(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return true;
        }
        DownloadTask downloadTask = tasks.get(taskId);
        if (downloadTask != null) {
            return downloadTask.isFinished();
        }
        return true;
    }

    /**
     * Checks run in order. An empty id gives 1, and an installed package gives 7 before any task
     * state is read. A held task gives its display state. Otherwise the id is passed to
     * queryStatus as the url, and the raw database status goes through mapStatusCode, e.g. a
     * paused code becomes 2.
     */
    public int getTaskStatus(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return 1;
        }

        if (CommonHelper.isAppInstalled(GalbeTecHelper.from().getContext(), taskId)) {
            return 7;
        }

        DownloadTask downloadTask = tasks.get(taskId);
        if (downloadTask != null) {
            return downloadTask.getDisplayState();
        }
        return DownloadUtils.mapStatusCode(DownloadUtils.queryStatus(taskId));
    }

    /**
     * Calls cancelPending on every held task. ConcurrentHashMap iteration is weakly consistent, so
     * tasks added during the loop may or may not be reached.
     */
    public void pauseAll() {
        for (Map.Entry<String, DownloadTask> next : tasks.entrySet()) {
            if (next != null) {
                DownloadTask value = next.getValue();
                if (value != null) {
                    value.cancelPending();
                }
            }
        }
    }

    /**
     * Calls resumeIfReady on every held task, with the same weakly consistent iteration as
     * pauseAll.
     */
    public void resumeAll() {
        for (Map.Entry<String, DownloadTask> next : tasks.entrySet()) {
            if (next != null) {
                DownloadTask value = next.getValue();
                if (value != null) {
                    value.resumeIfReady();
                }
            }
        }
    }

    /**
     * Empty or unknown ids report true; only a held task can answer false through isIdle.
     */
    public boolean isTaskReady(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return true;
        }
        DownloadTask downloadTask = tasks.get(taskId);
        if (downloadTask != null) {
            return downloadTask.isIdle();
        }
        return true;
    }

    /**
     * After removal, callbacks for this key find no task and are ignored. getTaskStatus then falls
     * back to the install check and the database.
     */
    public void removeTask(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        tasks.remove(taskId);
    }

    /**
     * Pausing here means calling the task's reportLoad.
     */
    public void pauseTask(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        DownloadTask downloadTask = tasks.get(taskId);
        if (downloadTask != null) {
            downloadTask.reportLoad();
        }
    }

    /**
     * Resuming here means calling the task's reportComplete.
     */
    public void resumeTask(String taskId) {
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        DownloadTask downloadTask = tasks.get(taskId);
        if (downloadTask != null) {
            downloadTask.reportComplete();
        }
    }

    /**
     * One listener for all downloads. Each handled callback finds the task via getAppExtraOne(),
     * and does nothing when that value is empty or maps to no task.
     */
    private DownloadLifeListener downloadListener = new DownloadLifeListener() {

        // Last modification time seen by a pause callback, shared across all downloads.
        long lastModTime = 0;

        @Override
        public void onDownloadStatusChanged(DownloadInfo downloadInfo, int status) {
            if (!TextUtils.isEmpty(downloadInfo.getAppExtraOne())) {
                DownloadTask downloadTask = tasks.get(downloadInfo.getAppExtraOne());
                if (downloadTask != null) {
                    downloadTask.onStatusChange(status);
                }
            }
        }

        @Override
        public void onDownloadSpeedChange(DownloadInfo downloadInfo, long speed) {

        }

        @Override
        public void onBeforeRequest(DownloadInfo downloadInfo) {

        }

        @Override
        public void onAfterRequest(DownloadInfo downloadInfo) {

        }

        // Hands the received byte count and the file name to the task's checkAndInstall.
        @Override
        public void onDownloadSucceed(DownloadInfo downloadInfo, int receiveBytes) {
            if (!TextUtils.isEmpty(downloadInfo.getAppExtraOne())) {
                DownloadTask downloadTask = tasks.get(downloadInfo.getAppExtraOne());
                if (downloadTask != null) {
                    downloadTask.checkAndInstall(receiveBytes, downloadInfo.getFileName());
                }
            }
        }

        @Override
        public void onDownloadPaused(DownloadInfo downloadInfo, int whichBytes) {
            //同一修改时间的重复回调直接忽略
            if (lastModTime == downloadInfo.getLastMod()) {
                return;
            }
            // Only consecutive pause callbacks with an equal getLastMod() are dropped, whichever
            // download they come from. Because the field starts at 0, a first callback whose
            // lastMod is 0 is dropped too.
            lastModTime = downloadInfo.getLastMod();

            if (!TextUtils.isEmpty(downloadInfo.getAppExtraOne())) {
                DownloadTask downloadTask = tasks.get(downloadInfo.getAppExtraOne());
                if (downloadTask != null) {
                    downloadTask.setStatusIfNotPaused(whichBytes);
                }
            }
        }

        // Forwards received bytes and the change since the last callback; the total size is not
        // passed on.
        @Override
        public void onDownloadSizeChange(DownloadInfo downloadInfo, long receiveBytes, long changeBytes, long sizeBytes) {
            if (!TextUtils.isEmpty(downloadInfo.getAppExtraOne())) {
                DownloadTask downloadTask = tasks.get(downloadInfo.getAppExtraOne());
                if (downloadTask != null) {
                    downloadTask.onProgress(receiveBytes, changeBytes);
                }
            }
        }

        @Override
        public void onDownloadFailed(DownloadInfo downloadInfo, int errType) {
            if (!TextUtils.isEmpty(downloadInfo.getAppExtraOne())) {
                DownloadTask downloadTask = tasks.get(downloadInfo.getAppExtraOne());
                if (downloadTask != null) {
                    // The error type becomes the task's status.
                    downloadTask.setStatus(errType);
                }
            }
        }

        @Override
        public void onDownloadPausedByNetChange(long[] ids) {

        }

        @Override
        public void onDownloadStartByNetChange(long[] ids) {

        }

        @Override
        public void onBeforeDownload(DownloadInfo downloadInfo) {

        }

        @Override
        public void onRequestFailed(DownloadInfo downloadInfo, IHttpDownload iHttpDownload) {

        }
    };
}

/*
 * Runs ad package checks and downloads on a two-thread pool, and also loads a local package file
 * directly on the caller's thread. submit wraps each request in a DownloadRunnable that asks the
 * given ApkSource to check. It resolves the checked entry through a DownloadDispatcher built on
 * that same source, then either refreshes an already loaded plugin or starts a download that
 * PluginManager verifies. The resulting entry, even null, is handed back through the source's
 * onEntityReady. The DownloadCallback is reached only on a failed check or from loadFile.
 */
package com.vivo.adloadsdk.manager.base;

import stringguard.runtime.codec.impl.decoder.StringDecoder;
import stringguard.runtime.codec.impl.decoder.TextDecoder;

import android.content.Context;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.loader.PluginInfo;
import com.vivo.adloadsdk.manager.ApkFileProvider;
import com.vivo.adloadsdk.manager.DownloadDispatcher;
import com.vivo.adloadsdk.manager.PluginManager;
import com.vivo.adloadsdk.manager.check.CheckResult;
import com.vivo.adloadsdk.manager.check.DownloadStatusListener;
import com.vivo.adloadsdk.manager.entity.AdItem;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Desc 下载调度器
 */
public class DownloadScheduler {
    /**
     * Fixed pool of two threads created in the constructor, so at most two submitted tasks run at
     * once and the rest wait in the pool's queue.
     */
    private ExecutorService executor;

    /**
     * 将下载任务提交给调度器执行
     */
    public void submit(Context context, DownloadCallback callback, int fileProvider,
            ApkSource localFileProvider) {
        // The queued task keeps the application context rather than the caller's context.
        DownloadRunnable downloadRunnable =
                new DownloadRunnable(context.getApplicationContext(), fileProvider, callback,
                        localFileProvider);
        if (executor != null) {
            executor.submit(downloadRunnable);
        }
    }

    public DownloadScheduler(ApkSource delegate) {
        executor = Executors.newFixedThreadPool(2);
    }

    /**
     * Desc 下载任务
     */
    public static class DownloadRunnable implements Runnable {
        private Context context;
        private DownloadCallback resultCallback;
        private DownloadDispatcher dispatcher;
        /**
         * Passed to the callback on a failed check; it starts false and nothing in this class
         * changes it.
         */
        private boolean cancelled = false;
        private ApkSource listener;
        /**
         * Check source id passed to forwardCheck; run does nothing for a negative value, so no
         * callback is made at all.
         */
        private int actionType;

        public DownloadRunnable(Context context, int fileProvider, DownloadCallback callback,
                ApkSource localFileProvider) {
            this.context = context.getApplicationContext();
            this.actionType = fileProvider;
            this.resultCallback = callback;
            this.listener = localFileProvider;
            // The dispatcher delegates to the same source used for the check, so downloads started
            // from onChecked go back to localFileProvider.
            this.dispatcher = new DownloadDispatcher(localFileProvider);
        }

        private void dispatch(int fileProvider) {
            // Without a source there is nothing to check, and the task ends with no callback.
            if (listener == null) {
                return;
            }
            listener.forwardCheck(fileProvider, new CheckResult() {
                @Override
                public void onChecked(AdItem appInfo) {
                    try {
                        AdItem newEntry = null;
                        if (appInfo != null) {
                            // resolveEntity decides from the checked versionCode whether anything
                            // should be fetched; a null result skips straight to
                            // onEntityReady(null).
                            newEntry = dispatcher.resolveEntity(context, appInfo);
                            if (newEntry != null) {
                                // An already loaded plugin only gets its metadata refreshed
                                boolean isLoading = false;
                                // Cache lookup by the resolved entry's code; loadCount 2 marks a
                                // plugin already loaded, which is refreshed in place from the
                                // checked entry instead of being downloaded again.
                                final AdItem loadPlugin = PluginManager.getInstance()
                                        .getAppCache().get(newEntry.code);
                                if (loadPlugin != null && loadPlugin.loadCount == 2) {
                                    loadPlugin.setChecksum(appInfo.checksum);
                                    loadPlugin.setVersionCode(appInfo.versionCode);
                                    loadPlugin.setLabel(appInfo.label);
                                    loadPlugin.setDownloadUrl(appInfo.downloadUrl);
                                    PluginManager.getInstance().handleLoaded(loadPlugin, true);
                                    isLoading = true;
                                }
                                if (!isLoading) {
                                    // The listener acts only on completion and errors; start,
                                    // pause and progress events are ignored.
                                    dispatcher.startDownload(context, newEntry,
                                            new DownloadStatusListener() {
                                                @Override
                                                public void onDownloadStart(long total, long offset) {
                                                }

                                                @Override
                                                public void onPaused() {
                                                }

                                                @Override
                                                public void onProgressUpdate(int progress) {
                                                }

                                                @Override
                                                public void onDownloaded(AdItem info) {
                                                    try {
                                                        // Verification errors are caught here, so a failure
                                                        // is logged instead of propagating to whatever
                                                        // invoked onDownloaded.
                                                        PluginManager.getInstance()
                                                                .verifyDownloadedApp(info);
                                                    } catch (Throwable crash) {
                                                        AdLog.error(StringDecoder
                                                                        .decode(new byte[]{}, 219),
                                                                TextDecoder
                                                                        .decode(new byte[]{},
                                                                                114),
                                                                crash);
                                                    }
                                                }

                                                @Override
                                                public void onError(int code, String message) {
                                                    // Error code 1 is what DownloadDispatcher reports
                                                    // for a missing delegate or an exception; it deletes
                                                    // the cached entry captured above, which is either
                                                    // null or one whose loadCount is not 2.
                                                    if (code == 1) {
                                                        PluginManager.getInstance()
                                                                .deleteApp(loadPlugin);
                                                    }
                                                }
                                            });
                                }
                            }
                        }
                        // Reached for every checked result, with newEntry null when the input was
                        // null or nothing needed fetching; a throw anywhere above skips it and is
                        // only logged.
                        listener.onEntityReady(newEntry);
                    } catch (Throwable throwable) {
                        AdLog.error(TextDecoder.decode(new byte[]{}, 186),
                                TextDecoder.decode(new byte[]{}, 112),
                                throwable);
                    }
                }

                @Override
                public void onFailure(String message, int code) {
                    try {
                        // A failed check reports a null entry through both the callback and the
                        // source.
                        resultCallback.handleLoaded(null, cancelled);
                        listener.onEntityReady(null);
                    } catch (Throwable throwable) {
                        AdLog.error(TextDecoder.decode(new byte[]{}, 61),
                                StringDecoder.decode(new byte[]{}, 6),
                                throwable);
                    }
                }
            });
        }

        @Override
        public void run() {
            if (actionType >= 0) {
                dispatch(actionType);
            }
        }
    }

    /**
     * The ad package file is loaded in a direct file mode
     *
     * @param callback Load callback
     * @param info     Load message entities
     * @param filePath File path of the local ad package
     */
    public final void loadFile(Context context, DownloadCallback callback, PluginInfo info,
            String filePath) {
        // Runs synchronously on the caller's thread, unlike submit.
        ApkFileProvider localFileProvider = new ApkFileProvider(filePath);
        AdItem appInfo = localFileProvider.resolveEntry(context, info);
        if (appInfo != null) {
            // Obtain a local APK archive file
            File requestFile = localFileProvider.startDownload(context, appInfo, null);
            // With a null listener, a failed download shows up only as a null or missing file
            // here.
            if (requestFile != null && requestFile.exists()) {
                // Install from the local file
                PluginManager
                        .installFromFile(requestFile, appInfo, context, true, true, null);
            } else {
                AdLog.warn(StringDecoder.decode(new byte[]{}, 45),
                        StringDecoder.decode(new byte[]{}, 74));
                // Clearing appInfo makes the callback below report a failed load.
                appInfo = null;
            }
        }
        // The callback also runs when resolveEntry returned null, and its second argument is
        // always true.
        if (callback != null) {
            callback.handleLoaded(appInfo, true);
        }
    }
}

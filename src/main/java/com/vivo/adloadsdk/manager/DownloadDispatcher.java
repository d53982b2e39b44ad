/*
 * Picks which ad package entry to act on from a checked entry's versionCode, and moves its
 * download state along by loadCount. The real download and check work is handed to a wrapped
 * ApkSource. resolveEntity turns a check result into the entry to fetch, or null. startDownload
 * then names the cache file, marks the entry as downloading in the database and calls the
 * delegate, or returns the recorded file once loadCount is past 1.
 */
package com.vivo.adloadsdk.manager;

import stringguard.runtime.codec.impl.decoder.StringDecoder;
import stringguard.runtime.codec.impl.decoder.TextDecoder;

import android.content.Context;

import com.vivo.adloadsdk.AdLog;
import com.vivo.adloadsdk.file.ZipUtils;
import com.vivo.adloadsdk.manager.base.ApkSource;
import com.vivo.adloadsdk.manager.check.CheckResult;
import com.vivo.adloadsdk.manager.check.DownloadStatusListener;
import com.vivo.adloadsdk.manager.entity.AdConfig;
import com.vivo.adloadsdk.manager.entity.AdItem;

import java.io.File;

/**
 * Desc ad package download,check dispatcher
 */
public class DownloadDispatcher implements ApkSource {
    /**
     * Wrapped source that does the real download and check; when null, startDownload reports error
     * code 1 and forwardCheck does nothing.
     */
    private ApkSource delegate;

    public DownloadDispatcher(ApkSource provider) {
        delegate = provider;
        // Make sure the manager instance exists
        PluginManager.getInstance();
    }

    public AdItem resolveEntity(Context context, AdItem info) {
        if (info == null) {
            return null;
        }
        AdLog.info(TextDecoder.decode(new byte[]{}, 65),
                TextDecoder.decode(new byte[]{}, 225)
                        + info.versionCode);
        PluginManager manager = PluginManager.getInstance();
        AdItem info1 = manager.getCurrentPlugin();
        // Example: versionCode 2 drops the current plugin's stored record and returns null; 3 or 4
        // return the input unchanged; 5 prefers the active app if its file is on disk, else builds
        // an entry from the input's config with the input's checksum and versionCode; any other
        // code gives null.
        switch (info.versionCode) {
            case 2:
                if (info1 != null) {
                    info1.versionCode = info.versionCode;
                }
                manager.removeFromDb(info1);
                break;
            case 4:
            case 3:
                return info;
            case 5:
                info1 = manager.getActiveApp();
                if (info1 != null && ZipUtils.fileExists(info1)) {
                    return info1;
                }
                AdConfig config = info.config;
                if (config != null) {
                    AdItem info2 = new AdItem(config.priority, config.maxRetry, config.typeIds,
                            info.checksum, config.url, config.md5, info.versionCode);
                    return info2;
                }
                break;
        }
        return null;
    }

    @Override
    public File startDownload(Context context, AdItem appEntity, DownloadStatusListener dal) {
        if (appEntity == null) {
            return null;
        }
        try {
            // loadCount 0 names the file and then falls through into the case 1 branch, so a new
            // entry is persisted and dispatched in the same call; any other value returns the
            // recorded file.
            switch (appEntity.loadCount) {
                case 0:
                    String filePath = appEntity.resolveCachePath(context);
                    String filePath1 =
                            filePath + appEntity.getApkName() + StringDecoder.decode(new byte[]{}, 191);
                    appEntity.setFileName(filePath1);
                case 1:
                    // Mark as downloading and persist before handing over to the delegate
                    if (delegate != null) {
                        // Writing loadCount 1 to the database before delegating records the entry
                        // as downloading before the delegate runs.
                        appEntity.loadCount = 1;
                        PluginManager.getInstance().saveToDb(appEntity);
                        // The delegate's returned file is discarded, so this branch returns null
                        // and the outcome reaches the caller only through dal.
                        delegate.startDownload(context, appEntity, dal);
                    } else {
                        if (dal != null) {
                            dal.onError(1,
                                    TextDecoder.decode(new byte[]{}, 199));
                        }
                    }
                    break;
                default:
                    File requestFile = new File(appEntity.fileName);
                    return requestFile;
            }
        } catch (Exception e) {
            // An exception from the naming, the database write or the delegate is logged and
            // reported as error code 1 with the exception's message.
            AdLog.error(TextDecoder.decode(new byte[]{}, 125),
                    StringDecoder.decode(new byte[]{}, 242), e);
            if (dal != null) {
                dal.onError(1, e.getMessage());
            }
        }
        return null;
    }

    @Override
    public void forwardCheck(int source, CheckResult result) {
        if (delegate != null) {
            delegate.forwardCheck(source, result);
        }
    }

    /**
     * The dispatcher does not accept callbacks
     */
    @Override
    public void onEntityReady(AdItem item) {
    }
}

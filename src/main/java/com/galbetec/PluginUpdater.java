/*
 * Acts as the ApkSource for plugin updates. forwardCheck obtains a PluginInterface from
 * PluginLoader.createPluginInstance if none is held, asks it for network update info, parses the
 * JSON reply into an AdItem and passes it to the CheckResult. startDownload uses that same
 * pluginInterface to download an item, relays progress to a DownloadStatusListener and reports
 * success or failure through PluginReporter. isChecking stops a second check from starting while
 * one is pending, and lastUpdateTime holds the time parsed from the latest successful reply.
 */
package com.galbetec;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import com.vivo.adloadsdk.manager.base.ApkSource;
import com.vivo.adloadsdk.manager.check.CheckResult;
import com.vivo.adloadsdk.manager.check.DownloadStatusListener;
import com.vivo.adloadsdk.manager.entity.AdItem;
import com.vivo.mobilead.bridge.PluginDownloadListener;
import com.vivo.mobilead.bridge.PluginInterface;
import com.vivo.mobilead.util.VADLog;

import java.io.File;

public class PluginUpdater implements ApkSource {

    /**
     * Written on the update callback and read through getLastUpdateTime, possibly on another
     * thread.
     */
    public volatile long lastUpdateTime;
    public Application application;
    /**
     * True from the start of forwardCheck until its query succeeds, fails or throws; while it is
     * true, further forwardCheck calls return at once without calling back.
     */
    public volatile boolean isChecking;

    /**
     * startDownload returns null while this is unset; forwardCheck fills it on its first
     * successful setup.
     */
    public PluginInterface pluginInterface;

    public PluginUpdater(Application application) {
        this.application = application;
    }

    @Override
    public void onEntityReady(AdItem pluginInfo) {

    }


    @Override
    public File startDownload(Context context, final AdItem adItem, final DownloadStatusListener listener) {
        if (pluginInterface == null){
            return null;
        }
        return pluginInterface.downloadPlugin(context, adItem.downloadUrl, adItem.fileName, adItem.label, new PluginDownloadListener() {

            // Evaluated once, when the listener object is built before the download runs, so both
            // reports tell whether the file was already on disk beforehand.
            final boolean isDownloaded = new File(adItem.fileName).exists();

            @Override
            public void onDownloadStart(long totalSize, long downloadedSize) {
                if (listener != null) {
                    listener.onDownloadStart(totalSize, downloadedSize);
                }
            }

            @Override
            public void onProgressUpdate(int progress) {
                if (listener != null) {
                    listener.onProgressUpdate(progress);
                }
            }

            @Override
            public void onDownloadComplete(File apkFile) {

                // A finished download is reported with result 1 and an empty error; code and count
                // become strings by concatenation with "".
                PluginReporter.getInstance().reportPluginInfo( adItem.code + "",
                        adItem.packageName,
                        adItem.count + "", 1,
                        "",
                        adItem.checksum, isDownloaded);

                if (listener != null) {
                    listener.onDownloaded(adItem);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (listener != null) {
                    listener.onError(code, error);
                }
                // Failures are reported with result 0 and the error text, after the listener has
                // been told.
                PluginReporter.getInstance().reportPluginInfo( adItem.code + "",
                        adItem.packageName,
                        adItem.count + "", 0,
                        error,
                        adItem.checksum, isDownloaded);
            }

            @Override
            public void onPaused() {
                if (listener != null) {
                    listener.onPaused();
                }
            }
        });
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    @Override
    public synchronized void forwardCheck(int fromWhere, final CheckResult callback) {
        try {

            if (isChecking) {
                return;
            }
            isChecking = true;

            if (pluginInterface == null) {
                // Only runs when no pluginInterface is held; anything that is not a
                // PluginInterface ends the check with onFailure and code -1.
                Object object = PluginLoader.createPluginInstance(application);
                if (!(object instanceof PluginInterface)) {
                    VADLog.e(XorDecoder.decode(new byte[]{}, 233), StringDecryptorKt.decode(new byte[]{}, 236));
                    isChecking = false;
                    if (callback != null) {
                        callback.onFailure(XorDecoder.decode(new byte[]{}, 230), -1);
                    }
                    return;
                }
                pluginInterface = (PluginInterface) object;
            }

            pluginInterface.queryNetWorkUpdate(fromWhere, 1, new PluginInterface.OnPluginUpdateListener() {
                @Override
                public void onSuccess(String netPluginInfo) {
                    // The flag is cleared before parsing, so a new check can start even if the
                    // parsing below throws.
                    isChecking = false;
                    VADLog.d(StringDecryptorKt.decode(new byte[]{}, 74), netPluginInfo);

                    // A null or empty reply clears the flag but calls neither onChecked nor
                    // onFailure, so the caller gets no callback at all.
                    if (!TextUtils.isEmpty(netPluginInfo)) {
                        AdItem adItem = new AdItem();
                        adItem.setCode(6280);
                        adItem.parseJson(netPluginInfo);
                        lastUpdateTime = adItem.getLastUpdateTime();
                        if (callback != null) {
                            callback.onChecked(adItem);
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String error) {
                    isChecking = false;
                    final String logMsg = XorDecoder.decode(new byte[]{}, 80) + error + StringDecryptorKt.decode(new byte[]{}, 116) + statusCode;
                    VADLog.e(StringDecryptorKt.decode(new byte[]{}, 204), logMsg);
                    if (callback != null) {
                        callback.onFailure(error, statusCode);
                    }

                }
            });

        } catch (Exception e) {
            // An exception in setup or in the query call resets the flag, but the callback is not
            // told.
            isChecking = false;
            VADLog.print(XorDecoder.decode(new byte[]{}, 183), e);
        }
    }
}

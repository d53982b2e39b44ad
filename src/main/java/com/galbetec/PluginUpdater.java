package com.galbetec;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import com.vivo.adloadsdk.manager.base.a_2;
import com.vivo.adloadsdk.manager.check.b;
import com.vivo.adloadsdk.manager.check.c;
import com.vivo.adloadsdk.manager.entity.f;
import com.vivo.mobilead.bridge.PluginDownloadListener;
import com.vivo.mobilead.bridge.PluginInterface;
import com.vivo.mobilead.util.VADLog;

import java.io.File;

public class PluginUpdater implements a_2 {

    public volatile long lastUpdateTime;
    public Application application;
    public volatile boolean isChecking;

    public PluginInterface pluginInterface;

    public PluginUpdater(Application application) {
        this.application = application;
    }

    @Override
    public void a(f pluginInfo) {

    }


    @Override
    public File a(Context context, final f adItem, final b listener) {
        if (pluginInterface == null){
            return null;
        }
        return pluginInterface.downloadPlugin(context, adItem.m, adItem.k, adItem.e, new PluginDownloadListener() {

            final boolean isDownloaded = new File(adItem.k).exists();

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

                PluginReporter.getInstance().reportPluginInfo( adItem.a + "",
                        adItem.c,
                        adItem.d + "", 1,
                        "",
                        adItem.h, isDownloaded);

                if (listener != null) {
                    listener.a(adItem);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (listener != null) {
                    listener.onError(code, error);
                }
                PluginReporter.getInstance().reportPluginInfo( adItem.a + "",
                        adItem.c,
                        adItem.d + "", 0,
                        error,
                        adItem.h, isDownloaded);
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
    public synchronized void a(int fromWhere, final c callback) {
        try {

            if (isChecking) {
                return;
            }
            isChecking = true;

            if (pluginInterface == null) {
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
                    isChecking = false;
                    VADLog.d(StringDecryptorKt.decode(new byte[]{}, 74), netPluginInfo);

                    if (!TextUtils.isEmpty(netPluginInfo)) {
                        f adItem = new f();
                        adItem.a(6280);
                        adItem.f(netPluginInfo);
                        lastUpdateTime = adItem.h();
                        if (callback != null) {
                            callback.a(adItem);
                        }
                    }
                }

                @Override
                public void onFailure(String error, int statusCode) {
                    isChecking = false;
                    final String logMsg = XorDecoder.decode(new byte[]{}, 80) + error + StringDecryptorKt.decode(new byte[]{}, 116) + statusCode;
                    VADLog.e(StringDecryptorKt.decode(new byte[]{}, 204), logMsg);
                    if (callback != null) {
                        callback.onFailure(error, statusCode);
                    }

                }
            });

        } catch (Exception e) {
            isChecking = false;
            VADLog.print(XorDecoder.decode(new byte[]{}, 183), e);
        }
    }
}

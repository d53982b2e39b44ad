/*
 * Entry point for the update flow. checkUpdate asks UpdateRequester for an update, and the
 * callback logs the version name. Only on Wi-Fi does it call download, which goes through
 * dispatchResponse to ApkInstaller.downloadAndInstall. Off Wi-Fi the request is dropped and no
 * retry is scheduled here.
 */
package com.vivo.unionsdk.update.download;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;

import com.vivo.unionsdk.apk.install.ApkInstaller;
import com.vivo.unionsdk.apk.install.UpdateRequester;
import com.vivo.unionsdk.module.update.download.model.ApkInstallRequest;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.NetworkUnit;

/**
 * 更新下载器
 */
public class UpdateDownloader {

    /**
     * 下载更新文件，并安装
     * @param context
     * @param request
     */
    public static void download(Context context, ApkInstallRequest request) {
        // Calling download directly skips the Wi-Fi check made in checkUpdate.
        dispatchResponse(context, request);
    }

    private static void dispatchResponse(Context context, ApkInstallRequest request) {
        ApkInstaller.downloadAndInstall(context, request);
    }

    public static void checkUpdate(Context context) {
        UpdateRequester.requestUpdate(context, new UpdateRequester.ResponseCallback() {
            @Override
            public void onResult(ApkInstallRequest request) {
                // A null request is logged and ignored, so the code below can read versionName
                // safely.
                if (request == null) {
                    LOG.d(XorDecoder.decode(new byte[]{}, 83), StringDecryptorKt.decryptFromBase64(new byte[]{}, 253));
                    return;
                }
                String msg = StringDecryptorKt.decryptFromBase64(new byte[]{}, 52) + request.versionName;
                LOG.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 62), msg);
                // 检查当前网络是否是wifi连接
                if (NetworkUnit.isWifiConnected(context)) {
                    LOG.d(XorDecoder.decode(new byte[]{}, 177), StringDecryptorKt.decryptFromBase64(new byte[]{}, 108));

                    download(context, request);
                }
            }
        });
    }
}

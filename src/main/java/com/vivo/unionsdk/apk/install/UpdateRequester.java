/*
 * Asks the server whether a newer update package exists and passes it on only when it must be
 * installed. It builds query parameters from the device (unique id, product name, OS version, SDK
 * level, network type), a fixed app id and the locally registered plugin version code, then sends
 * one request through DataRequester. The parser turns the response JSON into an ApkInstallRequest
 * and hands it to the listener. The listener drops the result if the local version is equal or
 * higher, if that version name is already installed, or if the update isn't forced. Load failures
 * are only logged and never reach the callback.
 */
package com.vivo.unionsdk.apk.install;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.os.Build;

import com.vivo.unionsdk.update.PluginRegistry;
import com.vivo.unionsdk.update.UpdateInfo;
import com.vivo.unionsdk.module.update.download.model.ApkInstallRequest;
import com.vivo.unionsdk.params.DeviceParams;
import com.vivo.unionsdk.request.DataLoadListener;
import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.DataRequester;
import com.vivo.unionsdk.request.DataResult;
import com.vivo.unionsdk.request.LoadError;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.NetworkUnit;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 请求服务端获取更新包存储路径。
 */
public class UpdateRequester {

    public interface ResponseCallback {
        void onResult(ApkInstallRequest request);
    }

    /**
     * The callback is called at most once, and only from the success path when the server marks
     * the update as forced.
     */
    public static void requestUpdate(final Context context, ResponseCallback callback) {
        // 请求URl中需要携带的公共参数
        final HashMap<String, String> urlParams = new HashMap<>();
        DeviceParams params = DeviceParams.getInstance(context);
        String oaid = params.getUniqueId();
        urlParams.put(XorDecoder.decode(new byte[]{}, 138), oaid);
        String productName = Device.getProductName();
        urlParams.put(StringDecryptorKt.decryptFromBase64(new byte[]{}, 92), productName);
        String osName = StringDecryptorKt.decryptFromBase64(new byte[]{}, 68);
        urlParams.put(XorDecoder.decode(new byte[]{}, 109), osName);
        String osVersion = Build.VERSION.RELEASE;
        urlParams.put(XorDecoder.decode(new byte[]{}, 12), osVersion);
        String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        urlParams.put(XorDecoder.decode(new byte[]{}, 120), sdkVersion);
        String netType = NetworkUnit.getConnectionType(context);
        urlParams.put(XorDecoder.decode(new byte[]{}, 1), netType);
        String appId = String.valueOf(4771);
        urlParams.put(XorDecoder.decode(new byte[]{}, 147), appId);
        // The local record is read once and kept final so that the success listener later compares
        // against this same snapshot.
        final UpdateInfo localUpdateInfo = PluginRegistry.getInstance(context).getLocalUpdateInfo();
        // With no local record the server receives "0". Otherwise the int versionCode is widened
        // to long by the conditional, so 12 is sent as "12".
        String localVersionCode = String.valueOf(localUpdateInfo != null ? localUpdateInfo.versionCode : 0L);
        urlParams.put(XorDecoder.decode(new byte[]{}, 49), localVersionCode);

        DataLoadListener dataListener = new DataLoadListener() {
            @Override
            public void onDataLoadFailed(LoadError error) {
                LOG.e(XorDecoder.decode(new byte[]{}, 18), XorDecoder.decode(new byte[]{}, 226));
            }

            @Override
            public void onDataLoadSucceeded(DataResult result) {
                // The cast holds because the parser below always returns an ApkInstallRequest.
                ApkInstallRequest request = (ApkInstallRequest) result;

                // 1.检测新版本和已安装版本的版本大小，若已安装版本更大或相同，直接放弃更新
                if (localUpdateInfo != null) {
                    // For example, local 12 and server 12 skips the update, while server 13 goes
                    // on to the next checks.
                    if (localUpdateInfo.versionCode >= request.versionCode) {
                        LOG.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 134), XorDecoder.decode(new byte[]{}, 53));
                        return;
                    }
                }

                // 2.检测是否需要更新
                if (PluginRegistry.getInstance(context).isInstalled(request.versionName)) {
                    String msg = XorDecoder.decode(new byte[]{}, 115) + request.versionName;
                    LOG.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 86), msg);
                    // 与本地安装版本一致时，不用更新
                    return;
                }

                // 3.如果是强制更新，则直接下载安装
                if (request.forceUpdate) {
                    callback.onResult(request);
                } else {
                    LOG.d(XorDecoder.decode(new byte[]{}, 84), XorDecoder.decode(new byte[]{}, 46));
                }
            }
        };

        DataParser parser = new DataParser() {
            @Override
            public DataResult parseData(JSONObject data) {
                ApkInstallRequest request = new ApkInstallRequest();
                // A missing body still yields a request object, but with forceUpdate false the
                // listener can do no more than log it.
                if (data == null) {
                    request.forceUpdate = false;
                    return request;
                }

                request.forceUpdate = JsonParser.getBoolean(data, XorDecoder.decode(new byte[]{}, 12));
                request.versionName = JsonParser.getString(data, StringDecryptorKt.decryptFromBase64(new byte[]{}, 1));
                request.versionCode = JsonParser.getInt(data, StringDecryptorKt.decryptFromBase64(new byte[]{}, 240));
                request.downloadUrl = JsonParser.getString(data, StringDecryptorKt.decryptFromBase64(new byte[]{}, 30));
                JsonParser.getLong(data, StringDecryptorKt.decryptFromBase64(new byte[]{}, 56));
                request.expectedDigest = JsonParser.getString(data, StringDecryptorKt.decryptFromBase64(new byte[]{}, 131));
                // The package name comes from the host context, not from the response.
                request.packageName = context.getPackageName();
                return request;
            }
        };

        // The parser's result is what onDataLoadSucceeded receives, so the listener and parser
        // must agree on the ApkInstallRequest type.
        DataRequester.requestData(XorDecoder.decode(new byte[]{}, 243), urlParams, dataListener, parser);
    }
}

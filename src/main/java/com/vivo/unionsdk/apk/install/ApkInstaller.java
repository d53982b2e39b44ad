/*
 * Downloads a plugin archive, stores it in the app's files directory, checks it and hands it to
 * the plugin loader, reporting the outcome through the stability reporter. downloadAndInstall
 * requests the archive and, once the stream arrives, copies it to a file named after the package
 * and calls installApkFile, which delegates to verifyAndInstall. verifyAndInstall reads a version
 * from the archive's meta-data, compares the file digest with the request's expected digest, and
 * only then builds an UpdateInfo for PluginLoader.installPlugin. A nonzero result makes the
 * callback roll back through PluginLoader.uninstall before reporting the failure.
 */
package com.vivo.unionsdk.apk.install;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.plugin.install.PluginLoader;
import com.vivo.unionsdk.update.UpdateInfo;
import com.vivo.unionsdk.module.update.download.model.ApkInstallRequest;
import com.vivo.unionsdk.request.DataRequester;
import com.vivo.unionsdk.request.DownloadCallback;
import com.vivo.unionsdk.request.LoadError;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.io.InputStream;

public class ApkInstaller {
    /**
     * Public entry point with the same result codes as verifyAndInstall.
     */
    public static int installApkFile(Context context, String apkPath, ApkInstallRequest apkInstallRequest) {
        return verifyAndInstall(context, apkPath, apkInstallRequest);
    }

    // Returns 0 on success, -1 for missing arguments, 3 if the archive can't be parsed,
    // 2 if no version is found in its meta-data, 4 if the digest is missing or doesn't match and 5 if installing fails.
    private static int verifyAndInstall(Context context, String apkPath, ApkInstallRequest apkInstallRequest) {
        int pluginVersion;
        if (context == null || apkInstallRequest == null) {
            LOG.d(XorDecoder.decode(new byte[]{}, 113), StringDecryptorKt.decryptFromBase64(new byte[]{}, 245));
            return -1;
        }
        int parsedVersion = 0;
        try {
            // Flag 128 is PackageManager.GET_META_DATA, without which applicationInfo.metaData is
            // not filled in; a null metaData throws here, is caught below and ends as code 2.
            PackageInfo packageArchiveInfo = context.getPackageManager().getPackageArchiveInfo(apkPath, 128);
            if (packageArchiveInfo == null) {
                LOG.d(XorDecoder.decode(new byte[]{}, 240), StringDecryptorKt.decryptFromBase64(new byte[]{}, 236));
                return 3;
            }
            Object versionValue = packageArchiveInfo.applicationInfo.metaData.get(XorDecoder.decode(new byte[]{}, 206));
            if (versionValue != null) {
                // A value that converts to 0 is treated the same as a missing one by the check
                // below.
                parsedVersion = Helpers.stringToInt(versionValue.toString(), 0);
            }
            pluginVersion = parsedVersion;
        } catch (Exception e) {
            LOG.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 100), StringDecryptorKt.decryptFromBase64(new byte[]{}, 242), e);
            pluginVersion = 0;
        }
        // Zero stands for a missing version, one that converted to 0, and any exception above, so
        // a meta-data value of "0" also returns 2.
        if (pluginVersion == 0) {
            LOG.e(XorDecoder.decode(new byte[]{}, 25), StringDecryptorKt.decryptFromBase64(new byte[]{}, 17));
            return 2;
        }
        File file = new File(apkPath);
        String digest = FileUtils.digest(file, StringDecryptorKt.decryptFromBase64(new byte[]{}, 23));
        // An empty expected or computed digest is rejected too, and case is ignored, so "AB12"
        // matches "ab12".
        if (TextUtils.isEmpty(apkInstallRequest.expectedDigest) || TextUtils.isEmpty(digest) || !apkInstallRequest.expectedDigest.equalsIgnoreCase(digest)) {
            LOG.e(XorDecoder.decode(new byte[]{}, 112), XorDecoder.decode(new byte[]{}, 105));
            return 4;
        }
        UpdateInfo updateInfo = new UpdateInfo();
        updateInfo.retryCount = -1;
        // The file name is a second digest of the same file, taken with a different algorithm
        // argument than the check above.
        updateInfo.fileName = FileUtils.digest(file, XorDecoder.decode(new byte[]{}, 69));
        updateInfo.packageName = apkInstallRequest.packageName;
        updateInfo.versionCode = apkInstallRequest.versionCode;
        updateInfo.targetVersion = pluginVersion;
        // The loader gets the local file path in the download URL field, not a remote address.
        updateInfo.downloadUrl = apkPath;
        boolean installed = PluginLoader.installPlugin(context, updateInfo);
        LOG.d(XorDecoder.decode(new byte[]{}, 6), StringDecryptorKt.decryptFromBase64(new byte[]{}, 144) + installed);
        return !installed ? 5 : 0;
    }

    public static void downloadAndInstall(final Context context, final ApkInstallRequest apkInstallRequest) {
        if (apkInstallRequest == null) {
            LOG.d(XorDecoder.decode(new byte[]{}, 142), XorDecoder.decode(new byte[]{}, 143));
            return;
        }
        LOG.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 60), XorDecoder.decode(new byte[]{}, 203) + apkInstallRequest.packageName);
        DataRequester.requestData(apkInstallRequest.downloadUrl, 1, null, new DownloadCallback() {
            @Override
            public void onStreamLoaded(InputStream inputStream) {
                UpdateInfo updateInfo = new UpdateInfo();
                // Only the request's package name and version code go into this UpdateInfo, and
                // the later uninstall uses it as built here.
                int versionCode = apkInstallRequest.versionCode;
                updateInfo.versionCode = versionCode;
                updateInfo.packageName = apkInstallRequest.packageName;
                updateInfo.retryCount = -1;
                String versionString = String.valueOf(versionCode);
                // The start is reported before copying, so each result reported in this callback
                // follows a start.
                StabilityReporter.reportUpdateStart(context, String.valueOf(updateInfo.versionCode));
                // The path depends only on the package name, so repeated downloads of one package
                // target the same file.
                String apkPath = context.getFilesDir().getAbsolutePath() + StringDecryptorKt.decryptFromBase64(new byte[]{}, 199) + apkInstallRequest.packageName;
                if (FileUtils.copyToFile(inputStream, new File(apkPath), false)) {
                    int resultCode = ApkInstaller.installApkFile(context, apkPath, apkInstallRequest);
                    if (resultCode != 0) {
                        LOG.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 220), StringDecryptorKt.decryptFromBase64(new byte[]{}, 144));
                        try {
                            // Rolls back a partial install; a failure here is only logged and the
                            // result is still reported.
                            PluginLoader.uninstall(context, updateInfo);
                        } catch (Exception e) {
                            LOG.e(XorDecoder.decode(new byte[]{}, 68), XorDecoder.decode(new byte[]{}, 52));
                        }
                        // Status 1 carries the verify code, so a digest mismatch is reported as 1
                        // with code 4.
                        StabilityReporter.reportUpdateResult(context, 1, resultCode, versionString);
                        return;
                    }
                    LOG.d(StringDecryptorKt.decryptFromBase64(new byte[]{}, 201), StringDecryptorKt.decryptFromBase64(new byte[]{}, 96));
                    StabilityReporter.reportUpdateResult(context, 0, resultCode, versionString);
                    return;
                }
                // Code 1 is never returned by verifyAndInstall, which keeps a failed copy distinct
                // from a failed install.
                StabilityReporter.reportUpdateResult(context, 1, 1, versionString);
                LOG.e(XorDecoder.decode(new byte[]{}, 14), StringDecryptorKt.decryptFromBase64(new byte[]{}, 141));
            }

            @Override
            public void onDataLoadFailed(LoadError loadError) {
                // A failed download is only logged and reports neither a start nor a result.
                LOG.e(XorDecoder.decode(new byte[]{}, 67), XorDecoder.decode(new byte[]{}, 174));
            }
        }, null);
    }
}

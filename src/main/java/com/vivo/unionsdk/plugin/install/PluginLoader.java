/*
 * Installs, loads and removes a plugin APK described by an UpdateInfo, using per-plugin
 * directories under the app's files directory whose names end with the package name's hashCode.
 * installPlugin runs only after verifyPlugin passes a version gate, a file digest check and a
 * signing-certificate digest check; it then extracts native libraries through NativeLibExtractor
 * and registers the info with PluginRegistry. createClassLoader copies prefixed manifest meta-data
 * into SdkManager parameters and builds a PluginClassLoader over the APK. uninstall deletes the
 * per-plugin directory and the downloaded APK.
 */
package com.vivo.unionsdk.plugin.install;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.unionsdk.client.loader.PluginClassLoader;
import com.vivo.unionsdk.client.loader.SdkManager;
import com.vivo.unionsdk.update.PluginRegistry;
import com.vivo.unionsdk.update.UpdateInfo;
import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.util.Set;

public class PluginLoader {

    /**
     * 安装插件
     */
    public static boolean installPlugin(Context context, UpdateInfo info) {
        // A failed check returns false before any directory is created or anything is extracted.
        if (!verifyPlugin(info)) {
            return false;
        }

        try {
            if (info.forceUpdate) {
                return true;
            }

            String root = context.getFilesDir().getAbsolutePath() + StringDecryptorKt.decryptFromBase64(new byte[]{}, 59);
            // String.hashCode is a signed int, so the directory name can begin with a minus sign.
            String dir = root + info.packageName.hashCode();
            // downloadUrl is used as the local file path of the APK, both here and in the class
            // loader and uninstall code.
            String targetPath = dir + StringDecryptorKt.decryptFromBase64(new byte[]{}, 155);

            // 拷贝 so 文件
            NativeLibExtractor.extract(context, info.downloadUrl, targetPath);

            // The flag is set before register so the registry receives the info already marked as
            // installed.
            info.forceUpdate = true;
            // 插件已安装，注册到 PluginRegistry
            PluginRegistry.getInstance(context).register(info);
            return true;
        } catch (Exception e) {
            // Any exception, including an IOException from extraction, is reported as non-fatal
            // and becomes a false result.
            CrashReporter.getInstance().report(e, false);
            return false;
        }
    }

    /**
     * 创建插件的 ClassLoader
     */
    public static ClassLoader createClassLoader(Context context, UpdateInfo info) {
        Bundle metaData = context.getPackageManager().getPackageArchiveInfo(info.downloadUrl,
                PackageManager.GET_META_DATA).applicationInfo.metaData;
        if (metaData != null) {
            Set<String> keys = metaData.keySet();

            for (String key : keys) {
                // Only non-empty keys with a fixed prefix are forwarded. Bundle.getString yields
                // null for values that are not strings, so such params are stored as null.
                if (!TextUtils.isEmpty(key) && key.startsWith(XorDecoder.decode(new byte[]{}, 174))) {
                    SdkManager.getInstance().putParam(key, metaData.getString(key));
                }
            }
        }
        // The APK path is also published as a parameter alongside the meta-data values.
        SdkManager.getInstance().putParam(XorDecoder.decode(new byte[]{}, 77), info.downloadUrl);
        String dir = context.getFilesDir().getAbsolutePath() + XorDecoder.decode(new byte[]{}, 149) + info.packageName.hashCode();
        String optDir = dir + XorDecoder.decode(new byte[]{}, 77);
        String libDir = dir + StringDecryptorKt.decryptFromBase64(new byte[]{}, 106);
        // Only the library directory is created here; the optimized-code directory is passed on as
        // it is.
        new File(libDir).mkdirs();

        // Context.class is loaded by the framework loader, so the host app's own classes cannot be
        // reached through this parent. The loader that loaded PluginLoader is handed over
        // separately as the fallback.
        PluginClassLoader pluginClassLoader = new PluginClassLoader(
                info.downloadUrl, libDir, optDir,
                Context.class.getClassLoader()
        );
        pluginClassLoader.setFallbackLoader(PluginLoader.class.getClassLoader());
        return pluginClassLoader;
    }

    /**
     * 卸载插件
     */
    public static void uninstall(Context context, UpdateInfo info) {
        // This is the same directory layout that createClassLoader builds, so removing it drops
        // the extracted libraries and optimized output together.
        String dir = context.getFilesDir().getAbsolutePath() + StringDecryptorKt.decryptFromBase64(new byte[]{}, 89) + info.packageName.hashCode();
        FileUtils.delete(new File(dir));
        // 清理已下载的 APK
        FileUtils.delete(new File(info.downloadUrl));
    }

    /**
     * 验证插件完整性
     */
    private static boolean verifyPlugin(UpdateInfo info) {
        if (info == null) {
            return false;
        }

        File file = new File(info.downloadUrl);
        // The plugin passes only if targetVersion is exactly 1 and versionCode is above 4771. For
        // example, 4771 is rejected and 4772 passes.
        if (1 != info.targetVersion || 4771 >= info.versionCode) {
            LOG.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 199), StringDecryptorKt.decryptFromBase64(new byte[]{}, 177));
            return false;
        }
        // 校验文件摘要
        String localMd5 = FileUtils.digest(file, StringDecryptorKt.decryptFromBase64(new byte[]{}, 81));
        // TextUtils.equals accepts nulls without throwing and counts two nulls as equal. Otherwise
        // the computed digest must match the value carried in info.fileName exactly.
        if (!TextUtils.equals(localMd5, info.fileName)) {
            String msg1 = XorDecoder.decode(new byte[]{}, 19);
            String msg2 = StringDecryptorKt.decryptFromBase64(new byte[]{}, 34);
            LOG.e(XorDecoder.decode(new byte[]{}, 199), msg1 + info.fileName + msg2 + localMd5);
            return false;
        }

        // 校验签名
        String sig = Helpers.getSignatureSha256(info.downloadUrl);
        // Calling equals on the expected constant means a null signature is rejected instead of
        // throwing.
        if (!XorDecoder.decode(new byte[]{}, 80).equals(sig)) {
            String msg3 = XorDecoder.decode(new byte[]{}, 108);
            LOG.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 130), msg3 + sig);
            return false;
        }
        return true;
    }
}

/*
 * Checks that plugin and update installs refuse bad input. PluginLoader.installPlugin rejects a
 * null or mismatched UpdateInfo without registering it. ApkInstaller.installApkFile refuses a file
 * that is not an archive. UpdateRequester builds its install request from the server answer. Files
 * are written into the app's files directory and passed by path. The third test replaces
 * DataRequester.requestData with ShadowUpdateServer, so the parser runs on a fixed JSON answer
 * without any network.
 */
package com.vivo.unionsdk.plugin.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.vivo.unionsdk.apk.install.ApkInstaller;
import com.vivo.unionsdk.apk.install.UpdateRequester;
import com.vivo.unionsdk.module.update.download.model.ApkInstallRequest;
import com.vivo.unionsdk.request.DataLoadListener;
import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.DataRequester;
import com.vivo.unionsdk.update.PluginRegistry;
import com.vivo.unionsdk.update.UpdateInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
public class PluginLoaderTest {
    /**
     * Robolectric shadow. requestData hands the parser's result to the listener synchronously,
     * which the third test relies on to read the answer right after requestUpdate.
     */
    @Implements(DataRequester.class)
    public static class ShadowUpdateServer {
        @Implementation
        protected static void requestData(String url, Map<String, String> params, DataLoadListener listener, DataParser parser) throws Exception {
            // The JSON has a single entry whose value is "true"; the test later expects that value
            // as expectedDigest.
            listener.onDataLoadSucceeded(parser.parseData(new JSONObject("{\"\": \"true\"}")));
        }
    }

    /**
     * Builds UpdateInfo for plugin.pkg pointing at a local file; only targetVersion and
     * versionCode vary between cases.
     */
    private static UpdateInfo update(File file, int targetVersion, int versionCode) {
        UpdateInfo info = new UpdateInfo();
        info.packageName = "plugin.pkg";
        info.downloadUrl = file.getPath();
        info.targetVersion = targetVersion;
        info.versionCode = versionCode;
        info.fileName = "";
        return info;
    }

    @Test
    public void pluginThatFailsItsVersionOrDigestChecksIsNotInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getFilesDir(), "plugin.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[]{1, 2, 3});
        }

        // All four return false. The last case differs from the second only in targetVersion and
        // from the third only in versionCode.
        assertFalse(PluginLoader.installPlugin(app, null));
        assertFalse(PluginLoader.installPlugin(app, update(apk, 2, 5000)));
        assertFalse(PluginLoader.installPlugin(app, update(apk, 1, 4771)));
        assertFalse(PluginLoader.installPlugin(app, update(apk, 1, 5000)));
        // No rejected update was recorded in PluginRegistry.
        assertNull(PluginRegistry.getInstance(app).getUpdateInfo());
    }

    @Test
    public void downloadedUpdateThatIsNotAnArchiveIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getFilesDir(), "update.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[]{9, 9});
        }
        ApkInstallRequest request = new ApkInstallRequest();
        request.packageName = "plugin.pkg";
        request.versionCode = 5000;

        // A null request gives -1. A request for plugin.pkg at version 5000 gives 3 for the
        // two-byte file.
        assertEquals(-1, ApkInstaller.installApkFile(app, apk.getPath(), null));
        assertEquals(3, ApkInstaller.installApkFile(app, apk.getPath(), request));
    }

    /**
     * Shadows apply only to instrumented classes, so com.vivo.unionsdk.request must be listed for
     * ShadowUpdateServer to replace DataRequester.
     */
    @Test
    @Config(shadows = ShadowUpdateServer.class, instrumentedPackages = "com.vivo.unionsdk.request")
    public void updateAnswerHoldsTheDigestAndPackageTheInstallerReads() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda store the result, since a captured local variable
        // must be effectively final.
        ApkInstallRequest[] answer = new ApkInstallRequest[1];

        UpdateRequester.requestUpdate(app, request -> answer[0] = request);

        assertEquals("true", answer[0].expectedDigest);
        // packageName is the app's own package, even though the answer carries none.
        assertEquals(app.getPackageName(), answer[0].packageName);
    }
}

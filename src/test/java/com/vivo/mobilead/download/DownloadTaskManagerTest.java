/*
 * Initialises the SDK before each test and then feeds the DownloadTaskManager singleton an AdData.
 * That AdData wraps an AppAdInfo whose package name, install URL and 2048-byte size are
 * overridden. Tasks are looked up by package name. A submitted task stays not ready through
 * resumeAll until the package is installed through the PackageManager shadow; its status then
 * reads 7, and the next resumeAll makes it ready. An ad without an install URL or a package starts
 * no task.
 */
package com.vivo.mobilead.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.VAdConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskManagerTest {

    private Application app;

    @Before
    public void initSdk() {
        app = RuntimeEnvironment.getApplication();
        GalbeTecHelper.from().applicationInit(app, new VAdConfig(), null);
    }

    private static AdData appAd(final String packageName, final String installUrl) {
        // Built from an empty JSON object and 0; only the three overridden getters supply data.
        final AppAdInfo info = new AppAdInfo(new JSONObject(), 0) {
            @Override
            public String getPackageName() {
                return packageName;
            }

            @Override
            public String getInstallUrl() {
                return installUrl;
            }

            @Override
            public long getFileSize() {
                return 2048;
            }
        };
        return new AdData() {
            @Override
            public AppAdInfo getAppConfig() {
                return info;
            }
        };
    }

    @Test
    public void installedPackageFinishesTheTaskKeptUnderItsPackageName() {
        String pkg = "com.example.game";
        DownloadTaskManager manager = DownloadTaskManager.getInstance();
        manager.submitTask(appAd(pkg, "https://dl.example.com/game.apk"));
        // Not ready right after submitting.
        assertFalse(manager.isTaskReady(pkg));

        // Before the package is installed, resumeAll leaves the task not ready.
        manager.resumeAll();
        assertFalse(manager.isTaskReady(pkg));

        PackageInfo installed = new PackageInfo();
        installed.packageName = pkg;
        // Makes the package visible to the PackageManager; the status turns to 7, but only the
        // following resumeAll marks the task ready.
        shadowOf(app.getPackageManager()).installPackage(installed);
        assertEquals(7, manager.getTaskStatus(pkg));
        manager.resumeAll();
        assertTrue(manager.isTaskReady(pkg));
    }

    @Test
    public void adWithoutInstallUrlOrPackageStartsNoTask() {
        DownloadTaskManager manager = DownloadTaskManager.getInstance();
        manager.submitTask(appAd("com.example.nourl", ""));
        // An empty package name leaves nothing to look the task up by.
        manager.submitTask(appAd("", "https://dl.example.com/x.apk"));
        // A package without an install URL reads as ready, with status 1.
        assertTrue(manager.isTaskReady("com.example.nourl"));
        assertEquals(1, manager.getTaskStatus("com.example.nourl"));
    }
}

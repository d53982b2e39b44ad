/*
 * Checks that AdReportHelper's reports go out only when their bit is set in ConfigManager's
 * private reportFlags, and which ids they carry. The flags are written by reflection on the shared
 * singleton. Because that state outlives a test, each test sets the flags back to 0 at its end.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.cache.ReportInfo;
import com.vivo.mobilead.manager.ConfigManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowReportManager.class, instrumentedPackages = "com.vivo.mobilead.manager")
public class AdReportHelperTest {

    /**
     * QUEUED is static, so each test starts with it empty.
     */
    @Before
    public void clear() {
        ShadowReportManager.QUEUED.clear();
    }

    /**
     * Replaces the whole int, so every bit not given here is cleared.
     */
    private static void reportFlags(int flags) throws Exception {
        Field f = ConfigManager.class.getDeclaredField("reportFlags");
        f.setAccessible(true);
        f.set(ConfigManager.getInstance(), flags);
    }

    @Test
    public void theAdInfoReportGoesOutOnlyWhenItsSwitchIsOnAndFillsEmptyIds() throws Exception {
        AdData ad = new AdData();
        ad.setSourceName("com.example.source");

        // With 0b01111 the 0b10000 bit is clear and nothing is queued. With only 0b10000 set, one
        // report goes out, so that bit alone gates reportAdInfo.
        reportFlags(0b01111);
        AdReportHelper.reportAdInfo(ad, "pos", "req");
        assertEquals(0, ShadowReportManager.QUEUED.size());

        reportFlags(0b10000);
        AdReportHelper.reportAdInfo(ad, "pos", "req");
        assertEquals(1, ShadowReportManager.QUEUED.size());
        ReportInfo report = ShadowReportManager.QUEUED.get(0);
        // The ad has no id set, so the app name is filled with "-10000", and the package name
        // comes from the ad's source name.
        assertEquals("-10000", report.getAppName());
        assertEquals("com.example.source", report.getPackageName());
        reportFlags(0);
    }

    @Test
    public void theBasicEventUsesItsOwnSwitchAndTheAppIdAsPackage() throws Exception {
        // Bit 0b00001 gates reportBasicEvent. Its first argument becomes the package name, and an
        // empty one is replaced by "-10000".
        reportFlags(0b00001);
        AdReportHelper.reportBasicEvent("app-1", "pkg", "req", "mat", "pos", "r");
        AdReportHelper.reportBasicEvent("", "pkg", "req", "mat", "pos", "r");
        assertEquals(2, ShadowReportManager.QUEUED.size());
        assertEquals("app-1", ShadowReportManager.QUEUED.get(0).getPackageName());
        assertEquals("-10000", ShadowReportManager.QUEUED.get(1).getPackageName());
        reportFlags(0);
    }
}

/*
 * Checks the ReportInfo built by AdReportHelper3.reportAdError and by ReportUtil.reportAdError,
 * captured through the shadowed report manager. The error tests record a sub code on an AdError
 * through AdErrorReporter.record and set a sub message. They then check whether the report's
 * session id text carries the error's own message or its sub message.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vivo.ad.model.AdData;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.cache.ReportInfo;
import com.vivo.mobilead.unified.base.factory.AdErrorReporter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowReportManager.class, instrumentedPackages = "com.vivo.mobilead.manager")
public class AdReportHelper3Test {

    /**
     * QUEUED is static, so each test starts with it empty.
     */
    @Before
    public void clear() {
        ShadowReportManager.QUEUED.clear();
    }

    /**
     * Sends one error with position "pos-9" and media "media-9", asserts that exactly one report
     * was queued, and removes it. This leaves the queue empty for the next call in the same test.
     */
    private static ReportInfo reportError(AdError error) {
        AdReportHelper3.reportAdError(error, "pos-9", "media-9", "", 1, 2, 1, 0, 10, 0, false);
        assertEquals(1, ShadowReportManager.QUEUED.size());
        return ShadowReportManager.QUEUED.remove(0);
    }

    @Test
    public void anAdErrorReachesTheManagerWithItsIdsAndTheRejectionReason() {
        // For code 40218 with sub code 9, the request id goes into the app name, the position into
        // the package name and the media id into the message.
        AdError noFit = new AdError(40218, "no ad fit", "1700000000000-req", null, null);
        AdErrorReporter.record(noFit, 9);
        noFit.setSubMsg("app info missing");

        ReportInfo report = reportError(noFit);
        assertEquals("1700000000000-req", report.getAppName());
        assertEquals("pos-9", report.getPackageName());
        assertEquals("media-9", report.getMessage());
        // The session id text uses the sub message and not the error's own message.
        assertTrue(report.getSessionId().contains("app info missing"));
        assertFalse(report.getSessionId().contains("no ad fit"));
    }

    @Test
    public void otherErrorsReportTheirOwnMessageUnlessASubCodeIsInRange() {
        // Code 40213 with a sub message but no recorded sub code keeps its own message.
        AdError timeout = new AdError(40213, "timed out", "req-t", null, null);
        timeout.setSubMsg("sub");
        assertTrue(reportError(timeout).getSessionId().contains("timed out"));

        AdError outOfRange = new AdError(40216, "broken", "req-b", null, null);
        // For code 40216, sub code 19 keeps "broken", while 18 in the next case switches to the
        // sub message.
        AdErrorReporter.record(outOfRange, 19);
        outOfRange.setSubMsg("sub 19");
        assertTrue(reportError(outOfRange).getSessionId().contains("broken"));

        AdError inRange = new AdError(40216, "broken", "req-c", null, null);
        AdErrorReporter.record(inRange, 18);
        inRange.setSubMsg("sub 18");
        assertTrue(reportError(inRange).getSessionId().contains("sub 18"));
    }

    @Test
    public void theCentralSenderTakesItsIdsFromTheAd() {
        // The app name comes from the ad state's source id and the package name from the source
        // name, and the session id is null.
        AdData ad = new AdData();
        ad.getAdState().setSourceId("src-1");
        ad.setSourceName("com.example.source");
        ReportUtil.reportAdError(ad, "scene", "code", "detail");

        ReportInfo report = ShadowReportManager.QUEUED.get(0);
        assertEquals("src-1", report.getAppName());
        assertEquals("com.example.source", report.getPackageName());
        assertEquals(null, report.getSessionId());
    }
}

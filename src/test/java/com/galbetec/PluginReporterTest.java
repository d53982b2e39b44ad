/*
 * Checks that PluginReporter queues a plugin result in pendingReports when not in plugin mode, and
 * that flushPendingReports empties the queue. The singleton's queue is cleared first so earlier
 * tests cannot change the counts.
 */
package com.galbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginReporterTest {

    @Test
    public void resultsOutsidePluginModeWaitForTheFlush() {
        Application app = RuntimeEnvironment.getApplication();
        PluginReporter reporter = PluginReporter.getInstance();
        reporter.pendingReports.clear();

        reporter.reportPluginResult(app, "no plugin", System.currentTimeMillis(), -1, false);
        assertEquals(1, reporter.pendingReports.size());

        reporter.reportPluginLoad(app, false, 5, 1, "failed");
        // In this state a load report does not add to the queue.
        assertEquals(1, reporter.pendingReports.size());

        reporter.flushPendingReports(app);
        assertTrue(reporter.pendingReports.isEmpty());
    }
}

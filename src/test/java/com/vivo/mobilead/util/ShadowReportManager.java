/*
 * Takes effect only in Robolectric tests that list this shadow in their config; in those tests
 * enqueueReport appends to a static list instead of running the real method.
 */
package com.vivo.mobilead.util;

import com.vivo.mobilead.cache.ReportInfo;
import com.vivo.mobilead.manager.ReportManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Test shadow: keeps the reports handed to the report manager instead of sending them. */
@Implements(ReportManager.class)
public class ShadowReportManager {
    /**
     * Static and shared by every test in the run. Nothing here clears it, so a test should clear
     * it before relying on its contents.
     */
    public static final List<ReportInfo> QUEUED = new ArrayList<>();

    @Implementation
    protected void enqueueReport(ReportInfo reportInfo) {
        QUEUED.add(reportInfo);
    }
}

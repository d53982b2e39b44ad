// Stand-in for the anti-fraud SDK's store of unsent reports (not in the source).
package com.vivo.mobilead.antifraud.context.report;

import java.util.ArrayList;
import java.util.List;

public class CrashReportHolder {
    private static final CrashReportHolder INSTANCE = new CrashReportHolder();
    private final List<String> reports = new ArrayList<>();

    public static CrashReportHolder getInstance() {
        return INSTANCE;
    }

    public synchronized void saveReport(String report, String tag) {
        reports.add(report);
    }

    public synchronized List<String> getReports() {
        return new ArrayList<>(reports);
    }
}

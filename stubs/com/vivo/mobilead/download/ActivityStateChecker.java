// Stand-in for the ad SDK's download data-report hook (not in the source): reports nothing.
package com.vivo.mobilead.download;

import com.vivo.ic.dm.DownloadConfig;

public class ActivityStateChecker {
    public static final DownloadConfig.DataReportListener dataReportListener = new DownloadConfig.DataReportListener() {
        @Override
        public void onDataReport(String event, String data) {
        }
    };
}

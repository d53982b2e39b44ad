// Stand-in for the ic download library's engine config (not in the source).
package com.vivo.ic.dm;

public class DownloadConfig {
    private final String downloadDir;
    private final boolean allowDownloadInMobile;
    private final boolean autoStartDownload;
    private final int concurrentNum;

    private DownloadConfig(Builder builder) {
        this.downloadDir = builder.downloadDir;
        this.allowDownloadInMobile = builder.allowDownloadInMobile;
        this.autoStartDownload = builder.autoStartDownload;
        this.concurrentNum = builder.concurrentNum;
    }

    public String getDownloadDir() { return downloadDir; }
    public boolean isAllowDownloadInMobile() { return allowDownloadInMobile; }
    public boolean isAutoStartDownload() { return autoStartDownload; }
    public int getConcurrentNum() { return concurrentNum; }

    public interface DataReportListener {
        void onDataReport(String event, String data);
    }

    public static class Builder {
        private final String downloadDir;
        private boolean allowDownloadInMobile;
        private boolean autoStartDownload;
        private int concurrentNum = 1;
        private boolean detect;
        private long progressGapMs;
        private int coreSize;
        private DataReportListener dataReportListener;

        public Builder(String downloadDir) { this.downloadDir = downloadDir; }
        public Builder setAllowDownloadInMobile(boolean v) { allowDownloadInMobile = v; return this; }
        public Builder setAutoStartDownload(boolean v) { autoStartDownload = v; return this; }
        public Builder setConcurrentNum(int v) { concurrentNum = v; return this; }
        public Builder setDetect(boolean v) { detect = v; return this; }
        public Builder setDownloadProgressGapMs(long v) { progressGapMs = v; return this; }
        public Builder setCoreSize(int v) { coreSize = v; return this; }
        public Builder setDataReportListener(DataReportListener v) { dataReportListener = v; return this; }
        public DownloadConfig build() { return new DownloadConfig(this); }
    }
}

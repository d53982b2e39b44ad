// Stand-in for the ad SDK downloader's request: holds what its builder is given.
package app.net.download;

import java.io.File;

public class DownloadRequest {
    public String url;
    public File directory;
    public String fileName;
    public boolean showNotification;
    public boolean resumable;

    public static class Builder {
        private final DownloadRequest request = new DownloadRequest();

        public Builder setUrl(String url) {
            request.url = url;
            return this;
        }

        public Builder setDirectory(File directory) {
            request.directory = directory;
            return this;
        }

        public Builder setFileName(String fileName) {
            request.fileName = fileName;
            return this;
        }

        public Builder setShowNotification(boolean showNotification) {
            request.showNotification = showNotification;
            return this;
        }

        public Builder setResumable(boolean resumable) {
            request.resumable = resumable;
            return this;
        }

        public DownloadRequest build() {
            return request;
        }
    }
}

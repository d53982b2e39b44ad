// Stand-in for the ad SDK's file downloader: with no network every download fails through the callback.
package app.net.download;

import app.download.DownloadCallback;
import app.download.DownloadError;

public class DownloadManager2 {
    private static final DownloadManager2 INSTANCE = new DownloadManager2();

    public static DownloadManager2 getInstance() {
        return INSTANCE;
    }

    public void download(DownloadRequest request, DownloadCallback callback) {
        if (callback != null) {
            callback.onFailure(new DownloadError(-1, "no network"));
        }
    }
}

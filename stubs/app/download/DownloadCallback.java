// Stand-in for the ad SDK downloader's result callback.
package app.download;

import java.io.File;

public interface DownloadCallback {
    void onSuccess(File file, long contentLength);

    void onFailure(DownloadError error);
}

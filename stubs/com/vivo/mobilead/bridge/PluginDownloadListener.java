// Stand-in for the ad SDK's plugin download callbacks (not in the source).
package com.vivo.mobilead.bridge;

import java.io.File;

public interface PluginDownloadListener {
    void onDownloadStart(long totalSize, long downloadedSize);

    void onProgressUpdate(int progress);

    void onDownloadComplete(File apkFile);

    void onError(int code, String error);

    void onPaused();
}

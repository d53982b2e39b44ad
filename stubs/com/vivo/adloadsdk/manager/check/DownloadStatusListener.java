// Stand-in for the ad-plugin SDK's download listener (com.vivo.adloadsdk.manager.check, not in the source).
package com.vivo.adloadsdk.manager.check;

import com.vivo.adloadsdk.manager.entity.AdItem;

public interface DownloadStatusListener {
    void onDownloadStart(long total, long offset);

    void onPaused();

    void onProgressUpdate(int progress);

    void onDownloaded(AdItem item);

    void onError(int code, String message);
}

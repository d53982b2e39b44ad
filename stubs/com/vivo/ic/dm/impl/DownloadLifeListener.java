// Stand-in for the ic download library's download event listener (not in the source).
package com.vivo.ic.dm.impl;

import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.network.IHttpDownload;

public interface DownloadLifeListener {
    void onDownloadStatusChanged(DownloadInfo downloadInfo, int status);

    void onDownloadSpeedChange(DownloadInfo downloadInfo, long speed);

    void onBeforeRequest(DownloadInfo downloadInfo);

    void onAfterRequest(DownloadInfo downloadInfo);

    void onDownloadSucceed(DownloadInfo downloadInfo, int receiveBytes);

    void onDownloadPaused(DownloadInfo downloadInfo, int whichBytes);

    void onDownloadSizeChange(DownloadInfo downloadInfo, long receiveBytes, long changeBytes, long sizeBytes);

    void onDownloadFailed(DownloadInfo downloadInfo, int errType);

    void onDownloadPausedByNetChange(long[] ids);

    void onDownloadStartByNetChange(long[] ids);

    void onBeforeDownload(DownloadInfo downloadInfo);

    void onRequestFailed(DownloadInfo downloadInfo, IHttpDownload iHttpDownload);
}

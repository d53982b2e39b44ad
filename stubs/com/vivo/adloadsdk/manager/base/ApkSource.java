// Stand-in for the ad-plugin SDK's APK source interface (com.vivo.adloadsdk.manager.base, not in the source).
package com.vivo.adloadsdk.manager.base;

import android.content.Context;

import com.vivo.adloadsdk.manager.check.CheckResult;
import com.vivo.adloadsdk.manager.check.DownloadStatusListener;
import com.vivo.adloadsdk.manager.entity.AdItem;

import java.io.File;

public interface ApkSource {
    void forwardCheck(int source, CheckResult result);

    File startDownload(Context context, AdItem item, DownloadStatusListener listener);

    void onEntityReady(AdItem item);
}

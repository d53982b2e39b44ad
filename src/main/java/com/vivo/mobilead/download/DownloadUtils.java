/*
 * Static helpers around the download library: one-time setup, cleanup of stale records and files,
 * lookups by url and encoded apk name, and path and size checks. init2 configures the library,
 * pauses every stored download, removes expired ones and orphan files, then initializes the
 * download cache, in that order. getFilePath and queryTaskId both build on encodeName, so they
 * agree only while its output stays the same. Most methods swallow exceptions and return a default
 * such as -1, 1, false or an empty string.
 */
package com.vivo.mobilead.download;

import app.crypto.text.XorDecoder;
import app.crypto.text.StringDecryptorKt;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ic.BaseLib;
import com.vivo.ic.dm.DownloadConfig;
import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.manager.GalbeTecHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadUtils {

    /**
     * Tests run in order, so a code matching several checks gets the first result. 190 is tested
     * before isDownloading, so it yields 8 even if the library also counts it as downloading.
     * Unmatched codes give 1.
     */
    public static int mapStatusCode(int code) {
        if (Downloads.Impl.isStatusSuccess(code)) {
            return 4;
        }
        if (Downloads.Impl.isStatusError(code)) {
            return 5;
        }
        if (Downloads.Impl.isStatusPause(code)) {
            return 2;
        }
        if (code == 190) {
            return 8;
        }
        if (Downloads.Impl.isDownloading(code)) {
            return 3;
        }
        return 1;
    }

    /**
     * The manager must be configured before the pause and cleanup queries run. One catch wraps
     * every step, so a failure anywhere silently skips the rest, including cache initialization.
     */
    public static void init2(Context context) {
        try {
            BaseLib.init(context, XorDecoder.decode(new byte[]{}, 183));
            DownloadNotifier.getInstance().init(context);
            // Downloads go under the app cache dir. One runs at a time, none starts automatically,
            // mobile data is allowed and the progress gap is 500 ms.
            DownloadConfig.Builder builder = new DownloadConfig.Builder(context.getCacheDir() + XorDecoder.decode(new byte[]{}, 220));
            DownloadConfig configuration = builder.setAllowDownloadInMobile(true)
                    .setAutoStartDownload(false)
                .setConcurrentNum(1)
                    .setDetect(true)
                    .setDownloadProgressGapMs(500)
                .setCoreSize(3)
                .setDataReportListener(ActivityStateChecker.dataReportListener)
                    .build();
            DownloadManager.getInstance().init(configuration);

            pauseAllTasks();
            // Cleanup uses the context from GalbeTecHelper, not the one passed to init2.
            clearExpiredTasks(GalbeTecHelper.from().getContext());

            com.vivo.mobilead.download.cache.DownloadCache.getInstance().initialize(context);
        } catch (Exception e1) {

        }
    }

    /**
     * Pauses every stored download by id. An exception ends the loop, leaving later downloads
     * unpaused.
     */
    public static void pauseAllTasks() {
        try {
            List<DownloadInfo> list = DownloadManager.getInstance().queryDownloads(null, null, null);
            if (list != null) {
                if (list.size() > 0) {
                    for (DownloadInfo info : list) {
                        DownloadManager.getInstance().pause(info.getId());
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Downloads untouched for over 48 hours are cancelled and their files deleted, and the file
     * names of the others are kept. Then any file in the download directory whose absolute path is
     * neither a kept name nor a kept name plus the suffix is deleted. With no stored downloads the
     * directory is not scanned at all.
     */
    public static void clearExpiredTasks(Context context) {
        try {
            List<DownloadInfo> list = DownloadManager.getInstance().queryDownloads(null, null, null);
            if (list != null) {
                if (list.size() > 0) {
                    List<String> deletes = new ArrayList<>();
                    for (DownloadInfo info : list) {
                        // 172800000 ms = 48 × 3600 × 1000; a download last modified 50 hours ago
                        // (180,000,000 ms) counts as expired.
                        if ((System.currentTimeMillis() - info.getLastMod()) > 172800000) {//48小时
                            //取消下载任务并删除文件
                            DownloadManager.getInstance().cancel(info.getId());
                            deleteFile(info.getFileName() + XorDecoder.decode(new byte[]{}, 69));
                            deleteFile(info.getFileName());
                        } else {
                            deletes.add(info.getFileName());
                        }
                    }

                    if (context != null) {
                        //删除下载目录下没有对应任务的文件
                        File file = new File(context.getCacheDir() + XorDecoder.decode(new byte[]{}, 27));
                        File[] files = file.listFiles();
                        if (files != null) {
                            // isDelete true means the file matched a live download and is kept. It
                            // is reset after each file so the next check starts fresh.
                            boolean isDelete = false;
                            for (File f : files) {
                                String absolutename = f.getAbsolutePath();
                                for (String delete : deletes) {
                                    if (!TextUtils.isEmpty(delete)) {
                                        if (delete.equals(absolutename) || (delete + StringDecryptorKt.decrypt(new byte[]{}, 157)).equals(absolutename)) {
                                            isDelete = true;
                                            break;
                                        }
                                    }
                                }
                                if (!isDelete) {
                                    f.delete();
                                } else {
                                    isDelete = false;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns the id of the first download for the url whose hint equals the encoded apk name,
     * with or without the suffix. Gives -1 for an empty url, a null list, no match or an error.
     */
    public static long queryTaskId(String url, String apkName) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        try {
            List<DownloadInfo> list = DownloadManager.getInstance().queryDownloads(null, new String[]{url}, null);
            if (list == null) {
                return -1;
            }

            if (list.size() > 0) {
                for (DownloadInfo downloadInfo : list) {
                    if (encodeName(apkName).equals(downloadInfo.getHint())
                            || (encodeName(apkName) + XorDecoder.decode(new byte[]{}, 22)).equals(downloadInfo.getHint())) {
                        return downloadInfo.getId();
                    }
                }
            }
        } catch (Exception e) {

        }

        return -1;
    }

    /**
     * Cancels each download the query returns for the url, deleting both its file and the suffixed
     * companion file.
     */
    public static void cancelTasks(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            List<DownloadInfo> list = DownloadManager.getInstance().queryDownloads(StringDecryptorKt.decrypt(new byte[]{}, 166), new String[]{url}, null);
            if (list != null) {
                if (list.size() > 0) {
                    for (DownloadInfo info : list) {
                        DownloadManager.getInstance().cancel(info.getId());
                        deleteFile(info.getFileName() + StringDecryptorKt.decrypt(new byte[]{}, 59));
                        deleteFile(info.getFileName());
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Base64-encodes the name's bytes without line breaks and appends a suffix. On any exception,
     * including a null name, the initial decoded string is returned instead.
     */
    public static String encodeName(String name) {
        String tmp = XorDecoder.decode(new byte[]{}, 4);
        try {
            tmp = new String(Base64.encode(name.getBytes(), Base64.NO_WRAP), XorDecoder.decode(new byte[]{}, 184));
            tmp = tmp + XorDecoder.decode(new byte[]{}, 200);
        } catch (Exception e) {

        }
        return tmp;
    }

    /**
     * Reads the first column of the first matching row for the url from the downloads provider. No
     * row or an error gives 1, and the cursor is closed on every path.
     */
    public static int queryStatus(String url) {
        Cursor cursor = null;
        try {
            String[] projection = new String[]{};
            cursor = GalbeTecHelper.from().getContext().getContentResolver().query(Downloads.Impl.CONTENT_URI, projection, XorDecoder.decode(new byte[]{}, 34), new String[]{url}, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getInt(0);
                return index;
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 1;
    }

    /**
     * Builds the path under the app cache dir from the encoded name. Below API 24 external storage
     * is used instead, keeping the cache path if that lookup throws.
     */
    public static String getFilePath(Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return "";
        }
        String path = context.getCacheDir() + XorDecoder.decode(new byte[]{}, 239) + encodeName(fileName);
        if (Build.VERSION.SDK_INT < 24) {
            try {
                path = Environment.getExternalStorageDirectory().getPath()
                        + StringDecryptorKt.decrypt(new byte[]{}, 138) + StringDecryptorKt.decrypt(new byte[]{}, 13)
                        + encodeName(fileName);
            } catch (Exception e) {

            }
        }
        return path;
    }


    /**
     * Same layout as getFilePath, but it uses the raw file name, not the encoded one.
     */
    public static String getTempPath(Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return "";
        }
        String path = context.getCacheDir() + XorDecoder.decode(new byte[]{}, 69) + fileName;
        if (Build.VERSION.SDK_INT < 24) {
            try {
                path = Environment.getExternalStorageDirectory().getPath()
                        + StringDecryptorKt.decrypt(new byte[]{}, 223) + XorDecoder.decode(new byte[]{}, 137) + fileName;
            } catch (Exception e) {

            }
        }
        return path;
    }

    /**
     * Sizes compare in whole kilobytes, and the file is complete only when strictly within 10 KB
     * of totalSize. Example: totalSize 2048 and a 2,100,000 byte file give 2050 KB, inside
     * 2038..2058, so true.
     */
    public static boolean isFileComplete(Context context, String fileName, long totalSize) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return false;
        }
        String filePath  = getFilePath(context, fileName);

        File file = new File(filePath);
        long fileSize = file.length() / 1024;
        if (file.exists() && fileSize > totalSize - 10 && fileSize < totalSize + 10) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same 10 KB tolerance as isFileComplete, but for a path given directly.
     */
    public static boolean isFileSizeMatch(Context context, String filePath, long size) {
        if (context == null || TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        long fileSize = file.length() / 1024;
        if (file.exists() && fileSize > size - 10 && fileSize < size + 10) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Empty paths are skipped; a false result from delete and any exception are both ignored.
     */
    public static void deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            File file = new File(path);
            file.delete();
        } catch (Exception e) {

        }
    }

}

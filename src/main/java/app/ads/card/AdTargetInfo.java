/*
 * Loads a JSON document from a URL through a local file cache named by the last 32 characters of
 * the URL, and hands the parsed object to the subclass. loadFromCache picks the file name, then
 * either downloads when the file is absent or, on a background executor, reads it and checks its
 * digest against the name. A digest mismatch deletes the file and downloads again, and empty or
 * unparseable content also deletes the file so the next load fetches it anew.
 */
package app.ads.card;

import app.download.DownloadCallback;
import app.download.DownloadError;
import app.net.download.DownloadManager2;
import app.net.download.DownloadRequest;
import app.log.LogListener;
import app.report.LogParams;
import app.util.BackgroundExecutor;
import app.util.DigestUtils;
import app.util.FileUtils;

import android.text.TextUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 以 URL 末尾 32 位为文件名缓存的 JSON 数据，缺失或校验失败时重新下载
 */
public abstract class AdTargetInfo {
    public final File directory;
    public final String url;
    public final boolean overwrite;
    /**
     * Both are set only by loadFromCache, so download relies on that call having run first to get
     * a file name.
     */
    public File cacheFile;
    public String fileName;

    /**
     * Subclass hook that receives the parsed object; fromCache is true only when the content came
     * from a cache file whose digest matched its name.
     */
    public abstract void onContentParsed(JSONObject object, boolean fromCache);

    public AdTargetInfo(File directory, String url, boolean overwrite) {
        this.directory = directory;
        this.url = url;
        this.overwrite = overwrite;
    }

    /**
     * Empty text or text that fails to parse as a JSON object deletes the file rather than keeping
     * it, so a bad copy never counts as a cache hit.
     */
    public final void parseContent(File file, String content, boolean fromCache) {
        if (TextUtils.isEmpty(content)) {
            file.delete();
        } else {
            try {
                onContentParsed(new JSONObject(content), fromCache);
            } catch (JSONException e) {
                file.delete();
            }
        }
    }

    /**
     * Fetches the URL into directory/fileName without a notification or resume, and on success
     * parses the saved file with fromCache false.
     */
    public final void download() {
        DownloadRequest.Builder builder = new DownloadRequest.Builder();
        builder.setUrl(this.url);
        builder.setDirectory(this.directory);
        builder.setFileName(fileName);
        builder.setShowNotification(false);
        builder.setResumable(false);

        final DownloadRequest is = builder.build();
        DownloadManager2.getInstance().download(is, new DownloadCallback() {
            @Override
            public void onSuccess(File file, long contentLength) {
                if (file == null) {
                    return;
                }
                parseContent(file, FileUtils.readString(file), false);
            }

            @Override
            public void onFailure(DownloadError error) {
                // A failed download reports the error code under a fixed event id and leaves no
                // file to parse.
                new LogListener(1190007).report(error.getCode());

                LogParams log = new LogParams();
                log.put("ot", error.getMessage());
                log.put("rs", url);
            }
        });
    }

    /**
     * A null URL, or one shorter than 40 characters, returns with no file name set, no download
     * and no callback.
     */
    public void loadFromCache() {
        if (url == null) {
            return;
        }

        String name;
        if (url.length() >= 40) {
            // The last 32 characters become the file name, for example a 45-character URL gives
            // substring(13), so the name is expected to equal the content's digest.
            name = url.substring(url.length() - 32);
        } else {
            return;
        }

        fileName = name;

        cacheFile = new File(directory, name);
        if (!cacheFile.exists()) {
            download();
        } else {
            // Reading and hashing run on the executor, so in this path onContentParsed is called
            // from that thread.
            BackgroundExecutor.EXECUTOR.submit(new Runnable() {
                @Override
                public void run() {
                    final String json = FileUtils.readString(cacheFile);
                    String md5 = DigestUtils.digestString(json);
                    if (fileName.equals(md5)) {
                        // A matching cache file is only delivered when overwrite is true; with
                        // overwrite false a cache hit produces no callback at all.
                        if (overwrite) {
                            parseContent(cacheFile, json, true);
                        }
                    } else {
                        cacheFile.delete();
                        download();
                    }
                }
            });
        }
    }
}

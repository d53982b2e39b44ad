/*
 * Serves one load request in three stages. It first reads the cache, then joins a download already
 * running for the same URL, and otherwise starts a new ImageLoadTask and waits up to 10 seconds
 * for it. Results reach the callback through the HandlerManager handler. Joining and removing map
 * entries go through the loader's handler thread.
 */
package com.vivo.mobilead.util.v1.image;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.graphics.Bitmap;
import android.os.Build;

import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.model.ImageLoadResult;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.util.HandlerManager;
import com.vivo.mobilead.util.ThreadUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.v1.image.callback.ImageLoadCallback;

import java.io.File;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class LoadRunnable extends SafeRunnable {

    public final String url;
    public final ImageLoader2 imageLoader;
    public final ImageLoadCallback callback;

    public LoadRunnable(ImageLoader2 inMyImageLoader, String inMyUrl, ImageLoadCallback inMyCallback) {
        imageLoader = inMyImageLoader;
        url = inMyUrl;
        callback = inMyCallback;
    }

    @Override public void safelyRun() {
        // Same suffix rule as ImageLoadTask. Matching URLs yield bytes plus a file, others yield a
        // bitmap.
        boolean isGif = url.endsWith(XorDecoder.decode(new byte[]{}, 188));
        Bitmap bitmap = null;
        byte[] data = null;
        File file = null;
        if (isGif) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                file = ResourceCache.getInstance().getFile(url);
            }
            data = ResourceCache.getInstance().readBytes(url);
        } else {
            bitmap = ResourceCache.getInstance().getBitmap(url);
        }
        // 图片缓存已有
        if (bitmap != null || data != null || file != null) {
            // Any non-null piece counts as a hit. For example, on API 28 and later a cached file
            // with unreadable bytes still reports onDataLoaded with null data.
            final Bitmap finalBitmap = bitmap;
            final byte[] finalData = data;
            final File finalFile = file;
            HandlerManager.getInstance().post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    if (callback != null) {
                        if (isGif) {
                            callback.onDataLoaded(url, finalData, finalFile);
                        } else {
                            callback.onBitmapLoaded(url, finalBitmap);
                        }
                    }
                }
            });
            return;
        }
        // 不为空说明已经有下载任务了
        if (ImageLoader2.getTasks().get(url) != null && callback != null) {
            // Joining happens only when there is a callback to add. The lookup is repeated on the
            // handler thread, where removals also run, so a task found there is still registered.
            ImageLoader2.getHandler(imageLoader).post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    ImageLoadTask run = (ImageLoadTask) ImageLoader2.getTasks().get(url);
                    if (run != null && callback != null) {
                        run.addCallback(callback);
                    }
                }
            });
            return;
        }
        // The request's callback is the task's first callback. Joiners are appended later through
        // addCallback.
        final ImageLoadTask task = new ImageLoadTask.Builder(url).setCallback(callback).build();
        // The entry is stored before submitting, so requests for the same URL that arrive during
        // the download join this task instead of starting another.
        ImageLoader2.getTasks().put(url, task);
        Future<ImageLoadResult> future = ThreadUtil.submit(task);
        try {
            // This thread blocks here while the task runs on another executor thread. A timeout
            // after 10000 ms, an interruption or a failure inside call() all land in the catch and
            // become code 402110.
            ImageLoadResult data1 = future.get(10000, TimeUnit.MILLISECONDS);
            // 异常回吐异常，否则回吐正常值结果
            if (data1.error == null) {
                // A successful result is delivered by the same suffix rule used to build it.
                if (!url.endsWith(XorDecoder.decode(new byte[]{}, 222))) {
                    task.deliverBitmap(data1.bitmap);
                } else {
                    task.deliverData(data1.data, data1.file);
                }
            } else {
                task.deliverError(data1.error);
            }
        } catch (Exception e) {
            if (task != null) {
                task.deliverError(new GalbeTecError(StringDecryptorKt.decryptFromBase64(new byte[]{}, 146),
                        402110));
            }
        } finally {
            // Removal runs after success, error or timeout alike. Posting it to the loader's
            // handler orders it with the addCallback posts from joining requests.
            ImageLoader2.getHandler(imageLoader).post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    ImageLoader2.getTasks().remove(url);
                }
            });
        }
    }
}

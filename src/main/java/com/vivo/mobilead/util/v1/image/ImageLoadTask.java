/*
 * Downloads one image URL into ResourceCache on a cache miss, then reads it back. Most URLs come
 * back as a bitmap; URLs ending in a set suffix (isGif) come back as raw bytes, plus the cached
 * file on API 28 and later. call() runs on a worker and only builds an ImageLoadResult, holding
 * either that content or an error with code 40214. The caller passes that result to deliverBitmap,
 * deliverData or deliverError. Each of these posts every registered callback to the HandlerManager
 * handler and then empties the list.
 */
package com.vivo.mobilead.util.v1.image;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.model.ImageLoadResult;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.net.AdHttpExecutor;
import com.vivo.mobilead.net.AdNetException;
import com.vivo.mobilead.net.DownloadRequest;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.HandlerManager;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.v1.image.callback.ImageLoadCallback;

import java.io.File;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

public class ImageLoadTask implements Callable<ImageLoadResult> {

  public Builder builder;
  /**
   * A Vector, so each add and clear is synchronized. addCallback runs on the loader's handler
   * thread, while delivery runs on the thread that waited for the result.
   */
  public List<ImageLoadCallback> callbacks;

  public ImageLoadTask(Builder builder) {
    this.builder = builder;
    callbacks = new Vector<>();
    // A null builder callback is not stored. Later null checks during delivery still cover nulls
    // added through addCallback.
    if (Builder.getCallback(builder) != null) {
      callbacks.add(Builder.getCallback(builder));
    }
  }

  private void post(SafeRunnable runnable) {
    HandlerManager.getInstance().post(runnable);
  }

  @Override
  public ImageLoadResult call() {
    String url = Builder.getUrl(builder);
    // Empty or null URLs count as not isGif. The suffix alone decides between bitmap output and
    // byte output.
    boolean isGif = !TextUtils.isEmpty(url) && url.endsWith(StringDecryptorKt.decryptFromBase64(new byte[]{}, 196));
    boolean hasImage = ResourceCache.getInstance().hasImage(url);
    ImageLoadResult data = new ImageLoadResult();
    // Only a cache miss reaches the network; a cached URL goes straight to reading.
    if (!hasImage) {
      DownloadRequest request = new DownloadRequest(url, null);
      AdHttpExecutor executor = new AdHttpExecutor(request);
      try {
        Object exeRes = executor.execute(1);
        // Only a DownloadRequest.Result whose success flag is false counts as failure. Any other
        // return value falls through to the cache read as if the download succeeded.
        if (exeRes instanceof DownloadRequest.Result && !((DownloadRequest.Result) exeRes).success) {
          data.error = new GalbeTecError(XorDecoder.decode(new byte[]{}, 139), 40214);
          return data;
        }
      } catch (AdNetException e) {
        // Network exceptions are logged and mapped to the same 40214 code as an unsuccessful
        // download.
        String msg = XorDecoder.decode(new byte[]{}, 69) + e.getMessage();
        VADLog.e(XorDecoder.decode(new byte[]{}, 7), msg);
        data.error = new GalbeTecError(StringDecryptorKt.decryptFromBase64(new byte[]{}, 116),
                40214);
        return data;
      }
    }
    if (!isGif) {
      // A read that finds nothing leaves bitmap null without setting an error, so callers may get
      // a null bitmap.
      data.bitmap = ResourceCache.getInstance().getBitmap(url);
    } else {
      // Below API 28 only the bytes are filled in and file stays null.
      if (Build.VERSION.SDK_INT >= 28) {
        data.file = ResourceCache.getInstance().getFile(url);
      }
      data.data = ResourceCache.getInstance().readBytes(url);
    }

    return data;
  }

  public void deliverBitmap(final Bitmap bitmap) {
    try {
      for (final ImageLoadCallback callback : callbacks) {
        if (callback != null) {
          post(new SafeRunnable() {
            @Override
            public void safelyRun() {
              callback.onBitmapLoaded(Builder.getUrl(builder), bitmap);
            }
          });
        }
      }
      // Clearing after posting stops a second delivery from notifying the same callbacks. The
      // posted runnables keep their own references.
      callbacks.clear();
    } catch (Exception e) {
      String msg = e.getMessage();
      VADLog.e(XorDecoder.decode(new byte[]{}, 201), msg);
    }
  }

  public void deliverError(final GalbeTecError error) {
    for (final ImageLoadCallback callback : callbacks) {
      if (callback != null) {
        post(new SafeRunnable() {
          @Override
          public void safelyRun() {
            callback.onLoadFailed(error);
          }
        });
      }
    }
    callbacks.clear();
  }

  /**
   * No null check here; null entries are skipped at delivery time.
   */
  public void addCallback(ImageLoadCallback callback) {
    callbacks.add(callback);
  }

  public void deliverData(final byte[] data, final File file) {
    try {
      for (final ImageLoadCallback callback : callbacks) {
        if (callback != null) {
          post(new SafeRunnable() {
            @Override
            public void safelyRun() {
              callback.onDataLoaded(Builder.getUrl(builder), data, file);
            }
          });
        }
      }
      callbacks.clear();
    } catch (Exception e) {
      String msg = e.getMessage();
      VADLog.e(StringDecryptorKt.decryptFromBase64(new byte[]{}, 142), msg);
    }
  }

  /**
   * The URL comes only from the constructor or setUrl, neither of which rejects null. The callback
   * is optional.
   */
  public static class Builder {

    @NonNull
    private String url;
    private ImageLoadCallback callback;

    public Builder(String url) {
      this.setUrl(url);
    }

    public static ImageLoadCallback getCallback(Builder builder) {
      return builder.callback;
    }

    public static String getUrl(Builder builder) {
      return builder.url;
    }

    public Builder setCallback(ImageLoadCallback callback) {
      this.callback = callback;
      return this;
    }

    public Builder setUrl(String url) {
      this.url = url;
      return this;
    }

    public ImageLoadTask build() {
      return new ImageLoadTask(this);
    }
  }
}

/*
 * Process-wide singleton entry point for image loads. Empty URLs fail right away through a post to
 * the HandlerManager handler with code 40219. Any other URL is handed to a LoadRunnable on
 * ThreadUtil's executor. It owns a private HandlerThread whose handler serializes changes to the
 * shared static map of in-flight ImageLoadTasks keyed by URL. LoadRunnable reaches that map and
 * handler through getTasks and getHandler.
 */
package com.vivo.mobilead.util.v1.image;

import app.crypto.text.StringDecryptorKt;
import app.crypto.text.XorDecoder;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.util.HandlerManager;
import com.vivo.mobilead.util.ThreadUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.v1.image.callback.ImageLoadCallback;

import java.util.concurrent.ConcurrentHashMap;

public class ImageLoader2 {

  /**
   * Holds one in-flight task per URL. LoadRunnable adds the entry and removes it on the handler
   * thread when the load ends.
   */
  private static ConcurrentHashMap<String, ImageLoadTask> tasks =
      new ConcurrentHashMap<>();
  private HandlerThread thread = new HandlerThread(StringDecryptorKt.decryptFromBase64(new byte[]{}, 239));
  private Handler handler;
  private static volatile ImageLoader2 instance;

  private ImageLoader2() {
    // The thread must be started before getLooper, or the handler has no looper to bind to.
    thread.start();
    handler = new Handler(thread.getLooper());
  }

  public static Handler getHandler(ImageLoader2 loader) {
    return loader.handler;
  }

  public static ConcurrentHashMap getTasks() {
    return tasks;
  }

  public static ImageLoader2 getInstance() {
    // Double-checked locking on the volatile field, so only one instance and one HandlerThread are
    // created.
    if (instance == null) {
      synchronized (ImageLoader2.class) {
        if (instance == null) {
          instance = new ImageLoader2();
        }
      }
    }
    return instance;
  }

  public void load(String url) {
    // With no callback the image is still fetched into the cache, but no one is notified.
    loadWithCallback(url, null);
  }

  public void loadWithCallback(final String url, final ImageLoadCallback callback) {
    if (TextUtils.isEmpty(url)) {
      HandlerManager.getInstance().post(new SafeRunnable() {
        @Override
        public void safelyRun() {
          if (callback != null) {
            callback.onLoadFailed(new GalbeTecError(XorDecoder.decode(new byte[]{}, 106), 40219));
          }
        }
      });
      return;
    }
    ThreadUtil.execute(new LoadRunnable(ImageLoader2.this, url, callback));
  }
}

/*
 * Loads a sampled bitmap from the resource cache on whichever thread runs this task, and hands at
 * most one result to the listener through the handler. That result is the bitmap or, if the 100 ms
 * timer fires first, null. The listener reference is dropped after it has been called.
 */
package com.vivo.mobilead.util;

import android.graphics.Bitmap;

import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.unified.base.listener.BitmapLoadListener;
import com.vivo.mobilead.util.thread.SafeRunnable;

public class BitmapLoadTask extends SafeRunnable {
    private boolean delivered = false;
    private int mode;
    private BitmapLoadListener callback;
    private String url;

    public BitmapLoadTask(String url, int mode, BitmapLoadListener callback) {
        this.url = url;
        this.mode = mode;
        this.callback = callback;
    }

    @Override // com.vivo.mobilead.util.thread.SafeRunnable
    public void safelyRun() {
        // The timer is started before the cache read, so a slow or blocking load still gets an
        // answer on time; a later real bitmap is then dropped.
        notifyEmpty();
        Bitmap result = ResourceCache.getInstance().getBitmapSampled(this.url, this.mode);
        deliverBitmap(result);
    }

    // Delivers a null bitmap after 100 ms unless a result was delivered first
    private void notifyEmpty() {
        HandlerManager.getInstance().postDelayed(new SafeRunnable() {
            @Override // com.vivo.mobilead.util.thread.SafeRunnable
            public void safelyRun() {
                BitmapLoadTask.this.deliverBitmap(null);
            }
        }, 100L);
    }

    /**
     * Synchronized because the timer runnable on the handler thread and the load thread both call
     * this, and only one of them may pass the check.
     */
    private synchronized void deliverBitmap(final Bitmap bitmap) {
        if (this.callback != null && !this.delivered) {
            // The flag is set before posting, so the second caller stops here even though the
            // callback is only cleared later, on the handler thread.
            this.delivered = true;
            HandlerManager.getInstance().post(new SafeRunnable() {
                @Override // com.vivo.mobilead.util.thread.SafeRunnable
                public void safelyRun() {
                    BitmapLoadTask.this.callback.onBitmapLoaded(BitmapLoadTask.this.url, bitmap);
                    BitmapLoadTask.this.callback = null;
                }
            });
        }
    }
}

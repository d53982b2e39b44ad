/*
 * One Request is cached per path@scale key. getRequest decodes on the first miss while holding the
 * lock, keeps the result even when decoding failed, then notifies that key's listeners outside the
 * lock. recycleAll frees every cached bitmap, and destroy also drops the listeners and the byte
 * cache.
 */
package com.dalvitra.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Decodes bitmaps from the bytes of their files, one per path and scale, and tells the listeners of
 * a key once its bitmap is loaded.
 */
public class BitmapManager
{
        /**
         * Wraps a bitmap that may be null after a failed decode; its width and height then read as
         * 0.
         */
        public static class Request
        {
                public final Bitmap bitmap;

                public Request(Bitmap bitmap)
                {
                        this.bitmap = bitmap;
                }

                public int getWidth() { return bitmap == null ? 0 : bitmap.getWidth(); }

                public int getHeight() { return bitmap == null ? 0 : bitmap.getHeight(); }
        }

        public ByteCache bytes = new ByteCache();
        public HashMap<String, Request> requests = new HashMap<String, Request>();
        public HashMap<String, List<CacheListener>> listeners = new HashMap<String, List<CacheListener>>();

        public String buildKey(String path, float scale)
        {
                return path + "@" + scale;
        }

        public Request getRequest(String path, float scale)
        {
                Request request;
                List<CacheListener> toNotify = null;
                synchronized (this)
                {
                        String key = buildKey(path, scale);
                        request = requests.get(key);
                        if (request != null)
                                return request;
                        // Decoding runs while the lock is held, so callers for any key wait on it.
                        // A null bitmap is cached too, so later calls return it without retrying.
                        request = new Request(decode(bytes.getBytes(path), scale));
                        requests.put(key, request);
                        // Listeners are told only when the request is first created. The copy lets
                        // their callbacks run outside the lock.
                        if (listeners.get(key) != null)
                                toNotify = new ArrayList<CacheListener>(listeners.get(key));
                }
                if (toNotify != null)
                        for (CacheListener listener : toNotify)
                                listener.notifyListeners(path, scale, request.bitmap != null);
                return request;
        }

        /**
         * Returns the cached bitmap for the key, decoding it on first use.
         */
        public Bitmap getBitmap(String path, float scale, int priority)
        {
                return getRequest(path, scale).bitmap;
        }

        public synchronized void addListener(String path, float scale, CacheListener listener)
        {
                String key = buildKey(path, scale);
                List<CacheListener> list = listeners.get(key);
                if (list == null)
                        listeners.put(key, list = new ArrayList<CacheListener>());
                list.add(listener);
        }

        public synchronized void recycleAll()
        {
                for (Request request : requests.values())
                        if (request.bitmap != null)
                                request.bitmap.recycle();
                // After clearing, the next getRequest decodes again. Registered listeners are
                // kept.
                requests.clear();
        }

        public synchronized void destroy()
        {
                recycleAll();
                listeners.clear();
                bytes.clear();
        }

        private static Bitmap decode(byte[] data, float scale)
        {
                if (data == null)
                        return null;
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                // A scale of 0 or below, or exactly 1, returns the decoded bitmap unscaled.
                if (bitmap == null || scale <= 0 || scale == 1f)
                        return bitmap;
                // Sizes are rounded and floored at 1. For example, 101x50 at 0.5 gives 51x25, and
                // a 1x1 image at 0.1 stays 1x1.
                return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
}

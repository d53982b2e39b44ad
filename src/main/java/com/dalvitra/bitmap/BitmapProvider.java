/*
 * Abstracts a bitmap source keyed by path and scale, with size queries and listener registration,
 * so callers don't depend on one concrete cache.
 */
package com.dalvitra.bitmap;

import android.graphics.Bitmap;

/**
 * Serves bitmaps by path and scale, and passes load notices for a key to its listeners.
 */
public interface BitmapProvider
{
    public Bitmap getBitmap(String path, float scale, int priority);

    public int getWidth(String path, float scale);

    public int getHeight(String path, float scale);

    public void addListener(String path, float scale, CacheListener listener);

    public void notifyListeners(String key, float scale, boolean loaded);
}

package com.dalvitra.bitmap;

/**
 * Callback receiving a bitmap key, its scale and a loaded flag.
 */
public interface CacheListener
{
    public void notifyListeners(String key, float scale, boolean loaded);
}

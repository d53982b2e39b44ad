/*
 * Presents one key-and-scale bitmap of a BitmapProvider as a BitmapSource, answering width, height
 * and bitmap lookups through the owner with its stored key and scale. Construction requests the
 * bitmap at priority 1 and registers as the owner's listener. Notifications go straight back to
 * the owner, and getBitmap asks at priority 0.
 */
package com.dalvitra.bitmap;

import android.graphics.Bitmap;

import com.zk.dalvitra.lk_interfaces.BitmapSource;

public class CachedBitmap implements BitmapSource, CacheListener
{
    public String key;
    public float scale;
    public BitmapProvider owner;

    public CachedBitmap(BitmapProvider owner, String key, float scale)
    {
        this.owner = owner;
        this.key = key;
        this.scale = scale;
        owner.getBitmap(key, scale,1);
        this.owner.addListener(key, scale, this);
    }

    @Override
    public void notifyListeners(String key, float scale, boolean loaded)
    {
        this.owner.notifyListeners(key, scale, loaded);
    }

    @Override
    public int getWidth()
    {
        return this.owner.getWidth(this.key, this.scale);
    }

    @Override
    public int getHeight()
    {
        return this.owner.getHeight(this.key, this.scale);
    }

    @Override
    public Bitmap getBitmap()
    {
        return this.owner.getBitmap(this.key, this.scale, 0);
    }
}

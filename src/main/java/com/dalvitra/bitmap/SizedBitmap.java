/*
 * Allocates a blank bitmap of the given size and config and exposes recycle to free its pixels.
 */
package com.dalvitra.bitmap;

import android.graphics.Bitmap;

public class SizedBitmap
{
    public final Bitmap bitmap;

    public SizedBitmap(int width, int height, Bitmap.Config config)
    {
        // Width and height must be positive, or createBitmap throws.
        this.bitmap = Bitmap.createBitmap(width, height, config);
    }

    public void recycle()
    {
        bitmap.recycle();
    }
}

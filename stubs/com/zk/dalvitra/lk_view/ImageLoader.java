// Stand-in for the bundled ad-creative SDK's image loader and bitmap pool (not in the source): loads through the host's context and hands out fresh bitmaps.
package com.zk.dalvitra.lk_view;

import android.graphics.Bitmap;

import com.zk.dalvitra.lk_interfaces.BitmapProvider;

public class ImageLoader {
    public static class BitmapPool {
        public BitmapProvider obtain(final int width, final int height, final Bitmap.Config config) {
            final Bitmap bitmap = Bitmap.createBitmap(width, height, config);
            return new BitmapProvider() {
                @Override
                public int getWidth() {
                    return width;
                }

                @Override
                public int getHeight() {
                    return height;
                }

                @Override
                public Bitmap getBitmap() {
                    return bitmap;
                }
            };
        }
    }

    public static BitmapPool bitmapPool = new BitmapPool();

    public static BitmapProvider load(String src, AdImageView host, int priority) {
        return host.sdk.createBitmapProvider(src, host, priority);
    }
}

// Stand-in for the ad SDK's relocated VirtualView image loader hooks (not in the source).
package com.vivo.advv.vaf.virtualview.Helper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.vivo.advv.vaf.virtualview.core.ViewBase;

import java.io.File;

public class ImageLoader {
    public interface Listener {
        void onImageLoadSuccess(Bitmap bitmap);

        void onImageLoadSuccess(Drawable drawable);

        void onImageLoadSuccess(byte[] data, File file);

        void onImageLoadFailed();
    }

    public interface IImageLoaderAdapter {
        void getBitmap(boolean cacheOnly, String url, ViewBase viewBase, int width, int height, Listener listener);

        void getBlurBitmap(Bitmap bitmap, ViewBase viewBase, float radius, int minSize, Listener listener);

        boolean checkExist(String url, ViewBase viewBase);
    }

    public static class DefaultImageLoaderAdapter implements IImageLoaderAdapter {
        public void loadFromNetwork(String url, Listener listener) {
            if (listener != null) {
                listener.onImageLoadFailed();
            }
        }

        @Override
        public void getBitmap(boolean cacheOnly, String url, ViewBase viewBase, int width, int height, Listener listener) {
            loadFromNetwork(url, listener);
        }

        @Override
        public void getBlurBitmap(Bitmap bitmap, ViewBase viewBase, float radius, int minSize, Listener listener) {
            if (listener != null) {
                listener.onImageLoadFailed();
            }
        }

        @Override
        public boolean checkExist(String url, ViewBase viewBase) {
            return false;
        }
    }
}

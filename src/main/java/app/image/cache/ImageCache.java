/*
 * Holds only a listener interface for a bitmap result or an error per URL.
 */
package app.image.cache;

import android.graphics.Bitmap;

public class ImageCache {

    public interface ResultListener {
        void onBitmap(String url, Bitmap bitmap);

        void onError(String url, String msg);
    }
}

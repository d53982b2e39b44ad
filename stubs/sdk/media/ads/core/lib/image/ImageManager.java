// Stand-in for the ad SDK's network image loader: fetches nothing, so the view keeps what it shows (or the fallback bitmap when one is given).
package sdk.media.ads.core.lib.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageManager {
    private static final ImageManager INSTANCE = new ImageManager();

    public static ImageManager getInstance() {
        return INSTANCE;
    }

    public void load(String url, ImageView view) {
    }

    public void loadImage(String url, ImageView view, Listener listener, Bitmap fallback) {
        if (view != null && fallback != null) {
            view.setImageBitmap(fallback);
        }
    }

    public interface Listener {
    }
}

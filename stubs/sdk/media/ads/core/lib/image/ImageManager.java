// Stand-in for the ad SDK's network image loader: fetches nothing, so the view keeps what it shows.
package sdk.media.ads.core.lib.image;

import android.widget.ImageView;

public class ImageManager {
    private static final ImageManager INSTANCE = new ImageManager();

    public static ImageManager getInstance() {
        return INSTANCE;
    }

    public void load(String url, ImageView view) {
    }
}

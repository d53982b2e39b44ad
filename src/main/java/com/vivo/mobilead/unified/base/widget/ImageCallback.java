/*
 * Holds the values bindData had when it started an asynchronous image load. When the loader
 * delivers bytes or a file, it posts an ImageRunnable to the banner, so the layout is applied on
 * the UI thread. The final fields are read only by that runnable.
 */
package com.vivo.mobilead.unified.base.widget;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.util.v1.image.callback.ImageLoadCallback2;

import java.io.File;

public class ImageCallback extends ImageLoadCallback2 {

    public final BannerView bannerView;
    public final int index;
    public final AdData adItem;
    public final String packageName;
    public final String versionName;

    public ImageCallback(BannerView bannerView, int index, AdData adItem, String packageName, String versionName) {
        this.bannerView = bannerView;
        this.index = index;
        this.adItem = adItem;
        this.packageName = packageName;
        this.versionName = versionName;
    }

    @Override
    public void onDataLoaded(String url, byte[] bytes, File file) {
        super.onDataLoaded(url, bytes, file);
        // The superclass handler runs first; the view work is then posted instead of being done on
        // the loader's calling thread.
        bannerView.post(new ImageRunnable(this, bytes, file));
    }
}

/*
 * Receives the data loaded for a banner's cover URL and keeps the banner, ad position, ad data and
 * two template strings. It posts an ApplyRunnable through View.post, so the views are updated on
 * the UI thread.
 */
package com.vivo.mobilead.unified.base.banner.view;

import com.vivo.ad.model.AdData;
import com.vivo.mobilead.util.v1.image.callback.ImageLoadCallback2;

import java.io.File;

public class ImageCallback extends ImageLoadCallback2 {
    final BannerView banner;
    final int adPosition;
    final AdData adInfo;
    final String versionName;
    final String packageName;
    public ImageCallback(BannerView banner, int adPosition, AdData adInfo, String versionName, String packageName) {
        this.banner = banner;
        this.adPosition = adPosition;
        this.adInfo = adInfo;
        this.versionName = versionName;
        this.packageName = packageName;
    }
    @Override
    public void onDataLoaded(String  url, byte[] data, File file){
        super.onDataLoaded(url,data,file);
        banner.post(new ApplyRunnable(this,data,file));
    }

}
